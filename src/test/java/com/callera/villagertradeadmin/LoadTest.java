/*
 * Checks what mod loading leaves behind: the wand and coin items, the menu type and its screen,
 * the three packet types on the channel, the common config, and exactly one listener each for
 * entity interaction, living ticks and lightning strikes. It then checks the creative tab's title,
 * icon and contents, and that the language keys, item models and textures are present.
 */
package com.callera.villagertradeadmin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callera.villagertradeadmin.item.ModCreativeTabs;
import com.callera.villagertradeadmin.item.ModItems;
import com.callera.villagertradeadmin.menu.ModMenuTypes;
import com.callera.villagertradeadmin.network.ApplyTradesPacket;
import com.callera.villagertradeadmin.network.EditorActionPacket;
import com.callera.villagertradeadmin.network.NetworkHandler;
import com.callera.villagertradeadmin.network.SyncRowSettingsPacket;

import java.util.Set;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadTest extends HostTest {

    @Test
    void loadingRegistersEverythingTheModOffers() {
        assertEquals(ModItems.TRADE_EDITOR_WAND.get(),
                ForgeRegistries.ITEMS.entries.get(new ResourceLocation("villagertradeadmin", "trade_editor_wand")));
        assertEquals(ModItems.GOLD_COIN.get(),
                ForgeRegistries.ITEMS.entries.get(new ResourceLocation("villagertradeadmin", "gold_coin")));
        // A wand stack reports 1 from m_41741_.
        assertEquals(1, new ItemStack(ModItems.TRADE_EDITOR_WAND.get()).m_41741_());
        assertEquals(ModMenuTypes.TRADE_EDITOR_MENU.get(),
                ForgeRegistries.MENU_TYPES.entries.get(new ResourceLocation("villagertradeadmin", "trade_editor_menu")));
        // This is registered only from client setup through DistExecutor, so it also shows that
        // the client path ran.
        assertTrue(MenuScreens.isRegistered(ModMenuTypes.TRADE_EDITOR_MENU.get()));
        // An exact set, so any added or missing packet type fails.
        assertEquals(Set.of(ApplyTradesPacket.class, EditorActionPacket.class, SyncRowSettingsPacket.class),
                NetworkHandler.CHANNEL.messageTypes());
        assertEquals(ModConfig.Type.COMMON, ModLoadingContext.get().configs().get(Config.SPEC));
        for (var event : Set.of(PlayerInteractEvent.EntityInteract.class, LivingEvent.LivingTickEvent.class,
                EntityStruckByLightningEvent.class)) {
            // Exactly one listener each, so a handler subscribed twice fails as surely as a
            // missing one.
            assertEquals(1, MinecraftForge.EVENT_BUS.listenerCount(event), event.getName());
        }
    }

    @Test
    void creativeTabShowsTheCoinThenTheWand() {
        CreativeModeTab tab = ModCreativeTabs.MAIN.get();
        // The tab's icon is the coin, and the tab lists exactly two items, coin first.
        assertEquals("Villager Trade Admin", tab.title().getString());
        assertEquals(ModItems.GOLD_COIN.get(), tab.getIcon().m_41720_());
        var items = tab.getDisplayItems(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(2, items.size());
        assertEquals(ModItems.GOLD_COIN.get(), items.get(0).m_41720_());
        assertEquals(ModItems.TRADE_EDITOR_WAND.get(), items.get(1).m_41720_());
    }

    @Test
    void resourcesHoldEveryKeyAndTheItemArt() {
        for (String item : new String[] {"trade_editor_wand", "gold_coin"}) {
            // Each item needs a language key, a model and a texture, and the pack needs
            // pack.mcmeta at its root.
            assertTrue(Component.LANGUAGE.containsKey("item.villagertradeadmin." + item), item);
            assertNotNull(getClass().getResource("/assets/villagertradeadmin/models/item/" + item + ".json"));
            assertNotNull(getClass().getResource("/assets/villagertradeadmin/textures/item/" + item + ".png"));
        }
        assertNotNull(getClass().getResource("/pack.mcmeta"));
    }
}
