package net.belvedor.seacoremod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import standin.Game;
import standin.Loader;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.entities.NuProjectileEntity;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.config.ServerConfig;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityCapability;

/** A fresh integrated game per test, players with names of their own, and the damage dealt and finally taken. */
public abstract class GameTestBase {
    /**
     * These static lists are shared by every test and cleared in each constructor, so tests must
     * not run concurrently.
     */
    private static final List<Hit> HITS = new ArrayList<>();
    private static final List<Hit> RAW_HITS = new ArrayList<>();
    /**
     * Never reset, so names stay unique across the run. join("Bomu") may yield "Bomu1", "Bomu2",
     * and so on.
     */
    private static int players;

    static {
        // After the mods, so that the damage is read once their listeners have changed it
        Loader.load();
        // HIGHEST priority records the amount before other listeners change it, and LOWEST records
        // it after all of them. Cancelled events are not recorded.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, LivingDamageEvent.class,
                event -> RAW_HITS.add(new Hit(event.getEntity(), event.getAmount())));
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingDamageEvent.class,
                event -> HITS.add(new Hit(event.getEntity(), event.getAmount())));
    }

    protected final Game game = new Game();

    protected GameTestBase() {
        HITS.clear();
        RAW_HITS.clear();
        // Griefing is on by default. A test of the non-griefing path must turn it off itself.
        ServerConfig.setAbilityGriefingEnabled(true);
    }

    private record Hit(LivingEntity entity, float amount) {
    }

    /** A player who logs in at the given spot; the first of a test is the client's player. */
    protected ServerPlayer join(String name, double x, double z) {
        // Every player starts at height 0.
        ServerPlayer player = game.join(name + ++players, saved -> saved.m_6027_(x, 0.0D, z));
        return player;
    }

    protected static Ability equip(LivingEntity entity, AbilityCore<?> core) {
        // Throws if the entity has no ability capability.
        return (Ability) AbilityCapability.get(entity).orElseThrow().equipAbility(core);
    }

    protected static List<Float> damageTo(LivingEntity entity) {
        return HITS.stream().filter(hit -> hit.entity() == entity).map(Hit::amount).toList();
    }

    /** The damage as the attack dealt it, before any listener changed it. */
    protected static List<Float> rawDamageTo(LivingEntity entity) {
        return RAW_HITS.stream().filter(hit -> hit.entity() == entity).map(Hit::amount).toList();
    }

    /** Fires a projectile from its owner's eyes along their look, as an ability would. */
    protected void fire(NuProjectileEntity projectile) {
        // Speed is 2 blocks per tick along the look. The loop ticks at most 40 times, or until the
        // projectile is removed.
        Vec3 motion = projectile.getOwner().m_20154_().m_82490_(2.0D);
        projectile.m_20334_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
        game.level().m_7967_(projectile);
        for (int tick = 0; tick < 40 && !projectile.isRemoved(); tick++) {
            game.tick(1);
        }
    }
}
