/*
 * Client screen for editing a villager's trade rows: it draws a grid of rows with three slots each
 * plus the player inventory, and keeps one selected row whose three numeric settings are shown in
 * edit boxes. Typing into a box writes straight into the menu's row settings, and the apply-to-all
 * button and the lock and immortal toggles also change only local menu state. Clear, duplicate and
 * move are sent to the server at once with the selected row index, while settings and both flags
 * reach the server only when Save sends them together. A settings version on the menu is polled
 * each frame so the boxes refill when settings change elsewhere.
 */
package com.callera.villagertradeadmin.client;

import com.callera.villagertradeadmin.menu.TradeEditorMenu;
import com.callera.villagertradeadmin.network.ApplyTradesPacket;
import com.callera.villagertradeadmin.network.EditorActionPacket;
import com.callera.villagertradeadmin.network.NetworkHandler;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class TradeEditorScreen extends AbstractContainerScreen<TradeEditorMenu> {
    private static final int PANEL_FACE = 0xFFC6C6C6;
    private static final int PANEL_LIGHT = 0xFFFFFFFF;
    private static final int PANEL_SHADOW = 0xFF555555;
    private static final int PANEL_BORDER = 0xFF000000;
    private static final int SLOT_FACE = 0xFF8B8B8B;
    private static final int SLOT_SHADOW = 0xFF373737;
    private static final int TEXT = 4210752;
    private static final int TEXT_SELECTED = 0xFF5500;
    private static final int ROW_SELECTED_FACE = 0xFFDCDCDC;
    private static final int GHOST_VEIL = 0x33FFFFFF;

    private static final int BTN_CLEAR_X = 8;
    private static final int BTN_CLEAR_W = 40;
    private static final int BTN_CLONE_X = 50;
    private static final int BTN_CLONE_W = 42;
    private static final int BTN_UP_X = 94;
    private static final int BTN_ARROW_W = 16;
    private static final int BTN_DOWN_X = 112;
    private static final int BTN_LOCK_X = 132;
    private static final int BTN_LOCK_W = 56;
    private static final int BTN_SAVE_X = 190;
    private static final int BTN_SAVE_W = 48;
    private static final int BTN_CANCEL_X = 240;
    private static final int BTN_CANCEL_W = 52;

    /**
     * One box per setting of the selected row, indexed like the menu's setting indices (0 max
     * uses, 1 rewarded exp, other price percent).
     */
    private final EditBox[] settingBoxes = new EditBox[TradeEditorMenu.SETTINGS_PER_ROW];
    /**
     * Kept between 0 and 11 by setSelectedRow; every action packet and every box edit targets this
     * row.
     */
    private int selectedRow = 0;
    /**
     * Starts at -1 so the first frame after construction refreshes unless init has already
     * recorded a real version.
     */
    private int lastSettingsVersion = -1;
    /**
     * Set while refreshBoxes fills the boxes, so that filling them from the menu is not written
     * back as an edit.
     */
    private boolean suppressResponder;

    /**
     * Sets the panel size from the menu's layout constants and places the title at 8,5, where the
     * label pass draws it.
     */
    public TradeEditorScreen(TradeEditorMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = TradeEditorMenu.WIDTH;
        this.f_97727_ = TradeEditorMenu.HEIGHT;
        this.f_97728_ = 8;
        this.f_97729_ = 5;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Botón "Inmortal" en la esquina superior derecha
        Button protect = Button.m_253074_(Component.m_237115_(protectKey()), b -> {
            this.f_97732_.setProtected(!this.f_97732_.isProtected());
            b.m_93666_(Component.m_237115_(protectKey()));
        }).m_252987_(this.f_97735_ + TradeEditorMenu.PROTECT_BTN_X, this.f_97736_ + TradeEditorMenu.PROTECT_BTN_Y,
                        TradeEditorMenu.PROTECT_BTN_W, TradeEditorMenu.PROTECT_BTN_H)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.villagertradeadmin.protect.tip")))
                .m_253136_();
        m_142416_(protect);

        // Cajas de valor por comercio, en la misma fila que el botón de aplicar a todos
        int row1 = this.f_97736_ + TradeEditorMenu.ROW_A_Y;
        for (int i = 0; i < settingBoxes.length; i++) {
            settingBoxes[i] = createSettingBox(i, row1);
        }
        // Copies the selected row's settings to every row through the menu, then refills the boxes
        // so they show the menu's resulting values.
        addButton(TradeEditorMenu.APPLY_ALL_X, TradeEditorMenu.ROW_A_Y, TradeEditorMenu.APPLY_ALL_W,
                "gui.villagertradeadmin.apply_all", "gui.villagertradeadmin.apply_all.tip",
                b -> { this.f_97732_.applySettingsToAllRows(this.selectedRow); refreshBoxes(); });

        // Fila de acciones sobre el comercio seleccionado y del editor
        int row2 = TradeEditorMenu.ROW_B_Y;
        addButton(BTN_CLEAR_X, row2, BTN_CLEAR_W, "gui.villagertradeadmin.clear",
                "gui.villagertradeadmin.clear.tip", b -> sendAction(TradeEditorMenu.Action.CLEAR));
        addButton(BTN_CLONE_X, row2, BTN_CLONE_W, "gui.villagertradeadmin.clone",
                "gui.villagertradeadmin.clone.tip", b -> sendAction(TradeEditorMenu.Action.DUPLICATE));
        // The action is sent before the selection moves, so the packet carries the trade's old
        // index; the selection then follows the trade to its new position. At row 0 nothing is
        // sent.
        addButton(BTN_UP_X, row2, BTN_ARROW_W, "gui.villagertradeadmin.up",
                "gui.villagertradeadmin.up.tip", b -> {
                    if (this.selectedRow > 0) {
                        sendAction(TradeEditorMenu.Action.MOVE_UP);
                        setSelectedRow(this.selectedRow - 1);
                    }
                });
        addButton(BTN_DOWN_X, row2, BTN_ARROW_W, "gui.villagertradeadmin.down",
                "gui.villagertradeadmin.down.tip", b -> {
                    // 11 is the last row index, the same bound setSelectedRow clamps to, so the
                    // bottom row cannot be moved further down.
                    if (this.selectedRow < 11) {
                        sendAction(TradeEditorMenu.Action.MOVE_DOWN);
                        setSelectedRow(this.selectedRow + 1);
                    }
                });
        // Like the immortal button, the label follows the menu's lock flag after the toggle; the
        // flag only reaches the server on Save.
        addButton(BTN_LOCK_X, row2, BTN_LOCK_W, lockKey(), "gui.villagertradeadmin.lock.tip",
                b -> {
                    this.f_97732_.setLocked(!this.f_97732_.isLocked());
                    b.m_93666_(Component.m_237115_(lockKey()));
                });
        addButton(BTN_SAVE_X, row2, BTN_SAVE_W, "gui.villagertradeadmin.save",
                "gui.villagertradeadmin.save.tip", b -> save());
        addButton(BTN_CANCEL_X, row2, BTN_CANCEL_W, "gui.villagertradeadmin.cancel",
                "gui.villagertradeadmin.cancel.tip", b -> this.m_7379_());

        // Fills the boxes for the current selection and records the settings version so the first
        // render does not refill them again.
        refreshBoxes();
    }

    /**
     * Positions are given relative to the panel's left and top edge and turned into screen
     * coordinates here; every button shares the menu's widget height.
     */
    private Button addButton(int relX, int relY, int width, String labelKey, String tipKey, Button.OnPress action) {
        Button button = Button.m_253074_(Component.m_237115_(labelKey), action)
                .m_252987_(this.f_97735_ + relX, this.f_97736_ + relY, width, TradeEditorMenu.WIDGET_H)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_(tipKey)))
                .m_253136_();
        return m_142416_(button);
    }

    /**
     * The box's X comes from the menu's per-setting column and its Y is already absolute.
     */
    private EditBox createSettingBox(int settingIndex, int absY) {
        EditBox box = new EditBox(this.f_96547_, this.f_97735_ + TradeEditorMenu.settingBoxX(settingIndex), absY,
                TradeEditorMenu.SETTING_BOX_W, TradeEditorMenu.WIDGET_H,
                Component.m_237115_(settingLabelKey(settingIndex)));
        // The filter admits only 0 to 4 digits, so the text can never be negative or exceed 9999;
        // an empty box is allowed and is read as 0.
        box.m_94153_(s -> s.matches("[0-9]{0,4}"));
        box.m_94199_(4);
        // El responder actualiza el ajuste de la fila en el menú; se envía al servidor al guardar
        box.m_94151_(value -> {
            // Each accepted keystroke updates the menu at once for the currently selected row,
            // e.g. typing "7" into box 1 sets row settings[selectedRow][1] to 7.
            if (suppressResponder) return;
            this.f_97732_.setRowSetting(this.selectedRow, settingIndex, parseOr(value, 0));
        });
        return m_142416_(box);
    }

    /**
     * Any index other than 0 or 1 falls to the price percent key.
     */
    private static String settingLabelKey(int index) {
        return switch (index) {
            case 0 -> "gui.villagertradeadmin.max_uses";
            case 1 -> "gui.villagertradeadmin.rewarded_exp";
            default -> "gui.villagertradeadmin.price_percent";
        };
    }

    private String lockKey() {
        return this.f_97732_.isLocked() ? "gui.villagertradeadmin.lock_on"
                : "gui.villagertradeadmin.lock_off";
    }

    private String protectKey() {
        return this.f_97732_.isProtected() ? "gui.villagertradeadmin.protect_on"
                : "gui.villagertradeadmin.protect_off";
    }

    private void setSelectedRow(int row) {
        // Clamps to 0..11, so a request for row 14 selects 11 and a request for -1 selects 0.
        this.selectedRow = Math.max(0, Math.min(11, row));
        refreshBoxes();
    }

    /**
     * Pushes the menu's values for the selected row into the boxes with the responder muted, then
     * stores the version the boxes now reflect, which render compares against.
     */
    private void refreshBoxes() {
        suppressResponder = true;
        for (int i = 0; i < settingBoxes.length; i++) {
            // Skips boxes that have not been created yet.
            if (settingBoxes[i] != null) {
                settingBoxes[i].m_94144_(Integer.toString(this.f_97732_.getRowSetting(selectedRow, i)));
            }
        }
        suppressResponder = false;
        lastSettingsVersion = this.f_97732_.getSettingsVersion();
    }

    /**
     * Sends only the action and the selected index; the server decides the effect, and the
     * resulting settings come back through the sync packet.
     */
    private void sendAction(TradeEditorMenu.Action action) {
        NetworkHandler.CHANNEL.sendToServer(new EditorActionPacket(action, selectedRow));
    }

    /**
     * The only path that sends the edited settings and both flags to the server; the row settings
     * are sent as the menu's copy.
     */
    private void save() {
        NetworkHandler.CHANNEL.sendToServer(new ApplyTradesPacket(
                this.f_97732_.copyRowSettings(),
                this.f_97732_.isLocked(),
                this.f_97732_.isProtected()));
    }

    /**
     * Empty text yields the fallback, so clearing a box sets the setting to 0; "0042" parses to
     * 42.
     */
    private static int parseOr(String value, int fallback) {
        try {
            return value.isEmpty() ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * A box counts as typing only while it holds focus; with no focused box, keys go to the normal
     * container handling.
     */
    private boolean isTyping() {
        for (EditBox box : settingBoxes) {
            if (box != null && box.m_93696_()) return true;
        }
        return false;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Click sobre el número de una tirada: seleccionarla
        for (int row = 0; row < TradeEditorMenu.ROWS; row++) {
            int x = this.f_97735_ + TradeEditorMenu.rowNumberX(row / TradeEditorMenu.ROWS_PER_COLUMN);
            int y = this.f_97736_ + TradeEditorMenu.rowY(row % TradeEditorMenu.ROWS_PER_COLUMN);
            if (mouseX >= x && mouseX < x + TradeEditorMenu.SLOT_SIZE
                    && mouseY >= y && mouseY < y + TradeEditorMenu.SLOT_SIZE) {
                setSelectedRow(row);
                return true;
            }
        }
        // Click en un slot del editor: su fila pasa a ser la activa
        if (this.f_97734_ != null && this.f_97734_.f_40219_ < TradeEditorMenu.GHOST_SLOTS) {
            setSelectedRow(this.f_97734_.f_40219_ / 3);
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape is checked before the typing test, so it closes the screen even while a box has
        // focus.
        if (keyCode == 256) { // ESC
            this.m_7379_();
            return true;
        }
        // Returning true here also for keys the box ignores keeps the normal container key
        // handling from seeing them while a box is focused.
        if (isTyping()) {
            // Mientras se escribe, la tecla solo va al campo; el inventario sigue abierto
            for (EditBox box : settingBoxes) {
                if (box.m_93696_()) {
                    box.m_7933_(keyCode, scanCode, modifiers);
                    break;
                }
            }
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Sincronizar las cajas si los ajustes cambiaron por otro lado (ej. un paquete de sincronización)
        if (this.f_97732_.getSettingsVersion() != lastSettingsVersion) {
            refreshBoxes();
        }
        // Order matters: the background goes first, the normal container pass then draws slots,
        // items and widgets, the veil must come after the items to cover them, and tooltips come
        // last so nothing hides them.
        this.m_280273_(gfx);
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
        renderGhostVeil(gfx);
        this.m_280072_(gfx, mouseX, mouseY);
    }

    /** Velo claro sobre los slots fantasma que tienen objeto. */
    private void renderGhostVeil(GuiGraphics gfx) {
        for (int i = 0; i < TradeEditorMenu.GHOST_SLOTS; i++) {
            // Reads the first GHOST_SLOTS slots of the menu, the same range the click and tooltip
            // code treats as ghost slots.
            Slot slot = this.f_97732_.f_38839_.get(i);
            if (slot.m_6657_()) {
                int x = this.f_97735_ + slot.f_40220_;
                int y = this.f_97736_ + slot.f_40221_;
                // A 16 by 16 fill matches the item area at the slot's origin and is drawn at depth
                // 250 so it lies over the item icon.
                gfx.m_280046_(x, y, x + 16, y + 16, 250, GHOST_VEIL);
            }
        }
    }

    /**
     * Draws all static art: panel, row grid with its numbers and symbols, setting labels, the
     * selected-row reminder and the player inventory slots, every position offset from the panel's
     * top-left corner.
     */
    @Override
    protected void m_7286_(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        drawPanel(gfx, x, y, this.f_97726_, this.f_97727_);

        // Grilla de tiradas: tres bloques (4 filas c/u), cada fila compra / adicional / resultado
        for (int row = 0; row < TradeEditorMenu.ROWS; row++) {
            int col = row / TradeEditorMenu.ROWS_PER_COLUMN;
            int rx = x + TradeEditorMenu.colX(col);
            int ry = y + TradeEditorMenu.rowY(row % TradeEditorMenu.ROWS_PER_COLUMN);

            boolean selected = row == selectedRow;
            if (selected) {
                // The highlight is a light rectangle with a slightly smaller face fill inside it,
                // leaving a 1 pixel light border; it spans from 2 pixels left of the row number to
                // past the third slot.
                int left = x + TradeEditorMenu.rowNumberX(col) - 2;
                int right = rx + TradeEditorMenu.SLOT_GAP * 2 + 19;
                gfx.m_280509_(left, ry - 3, right, ry + 21, PANEL_LIGHT);
                gfx.m_280509_(left + 1, ry - 2, right - 1, ry + 20, ROW_SELECTED_FACE);
            }

            // Número de tirada con estilo de rótulo de sección
            String num = Integer.toString(row + 1);
            int numWidth = this.f_96547_.m_92895_(num);
            // Centers the number in a slot-wide cell by offsetting half the spare width, so "12"
            // sits further left than "1".
            int numX = x + TradeEditorMenu.rowNumberX(col) + (TradeEditorMenu.SLOT_SIZE - numWidth) / 2;
            gfx.m_280056_(this.f_96547_, num, numX, ry + 5, selected ? TEXT_SELECTED : TEXT, false);

            drawSlot(gfx, rx, ry);
            drawSlot(gfx, rx + TradeEditorMenu.SLOT_GAP, ry);
            drawSlot(gfx, rx + TradeEditorMenu.SLOT_GAP * 2, ry);
            // The "+" and "=" are drawn at fixed offsets between the three slots of the row.
            gfx.m_280056_(this.f_96547_, "+", rx + 20, ry + 5, TEXT, false);
            gfx.m_280056_(this.f_96547_, "=", rx + 46, ry + 5, TEXT, false);
        }

        // Etiquetas de las cajas de valor (los números se dibujan dentro de cada EditBox)
        for (int i = 0; i < TradeEditorMenu.SETTINGS_PER_ROW; i++) {
            gfx.m_280614_(this.f_96547_, Component.m_237115_(settingLabelKey(i)),
                    x + TradeEditorMenu.settingBoxX(i), y + TradeEditorMenu.LABEL_Y, TEXT, false);
        }
        // Recordatorio del destino de los botones de acción (fila de la Y ~131)
        gfx.m_280614_(this.f_96547_, Component.m_237110_("gui.villagertradeadmin.selected_row",
                selectedRow + 1), x + 8, y + TradeEditorMenu.ROW_A_Y + 5, TEXT, false);

        // Slots del inventario del jugador
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlot(gfx, x + TradeEditorMenu.INV_X + col * TradeEditorMenu.SLOT_SIZE,
                        y + TradeEditorMenu.INV_Y + row * TradeEditorMenu.SLOT_SIZE);
            }
        }
        for (int col = 0; col < 9; col++) {
            drawSlot(gfx, x + TradeEditorMenu.INV_X + col * TradeEditorMenu.SLOT_SIZE, y + TradeEditorMenu.INV_Y + 58);
        }
    }

    /**
     * Draws a bevelled panel: a black outline, light strips along the top and left, shadow strips
     * along the bottom and right, and a final face fill that repaints the interior so only 3 pixel
     * bevels remain.
     */
    private void drawPanel(GuiGraphics g, int x, int y, int w, int h) {
        g.m_280509_(x, y, x + w, y + h, PANEL_BORDER);
        g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, PANEL_FACE);
        g.m_280509_(x + 1, y + 1, x + w - 2, y + 4, PANEL_LIGHT);
        g.m_280509_(x + 1, y + 1, x + 4, y + h - 2, PANEL_LIGHT);
        g.m_280509_(x + 4, y + h - 4, x + w - 1, y + h - 1, PANEL_SHADOW);
        g.m_280509_(x + w - 4, y + 4, x + w - 1, y + h - 1, PANEL_SHADOW);
        g.m_280509_(x + 4, y + 4, x + w - 4, y + h - 4, PANEL_FACE);
    }

    /**
     * Draws an 18 by 18 sunken frame around a 16 by 16 slot at x,y: dark top and left edges, light
     * bottom and right edges, and the two off corners repainted with the face color.
     */
    private void drawSlot(GuiGraphics g, int x, int y) {
        g.m_280509_(x - 1, y - 1, x + 17, y + 17, SLOT_FACE);
        g.m_280509_(x - 1, y - 1, x + 17, y, SLOT_SHADOW);
        g.m_280509_(x - 1, y - 1, x, y + 17, SLOT_SHADOW);
        g.m_280509_(x - 1, y + 16, x + 17, y + 17, PANEL_LIGHT);
        g.m_280509_(x + 16, y - 1, x + 17, y + 17, PANEL_LIGHT);
        g.m_280509_(x - 1, y + 16, x, y + 17, SLOT_FACE);
        g.m_280509_(x + 16, y - 1, x + 17, y, SLOT_FACE);
    }

    @Override
    protected void m_280003_(GuiGraphics gfx, int mouseX, int mouseY) {
        // Draws only the title at the position set in the constructor; no label is drawn for the
        // player's inventory.
        gfx.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, TEXT, false);
    }

    @Override
    protected void m_280072_(GuiGraphics gfx, int mouseX, int mouseY) {
        // Tooltip de ayuda sobre los slots fantasma vacíos
        if (this.f_97732_.m_142621_().m_41619_() && this.f_97734_ != null
                && this.f_97734_.f_40219_ < TradeEditorMenu.GHOST_SLOTS && !this.f_97734_.m_6657_()) {
            gfx.m_280666_(this.f_96547_, List.of(
                    Component.m_237115_("gui.villagertradeadmin.ghost_tip.title"),
                    Component.m_237115_("gui.villagertradeadmin.ghost_tip.left"),
                    Component.m_237115_("gui.villagertradeadmin.ghost_tip.right"),
                    Component.m_237115_("gui.villagertradeadmin.ghost_tip.clear"),
                    Component.m_237115_("gui.villagertradeadmin.ghost_tip.hotbar")), mouseX, mouseY);
            return;
        }
        super.m_280072_(gfx, mouseX, mouseY);
    }
}
