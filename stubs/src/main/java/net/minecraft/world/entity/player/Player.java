// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /** The open menu; null while none is open. */
    public AbstractContainerMenu f_36096_;
    private final Inventory inventory = new Inventory();
    private final List<Component> messages = new ArrayList<>();
    private boolean shiftKeyDown;
    private int permissionLevel;

    public Player(Level level) {
        super("player", level);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(inventory.selected) : inventory.offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.m_6836_(inventory.selected, stack);
        } else {
            inventory.offhand = stack;
        }
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    /** Records the message; the player's screen would show it. */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public List<Component> messages() {
        return messages;
    }

    public void m_6915_() {
        // Closing leaves no menu open in this stub; in the game the player's own inventory menu
        // becomes the open menu again.
        f_36096_ = null;
    }
}
