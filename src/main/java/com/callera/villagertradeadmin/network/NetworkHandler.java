/*
 * Builds the single SimpleChannel for the mod's packets and registers three messages, with ids
 * taken from a counter in call order: ApplyTradesPacket 0, EditorActionPacket 1,
 * SyncRowSettingsPacket 2. Both sides must register in the same order for the ids to line up. It
 * also supplies the permission check that the server-side packet handlers run before doing
 * anything.
 */
package com.callera.villagertradeadmin.network;

import com.callera.villagertradeadmin.Config;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** Registers the mod's custom packets. */
public class NetworkHandler {

    /**
     * Both acceptance checks compare a peer's version with equals, so a peer reporting any other
     * string is refused.
     */
    private static final String PROTOCOL_VERSION = "2";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("villagertradeadmin", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    /**
     * Reordering the registrations below changes which id each packet uses on the wire.
     */
    private static int nextId = 0;

    public static void register() {
        // The two editor packets are limited to client-to-server traffic, and the sync packet to
        // server-to-client.
        CHANNEL.registerMessage(nextId++, ApplyTradesPacket.class,
            ApplyTradesPacket::encode, ApplyTradesPacket::decode, ApplyTradesPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(nextId++, EditorActionPacket.class,
            EditorActionPacket::encode, EditorActionPacket::decode, EditorActionPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(nextId++, SyncRowSettingsPacket.class,
            SyncRowSettingsPacket::encode, SyncRowSettingsPacket::decode, SyncRowSettingsPacket::handle,
            Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * Whether a player is allowed to edit trades. {@link Config#REQUIRED_PERMISSION_LEVEL}
     * {@code <= 0} grants everyone; otherwise the player needs that permission level.
     */
    public static boolean mayEdit(Player player) {
        int required = Config.REQUIRED_PERMISSION_LEVEL.get();
        // With a required level of 2, the result is whatever m_20310_(2) returns. At 0 or below,
        // the player is never queried.
        return required <= 0 || player.m_20310_(required);
    }
}
