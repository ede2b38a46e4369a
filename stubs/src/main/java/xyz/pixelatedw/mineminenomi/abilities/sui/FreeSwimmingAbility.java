// Stand-in for Mine Mine no Mi's Free Swimming: while on, the user swims through the ground, passing through
// it and not sinking while inside it.
package xyz.pixelatedw.mineminenomi.abilities.sui;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.init.ModAbilities;

public class FreeSwimmingAbility extends Ability {
    public static final RegistryObject<AbilityCore<FreeSwimmingAbility>> INSTANCE = ModAbilities.register("free_swimming", "Free Swimming", FreeSwimmingAbility::new);

    private final ContinuousComponent continuousComponent = new ContinuousComponent(this)
            .addTickEvent(this::tickContinuityEvent)
            .addEndEvent(this::endContinuityEvent);
    private boolean swimming;

    public FreeSwimmingAbility(AbilityCore<FreeSwimmingAbility> core) {
        super(core);
        this.addComponents(continuousComponent);
        this.addUseEvent(this::useEvent);
    }

    public static boolean isEntityInsideOpaqueBlock(LivingEntity entity) {
        BlockPos eyes = BlockPos.m_274446_(new Vec3(entity.m_20185_(), entity.getEyeY(), entity.m_20189_()));
        return entity.m_9236_().m_8055_(eyes).m_60804_(entity.m_9236_(), eyes);
    }

    public boolean isSwimming() {
        return swimming;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }

    private void useEvent(LivingEntity entity, IAbility ability) {
        continuousComponent.triggerContinuity(entity, -1.0F);
    }

    private void tickContinuityEvent(LivingEntity entity, IAbility ability) {
        boolean inGround = isEntityInsideOpaqueBlock(entity);
        entity.f_19794_ = inGround;
        entity.m_20282_(inGround);
        setSwimming(inGround);
        if (inGround) {
            entity.m_20334_(0.0D, 0.0D, 0.0D);
        }
    }

    private void endContinuityEvent(LivingEntity entity, IAbility ability) {
        entity.f_19794_ = false;
        entity.m_20282_(false);
        setSwimming(false);
    }
}
