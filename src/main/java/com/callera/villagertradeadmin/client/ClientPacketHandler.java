/*
 * Applies server-sent row settings on the client, replacing the open trade editor menu's settings;
 * the packet is ignored when no player exists or another menu is open.
 */
package com.callera.villagertradeadmin.client;

import com.callera.villagertradeadmin.menu.TradeEditorMenu;
import com.callera.villagertradeadmin.network.SyncRowSettingsPacket;

import net.minecraft.client.Minecraft;

/**
 * Manejo de paquetes en cliente.
 */
public final class ClientPacketHandler {
    private ClientPacketHandler() {}

    public static void applyRowSettings(SyncRowSettingsPacket packet) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.f_36096_ instanceof TradeEditorMenu menu) {
            menu.replaceRowSettings(packet.settings());
        }
    }
}
