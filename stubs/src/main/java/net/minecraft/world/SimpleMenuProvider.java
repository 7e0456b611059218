// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public record SimpleMenuProvider(MenuConstructor constructor, Component displayName) implements MenuProvider {
    @Override
    public AbstractContainerMenu createMenu(int windowId, Inventory inventory, Player player) {
        return constructor.createMenu(windowId, inventory, player);
    }
}
