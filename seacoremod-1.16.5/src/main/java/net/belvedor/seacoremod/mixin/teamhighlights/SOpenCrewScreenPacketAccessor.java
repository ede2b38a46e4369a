/*
 * Exposes the crew field of the crew screen packet, so client code can read the crew it carries.
 */
package net.belvedor.seacoremod.mixin.teamhighlights;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import xyz.pixelatedw.mineminenomi.api.crew.Crew;
import xyz.pixelatedw.mineminenomi.packets.server.ui.SOpenCrewScreenPacket;

@Mixin(value = SOpenCrewScreenPacket.class, remap = false)
public interface SOpenCrewScreenPacketAccessor
{
    /**
     * The string must match the field name in the target packet class.
     */
    @Accessor("crew")
    Crew belvedor$getCrew();
}
