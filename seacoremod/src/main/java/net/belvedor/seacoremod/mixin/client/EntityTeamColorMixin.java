/*
 * Lets PartyHudAndHighlights override the colour that Entity's m_19876_ returns, for whichever
 * entities it chooses.
 */
package net.belvedor.seacoremod.mixin.client;

import net.minecraft.world.entity.Entity;
import net.belvedor.seacoremod.client.PartyHudAndHighlights;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Entity.class, remap = false)
public abstract class EntityTeamColorMixin {
    /**
     * With require = 1, the mixin errors if this injection finds no target.
     */
    @Inject(method = "m_19876_", at = @At("HEAD"), cancellable = true, remap = false, require = 1)
    private void belvedor$highlightGlowColor(CallbackInfoReturnable<Integer> cir) {
        int color = PartyHudAndHighlights.glowColorFor((Entity) (Object) this);
        // A value of -1 means no override, so the original method runs and returns its own colour.
        if (color != -1) {
            cir.setReturnValue(color);
        }
    }
}
