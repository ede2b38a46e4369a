/*
 * At LOWEST priority, removes the attack-damage modifier built on
 * CartFightingStyleHelper.AXE_ATTACK_BONUS_ID from main-hand stacks. This applies only to items
 * that are an AxeItem registered under the minecraft namespace and not a CartAxeItem. Because it
 * runs last, the removal comes after every higher-priority listener has added its modifiers.
 */
package net.belvedor.seacoremod.events.handlers;

import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.AxeItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.talsario.cartaddon.api.helpers.CartFightingStyleHelper;
import net.talsario.cartaddon.items.weapons.CartAxeItem;

public final class VanillaAxeBonusStripHandler {

    /**
     * The modifier carries the shared bonus id, so it names the same bonus that removeModifier is
     * asked to drop.
     */
    private static final AttributeModifier VANILLA_AXE_BONUS_REMOVAL = new AttributeModifier(
            CartFightingStyleHelper.AXE_ATTACK_BONUS_ID,
            "Axe Bonus",
            0.0D,
            AttributeModifier.Operation.MULTIPLY_BASE
    );

    private VanillaAxeBonusStripHandler() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onItemAttributeModifiers(ItemAttributeModifierEvent event) {
        // Other slots and any axe that isn't vanilla pass through unchanged.
        if (event.getSlotType() != EquipmentSlotType.MAINHAND || !isVanillaMinecraftAxe(event.getItemStack())) {
            return;
        }

        event.removeModifier(Attributes.field_233823_f_, VANILLA_AXE_BONUS_REMOVAL);
    }

    private static boolean isVanillaMinecraftAxe(ItemStack stack) {
        // Null stacks and stacks for which func_190926_b holds are never treated as axes.
        if (stack == null || stack.func_190926_b()) {
            return false;
        }

        Item item = stack.func_77973_b();
        ResourceLocation registryName = item.getRegistryName();
        // AxeItem subclasses registered under other namespaces keep the bonus, and so does any
        // CartAxeItem, even under minecraft.
        return item instanceof AxeItem
                && !(item instanceof CartAxeItem)
                && registryName != null
                && "minecraft".equals(registryName.func_110624_b());
    }
}
