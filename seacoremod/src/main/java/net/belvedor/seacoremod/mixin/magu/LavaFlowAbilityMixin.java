/*
 * While LavaFlowAbility's continuity ticks with ability griefing disabled, it places a MAGU
 * temporary field in the block under the user on the server and then sprays magma particles around
 * them. The particle helper runs after the field placement in the same tick. It emits only on even
 * ticks.
 */
package net.belvedor.seacoremod.mixin.magu;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.belvedor.seacoremod.blocks.TemporaryFruitLayerBlock;
import net.belvedor.seacoremod.events.TemporaryFruitLayerHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.abilities.magu.LavaFlowAbility;
import xyz.pixelatedw.mineminenomi.api.WyHelper;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.init.ModParticleTypes;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;

@Mixin(value = LavaFlowAbility.class, remap = false)
public abstract class LavaFlowAbilityMixin {

    @Inject(method = "onContinuityTick", at = @At("TAIL"), remap = false, require = 1)
    private void belvedor$placeNoGriefTrail(LivingEntity entity, IAbility ability, CallbackInfo ci) {
        if (!ServerConfig.isAbilityGriefingEnabled() && !entity.m_9236_().f_46443_) {
            // m_7495_ takes the block below the entity's block position, so the field covers the
            // layer the user stands on.
            TemporaryFruitLayerHandler.placeImmediateField(
                    entity, entity.m_20183_().m_7495_(), 4, 3, TemporaryFruitLayerBlock.Kind.MAGU);
            belvedor$spawnMagmaTrail(entity);
        }
    }

    private static void belvedor$spawnMagmaTrail(LivingEntity entity) {
        // The pattern variable gives the ServerLevel needed for spawning, and the tick-count
        // parity check (f_19797_) halves emission to every other tick.
        if (!(entity.m_9236_() instanceof ServerLevel level) || entity.f_19797_ % 2 != 0) {
            return;
        }

        // Five particles per emitting tick, each at its own random angle around the entity.
        for (int i = 0; i < 5; i++) {
            double angle = entity.m_217043_().m_188500_() * Math.PI * 2.0D;
            // Radial offset is 0.18 plus a random double in [0, 1) times 0.45, so it falls in
            // [0.18, 0.63).
            double distance = 0.18D + entity.m_217043_().m_188500_() * 0.45D;
            // Size ranges from 1.15 up to 1.5. The horizontal motion reuses the offset's angle, so
            // particles drift outward from the user. Upward speed is between 0.045 and 0.08.
            SimpleParticleData data = new SimpleParticleData(ModParticleTypes.MAGU.get())
                    .setSize(1.15F + entity.m_217043_().m_188501_() * 0.35F)
                    .setLife(8)
                    .setMotion(Math.cos(angle) * 0.035D, 0.045D + entity.m_217043_().m_188500_() * 0.035D, Math.sin(angle) * 0.035D)
                    .setHasMotionDecay(true)
                    .setHasScaleDecay(true);

            // Spawn point is the entity's x and z plus the radial offset, with y between 0.08 and
            // 0.26 above the entity's position.
            WyHelper.spawnParticles(data, level,
                    entity.m_20185_() + Math.cos(angle) * distance,
                    entity.m_20186_() + 0.08D + entity.m_217043_().m_188500_() * 0.18D,
                    entity.m_20189_() + Math.sin(angle) * distance);
        }
    }
}
