package com.callera.villagertradeadmin.event;

import com.callera.villagertradeadmin.item.ModItems;
import com.callera.villagertradeadmin.menu.TradeEditorMenu;
import com.callera.villagertradeadmin.network.NetworkHandler;
import com.callera.villagertradeadmin.trade.TradeClipboard;
import com.callera.villagertradeadmin.trade.TradeLock;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Interaction wiring: right-clicking a villager with the wand opens the editor
 * menu for players allowed to edit. Sneak-right-click with the wand copies the
 * villager's trades to the wand's clipboard when it is empty, otherwise pastes
 * them onto the villager. Also re-applies the trade lock periodically and
 * keeps invulnerable villagers safe from lightning.
 */
@Mod.EventBusSubscriber(modid = "villagertradeadmin")
public class TradeEditorEvents {

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        InteractionHand hand = event.getHand();
        // Forge fires this event once per hand, so without this check a single right-click would
        // be handled twice.
        if (hand != InteractionHand.MAIN_HAND) {
            return;
        }
        ItemStack wand = player.m_21120_(hand);
        if (!wand.m_150930_(ModItems.TRADE_EDITOR_WAND.get())) {
            return;
        }
        if (!(event.getTarget() instanceof AbstractVillager villager)) {
            return;
        }

        // We are consuming the interaction regardless of what happens below.
        event.setCanceled(true);
        // Cancelling happens before the permission check, so a player without permission still
        // gets neither the villager's own trading screen nor any other effect.
        event.setCancellationResult(InteractionResult.SUCCESS);

        // The client stops after claiming the click. Permission, clipboard changes and opening the
        // menu all run on the server.
        if (player.m_9236_().f_46443_) {
            return;
        }

        if (!NetworkHandler.mayEdit(player)) {
            send(player, "message.villagertradeadmin.no_permission", ChatFormatting.RED);
            return;
        }

        if (player.m_6144_()) {
            handleClipboard(player, wand, villager);
        } else {
            // This cast holds because the client side returned above.
            TradeEditorMenu.open((ServerPlayer) player, villager);
        }
    }

    /**
     * Any stored content means paste. To copy a different villager, the clipboard must first be
     * cleared by sneak-using the wand in the air.
     */
    private static void handleClipboard(Player player, ItemStack wand, AbstractVillager villager) {
        if (TradeClipboard.isEmpty(wand)) {
            int copied = TradeClipboard.copy(wand, villager);
            send(player, "message.villagertradeadmin.copied", ChatFormatting.AQUA, copied);
        } else {
            int pasted = TradeClipboard.paste(wand, villager);
            // A negative count from paste is reported as an empty clipboard.
            if (pasted < 0) {
                send(player, "message.villagertradeadmin.clipboard_empty", ChatFormatting.RED);
            } else {
                send(player, "message.villagertradeadmin.pasted", ChatFormatting.GREEN, pasted);
            }
        }
    }

    private static final int LOCK_CHECK_INTERVAL = 20;

    /**
     * Server side only: re-applies the trade lock to each villager once every
     * {@link #LOCK_CHECK_INTERVAL} ticks instead of every tick.
     */
    @SubscribeEvent
    public static void onVillagerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof AbstractVillager villager)) {
            return;
        }
        if (villager.m_9236_().f_46443_) {
            return;
        }
        // With an interval of 20, a villager whose counter reads 40 is enforced and one reading 41
        // is skipped. Each villager follows its own counter, so villagers are not all enforced on
        // the same tick.
        if (villager.f_19797_ % LOCK_CHECK_INTERVAL != 0) {
            return;
        }
        TradeLock.enforce(villager);
    }

    /**
     * Lightning strikes are cancelled for villagers that are invulnerable.
     */
    @SubscribeEvent
    public static void onLightningStrike(EntityStruckByLightningEvent event) {
        if (!(event.getEntity() instanceof AbstractVillager villager)) {
            return;
        }
        if (villager.m_20147_()) {
            event.setCanceled(true);
        }
    }

    /**
     * Keys are translation keys, and args fill that key's placeholders.
     */
    private static void send(Player player, String key, ChatFormatting color, Object... args) {
        player.m_5661_(Component.m_237110_(key, args).m_130940_(color), true);
    }
}
