/*
 * Defines the editor wand item: sneak-using it while its clipboard holds trades clears the
 * clipboard on the server and reports this in the action bar, and its tooltip shows two usage
 * hints plus the stored trade count when there is one.
 */
package com.callera.villagertradeadmin.item;

import com.callera.villagertradeadmin.trade.TradeClipboard;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class TradeEditorWandItem extends Item {

    public TradeEditorWandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack wand = player.m_21120_(hand);
        // Only a sneaking use with a non-empty clipboard is handled; the clearing and the message
        // run solely on the server.
        if (player.m_6144_() && !TradeClipboard.isEmpty(wand)) {
            if (!level.f_46443_) {
                TradeClipboard.clear(wand);
                player.m_5661_(
                        Component.m_237115_("message.villagertradeadmin.clipboard_cleared")
                                .m_130940_(ChatFormatting.GRAY), true);
            }
            // Success on the client and consume on the server, so both sides treat the use as
            // handled.
            return InteractionResultHolder.m_19092_(wand, level.f_46443_);
        }
        // Any other use passes and has no effect of its own.
        return InteractionResultHolder.m_19098_(wand);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.villagertradeadmin.trade_editor_wand.tip.open")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.villagertradeadmin.trade_editor_wand.tip.clipboard")
                .m_130940_(ChatFormatting.GRAY));
        // The count line appears only when the clipboard is non-empty.
        if (!TradeClipboard.isEmpty(stack)) {
            tooltip.add(Component.m_237110_(
                            "item.villagertradeadmin.trade_editor_wand.tip.stored", TradeClipboard.size(stack))
                    .m_130940_(ChatFormatting.AQUA));
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
