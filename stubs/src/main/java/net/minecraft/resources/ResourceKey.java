// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.resources;

import java.util.LinkedHashMap;
import java.util.Map;

/** The key of a registry; in this stand-in it also holds that registry's entries, in order. */
public final class ResourceKey<T> {
    private final ResourceLocation name;
    public final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    public ResourceKey(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation name() {
        return name;
    }
}
