// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends LivingEntity {
    private final MerchantOffers offers = new MerchantOffers();

    protected AbstractVillager(String type, Level level) {
        super(type, level);
    }

    public MerchantOffers m_6616_() {
        return offers;
    }
}
