/*
 * Declares every block, entity type, particle type, particle effect and ability this mod adds,
 * each as a RegistryObject held by one of five DeferredRegisters under the "belvedor" namespace.
 * Each entry's supplier runs only after register(modBus) has attached its DeferredRegister to the
 * mod event bus and that registry's event fires. Reading a RegistryObject's value before then
 * fails. The three layer blocks share TemporaryFruitLayerBlock and differ by Kind and properties.
 * Each ability core comes from its ability class's buildCore factory.
 */
package net.belvedor.seacoremod.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.belvedor.seacoremod.abilities.bomu.AwakenedExplosivePunchAbility;
import net.belvedor.seacoremod.abilities.bomu.AwakenedKickBombAbility;
import net.belvedor.seacoremod.abilities.bomu.ClusterBombAbility;
import net.belvedor.seacoremod.abilities.bomu.ExplosiveHoldAbility;
import net.belvedor.seacoremod.abilities.bomu.PropellingBlastsAbility;
import net.belvedor.seacoremod.abilities.bomu.StunGrenadeAbility;
import net.belvedor.seacoremod.blocks.TemporaryFruitLayerBlock;
import net.belvedor.seacoremod.entities.ClusterBombProjectile;
import net.belvedor.seacoremod.particles.BakugoParticleEffect;

import xyz.pixelatedw.mineminenomi.api.WyRegistry;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.particles.data.SimpleParticleData;
import xyz.pixelatedw.mineminenomi.particles.effects.ParticleEffect;

/**
 * Static holder only; the private constructor prevents instances.
 */
public final class BelveDorRegistry {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "belvedor");
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "belvedor");
    /**
     * Abilities and particle effects go into the library's own registries through WyRegistry keys,
     * so these two registers depend on the library having created those registries.
     */
    public static final DeferredRegister<AbilityCore<?>> ABILITIES = DeferredRegister.create(WyRegistry.Keys.ABILITIES, "belvedor");
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "belvedor");
    public static final DeferredRegister<ParticleEffect<?>> PARTICLE_EFFECTS = DeferredRegister.create(WyRegistry.Keys.PARTICLE_EFFECTS, "belvedor");

    /**
     * Each layer block starts its properties from a vanilla block passed from Blocks, then changes
     * them with the chained calls. The two floats and the SoundType differ per Kind: ice takes
     * 0.15 and 0.98, sand 0.10 and 0.60, magma 0.20 and 0.70.
     */
    public static final RegistryObject<Block> HIE_ICE_LAYER = BLOCKS.register("hie_ice_layer",
            () -> new TemporaryFruitLayerBlock(TemporaryFruitLayerBlock.Kind.HIE,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50125_)
                            .m_60978_(0.15f)
                            .m_60911_(0.98f)
                            .m_60918_(SoundType.f_56744_)
                            .m_222994_()));

    public static final RegistryObject<Block> SUNA_SAND_LAYER = BLOCKS.register("suna_sand_layer",
            () -> new TemporaryFruitLayerBlock(TemporaryFruitLayerBlock.Kind.SUNA,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_49992_)
                            .m_60978_(0.10f)
                            .m_60911_(0.60f)
                            .m_60918_(SoundType.f_56746_)
                            .m_222994_()));

    public static final RegistryObject<Block> MAGU_MAGMA_LAYER = BLOCKS.register("magu_magma_layer",
            () -> new TemporaryFruitLayerBlock(TemporaryFruitLayerBlock.Kind.MAGU,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50450_)
                            .m_60978_(0.20f)
                            .m_60911_(0.70f)
                            .m_60918_(SoundType.f_56742_)
                            .m_222994_()));

    /**
     * The string passed at the end of the builder repeats the namespaced id this entry is
     * registered under. If the path "cluster_bomb_projectile" is renamed, change both.
     */
    public static final RegistryObject<EntityType<ClusterBombProjectile>> CLUSTER_BOMB_PROJECTILE =
            ENTITIES.register("cluster_bomb_projectile",
                    () -> EntityType.Builder.<ClusterBombProjectile>m_20704_(ClusterBombProjectile::new, MobCategory.MISC)
                            .m_20699_(0.35F, 0.35F)
                            .m_20702_(64)
                            .m_20717_(1)
                            .m_20712_("belvedor:cluster_bomb_projectile"));

    /**
     * The particle type is created by SimpleParticleData's constructor. BAKUGO_EFFECT is a
     * separate entry in the library's effect registry, under the id "bakugo" rather than
     * "bakugo_particle".
     */
    public static final RegistryObject<ParticleType<SimpleParticleData>> BAKUGO_PARTICLE = PARTICLE_TYPES.register("bakugo_particle", SimpleParticleData::new);
    public static final RegistryObject<ParticleEffect<?>> BAKUGO_EFFECT = PARTICLE_EFFECTS.register("bakugo", BakugoParticleEffect::new);

    /**
     * The registry key, not the field name, becomes the saved id. The two awakened abilities are
     * therefore stored as belvedor:explosive_punch and belvedor:kick_bomb, without the "awakened"
     * prefix.
     */
    public static final RegistryObject<AbilityCore<?>> AWAKENED_EXPLOSIVE_PUNCH =
            ABILITIES.register("explosive_punch", AwakenedExplosivePunchAbility::buildCore);
    public static final RegistryObject<AbilityCore<?>> AWAKENED_KICK_BOMB =
            ABILITIES.register("kick_bomb", AwakenedKickBombAbility::buildCore);
    public static final RegistryObject<AbilityCore<?>> PROPELLING_BLASTS =
            ABILITIES.register("propelling_blasts", PropellingBlastsAbility::buildCore);
    public static final RegistryObject<AbilityCore<?>> CLUSTER_BOMB =
            ABILITIES.register("cluster_bomb", ClusterBombAbility::buildCore);
    public static final RegistryObject<AbilityCore<?>> EXPLOSIVE_HOLD =
            ABILITIES.register("explosive_hold", ExplosiveHoldAbility::buildCore);
    public static final RegistryObject<AbilityCore<?>> STUN_GRENADE =
            ABILITIES.register("stun_grenade", StunGrenadeAbility::buildCore);

    private BelveDorRegistry() {
    }

    /**
     * Call this once on the mod event bus during mod construction. A DeferredRegister attached
     * after its registry event has fired never creates its entries, and attaching the same one
     * twice is rejected by Forge.
     */
    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
        ENTITIES.register(modBus);
        ABILITIES.register(modBus);
        PARTICLE_TYPES.register(modBus);
        PARTICLE_EFFECTS.register(modBus);
    }
}
