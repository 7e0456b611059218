// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    public static final int KEY_INVENTORY = 69;
    public static final int KEY_DROP = 81;
    public static final int KEY_1 = 49;

    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_;
    protected int f_97729_;
    protected final T f_97732_;
    protected int f_97735_;
    protected int f_97736_;
    /** The slot under the mouse at the last render. */
    protected Slot f_97734_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    /** Centres the image in the window. */
    @Override
    protected void m_7856_() {
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        f_97734_ = findSlot(mouseX, mouseY);
        m_280003_(graphics, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 4210752, false);
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (f_97732_.m_142621_().m_41619_() && f_97734_ != null && f_97734_.m_6657_()) {
            graphics.m_280666_(f_96547_, f_97734_.m_7993_().getTooltipLines(minecraft.level), mouseX, mouseY);
        }
    }

    private Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            double x = mouseX - f_97735_ - slot.f_40220_;
            double y = mouseY - f_97736_ - slot.f_40221_;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) {
                return slot;
            }
        }
        return null;
    }

    /** A widget first; else the slot under the mouse, quick-moved while shift is held. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (super.m_6375_(mouseX, mouseY, button)) {
            return true;
        }
        Slot slot = findSlot(mouseX, mouseY);
        if (slot == null) {
            return false;
        }
        slotClicked(slot.f_40219_, button, minecraft.shiftDown ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        return true;
    }

    /** The inventory key closes; Q throws from the hovered slot; 1..9 swap it with the hotbar. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (keyCode == KEY_INVENTORY) {
            m_7379_();
            return true;
        }
        if (f_97734_ != null && keyCode == KEY_DROP) {
            slotClicked(f_97734_.f_40219_, 0, ClickType.THROW);
            return true;
        }
        if (f_97734_ != null && keyCode >= KEY_1 && keyCode < KEY_1 + 9) {
            slotClicked(f_97734_.f_40219_, keyCode - KEY_1, ClickType.SWAP);
            return true;
        }
        return false;
    }

    /** The click goes to the server's menu, which then sends its slots back to this one. */
    private void slotClicked(int slotId, int button, ClickType clickType) {
        ServerPlayer player = minecraft.serverPlayer;
        if (player.f_36096_ != null) {
            player.f_36096_.m_150399_(slotId, button, clickType, player);
            player.f_36096_.m_38946_();
        }
    }

    /** Closes the menus on both sides, then the screen. */
    @Override
    public void m_7379_() {
        minecraft.f_91074_.m_6915_();
        super.m_7379_();
    }
}
