// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

/** A translatable text: a key, its arguments and a color. */
public interface Component {
    /** Translations the loader reads from the mod's lang file; a key without one shows as itself. */
    Map<String, String> LANGUAGE = new HashMap<>();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args.clone());
    }

    MutableComponent m_6881_();

    String key();

    Object[] args();

    /** The text as a player reads it, with the arguments filled in. */
    default String getString() {
        Object[] shown = args().clone();
        for (int i = 0; i < shown.length; i++) {
            if (shown[i] instanceof Component c) {
                shown[i] = c.getString();
            }
        }
        String pattern = LANGUAGE.get(key());
        return pattern == null ? key() : String.format(pattern, shown);
    }
}
