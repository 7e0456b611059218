// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** 36 slots, 0..8 the hotbar, plus the off hand. */
public class Inventory extends SimpleContainer {
    public int selected;
    public ItemStack offhand = ItemStack.f_41583_;

    public Inventory() {
        super(36);
    }
}
