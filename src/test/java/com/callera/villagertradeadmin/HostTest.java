/*
 * Base for the mod's tests: before each test it loads the mod, clears the config values, starts a
 * new client and integrated server, and gives the server player permission level 2 and the wand in
 * the main hand. Helpers build villagers and offers, check stacks and chat messages, and fetch the
 * open menus on either side.
 */
package com.callera.villagertradeadmin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.callera.villagertradeadmin.item.ModItems;
import com.callera.villagertradeadmin.menu.TradeEditorMenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;

/** The mod loaded by the loader, a fresh client and server, and a player of level 2 holding the wand. */
abstract class HostTest {
    protected Minecraft mc;
    protected ServerPlayer player;

    @BeforeEach
    void startHost() {
        ModLoader.load("com.callera.villagertradeadmin");
        // Clears values set by earlier tests; VillagerTest expects the defaults straight after
        // this.
        Config.SPEC.values().values().forEach(value -> value.set(null));
        // Must follow loading, because the client's constructor throws if any registered channel
        // refuses the connection.
        mc = Minecraft.start();
        player = mc.serverPlayer;
        player.setPermissionLevel(2);
        mc.give(new ItemStack(ModItems.TRADE_EDITOR_WAND.get()));
    }

    protected Villager villager(MerchantOffer... offers) {
        Villager villager = new Villager(mc.serverLevel);
        villager.setPos(2, 0, 0);
        villager.m_6616_().addAll(List.of(offers));
        return villager;
    }

    protected static MerchantOffer offer(Item cost, int count, Item result) {
        // WandTest shows the editor reading (4, 20, 7, 0.25f) as settings 20, 7, 25, so these
        // offers give max uses 16, experience 2 and price 5.
        return new MerchantOffer(new ItemStack(cost, count), ItemStack.f_41583_, new ItemStack(result), 3, 16, 2, 0.05f);
    }

    protected static void assertStack(ItemStack stack, Item item, int count) {
        assertEquals(count, stack.m_41613_(), stack.toString());
        assertEquals(item, stack.m_41720_());
    }

    protected void assertMessage(String name, Object... args) {
        Component last = player.messages().get(player.messages().size() - 1);
        assertEquals("message.villagertradeadmin." + name, last.key());
        assertTrue(Component.LANGUAGE.containsKey(last.key()), last.key());
        assertArrayEquals(args, last.args());
    }

    /**
     * Null when no menu is open; any other menu type throws on the cast.
     */
    protected TradeEditorMenu serverMenu() {
        return (TradeEditorMenu) player.f_36096_;
    }

    protected TradeEditorMenu clientMenu() {
        return (TradeEditorMenu) mc.f_91074_.f_36096_;
    }
}
