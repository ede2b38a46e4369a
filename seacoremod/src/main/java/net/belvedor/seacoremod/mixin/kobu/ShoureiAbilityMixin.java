/*
 * Replaces each 600 int literal in ShoureiAbility's useEvent with a larger value; require = 4
 * makes mixin application fail unless at least four such literals are matched.
 */
package net.belvedor.seacoremod.mixin.kobu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

import xyz.pixelatedw.mineminenomi.abilities.kobu.ShoureiAbility;

@Mixin(value = ShoureiAbility.class, remap = false)
public abstract class ShoureiAbilityMixin {

    @ModifyConstant(
            method = "useEvent",
            constant = @Constant(intValue = 600),
            remap = false,
            require = 4,
            expect = 4
    )
    private int belvedor$extendTeamBuffs(int original) {
        // 30 * 30 is 900, so each matched 600 grows by half.
        return 30 * 30;
    }
}
