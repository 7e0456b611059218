package com.callera.villagertradeadmin.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    /**
     * RegistryObjects here resolve only after ITEMS is registered; calling get() earlier throws.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "villagertradeadmin");

    /** The editor wand: right-click a villager to open the trade editor UI,
     *  sneak-right-click to copy or paste its trades. */
    public static final RegistryObject<Item> TRADE_EDITOR_WAND = ITEMS.register(
            "trade_editor_wand",
            () -> new TradeEditorWandItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * A plain item with default properties. The creative tab also builds its icon stack from it.
     */
    public static final RegistryObject<Item> GOLD_COIN = ITEMS.register(
            "gold_coin",
            () -> new Item(new Item.Properties()));
}
