// Stand-in for Forge 47 (stubs/): a plain host for the mod, not Forge.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class EntityStruckByLightningEvent extends Event {
    private final Entity entity;

    public EntityStruckByLightningEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
