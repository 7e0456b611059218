/*
 * Registers one creative-mode tab in the villagertradeadmin namespace, with a translated title,
 * the gold coin as its icon, and the gold coin and editor wand as its contents; the tab appears
 * only once TABS is attached to a mod event bus.
 */
package com.callera.villagertradeadmin.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(
            Registries.f_279569_, "villagertradeadmin");

    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.villagertradeadmin.main"))
                    .m_257737_(() -> new ItemStack(ModItems.GOLD_COIN.get()))
                    .m_257501_((parameters, output) -> {
                        // Items are fetched inside the callback, so the ModItems entries must
                        // already be registered when the tab builds its contents; the order here
                        // is the order shown.
                        output.m_246326_(ModItems.GOLD_COIN.get());
                        output.m_246326_(ModItems.TRADE_EDITOR_WAND.get());
                    })
                    .m_257652_());
}
