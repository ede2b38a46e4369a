// Stand-in for Forge's NetworkEvent: the context a channel message is handled in.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /** The stand-in channel handles every message it delivers; nothing reads this flag. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
