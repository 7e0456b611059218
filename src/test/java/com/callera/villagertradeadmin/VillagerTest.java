/*
 * Covers the villager side: the trade lock's snapshot and its restoring, the lightning rule,
 * closing the editor by distance or death, and config values read when the editor opens. Locking
 * takes a snapshot of the current offers. enforce compares the offers with it, returning true when
 * it restored them and false when nothing differed or the villager is unlocked.
 */
package com.callera.villagertradeadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callera.villagertradeadmin.trade.TradeLock;

import java.util.Collections;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import org.junit.jupiter.api.Test;

class VillagerTest extends HostTest {

    private static void tick(Villager villager, int ticks) {
        for (int i = 0; i < ticks; i++) {
            villager.tick();
        }
    }

    @Test
    void aLockedVillagerGetsItsSnapshotBackEveryTwentyTicks() {
        Villager locked = villager(offer(Items.EMERALD, 1, Items.BREAD), offer(Items.WHEAT, 20, Items.EMERALD));
        TradeLock.setLocked(locked, true);
        locked.m_6616_().set(0, offer(Items.COMPASS, 1, Items.BREAD));
        // The replaced offer survives 19 ticks and is restored on the 20th.
        tick(locked, 19);
        assertStack(locked.m_6616_().get(0).m_45352_(), Items.COMPASS, 1);
        tick(locked, 1);
        assertStack(locked.m_6616_().get(0).m_45352_(), Items.EMERALD, 1);

        // An unlocked villager keeps even an emptied list.
        Villager free = villager(offer(Items.EMERALD, 1, Items.BREAD));
        free.m_6616_().clear();
        tick(free, 20);
        assertTrue(free.m_6616_().isEmpty());
    }

    @Test
    void theLockComparesItemsResultCountAndOrderOnly() {
        Villager villager = villager(offer(Items.EMERALD, 1, Items.BREAD), offer(Items.WHEAT, 20, Items.EMERALD));
        TradeLock.setLocked(villager, true);
        MerchantOffers offers = villager.m_6616_();

        // Same items in the same place but a cost count of 9 and different numbers otherwise:
        // enforce accepts it and leaves the very same object in place.
        MerchantOffer reworked = new MerchantOffer(new ItemStack(Items.EMERALD, 9), ItemStack.f_41583_,
                new ItemStack(Items.BREAD), 15, 99, 40, 2f);
        offers.set(0, reworked);
        assertFalse(TradeLock.enforce(villager));
        assertSame(reworked, offers.get(0));

        // Order and the result count are compared, so a swap and a changed result count are both
        // rolled back.
        Collections.swap(offers, 0, 1);
        assertTrue(TradeLock.enforce(villager));
        assertStack(offers.get(0).m_45352_(), Items.EMERALD, 1);

        offers.get(0).m_45368_().m_41764_(2);
        assertTrue(TradeLock.enforce(villager));
        assertStack(offers.get(0).m_45368_(), Items.BREAD, 1);

        TradeLock.setLocked(villager, false);
        offers.clear();
        assertFalse(TradeLock.enforce(villager));
    }

    @Test
    void lightningSparesOnlyInvulnerableVillagers() {
        // An invulnerable villager takes no fire from lightning; an ordinary one burns for 160
        // ticks.
        Villager safe = villager();
        safe.m_20331_(true);
        safe.strikeWithLightning();
        assertEquals(0, safe.remainingFireTicks());
        Villager struck = villager();
        struck.strikeWithLightning();
        assertEquals(160, struck.remainingFireTicks());
    }

    @Test
    void theEditorClosesWhenTheVillagerDiesOrThePlayerWalksAway() {
        Villager villager = villager();
        // At x 11.9 the editor stays open after a player tick; at 12 the tick closes both menus
        // and the screen.
        villager.setPos(11.9, 0, 0);
        mc.interact(villager);
        player.tick();
        assertNotNull(player.f_36096_);
        villager.setPos(12, 0, 0);
        player.tick();
        assertNull(player.f_36096_);
        assertNull(mc.f_91074_.f_36096_);
        assertNull(mc.screen);

        villager.setPos(1, 0, 0);
        mc.interact(villager);
        villager.kill();
        player.tick();
        assertNull(mc.screen);
    }

    @Test
    void configDefaultsAndChangesTakeEffectAtTheNextUse() {
        assertEquals(12, Config.DEFAULT_MAX_USES.get());
        assertEquals(1, Config.DEFAULT_REWARDED_EXP.get());
        assertEquals(5, Config.DEFAULT_PRICE_PERCENT.get());
        assertEquals(2, Config.REQUIRED_PERMISSION_LEVEL.get());
        assertFalse(Config.LOCK_BY_DEFAULT.get());
        assertTrue(Config.PROTECT_BY_DEFAULT.get());

        // New values take effect at the next open: an empty row gets 30 max uses, and the lock and
        // protect defaults follow.
        Config.DEFAULT_MAX_USES.set(30);
        Config.LOCK_BY_DEFAULT.set(true);
        Config.PROTECT_BY_DEFAULT.set(false);
        mc.interact(villager());
        assertEquals(30, clientMenu().getRowSetting(0, 0));
        assertTrue(clientMenu().isLocked());
        assertFalse(clientMenu().isProtected());

        // Requiring level 3 refuses the level-2 player with no_permission.
        Config.REQUIRED_PERMISSION_LEVEL.set(3);
        mc.f_91074_.m_6915_();
        mc.interact(villager());
        assertNull(player.f_36096_);
        assertMessage("no_permission");
    }
}
