// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final int maxStackSize;
    private final Rarity rarity;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.rarity = properties.rarity;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** A plain item adds no lines of its own. */
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** Only an enchanted stack glints. */
    public boolean m_5812_(ItemStack stack) {
        // Any Enchantments key counts here; the game also needs that list to be non-empty.
        return stack.m_41783_() != null && stack.m_41783_().m_128441_("Enchantments");
    }

    public int maxStackSize() {
        return maxStackSize;
    }

    @Override
    public String toString() {
        // This stub gives the full registry name, such as "minecraft:emerald"; the game's item
        // gives only the path part.
        for (Map.Entry<ResourceLocation, Item> entry : ForgeRegistries.ITEMS.entries.entrySet()) {
            if (entry.getValue() == this) {
                return entry.getKey().toString();
            }
        }
        return super.toString();
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Rarity rarity = Rarity.COMMON;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
