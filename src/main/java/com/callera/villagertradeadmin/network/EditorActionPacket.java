package com.callera.villagertradeadmin.network;

import com.callera.villagertradeadmin.menu.TradeEditorMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Sent from the GUI to run a one-shot editor action on a given row. */
public class EditorActionPacket {

    private final TradeEditorMenu.Action action;
    private final int row;

    public EditorActionPacket(TradeEditorMenu.Action action, int row) {
        this.action = action;
        this.row = row;
    }

    public static void encode(EditorActionPacket msg, FriendlyByteBuf buf) {
        // Field order must match decode: the action first, then the row.
        buf.m_130068_(msg.action);
        buf.m_130130_(msg.row);
    }

    public static EditorActionPacket decode(FriendlyByteBuf buf) {
        return new EditorActionPacket(buf.m_130066_(TradeEditorMenu.Action.class), buf.m_130242_());
    }

    /**
     * After every action the full row settings are sent back, even when the action changed
     * nothing.
     */
    public static void handle(EditorActionPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null || !NetworkHandler.mayEdit(player)) {
                return;
            }
            // Acts only when the player's open menu is a TradeEditorMenu. Anything else drops the
            // packet without a reply.
            if (player.f_36096_ instanceof TradeEditorMenu menu) {
                menu.runAction(msg.action, msg.row);
                // Resend the (possibly changed) row settings so the client UI stays in sync.
                NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new SyncRowSettingsPacket(menu.copyRowSettings()));
            }
        });
        ctx.setPacketHandled(true);
    }
}
