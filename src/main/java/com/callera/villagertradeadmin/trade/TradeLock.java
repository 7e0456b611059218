package com.callera.villagertradeadmin.trade;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * Locks a villager's trades.
 *
 * <p>While a villager is locked, a snapshot of its offers is stored on its persistent NBT.
 * {@link #enforce} puts the snapshot back whenever the villager's offers no longer match it.
 * Unlocking clears the snapshot.
 */
public final class TradeLock {

    private static final String LOCKED_KEY = "VtaLocked";
    private static final String SNAPSHOT_KEY = "VtaOffers";

    private TradeLock() {}

    public static boolean isLocked(AbstractVillager villager) {
        return villager.getPersistentData().m_128471_(LOCKED_KEY);
    }

    public static void setLocked(AbstractVillager villager, boolean locked) {
        CompoundTag data = villager.getPersistentData();
        if (locked) {
            data.m_128379_(LOCKED_KEY, true);
            // The snapshot is taken from the current offers. Locking an already locked villager
            // re-takes it.
            data.m_128365_(SNAPSHOT_KEY, villager.m_6616_().m_45388_());
        } else {
            // Unlocking drops the snapshot too, so a later lock never restores stale offers.
            data.m_128473_(LOCKED_KEY);
            data.m_128473_(SNAPSHOT_KEY);
        }
    }

    /** Re-takes the snapshot from the villager's current offers if it is locked (e.g. after a paste). */
    public static void refreshSnapshot(AbstractVillager villager) {
        CompoundTag data = villager.getPersistentData();
        // An unlocked villager gets no snapshot here, which keeps enforce a no-op for it.
        if (data.m_128471_(LOCKED_KEY)) {
            data.m_128365_(SNAPSHOT_KEY, villager.m_6616_().m_45388_());
        }
    }

    /**
     * If locked and the villager's offers no longer match the snapshot, restore the snapshot.
     * No-op when unlocked, without a snapshot, or already matching.
     *
     * @return true if the offers were restored.
     */
    public static boolean enforce(AbstractVillager villager) {
        CompoundTag data = villager.getPersistentData();
        // A locked flag without a snapshot also does nothing.
        if (!data.m_128471_(LOCKED_KEY) || !data.m_128441_(SNAPSHOT_KEY)) {
            return false;
        }
        // The snapshot is decoded afresh on each call, so changes to the restored offers never
        // write back into the stored tag.
        MerchantOffers snapshot = new MerchantOffers(data.m_128469_(SNAPSHOT_KEY));
        MerchantOffers current = villager.m_6616_();
        if (matches(current, snapshot)) {
            return false; // already restored
        }
        // The villager's own list is cleared and refilled in place rather than replaced.
        current.clear();
        current.addAll(snapshot);
        return true;
    }

    /** Equal when every position has the same cost and result items and the same result count. */
    private static boolean matches(MerchantOffers current, MerchantOffers snapshot) {
        // Comparison is by position. The same offers in a different order count as a mismatch and
        // trigger a restore.
        if (current.size() != snapshot.size()) {
            return false;
        }
        for (int i = 0; i < current.size(); i++) {
            MerchantOffer a = current.get(i);
            MerchantOffer b = snapshot.get(i);
            // Only the items of three stacks and the count of the result stack are compared. Any
            // other offer field may differ without causing a restore.
            if (!sameItem(a.m_45352_(), b.m_45352_())
                    || !sameItem(a.m_45364_(), b.m_45364_())
                    || !sameItem(a.m_45368_(), b.m_45368_())
                    || a.m_45368_().m_41613_() != b.m_45368_().m_41613_()) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameItem(ItemStack a, ItemStack b) {
        // Two empty stacks always match. One empty and one non-empty never match.
        if (a.m_41619_() && b.m_41619_()) {
            return true;
        }
        return !a.m_41619_() && !b.m_41619_() && a.m_150930_(b.m_41720_());
    }
}
