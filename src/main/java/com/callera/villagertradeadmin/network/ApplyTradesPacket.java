/*
 * Carries 36 integer row settings plus the locked and protect flags from the client to the server
 * in one message. The handler defers its work with enqueueWork and returns without acting unless
 * there is a sender that passes NetworkHandler.mayEdit and whose f_36096_ is a TradeEditorMenu. It
 * then hands everything to applyTrades and reports the returned count back to that player.
 */
package com.callera.villagertradeadmin.network;

import com.callera.villagertradeadmin.menu.TradeEditorMenu;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from the client to apply every editable row value together with the locked and
 * protect states in one operation.
 */
public class ApplyTradesPacket {

    /**
     * The sender's array may have any length, but decode always builds exactly 36. For example, 30
     * values arrive as those 30 followed by six zeros.
     */
    private final int[] settings; // always 36 values on the wire
    private final boolean locked;
    private final boolean protect;

    public ApplyTradesPacket(int[] settings, boolean locked, boolean protect) {
        this.settings = settings;
        this.locked = locked;
        this.protect = protect;
    }

    /**
     * The order here is 36 ints, then locked, then protect, and decode must read them in that same
     * order.
     */
    public static void encode(ApplyTradesPacket msg, FriendlyByteBuf buf) {
        for (int i = 0; i < 36; i++) {
            buf.m_130130_(i < msg.settings.length ? msg.settings[i] : 0);
        }
        buf.writeBoolean(msg.locked);
        buf.writeBoolean(msg.protect);
    }

    public static ApplyTradesPacket decode(FriendlyByteBuf buf) {
        int[] settings = new int[36];
        for (int i = 0; i < settings.length; i++) {
            settings[i] = buf.m_130242_();
        }
        // Java evaluates arguments from left to right, so locked is read before protect, matching
        // the write order.
        return new ApplyTradesPacket(settings, buf.readBoolean(), buf.readBoolean());
    }

    public static void handle(ApplyTradesPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null || !NetworkHandler.mayEdit(player)) {
                return;
            }
            if (player.f_36096_ instanceof TradeEditorMenu menu) {
                int applied = menu.applyTrades(msg.settings, msg.locked, msg.protect);
                // A negative count means applyTrades failed. The player gets a red villager_gone
                // message, m_6915_ is called, and no success message follows.
                if (applied < 0) {
                    player.m_5661_(
                        Component.m_237115_("message.villagertradeadmin.villager_gone")
                            .m_130940_(ChatFormatting.RED), true);
                    player.m_6915_();
                    return;
                }
                // Both keys take the applied count as their argument. For example, 5 with locked
                // set uses saved_locked with 5.
                Component feedback = msg.locked
                    ? Component.m_237110_("message.villagertradeadmin.saved_locked", applied)
                    : Component.m_237110_("message.villagertradeadmin.saved", applied);
                player.m_5661_(feedback.m_6881_().m_130940_(ChatFormatting.GREEN), true);
            }
        });
        // This runs at once, before the queued work, and also when that work returns early.
        ctx.setPacketHandled(true);
    }
}
