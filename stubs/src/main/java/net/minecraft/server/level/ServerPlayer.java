// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.server.level;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    /** The client joined to this player. */
    public LocalPlayer connection;
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** Closes the menu here and tells the client to close its screen. */
    @Override
    public void m_6915_() {
        super.m_6915_();
        if (connection != null) {
            connection.clientSideCloseContainer();
        }
    }

    /** Closes the menu on this side only, as when the client asked for it. */
    public void doCloseContainer() {
        super.m_6915_();
    }

    /** A server tick: a menu that is no longer valid closes. */
    @Override
    public void tick() {
        super.tick();
        if (f_36096_ != null && !f_36096_.m_6875_(this)) {
            m_6915_();
        }
    }
}
