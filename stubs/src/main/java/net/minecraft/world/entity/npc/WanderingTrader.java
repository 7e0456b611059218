// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world.entity.npc;

import net.minecraft.world.level.Level;

public class WanderingTrader extends AbstractVillager {
    private int despawnDelay = 48000;

    public WanderingTrader(Level level) {
        super("wandering_trader", level);
    }

    public void m_35891_(int despawnDelay) {
        this.despawnDelay = despawnDelay;
    }

    /** On the server the trader leaves when its despawn delay runs out. */
    @Override
    public void tick() {
        super.tick();
        if (!m_9236_().f_46443_ && despawnDelay > 0 && --despawnDelay == 0) {
            discard();
        }
    }
}
