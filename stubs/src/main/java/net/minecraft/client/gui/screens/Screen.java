// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public static final int KEY_ESCAPE = 256;

    protected final Component f_96539_;
    protected Font f_96547_;
    protected Minecraft minecraft;
    public int width;
    public int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Opening the screen: the window size is known, then the screen builds its widgets. */
    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = new Font();
        this.width = width;
        this.height = height;
        widgets.clear();
        m_7856_();
    }

    protected abstract void m_7856_();

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> widgets() {
        return widgets;
    }

    public Component title() {
        return f_96539_;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            widget.render(graphics, mouseX, mouseY, partialTick);
        }
    }

    public void m_280273_(GuiGraphics graphics) {
        // A flat fill here; Minecraft draws a gradient over a level, else a dirt background.
        graphics.m_280509_(0, 0, width, height, 0xC0101010);
    }

    /** The widget under the mouse that takes the click gets the focus; the others lose it. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A click on no widget clears all focus here; Minecraft keeps the old focus.
        AbstractWidget clicked = null;
        for (AbstractWidget widget : widgets) {
            if (clicked == null && widget.mouseClicked(mouseX, mouseY, button)) {
                clicked = widget;
            }
        }
        for (AbstractWidget widget : widgets) {
            widget.setFocused(widget == clicked);
        }
        return clicked != null;
    }

    /** ESC closes; other keys go to the focused widget. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // ESC always closes here; Minecraft first asks shouldCloseOnEsc and handles Tab and arrow
        // focus moves.
        if (keyCode == KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        AbstractWidget focused = getFocused();
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }

    public boolean charTyped(char character, int modifiers) {
        AbstractWidget focused = getFocused();
        return focused != null && focused.charTyped(character, modifiers);
    }

    public AbstractWidget getFocused() {
        return widgets.stream().filter(AbstractWidget::m_93696_).findFirst().orElse(null);
    }

    public void m_7379_() {
        minecraft.setScreen(null);
    }
}
