// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;
    /**
     * Only a color is kept; Minecraft's components carry a full style and siblings.
     */
    private ChatFormatting color;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting color) {
        this.color = color;
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        return new MutableComponent(key, args.clone()).m_130940_(color);
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public Object[] args() {
        return args;
    }

    public ChatFormatting color() {
        return color;
    }
}
