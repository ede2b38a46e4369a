/*
 * Runs at the start of the library's client handler for the crew-screen packet. It pulls the
 * packet's crew through the accessor and hands it to ClientCrewCache. When consumeSilentResponse
 * returns true, it cancels the handler so the library's own handling never runs.
 */
package net.belvedor.seacoremod.mixin.client;

import net.belvedor.seacoremod.client.ClientCrewCache;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.packets.server.ui.SOpenCrewScreenPacket;

@Mixin(value = SOpenCrewScreenPacket.ClientHandler.class, remap = false)
public abstract class SOpenCrewScreenPacketClientHandlerMixin {

    @Inject(method = "handle", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
    private static void belvedor$captureCrew(SOpenCrewScreenPacket message, CallbackInfo ci) {
        // Casting through Object is needed because Java's type checker sees no link between the
        // packet class and the accessor interface; Mixin adds that interface to the packet at
        // runtime.
        Crew crew = ((SOpenCrewScreenPacketAccessor) (Object) message).belvedor$getCrew();
        ClientCrewCache.applyCrew(crew);
        // The crew is cached before this check, so it is stored whether or not the handler is
        // cancelled.
        if (ClientCrewCache.consumeSilentResponse()) {
            ci.cancel();
        }
    }
}
