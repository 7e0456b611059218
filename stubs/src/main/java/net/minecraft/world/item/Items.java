// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** A few of the game's own items, for the villagers' trades in the example and the tests. */
public final class Items {
    public static final Item EMERALD = register("emerald", 64);
    public static final Item WHEAT = register("wheat", 64);
    public static final Item BREAD = register("bread", 64);
    public static final Item COMPASS = register("compass", 64);
    public static final Item ENDER_PEARL = register("ender_pearl", 16);

    private Items() {}

    private static Item register(String name, int maxStackSize) {
        Item item = new Item(new Item.Properties().m_41487_(maxStackSize));
        ForgeRegistries.ITEMS.entries.put(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
