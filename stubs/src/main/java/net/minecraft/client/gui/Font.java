// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.client.gui;

/** Measures text: 6 pixels a character. */
public class Font {
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
