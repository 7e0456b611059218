/*
 * Drives the trade editor by screen input as the game would: clicks at computed pixel points,
 * typed characters and key codes, then checks the client and server menus. openEditor gives each
 * test a villager whose rows 0 and 1 hold offers, puts 10 bread in inventory slot 9 and 5 wheat in
 * slot 1, and opens the editor. The helpers turn slot indices and row numbers into points inside
 * the centred panel. ghost reads the server menu, so it shows only what reached the server.
 */
package com.callera.villagertradeadmin;

import static net.minecraft.client.gui.screens.inventory.AbstractContainerScreen.KEY_1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callera.villagertradeadmin.menu.TradeEditorMenu;
import com.callera.villagertradeadmin.network.NetworkHandler;
import com.callera.villagertradeadmin.network.SyncRowSettingsPacket;
import com.callera.villagertradeadmin.trade.TradeLock;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The editor driven as the game drives it: clicks at positions, typed characters and keys. */
class EditorTest extends HostTest {
    /**
     * Half the space the panel leaves in the 427 by 240 GUI, rounded down by integer division; the
     * screen must use the same origin or every computed click misses its target.
     */
    private static final int LEFT = (Minecraft.GUI_WIDTH - TradeEditorMenu.WIDTH) / 2;
    private static final int TOP = (Minecraft.GUI_HEIGHT - TradeEditorMenu.HEIGHT) / 2;
    private static final int BACKSPACE = 259;
    private Villager villager;

    @BeforeEach
    void openEditor() {
        villager = villager(offer(Items.EMERALD, 1, Items.BREAD), offer(Items.WHEAT, 20, Items.EMERALD));
        player.m_150109_().m_6836_(9, new ItemStack(Items.BREAD, 10));
        player.m_150109_().m_6836_(1, new ItemStack(Items.WHEAT, 5));
        mc.interact(villager);
    }

    /**
     * The drop and number keys act on the hovered slot, so this must come before pressing them.
     */
    private void hoverSlot(int index) {
        Slot slot = clientMenu().f_38839_.get(index);
        mc.render(LEFT + slot.f_40220_ + 1, TOP + slot.f_40221_ + 1);
    }

    private void clickSlot(int index, int button) {
        Slot slot = clientMenu().f_38839_.get(index);
        mc.click(LEFT + slot.f_40220_ + 1, TOP + slot.f_40221_ + 1, button);
    }

    private void selectRow(int row) {
        mc.click(LEFT + TradeEditorMenu.rowNumberX(row / 4) + 1, TOP + TradeEditorMenu.rowY(row % 4) + 1, 0);
    }

    private List<EditBox> boxes() {
        return mc.screen.widgets().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }

    /**
     * Four backspaces empty a box, which holds at most four characters, before the new text is
     * typed.
     */
    private void retype(int box, String text) {
        mc.click(boxes().get(box).x() + 1, boxes().get(box).y() + 1, 0);
        for (int i = 0; i < 4; i++) {
            mc.press(BACKSPACE);
        }
        mc.type(text);
    }

    private void press(String button) {
        mc.clickWidget("gui.villagertradeadmin." + button);
    }

    private ItemStack ghost(int index) {
        return serverMenu().f_38839_.get(index).m_7993_();
    }

    @Test
    void ghostSlotsTakeCopiesWhileThePlayersItemsStay() {
        // Index 36 shows inventory slot 9. Placing the carried 10 bread in ghost 6 copies it, a
        // right click adds one (11), and a right click on ghost 0 copies a single bread; the
        // carried stack never shrinks, so all 10 go back to slot 9.
        clickSlot(36, 0);
        assertStack(serverMenu().m_142621_(), Items.BREAD, 10);
        clickSlot(6, 0);
        assertStack(ghost(6), Items.BREAD, 10);
        clickSlot(6, 1);
        assertStack(ghost(6), Items.BREAD, 11);
        clickSlot(0, 1);
        assertStack(ghost(0), Items.BREAD, 1);
        clickSlot(36, 0);
        assertStack(player.m_150109_().m_8020_(9), Items.BREAD, 10);

        // With nothing carried, a right click removes one and a left click empties the ghost slot.
        clickSlot(6, 1);
        assertStack(ghost(6), Items.BREAD, 10);
        clickSlot(6, 0);
        assertTrue(ghost(6).m_41619_());
        hoverSlot(0);
        mc.press(AbstractContainerScreen.KEY_DROP);
        assertTrue(ghost(0).m_41619_());
        hoverSlot(7);
        mc.press(KEY_1 + 1);
        assertStack(ghost(7), Items.WHEAT, 5);
        // Index 64 is hotbar slot 1, since the 27 main slots start at index 36; shift-clicking
        // copies its wheat into the first empty ghost slot, 0, and the player keeps the wheat.
        mc.shiftDown = true;
        clickSlot(64, 0);
        assertStack(ghost(0), Items.WHEAT, 5);
        assertStack(player.m_150109_().m_8020_(1), Items.WHEAT, 5);
        assertStack(clientMenu().f_38839_.get(0).m_7993_(), Items.WHEAT, 5);
    }

    @Test
    void boxesEditTheSelectedRowAndApplyToAll() {
        // Row 2 has no offer, so its boxes show the default max uses, experience and price
        // percent.
        selectRow(2);
        assertEquals(List.of("12", "1", "5"), boxes().stream().map(EditBox::getValue).toList());
        // An emptied box stores 0 at once; a letter is dropped, so "3a45" reads 345, and a full
        // box keeps four characters, so "67" adds only the 6, giving 3456.
        retype(0, "");
        assertEquals(0, clientMenu().getRowSetting(2, 0));
        mc.type("3a45");
        assertEquals("345", boxes().get(0).getValue());
        mc.type("67");
        assertEquals(3456, clientMenu().getRowSetting(2, 0));

        // Clicking a slot of row 0 selects that row (max uses 16 from offer()); apply_all copies
        // its settings to every row.
        clickSlot(1, 0);
        assertEquals("16", boxes().get(0).getValue());
        press("apply_all");
        assertEquals(16, clientMenu().getRowSetting(2, 0));
        assertEquals(16, clientMenu().getRowSetting(11, 0));
    }

    @Test
    void rowActionsRunOnTheServerAndComeBack() {
        // Clone fills row 2, the first empty row, and its max uses come back as 16, not the 77
        // just typed into row 0.
        selectRow(0);
        retype(0, "77");
        press("clone");
        assertStack(ghost(6), Items.EMERALD, 1);
        assertEquals(16, clientMenu().getRowSetting(2, 0));
        mc.render(0, 0);
        assertEquals("16", boxes().get(0).getValue());
        assertStack(clientMenu().f_38839_.get(6).m_7993_(), Items.EMERALD, 1);

        selectRow(1);
        press("up");
        assertStack(ghost(0), Items.WHEAT, 20);
        press("clear");
        assertTrue(serverMenu().isRowEmpty(0));
        assertStack(ghost(3), Items.EMERALD, 1);
        // Moving the top row up or the bottom row down changes nothing, so the server's settings
        // version stays the same.
        int version = serverMenu().getSettingsVersion();
        press("up");
        selectRow(11);
        press("down");
        assertEquals(version, serverMenu().getSettingsVersion());

        // Once every result slot (row * 3 + 2) holds a compass of count row + 1, DUPLICATE finds
        // no empty row, and row 11 keeps its 12.
        selectRow(2);
        press("clone");
        assertStack(ghost(0), Items.EMERALD, 1);
        for (int row = 0; row < TradeEditorMenu.ROWS; row++) {
            serverMenu().f_38839_.get(row * 3 + 2).m_5852_(new ItemStack(Items.COMPASS, row + 1));
        }
        serverMenu().runAction(TradeEditorMenu.Action.DUPLICATE, 0);
        assertStack(ghost(35), Items.COMPASS, 12);

        // A settings packet arriving after Esc has closed the editor opens no menu on the client.
        mc.press(Screen.KEY_ESCAPE);
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncRowSettingsPacket(new int[36]));
        assertNull(mc.f_91074_.f_36096_);
    }

    @Test
    void saveWritesTheRowsAndFlagsToTheVillager() {
        selectRow(0);
        retype(0, "0");
        retype(2, "150");
        clickSlot(36, 0);
        clickSlot(7, 0);
        clickSlot(36, 0);
        hoverSlot(8);
        mc.press(KEY_1 + 1);
        hoverSlot(9);
        mc.press(KEY_1 + 1);
        // These buttons are labelled with the current state and toggle it; substring(23) strips
        // the 23-character prefix gui.villagertradeadmin. from each key.
        press("lock_off");
        press("protect_on");
        assertTrue(clientMenu().isLocked());
        assertFalse(clientMenu().isProtected());
        assertEquals(List.of("lock_on", "protect_off"), mc.screen.widgets().stream().map(w -> w.getMessage().key())
                .filter(key -> key.contains("lock_") || key.contains("protect_")).map(key -> key.substring(23)).sorted().toList());

        // The typed 0 comes back as 1 and 150 as 1.5f, row 1's uses restart at 0, and row 3, with
        // no result, adds no offer, so 3 offers are saved and the message names the lock.
        press("save");
        assertMessage("saved_locked", 3);
        List<MerchantOffer> offers = villager.m_6616_();
        assertEquals(3, offers.size());
        assertEquals(1, offers.get(0).m_45373_());
        assertEquals(1.5f, offers.get(0).m_45378_());
        assertEquals(0, offers.get(1).uses());
        assertStack(offers.get(2).m_45352_(), Items.BREAD, 10);
        assertTrue(offers.get(2).m_45364_().m_41619_());
        assertStack(offers.get(2).m_45368_(), Items.WHEAT, 5);
        assertTrue(TradeLock.isLocked(villager));
        assertFalse(villager.m_20147_());
        press("lock_on");
        press("save");
        assertMessage("saved", 3);
        assertFalse(TradeLock.isLocked(villager));
    }

    @Test
    void saveChangesNothingWithoutPermissionOrAVillager() {
        // With nothing carried this empties ghost 0; at level 1 save changes nothing and sends no
        // message, a dead villager closes the editor with villager_gone, and a wandering trader
        // saved with empty rows reports 0 and is still there after two ticks.
        clickSlot(0, 0);
        player.setPermissionLevel(1);
        press("save");
        assertEquals(2, villager.m_6616_().size());
        assertFalse(villager.m_20147_());
        assertTrue(player.messages().isEmpty());

        player.setPermissionLevel(2);
        villager.kill();
        press("save");
        assertMessage("villager_gone");
        assertNull(mc.screen);
        assertStack(villager.m_6616_().get(0).m_45352_(), Items.EMERALD, 1);

        WanderingTrader trader = new WanderingTrader(mc.serverLevel);
        trader.m_35891_(2);
        mc.interact(trader);
        press("save");
        assertMessage("saved", 0);
        trader.tick();
        trader.tick();
        assertTrue(trader.m_6084_());
    }

    @Test
    void cancelAndEscCloseWithoutSavingButAFocusedBoxKeepsTheInventoryKey() {
        // A focused box keeps the inventory key from closing the screen, but Esc still closes it
        // along with the server menu.
        mc.click(boxes().get(0).x() + 1, boxes().get(0).y() + 1, 0);
        mc.press(AbstractContainerScreen.KEY_INVENTORY);
        assertNotNull(mc.screen);
        mc.press(Screen.KEY_ESCAPE);
        assertNull(mc.screen);
        assertNull(player.f_36096_);

        mc.interact(villager);
        clickSlot(0, 0);
        press("cancel");
        assertNull(mc.screen);
        assertStack(villager.m_6616_().get(0).m_45352_(), Items.EMERALD, 1);
    }
}
