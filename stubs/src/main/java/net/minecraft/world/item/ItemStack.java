// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? null : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        if (this != f_41583_) {
            this.count = count;
        }
    }

    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    public int m_41741_() {
        return item == null ? 64 : item.maxStackSize();
    }

    /** A new stack with a deep copy of the tag. */
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public CompoundTag save() {
        CompoundTag saved = new CompoundTag();
        // The item object itself goes under "id" and the count as an int; the game writes the
        // registry name as a string and the count as a byte.
        saved.put("id", m_41720_());
        saved.m_128405_("Count", m_41613_());
        if (tag != null) {
            saved.m_128365_("tag", tag.copy());
        }
        return saved;
    }

    public static ItemStack of(CompoundTag saved) {
        ItemStack stack = new ItemStack((Item) saved.get("id"), saved.m_128451_("Count"));
        if (stack.m_41619_()) {
            return f_41583_;
        }
        stack.tag = saved.m_128441_("tag") ? saved.m_128469_("tag").copy() : null;
        return stack;
    }

    /** What the game shows when hovering the stack: the item's own lines. */
    public List<Component> getTooltipLines(Level level) {
        List<Component> lines = new ArrayList<>();
        if (!m_41619_()) {
            // Only the item's own lines come back here; the game's list also starts with the
            // stack's name and adds further lines.
            item.m_7373_(this, level, lines, TooltipFlag.NORMAL);
        }
        return lines;
    }

    public boolean hasFoil() {
        return !m_41619_() && item.m_5812_(this);
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + item;
    }
}
