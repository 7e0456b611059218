// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world.item.trading;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private final int uses;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;

    public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp,
            float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
    }

    /** Reads back an offer written by {@link #createTag}, with new stacks. */
    public MerchantOffer(CompoundTag tag) {
        this(ItemStack.of(tag.m_128469_("buy")), ItemStack.of(tag.m_128469_("buyB")),
                ItemStack.of(tag.m_128469_("sell")), tag.m_128451_("uses"), tag.m_128451_("maxUses"),
                tag.m_128451_("xp"), (Float) tag.get("priceMultiplier"));
    }

    public ItemStack m_45352_() {
        return baseCostA;
    }

    public ItemStack m_45364_() {
        return costB;
    }

    public ItemStack m_45368_() {
        return result;
    }

    public int m_45373_() {
        return maxUses;
    }

    public int m_45379_() {
        return xp;
    }

    public float m_45378_() {
        return priceMultiplier;
    }

    public int uses() {
        return uses;
    }

    /**
     * Only these fields are written; the game's tag also carries the reward flag, special price
     * and demand.
     */
    public CompoundTag createTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("buy", baseCostA.save());
        tag.m_128365_("buyB", costB.save());
        tag.m_128365_("sell", result.save());
        tag.m_128405_("uses", uses);
        tag.m_128405_("maxUses", maxUses);
        tag.m_128405_("xp", xp);
        tag.put("priceMultiplier", priceMultiplier);
        return tag;
    }

    @Override
    public String toString() {
        return baseCostA + " + " + costB + " -> " + result + " (uses " + uses + "/" + maxUses + ", xp " + xp
                + ", price x" + priceMultiplier + ")";
    }
}
