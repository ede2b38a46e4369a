// Stand-in for Mine Mine no Mi's Kamakura: builds a lasting hollow snow igloo around the user.
package xyz.pixelatedw.mineminenomi.abilities.yuki;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;
import xyz.pixelatedw.mineminenomi.init.ModBlocks;

public class KamakuraAbility extends Ability {
    public static final RegistryObject<AbilityCore<KamakuraAbility>> INSTANCE = ModAbilities.register("kamakura", "Kamakura", KamakuraAbility::new);

    private static final int RADIUS = 4;

    public KamakuraAbility(AbilityCore<KamakuraAbility> core) {
        super(core);
        this.addUseEvent(this::onUseEvent);
    }

    private void onUseEvent(LivingEntity entity, IAbility ability) {
        BlockPos center = entity.m_20183_();
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int y = -RADIUS; y <= RADIUS; y++) {
                for (int z = -RADIUS; z <= RADIUS; z++) {
                    int distance = x * x + y * y + z * z;
                    if (distance <= RADIUS * RADIUS && distance >= (RADIUS - 1) * (RADIUS - 1) && entity.m_9236_().m_8055_(center.m_7918_(x, y, z)).m_60795_()) {
                        entity.m_9236_().m_7731_(center.m_7918_(x, y, z), ModBlocks.HARDENED_SNOW.get().m_49966_(), 3);
                    }
                }
            }
        }
        this.cooldownComponent.startCooldown(entity, 160.0F);
    }
}
