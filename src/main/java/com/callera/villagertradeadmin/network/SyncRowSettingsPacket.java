/*
 * Carries the 36 integer row settings from the server to the client, using the same padded 36-slot
 * layout as ApplyTradesPacket. The handler queues its work and calls
 * ClientPacketHandler.applyRowSettings only on the client dist.
 */
package com.callera.villagertradeadmin.network;

import com.callera.villagertradeadmin.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Sent from the server so the client GUI receives the current row settings. */
public class SyncRowSettingsPacket {

    private final int[] settings;

    public SyncRowSettingsPacket(int[] settings) {
        this.settings = settings;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] settings() {
        return settings;
    }

    public static void encode(SyncRowSettingsPacket msg, FriendlyByteBuf buf) {
        for (int i = 0; i < 36; i++) {
            // Missing slots are written as zero and extra entries are ignored.
            buf.m_130130_(i < msg.settings.length ? msg.settings[i] : 0);
        }
    }

    public static SyncRowSettingsPacket decode(FriendlyByteBuf buf) {
        int[] settings = new int[36];
        for (int i = 0; i < settings.length; i++) {
            settings[i] = buf.m_130242_();
        }
        return new SyncRowSettingsPacket(settings);
    }

    public static void handle(SyncRowSettingsPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The nested supplier means ClientPacketHandler is used only when running on the client.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
            () -> () -> ClientPacketHandler.applyRowSettings(msg)));
        ctx.setPacketHandled(true);
    }
}
