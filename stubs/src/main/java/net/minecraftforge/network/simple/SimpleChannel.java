// Stand-in for Forge 47 (stubs/): a plain host for the mod, not Forge.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Every message is encoded to bytes, its id first, and decoded from them before its handler runs. */
public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
    }

    private final Supplier<String> version;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(Supplier<String> version, Predicate<String> clientAcceptedVersions,
            Predicate<String> serverAcceptedVersions) {
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    /** The handshake of a client and a server that run the same mod: each accepts the other's version. */
    public boolean accepts() {
        // Forge runs these predicates during the login handshake; this stub tests both against its
        // own version only when this method is called.
        return clientAcceptedVersions.test(version.get()) && serverAcceptedVersions.test(version.get());
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(id, type, encoder, decoder, handler, direction);
        byId.put(id, message);
        byType.put(type, message);
    }

    public Set<Class<?>> messageTypes() {
        return byType.keySet();
    }

    /** From the client to the server player joined to it. */
    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().serverPlayer);
    }

    /** From the server to the target's client. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.player().connection != null) {
            // The handler gets a context with no sender, as it would on a Forge client.
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    /**
     * Encodes, decodes and runs the handler synchronously on the calling thread in one process,
     * unlike Forge, which sends the bytes over the connection and handles them on the network
     * thread.
     */
    private void deliver(Object message, NetworkDirection direction, ServerPlayer sender) {
        Message<?> sent = byType.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass());
        }
        if (sent.direction.isPresent() && sent.direction.get() != direction) {
            throw new IllegalStateException(message.getClass().getSimpleName() + " may not travel " + direction);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(sent.id);
        encode(sent, message, buf);
        Message<?> received = byId.get(buf.m_130242_());
        handle(received, buf, new NetworkEvent.Context(sender));
    }

    private static <M> void encode(Message<M> message, Object value, FriendlyByteBuf buf) {
        message.encoder.accept(message.type.cast(value), buf);
    }

    private static <M> void handle(Message<M> message, FriendlyByteBuf buf, NetworkEvent.Context context) {
        M decoded = message.decoder.apply(buf);
        if (buf.readableBytes() != 0) {
            throw new IllegalStateException(buf.readableBytes() + " bytes left after decoding " + message.type);
        }
        message.handler.accept(decoded, () -> context);
    }
}
