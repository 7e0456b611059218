package com.callera.villagertradeadmin.menu;

import com.callera.villagertradeadmin.Config;
import com.callera.villagertradeadmin.trade.TradeLock;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.network.NetworkHooks;

/**
 * Editor for a villager's trades: 12 rows of ghost slots (cost A, cost B,
 * result) laid out as three columns of four rows, plus per-row max uses,
 * XP and price settings.
 */
public class TradeEditorMenu extends AbstractContainerMenu {

    public static final int ROWS = 12;
    public static final int ROWS_PER_COLUMN = 4;
    /**
     * 12 / 4 = 3 columns. ROWS must stay a multiple of ROWS_PER_COLUMN, or the last rows fall into
     * a column COLUMNS does not count.
     */
    public static final int COLUMNS = ROWS / ROWS_PER_COLUMN;
    /** Item slots: inputA, inputB, output per row, ghost (not player-held). */
    public static final int GHOST_SLOTS = ROWS * 3;

    // Per-row trade settings.
    public static final int SETTING_MAX_USES = 0;
    public static final int SETTING_EXP = 1;
    public static final int SETTING_PRICE = 2;
    public static final int SETTINGS_PER_ROW = 3;
    /** Upper bound for every row setting. */
    public static final int MAX_SETTING_VALUE = 9999;

    // ---- Layout ----
    public static final int WIDTH = 300;
    public static final int HEIGHT = 238;
    /** Y of the first trade row. */
    public static final int TOP_Y = 17;
    public static final int ROW_H = 20;
    public static final int LABEL_Y = 99;
    public static final int SLOT_SIZE = 18;
    public static final int SLOT_GAP = 26;
    public static final int ROW_A_Y = 109;
    /**
     * 109 + 18 + 4 = 131.
     */
    public static final int ROW_B_Y = ROW_A_Y + SLOT_SIZE + 4;
    public static final int SETTING_BOX_W = 34;
    public static final int WIDGET_H = 18;
    public static final int APPLY_ALL_W = 88;
    public static final int PROTECT_BTN_W = 76;
    public static final int PROTECT_BTN_H = 14;

    public static final int APPLY_ALL_X = 204;
    public static final int INV_X = 69;
    public static final int INV_Y = 155;
    public static final int PROTECT_BTN_X = 216;
    public static final int PROTECT_BTN_Y = 1;

    public static int colX(int column) {
        // Each column spans three slots 26 apart plus 18, for 96 in all: column 1 starts at 122,
        // column 2 at 218.
        return 26 + column * (SLOT_GAP * 3 + SLOT_SIZE);
    }

    public static int rowY(int rowInColumn) {
        // Row 3 of a column sits at 17 + 3 * 20 = 77.
        return TOP_Y + rowInColumn * ROW_H;
    }

    public static int settingBoxX(int index) {
        // Setting box 2 sits at 74 + 80 = 154.
        return 74 + index * 40;
    }

    public static int rowNumberX(int column) {
        return colX(column) - 20;
    }

    /** Row operations: clear a row, copy it into the first empty row, or swap
     *  it with the previous/next row (items and settings together). */
    public enum Action {
        CLEAR,
        DUPLICATE,
        MOVE_UP,
        MOVE_DOWN
    }

    private final AbstractVillager villager;
    private final Container tradeContainer;
    /**
     * Flat layout, index row * 3 + setting: row 2's price is at 8.
     */
    private final int[] rowSettings = new int[ROWS * SETTINGS_PER_ROW];
    private boolean locked;
    private boolean protect;
    /** Bumped by {@link #runAction} and {@link #replaceRowSettings}, so an open
     *  screen can tell when its settings fields need refreshing. */
    private int settingsVersion;

    /** Opens the editor on the server; the villager entity id, every row's
     *  settings and the lock/protect state travel in the screen's extra data. */
    public static void open(ServerPlayer player, AbstractVillager villager) {
        // Write order: entity id, then all 36 settings, then locked, then protect. The client
        // constructor reads in this same order.
        int[] settings = readSettingsFrom(villager);
        // With LOCK_BY_DEFAULT on, an unlocked villager opens as locked. The server constructor
        // computes both flags the same way.
        boolean locked = TradeLock.isLocked(villager) || Config.LOCK_BY_DEFAULT.get();
        boolean protect = villager.m_20147_() || Config.PROTECT_BY_DEFAULT.get();
        Component title = Component.m_237110_("container.villagertradeadmin.trade_editor", villager.m_5446_());
        NetworkHooks.openScreen(player, new SimpleMenuProvider(
                (windowId, inv, p) -> new TradeEditorMenu(windowId, inv, villager), title), buf -> {
            buf.m_130130_(villager.m_19879_());
            for (int value : settings) {
                buf.m_130130_(value);
            }
            buf.writeBoolean(locked);
            buf.writeBoolean(protect);
        });
    }

    /** Settings of the villager's existing offers; rows without an offer get
     *  the configured defaults. */
    private static int[] readSettingsFrom(AbstractVillager villager) {
        int[] settings = new int[ROWS * SETTINGS_PER_ROW];
        MerchantOffers offers = villager.m_6616_();
        int defaultMaxUses = Config.DEFAULT_MAX_USES.get();
        int defaultExp = Config.DEFAULT_REWARDED_EXP.get();
        int defaultPrice = Config.DEFAULT_PRICE_PERCENT.get();
        for (int row = 0; row < ROWS; row++) {
            int base = row * SETTINGS_PER_ROW;
            // Offers past the 12th are not read. Rows without an offer get the config defaults,
            // clamped like real values.
            if (row < offers.size()) {
                MerchantOffer offer = offers.get(row);
                settings[base + SETTING_MAX_USES] = clamp(offer.m_45373_());
                settings[base + SETTING_EXP] = clamp(offer.m_45379_());
                settings[base + SETTING_PRICE] =
                        clamp(Math.round(offer.m_45378_() * 100));
            } else {
                settings[base + SETTING_MAX_USES] = clamp(defaultMaxUses);
                settings[base + SETTING_EXP] = clamp(defaultExp);
                settings[base + SETTING_PRICE] = clamp(defaultPrice);
            }
        }
        return settings;
    }

    private static int clamp(int value) {
        // -3 becomes 0, 12000 becomes 9999.
        return Math.max(0, Math.min(MAX_SETTING_VALUE, value));
    }

    // Server-side constructor
    public TradeEditorMenu(int windowId, Inventory playerInventory, AbstractVillager villager) {
        super(ModMenuTypes.TRADE_EDITOR_MENU.get(), windowId);
        this.villager = villager;
        this.tradeContainer = new SimpleContainer(GHOST_SLOTS);
        this.locked = TradeLock.isLocked(villager) || Config.LOCK_BY_DEFAULT.get();
        this.protect = villager.m_20147_() || Config.PROTECT_BY_DEFAULT.get();

        MerchantOffers offers = villager.m_6616_();
        // Only the first 12 offers load. applyTrades replaces the whole list, so any later offers
        // are dropped on apply.
        for (int i = 0; i < Math.min(offers.size(), ROWS); i++) {
            MerchantOffer offer = offers.get(i);
            // The slots hold copies, so editing them leaves the live offers alone until
            // applyTrades.
            tradeContainer.m_6836_(i * 3, offer.m_45352_().m_41777_());
            tradeContainer.m_6836_(i * 3 + 1, offer.m_45364_().m_41777_());
            tradeContainer.m_6836_(i * 3 + 2, offer.m_45368_().m_41777_());
        }
        System.arraycopy(readSettingsFrom(villager), 0, rowSettings, 0, rowSettings.length);

        addSlots(playerInventory);
    }

    // Client-side constructor
    public TradeEditorMenu(int windowId, Inventory playerInventory, FriendlyByteBuf buf) {
        super(ModMenuTypes.TRADE_EDITOR_MENU.get(), windowId);
        this.villager = null;
        this.tradeContainer = new SimpleContainer(GHOST_SLOTS);
        // The id must still be read so the settings that follow line up.
        buf.m_130242_(); // villager entity id, not needed on the client
        for (int i = 0; i < rowSettings.length; i++) {
            // Received values are clamped again to keep every setting in 0..9999.
            rowSettings[i] = clamp(buf.m_130242_());
        }
        this.locked = buf.readBoolean();
        this.protect = buf.readBoolean();
        // tradeContainer items arrive through normal slot synchronization.

        addSlots(playerInventory);
    }

    private void addSlots(Inventory playerInventory) {
        for (int i = 0; i < ROWS; i++) {
            int column = i / ROWS_PER_COLUMN;
            int rowInColumn = i % ROWS_PER_COLUMN;
            int x = colX(column);
            int y = rowY(rowInColumn);
            int slotIndex = i * 3;

            m_38897_(new GhostSlot(tradeContainer, slotIndex, x, y));
            m_38897_(new GhostSlot(tradeContainer, slotIndex + 1, x + SLOT_GAP, y));
            m_38897_(new GhostSlot(tradeContainer, slotIndex + 2, x + SLOT_GAP * 2, y));
        }

        // Player inventory at INV_X/INV_Y, hotbar 4 px below it.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9..35 are the three main rows; 0..8 are the hotbar.
                m_38897_(new Slot(playerInventory, col + row * 9 + 9,
                        INV_X + col * SLOT_SIZE, INV_Y + row * SLOT_SIZE));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar sits at y = 155 + 54 + 4 = 213.
            m_38897_(new Slot(playerInventory, col, INV_X + col * SLOT_SIZE, INV_Y + 3 * SLOT_SIZE + 4));
        }
    }

    /**
     * Row must be in 0..11 and setting in 0..2. The flat index is not checked per row, so setting
     * 3 would read the next row's max uses.
     */
    public int getRowSetting(int row, int setting) {
        return rowSettings[row * SETTINGS_PER_ROW + setting];
    }

    public void setRowSetting(int row, int setting, int value) {
        rowSettings[row * SETTINGS_PER_ROW + setting] = clamp(value);
    }

    public int[] copyRowSettings() {
        // Returns a copy, so changes to it do not reach the menu.
        return rowSettings.clone();
    }

    /** Overwrites the settings from the given array (clamped; extra entries are
     *  ignored) and bumps {@link #settingsVersion}. */
    public void replaceRowSettings(int[] newSettings) {
        // A shorter array leaves the remaining settings unchanged.
        for (int i = 0; i < rowSettings.length && i < newSettings.length; i++) {
            rowSettings[i] = clamp(newSettings[i]);
        }
        settingsVersion++;
    }

    public int getSettingsVersion() {
        return settingsVersion;
    }

    /**
     * Copies the source row's three settings onto every other row; items are left as they are.
     */
    public void applySettingsToAllRows(int sourceRow) {
        int base = sourceRow * SETTINGS_PER_ROW;
        for (int row = 0; row < ROWS; row++) {
            if (row == sourceRow) continue;
            System.arraycopy(rowSettings, base, rowSettings, row * SETTINGS_PER_ROW, SETTINGS_PER_ROW);
        }
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isProtected() {
        return protect;
    }

    public void setProtected(boolean protect) {
        this.protect = protect;
    }

    /** True when none of the row's three slots holds an item. */
    public boolean isRowEmpty(int row) {
        return tradeContainer.m_8020_(row * 3).m_41619_()
                && tradeContainer.m_8020_(row * 3 + 1).m_41619_()
                && tradeContainer.m_8020_(row * 3 + 2).m_41619_();
    }

    public AbstractVillager getVillager() {
        return villager;
    }

    public void runAction(Action action, int row) {
        // Out-of-range rows return before settingsVersion changes.
        if (row < 0 || row >= ROWS) return;
        switch (action) {
            case CLEAR -> clearRow(row);
            case DUPLICATE -> duplicateRow(row);
            // Rows are numbered across columns. Moving row 3, the bottom of column 0, down puts it
            // at the top of column 1.
            case MOVE_UP -> swapRows(row, row - 1);
            case MOVE_DOWN -> swapRows(row, row + 1);
        }
        // Bumped even when nothing changed, such as MOVE_UP on row 0 or DUPLICATE with no empty
        // row.
        settingsVersion++;
        m_38946_();
    }

    /**
     * Only items are cleared; the row's settings stay.
     */
    private void clearRow(int row) {
        for (int i = 0; i < 3; i++) {
            tradeContainer.m_6836_(row * 3 + i, ItemStack.f_41583_);
        }
    }

    private void duplicateRow(int row) {
        // Takes the first empty row from the top, even one above the source. An empty row's old
        // settings are overwritten. With no empty row, nothing happens.
        for (int target = 0; target < ROWS; target++) {
            if (target == row || !isRowEmpty(target)) {
                continue;
            }
            for (int i = 0; i < 3; i++) {
                tradeContainer.m_6836_(target * 3 + i, tradeContainer.m_8020_(row * 3 + i).m_41777_());
            }
            System.arraycopy(rowSettings, row * SETTINGS_PER_ROW, rowSettings, target * SETTINGS_PER_ROW, SETTINGS_PER_ROW);
            return;
        }
    }

    private void swapRows(int a, int b) {
        // Moving past either end does nothing.
        if (b < 0 || b >= ROWS) return;
        for (int i = 0; i < 3; i++) {
            // The first row's stack is copied before it is overwritten by the other's.
            ItemStack tmp = tradeContainer.m_8020_(a * 3 + i).m_41777_();
            tradeContainer.m_6836_(a * 3 + i, tradeContainer.m_8020_(b * 3 + i).m_41777_());
            tradeContainer.m_6836_(b * 3 + i, tmp);
        }
        for (int i = 0; i < SETTINGS_PER_ROW; i++) {
            int tmp = rowSettings[a * SETTINGS_PER_ROW + i];
            rowSettings[a * SETTINGS_PER_ROW + i] = rowSettings[b * SETTINGS_PER_ROW + i];
            rowSettings[b * SETTINGS_PER_ROW + i] = tmp;
        }
    }

    /** Stores the given settings and flags, sets the villager's invulnerability
     *  to the protect flag (a protected wandering trader also stops despawning)
     *  and replaces its offers with every row that has a result and a cost.
     *  Returns the new offer count, or -1 if the villager is missing, dead or
     *  removed. */
    public int applyTrades(int[] newSettings, boolean newLocked, boolean newProtect) {
        // Returns before touching settings, flags or offers.
        if (villager == null || !villager.m_6084_() || villager.m_213877_()) {
            return -1;
        }

        replaceRowSettings(newSettings);
        this.locked = newLocked;
        this.protect = newProtect;
        villager.m_20331_(newProtect);
        // Turning protect off later leaves the delay set here in place.
        if (newProtect && villager instanceof WanderingTrader wt) {
            wt.m_35891_(Integer.MAX_VALUE);
        }

        MerchantOffers newOffers = new MerchantOffers();
        for (int row = 0; row < ROWS; row++) {
            ItemStack slotA = tradeContainer.m_8020_(row * 3).m_41777_();
            ItemStack slotB = tradeContainer.m_8020_(row * 3 + 1).m_41777_();
            ItemStack output = tradeContainer.m_8020_(row * 3 + 2).m_41777_();

            if (output.m_41619_()) continue;
            // A row with only cost B moves it into cost A, so it still becomes a trade. Rows with
            // no result, or with no cost at all, are skipped.
            if (slotA.m_41619_() && !slotB.m_41619_()) {
                slotA = slotB;
                slotB = ItemStack.f_41583_;
            } else if (slotA.m_41619_()) {
                continue;
            }

            // Max uses is at least 1, so a row set to 0 still trades once. A price setting of 150
            // becomes a 1.5 multiplier.
            int maxUses = Math.max(1, getRowSetting(row, SETTING_MAX_USES));
            int exp = Math.max(0, getRowSetting(row, SETTING_EXP));
            float priceMul = Math.max(0, getRowSetting(row, SETTING_PRICE)) / 100f;
            // Uses start at 0, so applying resets every trade's use count. Skipped rows leave no
            // gap: on reopen, the trades fill the first rows in order.
            newOffers.add(new MerchantOffer(slotA, slotB, output, 0, maxUses, exp, priceMul));
        }

        MerchantOffers target = villager.m_6616_();
        // The villager's own offer list is emptied and refilled in place.
        target.clear();
        target.addAll(newOffers);

        TradeLock.setLocked(villager, newLocked);
        return newOffers.size();
    }

    // Ghost slots only ever hold copies: clicking them never moves the
    // player's items. Clicks on any other slot are handled normally.
    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Slot ids outside 0..35, such as player slots or clicks outside the window, use the
        // default handling.
        if (slotId < 0 || slotId >= GHOST_SLOTS) {
            super.m_150399_(slotId, button, clickType, player);
            return;
        }
        // Ghost slots come first, so slotId equals the container index here.
        Slot slot = this.f_38839_.get(slotId);
        if (clickType == ClickType.SWAP) {
            // Hotbar-swap (number keys): copy the hotbar stack into this slot,
            // leave the inventory stack itself untouched.
            if (button >= 0 && button < 9) {
                ItemStack inHotbar = player.m_150109_().m_8020_(button);
                slot.m_5852_(inHotbar.m_41619_() ? ItemStack.f_41583_ : inHotbar.m_41777_());
            }
        } else if (clickType == ClickType.THROW) {
            // Throwing on a ghost slot just clears it.
            slot.m_5852_(ItemStack.f_41583_);
        } else if (clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) {
            // Left-click places a copy of the carried stack; right-click adds
            // one item to a matching stack (up to its max size) or places a
            // single item. With nothing carried, right-click removes one item
            // and left-click clears the slot.
            ItemStack carried = m_142621_();
            if (!carried.m_41619_()) {
                if (button == 1) {
                    ItemStack existing = slot.m_7993_();
                    if (!existing.m_41619_() && ItemStack.m_150942_(existing, carried)) {
                        ItemStack stacked = existing.m_41777_();
                        // Adds at most one up to the max stack size: 63 becomes 64, and 64 stays
                        // 64.
                        stacked.m_41764_(Math.min(stacked.m_41613_() + 1, stacked.m_41741_()));
                        slot.m_5852_(stacked);
                    } else {
                        ItemStack single = carried.m_41777_();
                        single.m_41764_(1);
                        slot.m_5852_(single);
                    }
                } else {
                    slot.m_5852_(carried.m_41777_());
                }
            } else if (slot.m_6657_()) {
                if (button == 1) {
                    ItemStack smaller = slot.m_7993_().m_41777_();
                    smaller.m_41774_(1);
                    slot.m_5852_(smaller.m_41619_() ? ItemStack.f_41583_ : smaller);
                } else {
                    slot.m_5852_(ItemStack.f_41583_);
                }
            }
        }
        // Runs for every ghost-slot click, including click types left unhandled above.
        m_38946_();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Player inventory/hotbar slots come after the ghost slots.
        // Shift-click copies the stack into the first free ghost slot; the
        // original stack stays in the inventory.
        if (index >= GHOST_SLOTS && index < this.f_38839_.size()) {
            Slot source = this.f_38839_.get(index);
            if (source.m_6657_()) {
                // Fills the first empty ghost slot in slot order, so row 0 cost A is filled before
                // its cost B or result. Returning EMPTY stops the shift-click from repeating.
                for (int i = 0; i < GHOST_SLOTS; i++) {
                    Slot target = this.f_38839_.get(i);
                    if (!target.m_6657_()) {
                        target.m_5852_(source.m_7993_().m_41777_());
                        m_38946_();
                        break;
                    }
                }
            }
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        if (villager == null) return true; // client-side placeholder
        // Invalid once the villager is dead or the player is 12 or more
        // blocks away (compared squared).
        return villager.m_6084_() && villager.m_20280_(player) < 12 * 12;
    }

    /**
     * Both overrides return false, so normal slot logic never moves items in or out. All changes
     * go through the direct writes in the click handlers.
     */
    private static class GhostSlot extends Slot {
        GhostSlot(Container container, int index, int x, int y) {
            super(container, index, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            return false;
        }

        @Override
        public boolean m_8010_(Player player) {
            return false;
        }
    }
}
