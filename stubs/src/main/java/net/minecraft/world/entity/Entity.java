// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;

public class Entity {
    private static int nextId = 1;

    private final int id = nextId++;
    private final String type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    public int f_19797_;
    private double x;
    private double y;
    private double z;
    private boolean invulnerable;
    private boolean removed;
    private int remainingFireTicks;

    public Entity(String type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int m_19879_() {
        return id;
    }

    public Level m_9236_() {
        return level;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_213877_() {
        return removed;
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Component m_5446_() {
        return Component.m_237115_("entity.minecraft." + type);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void discard() {
        removed = true;
    }

    public void tick() {
        // Only the tick count rises here, so fire ticks never burn down; the game's tick also
        // counts fire down and does much more.
        f_19797_++;
    }

    /** A lightning strike: the event may cancel it, else the entity is set on fire for 8 seconds. */
    public void strikeWithLightning() {
        // In this stub a strike only adds 160 fire ticks; in the game the hit also deals damage.
        if (!MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(this))) {
            remainingFireTicks += 160;
        }
    }

    public int remainingFireTicks() {
        return remainingFireTicks;
    }
}
