package com.callera.villagertradeadmin.trade;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * Stores a merchant-offer list in the wand's NBT, so offers can be
 * copied from one villager and pasted onto another.
 */
public final class TradeClipboard {

    private static final String CLIPBOARD_KEY = "VtaClipboard";
    /**
     * The count is stored beside the list so size() can answer without decoding the offers.
     */
    private static final String COUNT_KEY = "VtaClipboardCount";

    private TradeClipboard() {}

    public static boolean isEmpty(ItemStack wand) {
        CompoundTag tag = wand.m_41783_();
        return tag == null || !tag.m_128441_(CLIPBOARD_KEY);
    }

    public static int size(ItemStack wand) {
        CompoundTag tag = wand.m_41783_();
        return tag == null ? 0 : tag.m_128451_(COUNT_KEY);
    }

    /** Copies the villager's current offers into the wand. Returns how many were copied. */
    public static int copy(ItemStack wand, AbstractVillager villager) {
        MerchantOffers offers = villager.m_6616_();
        CompoundTag tag = wand.m_41784_();
        // This overwrites any earlier clipboard. Copying from a villager with no offers still
        // stores a list, so isEmpty turns false while size is 0.
        tag.m_128365_(CLIPBOARD_KEY, offers.m_45388_());
        tag.m_128405_(COUNT_KEY, offers.size());
        return offers.size();
    }

    /**
     * Pastes the wand's stored offers onto the villager, replacing its current list.
     * Returns how many were applied, or -1 if the clipboard is empty.
     */
    public static int paste(ItemStack wand, AbstractVillager villager) {
        CompoundTag tag = wand.m_41783_();
        // This uses the same presence check as isEmpty. A stored empty list still counts and
        // clears the villager's offers, returning 0.
        if (tag == null || !tag.m_128441_(CLIPBOARD_KEY)) {
            return -1;
        }
        // A fresh list is decoded from the tag on every paste, so the wand keeps its contents and
        // can paste again.
        MerchantOffers stored = new MerchantOffers(tag.m_128469_(CLIPBOARD_KEY));
        MerchantOffers current = villager.m_6616_();
        current.clear();
        current.addAll(stored);
        // If the villager is locked, the pasted offers become its new snapshot.
        TradeLock.refreshSnapshot(villager);
        return stored.size();
    }

    public static void clear(ItemStack wand) {
        CompoundTag tag = wand.m_41783_();
        if (tag != null) {
            // Both keys are removed together so isEmpty and size stay in agreement.
            tag.m_128473_(CLIPBOARD_KEY);
            tag.m_128473_(COUNT_KEY);
        }
    }

    /** The stored offers. Empty if nothing is stored. */
    public static MerchantOffers read(ItemStack wand) {
        CompoundTag tag = wand.m_41783_();
        if (tag == null || !tag.m_128441_(CLIPBOARD_KEY)) {
            return new MerchantOffers();
        }
        return new MerchantOffers(tag.m_128469_(CLIPBOARD_KEY));
    }
}
