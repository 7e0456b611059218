// Stand-in for Minecraft 1.20.1 (stubs/): a plain host for the mod, not the game.
package net.minecraft.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkRegistry;

/** The client, joined to an integrated server with one player; it also takes the player's input. */
public class Minecraft {
    /** The window's size in GUI pixels. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Level level = new Level(true);
    public final Level serverLevel = new Level(false);
    public final LocalPlayer f_91074_ = new LocalPlayer(level);
    /** The server player joined to this client. */
    public final ServerPlayer serverPlayer = new ServerPlayer(serverLevel);
    public Screen screen;
    public boolean shiftDown;
    private final GuiGraphics graphics = new GuiGraphics();

    private Minecraft() {
        for (var channel : NetworkRegistry.CHANNELS.entrySet()) {
            if (!channel.getValue().accepts()) {
                throw new IllegalStateException("Channel " + channel.getKey() + " refused the connection");
            }
        }
        serverPlayer.connection = f_91074_;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** A new client and integrated server, replacing any earlier one. */
    public static Minecraft start() {
        instance = new Minecraft();
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /** Puts the stack in the player's main hand, on the server, and syncs the client. */
    public void give(ItemStack stack) {
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, stack);
        syncInventory();
    }

    /** Holds or releases the sneak key, which is also the shift key. */
    public void sneak(boolean down) {
        shiftDown = down;
        f_91074_.setShiftKeyDown(down);
        serverPlayer.setShiftKeyDown(down);
    }

    /**
     * A right-click on an entity: for each hand in turn the server hears of it, then the client
     * asks Forge; a cancelled client event ends the click with its result.
     */
    public InteractionResult interact(Entity target) {
        for (InteractionHand hand : InteractionHand.values()) {
            MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(serverPlayer, hand, target));
            syncInventory();
            PlayerInteractEvent.EntityInteract client = new PlayerInteractEvent.EntityInteract(f_91074_, hand, target);
            if (MinecraftForge.EVENT_BUS.post(client)) {
                return client.getCancellationResult();
            }
        }
        return InteractionResult.PASS;
    }

    /** A right-click in the air with the item in this hand, on the server and then on the client. */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        ItemStack held = serverPlayer.m_21120_(hand);
        if (!held.m_41619_()) {
            serverPlayer.setItemInHand(hand, held.m_41720_().m_7203_(serverLevel, serverPlayer, hand).object());
        }
        ItemStack shown = f_91074_.m_21120_(hand);
        InteractionResultHolder<ItemStack> result = shown.m_41619_() ? InteractionResultHolder.m_19098_(shown)
                : shown.m_41720_().m_7203_(level, f_91074_, hand);
        syncInventory();
        return result;
    }

    /** The server's inventory, copied to the client's as the game syncs it. */
    public void syncInventory() {
        for (int i = 0; i < serverPlayer.m_150109_().size(); i++) {
            f_91074_.m_150109_().m_6836_(i, serverPlayer.m_150109_().m_8020_(i).m_41777_());
        }
        f_91074_.m_150109_().offhand = serverPlayer.m_150109_().offhand.m_41777_();
        f_91074_.m_150109_().selected = serverPlayer.m_150109_().selected;
    }

    /** Draws a frame of the open screen with the mouse at this point. */
    public void render(int mouseX, int mouseY) {
        screen.m_88315_(graphics, mouseX, mouseY, 0);
    }

    /** Moves the mouse to this point, then clicks it there. */
    public void click(int mouseX, int mouseY, int button) {
        render(mouseX, mouseY);
        screen.m_6375_(mouseX, mouseY, button);
    }

    /** Clicks the widget whose label has this key, at its top left corner. */
    public void clickWidget(String labelKey) {
        AbstractWidget widget = screen.widgets().stream()
                .filter(w -> w.getMessage().key().equals(labelKey)).findFirst().orElseThrow();
        click(widget.x() + 1, widget.y() + 1, 0);
    }

    public void type(String text) {
        for (char character : text.toCharArray()) {
            screen.charTyped(character, 0);
        }
    }

    public void press(int keyCode) {
        screen.m_7933_(keyCode, 0, 0);
    }
}
