/*
 * Spawns one burst of a charging effect at the given point. A small white core and a red aura are
 * oriented from the caster's rotation. Five red streaks fan around the horizontal direction the
 * caster faces, and on about half of the calls one cyan accent is added. Lives of 8 to 13 ticks
 * keep every particle brief.
 */
package net.belvedor.seacoremod.particles;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.belvedor.seacoremod.init.BelveDorParticleTypes;

import xyz.pixelatedw.mineminenomi.api.math.EasingDirection;
import xyz.pixelatedw.mineminenomi.api.math.EasingFunction;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class GalaxyImpactChargeParticleEffect extends ParticleEffect<ParticleEffect.NoDetails>
{
	@Override
	public void spawn(Entity entity, World world, double posX, double posY, double posZ, NoDetails details)
	{
		Random random = world.field_73012_v;
		// The look vector supplies the facing direction that aims the streaks and the accent.
		Vector3d look = entity.func_70040_Z();

		SimpleParticleData whiteCore = new SimpleParticleData(BelveDorParticleTypes.FUGA.get());
		whiteCore.setFunction(EasingFunction.ELASTIC_OUT);
		whiteCore.setEaseDirection(EasingDirection.POSITIVE);
		whiteCore.setLookVec(entity.field_70125_A - 65.0F, entity.field_70177_z + 90.0F);
		whiteCore.setColor(1.0F, 0.96F, 0.72F, 0.95F);
		whiteCore.setLife(8);
		whiteCore.setSize(5.5F);
		whiteCore.setMotion(0.0D, 0.0D, 0.0D);
		world.func_195590_a(whiteCore, true, posX, posY, posZ, 0.0D, 0.0D, 0.0D);

		SimpleParticleData redAura = new SimpleParticleData(BelveDorParticleTypes.GOJORED.get());
		redAura.setFunction(EasingFunction.SINE_IN_OUT);
		redAura.setEaseDirection(EasingDirection.POSITIVE);
		redAura.setLookVec(entity.field_70125_A - 25.0F, entity.field_70177_z + 90.0F);
		redAura.setColor(1.0F, 0.08F, 0.02F, 0.85F);
		redAura.setLife(10);
		redAura.setSize(7.5F);
		redAura.setMotion(0.0D, 0.0D, 0.0D);
		world.func_195590_a(redAura, true, posX, posY, posZ, 0.0D, 0.0D, 0.0D);

		for (int i = 0; i < 5; i++)
		{
			// atan2(z, x) recovers the horizontal heading, and then up to 0.85 radians of spread
			// either way is added; cos and sin below turn it back into x and z, so looking along
			// +x gives streaks roughly along +x.
			double yaw = Math.atan2(look.field_72449_c, look.field_72450_a) + (random.nextDouble() - 0.5D) * 1.7D;
			double speed = 0.45D + random.nextDouble() * 0.45D;
			double dx = Math.cos(yaw) * speed;
			// Vertical speed ranges from -0.0625 to 0.1875, biased upward.
			double dy = (random.nextDouble() - 0.25D) * 0.25D;
			double dz = Math.sin(yaw) * speed;

			SimpleParticleData streak = new SimpleParticleData(BelveDorParticleTypes.INFINITE_VOID_STREAK.get());
			streak.setColor(1.0F, 0.16F + random.nextFloat() * 0.2F, 0.02F, 0.95F);
			streak.setLife(8 + random.nextInt(6));
			streak.setSize(4.0F + random.nextFloat() * 3.5F);
			streak.setHasMotionDecay(false);
			// Starting 0.8 times the velocity behind the centre makes each streak sweep forward
			// through the point, with motion decay off.
			world.func_195590_a(streak, true, posX - dx * 0.8D, posY + random.nextDouble() * 0.9D, posZ - dz * 0.8D, dx, dy, dz);
		}

		if (random.nextBoolean())
		{
			SimpleParticleData accent = new SimpleParticleData(BelveDorParticleTypes.INFINITE_VOID_STREAK_PINK.get());
			accent.setColor(0.1F, 0.75F, 1.0F, 0.8F);
			accent.setLife(10);
			accent.setSize(5.0F);
			accent.setHasMotionDecay(false);
			// Velocity (-z, x) times 0.55 is the look direction turned 90 degrees horizontally, so
			// the accent drifts sideways; looking along +x gives motion along +z.
			world.func_195590_a(accent, true, posX, posY + 0.35D, posZ, -look.field_72449_c * 0.55D, 0.05D, look.field_72450_a * 0.55D);
		}
	}
}
