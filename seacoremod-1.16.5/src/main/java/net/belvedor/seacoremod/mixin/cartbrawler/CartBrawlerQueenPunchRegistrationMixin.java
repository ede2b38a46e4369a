/*
 * Hooks the end of CartAbilities' static initializer to add QueenPunchAbility.INSTANCE to
 * BRAWLER_EXTRA_ABILITIES at most once. It does this by swapping in a copy of the array that is
 * one slot longer. A reference scan of the current array decides whether to skip.
 */
package net.belvedor.seacoremod.mixin.cartbrawler;

import java.util.Arrays;

import net.talsario.cartaddon.abilities.brawlerextra.QueenPunchAbility;
import net.talsario.cartaddon.init.CartAbilities;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;

/**
 * Appends Brawler's Queen Punch to CartAbilities.BRAWLER_EXTRA_ABILITIES when
 * the list doesn't contain it yet.
 *
 * If the list already has Queen Punch, this mixin detects the existing entry
 * and does nothing.
 */
@Mixin(value = CartAbilities.class, remap = false)
public abstract class CartBrawlerQueenPunchRegistrationMixin {

    @Shadow
    @Final
    @Mutable
    public static AbilityCore[] BRAWLER_EXTRA_ABILITIES;

    /**
     * TAIL runs after the original initializer has filled the array, so the duplicate check sees
     * its final contents.
     */
    @Inject(
        method = "<clinit>",
        remap = false,
        at = @At("TAIL")
    )
    private static void belvedor$appendQueenPunch(CallbackInfo ci) {
        if (belvedor$containsQueenPunch()) {
            return;
        }

        // A null field is treated as empty, giving a one-element array that holds only Queen
        // Punch.
        AbilityCore[] abilities = BRAWLER_EXTRA_ABILITIES != null
            ? BRAWLER_EXTRA_ABILITIES
            : new AbilityCore[0];

        // Example: a 5-element list becomes a 6-element copy, and Queen Punch fills index 5.
        AbilityCore[] updated = Arrays.copyOf(abilities, abilities.length + 1);
        updated[abilities.length] = QueenPunchAbility.INSTANCE;
        BRAWLER_EXTRA_ABILITIES = updated;
    }

    @Unique
    private static boolean belvedor$containsQueenPunch() {
        if (BRAWLER_EXTRA_ABILITIES == null) {
            return false;
        }

        // This compares references, so only the exact INSTANCE object counts as present.
        for (AbilityCore ability : BRAWLER_EXTRA_ABILITIES) {
            if (ability == QueenPunchAbility.INSTANCE) {
                return true;
            }
        }

        return false;
    }
}
