// Stand-in for Forge's SimpleChannel: messages by class with an id, encoder, decoder and handler; a sent
// message is encoded into bytes and decoded again where it is handled.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final ResourceLocation name;
    private final List<Message<?>> messages = new ArrayList<>();

    /** Version checks are not stood in for: the integrated client and server run the same mods. */
    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public List<Class<?>> messageTypes() {
        return messages.stream().<Class<?>>map(Message::type).toList();
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id, direction);
    }

    /**
     * No message id goes before the encoded body here; Forge writes each message's registered id
     * first and picks the decoder by it.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> registered = find(message);
        ByteBuf bytes = Unpooled.buffer();
        registered.encoder.accept(message, new FriendlyByteBuf(bytes));
        for (ServerPlayer player : target.players()) {
            player.f_8906_.m_9829_(new Payload<>(registered, bytes.copy()));
        }
    }

    @SuppressWarnings("unchecked")
    private <M> Message<M> find(M message) {
        for (Message<?> registered : messages) {
            if (registered.type == message.getClass()) {
                return (Message<M>) registered;
            }
        }
        throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
    }

    private record Message<M>(Class<M> type, int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    /** A message on its way: its encoded bytes, decoded again by whoever reads it. */
    public static final class Payload<M> implements Packet {
        private final Message<M> message;
        private final ByteBuf bytes;

        private Payload(Message<M> message, ByteBuf bytes) {
            this.message = message;
            this.bytes = bytes;
        }

        public M message() {
            return message.decoder.apply(new FriendlyByteBuf(bytes.duplicate()));
        }

        @Override
        public void handleOnClient() {
            NetworkEvent.Context context = new NetworkEvent.Context();
            message.handler.accept(message(), () -> context);
        }
    }

    public static final class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.id = id;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /** The handler; the integrated client is already on its main thread, so it runs at once. */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.handler = handler;
            return this;
        }

        public void add() {
            channel.messages.add(new Message<>(type, id, direction, encoder, decoder, handler));
        }
    }
}
