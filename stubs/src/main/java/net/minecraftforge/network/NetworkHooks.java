// Stand-in for Forge 47 (stubs/): a plain host for the mod, not Forge.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private NetworkHooks() {}

    /**
     * Opens the server menu, then on the joined client builds the client menu from the extra data
     * and opens the screen registered for its type; the slots follow through broadcastChanges.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (player.f_36096_ != null) {
            player.m_6915_();
        }
        int windowId = player.nextContainerCounter();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        AbstractContainerMenu menu = provider.createMenu(windowId, player.m_150109_(), player);
        player.f_36096_ = menu;
        LocalPlayer client = player.connection;
        if (client == null) {
            return;
        }
        AbstractContainerMenu clientMenu = menu.getType().create(windowId, client.m_150109_(), buf);
        client.f_36096_ = clientMenu;
        menu.remote = clientMenu;
        Minecraft.m_91087_().setScreen(
                MenuScreens.create(menu.getType(), clientMenu, client.m_150109_(), provider.displayName()));
        menu.m_38946_();
    }
}
