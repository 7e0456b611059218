// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/** A text box: every change passes the filter and the max length, then reaches the responder. */
public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;

    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94153_(Predicate<String> filter) {
        this.filter = filter;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            change(value);
        }
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94144_(String text) {
        change(text);
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return isMouseOver(mouseX, mouseY);
    }

    /** A typed character goes in at the end, as far as the max length leaves room. */
    @Override
    public boolean charTyped(char character, int modifiers) {
        if (!m_93696_() || Character.isISOControl(character)) {
            return false;
        }
        change(value + character);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!m_93696_() || keyCode != KEY_BACKSPACE) {
            return false;
        }
        if (!value.isEmpty()) {
            change(value.substring(0, value.length() - 1));
        }
        return true;
    }

    /** Cut to the max length, then kept if the filter passes it. */
    private void change(String text) {
        text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (filter.test(text)) {
            value = text;
            if (responder != null) {
                responder.accept(text);
            }
        }
    }
}
