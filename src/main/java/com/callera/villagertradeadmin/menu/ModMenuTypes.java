package com.callera.villagertradeadmin.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "villagertradeadmin");

    /** Menu for editing a villager's trades. The client-side menu is built
     *  from the extra data written by {@link TradeEditorMenu#open}. */
    public static final RegistryObject<MenuType<TradeEditorMenu>> TRADE_EDITOR_MENU = MENUS.register(
            "trade_editor_menu",
            () -> IForgeMenuType.create((windowId, inv, buf) -> new TradeEditorMenu(windowId, inv, buf)));
}
