/*
 * Tests the wand in the player's hand. A main-hand right-click on a villager opens the editor on
 * copies of its offers after a permission check on the server. A sneak-click copies the offers
 * into the wand's clipboard and the next one pastes them over another villager's, while a sneaking
 * use in the air clears the clipboard. Off-hand use, other items and other entities pass.
 */
package com.callera.villagertradeadmin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callera.villagertradeadmin.client.TradeEditorScreen;
import com.callera.villagertradeadmin.menu.TradeEditorMenu;
import com.callera.villagertradeadmin.trade.TradeClipboard;
import com.callera.villagertradeadmin.trade.TradeLock;

import java.util.Arrays;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class WandTest extends HostTest {

    private ItemStack wand() {
        return player.m_21120_(InteractionHand.MAIN_HAND);
    }

    private static List<String> tooltipKeys(ItemStack stack) {
        return stack.getTooltipLines(null).stream().map(Component::key).toList();
    }

    @Test
    void rightClickOpensTheEditorOnCopiesOfTheOffers() {
        // Cost 3 emerald plus 1 wheat for 6 bread with 4, 20, 7, 0.25f: the row reads 20, 7, 25
        // and the empty row 1 takes the defaults 12, 1, 5, three settings per row.
        MerchantOffer first = new MerchantOffer(new ItemStack(Items.EMERALD, 3), new ItemStack(Items.WHEAT),
                new ItemStack(Items.BREAD, 6), 4, 20, 7, 0.25f);
        Villager villager = villager(first);

        assertEquals(InteractionResult.SUCCESS, mc.interact(villager));

        TradeEditorMenu server = serverMenu();
        assertEquals(villager, server.getVillager());
        // Ghost slots hold different stack objects, so editing them leaves the villager's offer
        // untouched until save.
        assertNotSame(first.m_45352_(), server.f_38839_.get(0).m_7993_());
        assertStack(server.f_38839_.get(0).m_7993_(), Items.EMERALD, 3);
        assertStack(server.f_38839_.get(1).m_7993_(), Items.WHEAT, 1);
        assertStack(server.f_38839_.get(2).m_7993_(), Items.BREAD, 6);
        assertArrayEquals(new int[] {20, 7, 25, 12, 1, 5}, Arrays.copyOf(server.copyRowSettings(), 6));

        TradeEditorMenu client = clientMenu();
        assertArrayEquals(server.copyRowSettings(), client.copyRowSettings());
        assertFalse(client.isLocked());
        assertTrue(client.isProtected());
        assertStack(client.f_38839_.get(2).m_7993_(), Items.BREAD, 6);
        TradeEditorScreen screen = assertInstanceOf(TradeEditorScreen.class, mc.screen);
        // The title joins a fixed prefix with the entity's name key.
        assertEquals("Trade Editor: entity.minecraft.villager", screen.title().getString());
    }

    @Test
    void editorRowsAreClampedDefaultedAndCappedAtTwelve() {
        // Max uses 12000 is capped at 9999, experience -3 raised to 0 and 1.5f shown as 150. With
        // 13 offers and only 12 rows, row 11 (slot 33) holds the 11th added offer, wheat 11, and
        // the last one is left out.
        Villager villager = villager(new MerchantOffer(new ItemStack(Items.EMERALD), ItemStack.f_41583_,
                new ItemStack(Items.BREAD), 0, 12000, -3, 1.5f));
        for (int i = 1; i < 13; i++) {
            villager.m_6616_().add(offer(Items.WHEAT, i, Items.EMERALD));
        }
        mc.interact(villager);
        assertArrayEquals(new int[] {9999, 0, 150, 16, 2, 5}, Arrays.copyOf(serverMenu().copyRowSettings(), 6));
        assertStack(serverMenu().f_38839_.get(33).m_7993_(), Items.WHEAT, 11);

        // On a villager with no offers, row 11 shows the defaults 12, 1, 5.
        mc.f_91074_.m_6915_();
        mc.interact(villager());
        assertArrayEquals(new int[] {12, 1, 5}, Arrays.copyOfRange(serverMenu().copyRowSettings(), 33, 36));
    }

    @Test
    void offHandOtherItemsAndOtherEntitiesDoNothing() {
        // A wand in the off hand with an empty main hand, another item, and a non-villager target
        // all pass, with no menu, screen or message.
        Villager villager = villager(offer(Items.EMERALD, 1, Items.BREAD));
        ItemStack wand = wand();
        mc.give(ItemStack.f_41583_);
        player.setItemInHand(InteractionHand.OFF_HAND, wand);
        assertEquals(InteractionResult.PASS, mc.interact(villager));
        mc.give(new ItemStack(Items.EMERALD));
        assertEquals(InteractionResult.PASS, mc.interact(villager));
        mc.give(wand);
        assertEquals(InteractionResult.PASS, mc.interact(new LivingEntity("pig", mc.serverLevel)));
        assertNull(player.f_36096_);
        assertNull(mc.screen);
        assertTrue(player.messages().isEmpty());
    }

    @Test
    void clientSideOnlyConsumesAndPermissionIsChecked() {
        Villager villager = villager();
        // The client side cancels the event with SUCCESS but opens nothing and sends no message,
        // leaving the work to the server.
        var clientClick = new PlayerInteractEvent.EntityInteract(mc.f_91074_, InteractionHand.MAIN_HAND, villager);
        assertTrue(MinecraftForge.EVENT_BUS.post(clientClick));
        assertEquals(InteractionResult.SUCCESS, clientClick.getCancellationResult());
        assertNull(player.f_36096_);
        assertTrue(mc.f_91074_.messages().isEmpty());

        // A refused player still gets SUCCESS plus a no_permission message; with required level 0,
        // a level-0 player can open the editor.
        player.setPermissionLevel(1);
        assertEquals(InteractionResult.SUCCESS, mc.interact(villager));
        assertMessage("no_permission");
        assertNull(player.f_36096_);

        Config.REQUIRED_PERMISSION_LEVEL.set(0);
        player.setPermissionLevel(0);
        mc.interact(villager);
        assertInstanceOf(TradeEditorMenu.class, player.f_36096_);
    }

    @Test
    void sneakClickCopiesThenPastesFreshCopies() {
        // A sneak-click copies two offers with a copied message; on the next villager it pastes,
        // replacing its one offer with fresh copies, keeps the clipboard and opens no editor.
        Villager source = villager(offer(Items.EMERALD, 1, Items.BREAD), offer(Items.WHEAT, 20, Items.EMERALD));
        mc.sneak(true);
        assertEquals(InteractionResult.SUCCESS, mc.interact(source));
        assertMessage("copied", 2);
        assertEquals(2, TradeClipboard.size(wand()));

        Villager target = villager(offer(Items.COMPASS, 1, Items.BREAD));
        mc.interact(target);
        assertMessage("pasted", 2);
        assertEquals(2, target.m_6616_().size());
        assertNotSame(source.m_6616_().get(1).m_45352_(), target.m_6616_().get(1).m_45352_());
        assertStack(target.m_6616_().get(1).m_45352_(), Items.WHEAT, 20);
        assertEquals(2, TradeClipboard.read(wand()).size());
        assertNull(player.f_36096_);
    }

    @Test
    void pasteRetakesALockedSnapshotAndAnEmptyListStillPastes() {
        // Copying an empty list still fills the clipboard; pasting it on a locked villager empties
        // its offers and retakes the snapshot, so enforce has nothing to restore.
        mc.sneak(true);
        mc.interact(villager());
        assertMessage("copied", 0);
        assertFalse(TradeClipboard.isEmpty(wand()));

        Villager locked = villager(offer(Items.COMPASS, 1, Items.BREAD));
        TradeLock.setLocked(locked, true);
        mc.interact(locked);
        assertMessage("pasted", 0);
        assertTrue(locked.m_6616_().isEmpty());
        assertFalse(TradeLock.enforce(locked));
    }

    @Test
    void sneakUseInTheAirClearsTheClipboardAndTheTooltipFollows() {
        mc.sneak(true);
        mc.interact(villager(offer(Items.EMERALD, 1, Items.BREAD)));
        ItemStack shown = mc.f_91074_.m_21120_(InteractionHand.MAIN_HAND);
        // The stored line shows the count. Without sneaking, use passes and keeps the clipboard,
        // while sneaking clears it and leaves two tooltip lines.
        assertEquals(List.of("item.villagertradeadmin.trade_editor_wand.tip.open",
                "item.villagertradeadmin.trade_editor_wand.tip.clipboard",
                "item.villagertradeadmin.trade_editor_wand.tip.stored"), tooltipKeys(shown));
        assertEquals("Stored trades: 1", shown.getTooltipLines(null).get(2).getString());

        mc.sneak(false);
        assertEquals(InteractionResult.PASS, mc.useItem(InteractionHand.MAIN_HAND).result());
        assertFalse(TradeClipboard.isEmpty(wand()));
        mc.sneak(true);
        assertEquals(InteractionResult.SUCCESS, mc.useItem(InteractionHand.MAIN_HAND).result());
        assertTrue(TradeClipboard.isEmpty(wand()));
        assertMessage("clipboard_cleared");
        shown = mc.f_91074_.m_21120_(InteractionHand.MAIN_HAND);
        assertEquals(2, tooltipKeys(shown).size());
        assertTrue(shown.hasFoil());
    }
}
