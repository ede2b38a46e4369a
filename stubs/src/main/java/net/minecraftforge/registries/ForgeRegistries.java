// Stand-in for Forge's ForgeRegistries: the vanilla registries the mod registers into.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;

/**
 * Only three registries are here, where Forge's ForgeRegistries holds many more.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = ForgeRegistry.of(ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("minecraft", "block")));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = ForgeRegistry.of(ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("minecraft", "entity_type")));
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = ForgeRegistry.of(ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath("minecraft", "particle_type")));

    private ForgeRegistries() {
    }
}
