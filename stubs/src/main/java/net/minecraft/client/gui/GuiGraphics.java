// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.client.gui;

import java.util.List;

import net.minecraft.network.chat.Component;

/** Draws nothing: the stand-in has no renderer. The text calls return where the text would end. */
public class GuiGraphics {
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280046_(int x1, int y1, int x2, int y2, int z, int color) {
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return x + font.m_92895_(text.getString());
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
    }
}
