// Stand-in for Minecraft 1.20.1 (stubs/): the example, playing the game's part once.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads the mod, joins a client to an integrated server with one player holding the wand, opens
 * the editor on a villager with two trades, presses Save and prints what came of it.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) {
        ModLoader.load("com.callera.villagertradeadmin");
        Minecraft minecraft = Minecraft.start();
        ServerPlayer player = minecraft.serverPlayer;
        player.setPermissionLevel(2);
        minecraft.give(new ItemStack(
                ForgeRegistries.ITEMS.entries.get(new ResourceLocation("villagertradeadmin", "trade_editor_wand"))));

        Villager villager = new Villager(minecraft.serverLevel);
        villager.setPos(2, 0, 0);
        villager.m_6616_().add(new MerchantOffer(new ItemStack(Items.EMERALD), ItemStack.f_41583_,
                new ItemStack(Items.BREAD, 6), 3, 16, 2, 0.05f));
        villager.m_6616_().add(new MerchantOffer(new ItemStack(Items.WHEAT, 20), ItemStack.f_41583_,
                new ItemStack(Items.EMERALD), 5, 12, 10, 0.2f));

        minecraft.interact(villager);
        System.out.println("Opened: " + minecraft.screen.title().getString());
        minecraft.clickWidget("gui.villagertradeadmin.save");

        System.out.println("Villager offers:");
        villager.m_6616_().forEach(offer -> System.out.println("  " + offer));
        System.out.println("Villager invulnerable: " + villager.m_20147_());
        System.out.println("Messages:");
        player.messages().stream().map(Component::getString).forEach(m -> System.out.println("  " + m));
    }
}
