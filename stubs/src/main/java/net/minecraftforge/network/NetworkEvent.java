// Stand-in for Forge's NetworkEvent: the context a channel message is handled in.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private boolean packetHandled;

        public Context(NetworkDirection direction) {
            this.direction = direction;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
