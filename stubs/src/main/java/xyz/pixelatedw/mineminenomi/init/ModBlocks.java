// Stand-in for Mine Mine no Mi's ModBlocks: the fruit blocks the mod names.
package xyz.pixelatedw.mineminenomi.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mineminenomi");

    public static final RegistryObject<Block> ORI_BARS = BLOCKS.register("ori_bars", () -> new Block(BlockBehaviour.Properties.of().m_60978_(-1.0F)));
    public static final RegistryObject<Block> BARRIER = BLOCKS.register("barrier", () -> new Block(BlockBehaviour.Properties.of().m_60978_(-1.0F)));
    public static final RegistryObject<Block> HARDENED_SNOW = BLOCKS.register("hardened_snow", () -> new Block(BlockBehaviour.Properties.of().m_60978_(0.5F)));

    private ModBlocks() {
    }

    public static void register(IEventBus modBus) {
        BLOCKS.register(modBus);
    }
}
