/*
 * Spawns a one-shot impact burst at the given point in layers. A large ground flash sits just
 * below it, and two stacked bursts are oriented from the caster's rotation. Around them, a ring of
 * 34 streaks shoots outward and 12 columns rise. The world's random generator varies spacing,
 * speed, colour, size and life on each call.
 */
package net.belvedor.seacoremod.particles;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.belvedor.seacoremod.init.BelveDorParticleTypes;

import xyz.pixelatedw.mineminenomi.api.math.EasingDirection;
import xyz.pixelatedw.mineminenomi.api.math.EasingFunction;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

public class GalaxyImpactBurstParticleEffect extends ParticleEffect<ParticleEffect.NoDetails>
{
	@Override
	public void spawn(Entity entity, World world, double posX, double posY, double posZ, NoDetails details)
	{
		Random random = world.field_73012_v;

		SimpleParticleData groundFlash = new SimpleParticleData(BelveDorParticleTypes.DIVINE_RESONANCE.get());
		groundFlash.setLife(18);
		groundFlash.setSize(90F);
		// The true flag asks the world to show the particle even when it is far from the viewer.
		world.func_195590_a(groundFlash, true, posX, posY - 0.75D, posZ, 0.0D, 0.0D, 0.0D);

		SimpleParticleData blastCore = new SimpleParticleData(BelveDorParticleTypes.FUGA.get());
		blastCore.setFunction(EasingFunction.ELASTIC_OUT);
		blastCore.setEaseDirection(EasingDirection.POSITIVE);
		// Orients the core from the caster's pitch and yaw, offset by -70 and +90 degrees; the red
		// shell below uses -55, so the two layers sit at different tilts.
		blastCore.setLookVec(entity.field_70125_A - 70.0F, entity.field_70177_z + 90.0F);
		blastCore.setColor(1.0F, 0.98F, 0.72F, 1.0F);
		blastCore.setLife(18);
		blastCore.setSize(28F);
		blastCore.setMotion(0.0D, 0.0D, 0.0D);
		world.func_195590_a(blastCore, true, posX, posY + 1.2D, posZ, 0.0D, 0.0D, 0.0D);

		SimpleParticleData redShell = new SimpleParticleData(BelveDorParticleTypes.BAKUGO.get());
		redShell.setFunction(EasingFunction.ELASTIC_OUT);
		redShell.setEaseDirection(EasingDirection.POSITIVE);
		redShell.setLookVec(entity.field_70125_A - 55.0F, entity.field_70177_z + 90.0F);
		redShell.setColor(1.0F, 0.12F, 0.0F, 0.86F);
		redShell.setLife(26);
		redShell.setSize(42F);
		redShell.setMotion(0.0D, 0.02D, 0.0D);
		world.func_195590_a(redShell, true, posX, posY + 1.2D, posZ, 0.0D, 0.0D, 0.0D);

		for (int i = 0; i < 34; i++)
		{
			// Spreads 34 streaks evenly around a full circle, each jittered by up to 0.09 radians
			// either way; for example, i = 17 lands near pi before jitter.
			double angle = (Math.PI * 2D * i) / 34D + (random.nextDouble() - 0.5D) * 0.18D;
			// Horizontal speed ranges from 0.75 to 1.4, and vertical lift from 0.06 to 0.48.
			double speed = 0.75D + random.nextDouble() * 0.65D;
			double dx = Math.cos(angle) * speed;
			double dz = Math.sin(angle) * speed;
			double dy = 0.06D + random.nextDouble() * 0.42D;

			SimpleParticleData streak = new SimpleParticleData(BelveDorParticleTypes.INFINITE_VOID_STREAK.get());
			// Of indices 0 to 33, the seven multiples of 5 are cyan, the nine other multiples of 3
			// are gold, and the remaining 18 are red; the %5 test comes first, so 0, 15 and 30
			// stay cyan.
			if (i % 5 == 0)
				streak.setColor(0.05F, 0.85F, 1.0F, 0.9F);
			else if (i % 3 == 0)
				streak.setColor(1.0F, 0.86F, 0.12F, 1.0F);
			else
				streak.setColor(1.0F, 0.08F + random.nextFloat() * 0.18F, 0.0F, 0.95F);
			// Life is 14 to 25 ticks and size 8 to 15, since nextInt(12) yields 0 to 11.
			streak.setLife(14 + random.nextInt(12));
			streak.setSize(8.0F + random.nextFloat() * 7.0F);
			streak.setHasMotionDecay(false);
			// Each streak starts 1.8 times its velocity behind the centre; with decay off it
			// crosses the centre about two ticks later and keeps going out the far side.
			world.func_195590_a(streak, true, posX - dx * 1.8D, posY + random.nextDouble() * 2.5D, posZ - dz * 1.8D, dx, dy, dz);
		}

		for (int i = 0; i < 12; i++)
		{
			double angle = random.nextDouble() * Math.PI * 2D;
			// Columns are placed 3 to 9 blocks out at random angles, drift outward at 0.08 and
			// climb at 1.1 to 1.55 per tick.
			double radius = 3.0D + random.nextDouble() * 6.0D;
			SimpleParticleData vertical = new SimpleParticleData(BelveDorParticleTypes.INFINITE_VOID_STREAK_PINK.get());
			vertical.setColor(1.0F, 0.55F, 0.03F, 0.8F);
			vertical.setLife(18 + random.nextInt(10));
			vertical.setSize(7.0F + random.nextFloat() * 5.0F);
			vertical.setHasMotionDecay(false);
			world.func_195590_a(vertical, true, posX + Math.cos(angle) * radius, posY + 0.2D, posZ + Math.sin(angle) * radius, Math.cos(angle) * 0.08D, 1.1D + random.nextDouble() * 0.45D, Math.sin(angle) * 0.08D);
		}
	}
}
