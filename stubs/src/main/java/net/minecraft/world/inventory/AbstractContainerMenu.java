// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.f_41583_;
    /** On the server, the client's copy of this menu, which {@link #m_38946_} keeps up to date. */
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public ItemStack m_142621_() {
        return carried;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** Sends every slot and the carried stack to the client's copy. */
    public void m_38946_() {
        if (remote == null) {
            return;
        }
        for (int i = 0; i < f_38839_.size(); i++) {
            remote.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
        }
        remote.carried = carried.m_41777_();
    }

    /** The default click: button 0 is the left mouse button, 1 the right; for SWAP the hotbar slot. */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Out-of-range ids are ignored here, including a pickup click outside the window, which in
        // the game drops the carried stack.
        if (slotId < 0 || slotId >= f_38839_.size()) {
            return;
        }
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        switch (clickType) {
            case QUICK_MOVE -> m_7648_(player, slotId);
            case THROW -> {
                if (slot.m_8010_(player)) {
                    ItemStack left = inSlot.m_41777_();
                    // The thrown items just leave the slot in this stub; the game drops them into
                    // the world.
                    left.m_41774_(button == 1 ? left.m_41613_() : 1);
                    slot.m_5852_(left.m_41619_() ? ItemStack.f_41583_ : left);
                }
            }
            case SWAP -> {
                ItemStack hotbar = player.m_150109_().m_8020_(button);
                if (slot.m_8010_(player) && (hotbar.m_41619_() || slot.m_5857_(hotbar))) {
                    player.m_150109_().m_6836_(button, inSlot);
                    slot.m_5852_(hotbar);
                }
            }
            case PICKUP -> pickup(slot, button, player);
        }
    }

    private void pickup(Slot slot, int button, Player player) {
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_() && slot.m_8010_(player)) {
                int taken = button == 1 ? (inSlot.m_41613_() + 1) / 2 : inSlot.m_41613_();
                carried = split(inSlot, taken);
                slot.m_5852_(inSlot.m_41619_() ? ItemStack.f_41583_ : inSlot);
            }
        } else if (slot.m_5857_(carried)) {
            if (inSlot.m_41619_() || ItemStack.m_150942_(inSlot, carried)) {
                int room = carried.m_41741_() - inSlot.m_41613_();
                int moved = Math.min(room, button == 1 ? 1 : carried.m_41613_());
                ItemStack placed = inSlot.m_41619_() ? split(carried, moved) : inSlot;
                if (placed != inSlot) {
                    slot.m_5852_(placed);
                } else {
                    inSlot.m_41764_(inSlot.m_41613_() + moved);
                    carried.m_41774_(moved);
                }
            } else if (slot.m_8010_(player)) {
                slot.m_5852_(carried);
                carried = inSlot;
            }
            if (carried.m_41619_()) {
                carried = ItemStack.f_41583_;
            }
        }
    }

    private static ItemStack split(ItemStack stack, int count) {
        ItemStack part = stack.m_41777_();
        part.m_41764_(count);
        stack.m_41774_(count);
        return part;
    }
}
