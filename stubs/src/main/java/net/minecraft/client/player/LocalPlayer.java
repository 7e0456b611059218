// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level) {
        super(level);
    }

    /** Closes the menu on both sides and the screen. */
    @Override
    public void m_6915_() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.serverPlayer != null) {
            minecraft.serverPlayer.doCloseContainer();
        }
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        super.m_6915_();
        Minecraft.m_91087_().screen = null;
    }
}
