package com.callera.villagertradeadmin;

import com.callera.villagertradeadmin.client.TradeEditorScreen;
import com.callera.villagertradeadmin.item.ModCreativeTabs;
import com.callera.villagertradeadmin.item.ModItems;
import com.callera.villagertradeadmin.menu.ModMenuTypes;
import com.callera.villagertradeadmin.network.NetworkHandler;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Registers the items, the creative tab, the menu type and the config; the packets at common setup
 * and the editor screen at client setup.
 */
@Mod("villagertradeadmin")
@Mod.EventBusSubscriber(modid = "villagertradeadmin", bus = Mod.EventBusSubscriber.Bus.MOD)
public class VillagerTradeAdmin {

    public VillagerTradeAdmin() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModMenuTypes.MENUS.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(NetworkHandler::register);
    }

    /**
     * The screen is reached only through DistExecutor on the client dist, so a dedicated server
     * never loads TradeEditorScreen.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> MenuScreens.m_96206_(ModMenuTypes.TRADE_EDITOR_MENU.get(), TradeEditorScreen::new)));
    }
}
