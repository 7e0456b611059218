// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;

public class MerchantOffers extends ArrayList<MerchantOffer> {
    public MerchantOffers() {
    }

    /** New, independent offers read back from a tag written by {@link #m_45388_}. */
    public MerchantOffers(CompoundTag tag) {
        CompoundTag recipes = tag.m_128469_("Recipes");
        for (int i = 0; i < tag.m_128451_("Size"); i++) {
            add(new MerchantOffer(recipes.m_128469_(Integer.toString(i))));
        }
    }

    public CompoundTag m_45388_() {
        CompoundTag recipes = new CompoundTag();
        for (int i = 0; i < size(); i++) {
            recipes.m_128365_(Integer.toString(i), get(i).createTag());
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Recipes", recipes);
        tag.m_128405_("Size", size());
        return tag;
    }
}
