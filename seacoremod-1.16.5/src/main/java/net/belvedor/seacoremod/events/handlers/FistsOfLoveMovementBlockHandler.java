/*
 * Restricts an entity while a Fists of Love barrage is charging: Soru is cancelled, haki passes
 * freely, and one M1 move, a plain attack or a fist-style ability, may be started, only within the
 * first 10 charge ticks. The Pre, Post and attack handlers decide through canSpendM1 and record
 * the spent move with markM1Used, after which refreshM1Locks disables the other M1 abilities. The
 * spent flag sits in persistent data, while the spent core and the applied disables live in static
 * maps keyed by func_110124_au. Each tick renews those disables, and once no barrage charges
 * resetM1Allowance clears all three.
 */
package net.belvedor.seacoremod.events.handlers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.TalsaRio.cartaddon.abilities.brawlerextra.FistsOfLoveBarrageAbility;
import net.TalsaRio.cartaddon.abilities.brawlerextra.ReworkedSpinningBrawlAbility;
import net.TalsaRio.cartaddon.abilities.rokushikiextra.ReworkedSoruAbility;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.belvedor.seacoremod.abilities.BrawlerRework.FistsOfLoveBarrageRework;
import net.belvedor.seacoremod.abilities.BrawlerRework.SpinningBrawlRework;
import net.belvedor.seacoremod.abilities.HumanRework.SoruRework;

import xyz.pixelatedw.mineminenomi.abilities.brawler.SpinningBrawlAbility;
import xyz.pixelatedw.mineminenomi.abilities.rokushiki.SoruAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCategory;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.IAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility2;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ChargeComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.ContinuousComponent;
import xyz.pixelatedw.mineminenomi.api.abilities.components.DisableComponent;
import xyz.pixelatedw.mineminenomi.api.damagesource.SourceType;
import xyz.pixelatedw.mineminenomi.api.events.ability.AbilityUseEvent;
import xyz.pixelatedw.mineminenomi.data.entity.ability.AbilityDataCapability;
import xyz.pixelatedw.mineminenomi.init.ModAbilityKeys;

@Mod.EventBusSubscriber(modid = "belvedor")
public class FistsOfLoveMovementBlockHandler {

    /**
     * Boolean flag in the entity's persistent data marking that the barrage's single M1 move has
     * been spent.
     */
    private static final String M1_USED_KEY = "belvedor_fists_of_love_m1_used";
    /**
     * Charge ticks within which a first M1 move is still allowed; compared against the barrage's
     * float charge time.
     */
    private static final int M1_START_WINDOW_TICKS = 10;
    /**
     * Length of each disable placed on other M1 abilities, and also the limit up to which an
     * existing disable is treated as one this class may replace or stop.
     */
    private static final int M1_DISABLE_REFRESH_TICKS = 8;
    /**
     * Cores this class has disabled, per entity, so clearM1Locks undoes only those.
     */
    private static final Map<UUID, Set<AbilityCore<?>>> M1_LOCKS = new HashMap<>();
    /**
     * Core of the ability that spent the M1; absent when a plain attack spent it, which makes the
     * attack path refuse any further M1.
     */
    private static final Map<UUID, AbilityCore<?>> M1_USED_CORES = new HashMap<>();

    @SubscribeEvent
    public static void onAbilityUse(AbilityUseEvent.Pre event) {
        LivingEntity entity = event.getEntityLiving();
        IAbility ability = event.getAbility();

        if (entity == null || ability == null) {
            return;
        }

        // Nothing is restricted unless a barrage ability is charging.
        ActiveFistsState state = getActiveFistsState(entity);
        if (!state.active) {
            return;
        }

        // Soru is refused for the whole barrage, whatever the state of the M1 allowance.
        if (isBlockedSoruAbility(ability)) {
            event.setCanceled(true);
            return;
        }

        if (isHakiAbility(ability)) {
            return;
        }

        // A refused M1 ability is cancelled and the disables on the other M1 abilities are
        // renewed.
        if (isM1MoveAbility(ability) && !canSpendM1(entity, state, ability)) {
            event.setCanceled(true);
            refreshM1Locks(entity);
        }
    }

    @SubscribeEvent
    public static void onAbilityUsePost(AbilityUseEvent.Post event) {
        LivingEntity entity = event.getEntityLiving();
        IAbility ability = event.getAbility();

        if (entity == null || ability == null || entity.field_70170_p.field_72995_K) {
            return;
        }

        ActiveFistsState state = getActiveFistsState(entity);
        // Spending is recorded here, in the Post phase, only inside the start window; a later use
        // of the already spent core, e.g. at charge tick 15, leaves the record as it is.
        if (state.active && isM1MoveAbility(ability) && state.chargeTime <= M1_START_WINDOW_TICKS) {
            markM1Used(entity, ability);
            refreshM1Locks(entity);
        }
    }

    @SubscribeEvent
    public static void onPlayerM1(AttackEntityEvent event) {
        PlayerEntity player = event.getPlayer();
        if (player.field_70170_p.field_72995_K) {
            return;
        }

        ActiveFistsState state = getActiveFistsState(player);
        // Outside a barrage every attack is allowed and any leftover allowance is cleared.
        if (!state.active) {
            resetM1Allowance(player);
            return;
        }

        // Passing null makes canSpendM1 treat the attack as a plain punch: once the allowance is
        // spent it passes only while the spent ability is still charging or continuous.
        if (!canSpendM1(player, state, null)) {
            event.setCanceled(true);
            refreshM1Locks(player);
            return;
        }

        // A first punch marks the allowance spent with no core, so every M1 ability is then locked
        // and later punches are refused.
        if (!hasUsedM1(player)) {
            markM1Used(player, null);
        }
        refreshM1Locks(player);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) {
            return;
        }

        // Runs each end-phase tick: outside a barrage the reset does little when no locks are
        // held, and inside one the renewal stops the short disables from running out.
        if (!getActiveFistsState(event.player).active) {
            resetM1Allowance(event.player);
        } else if (hasUsedM1(event.player)) {
            refreshM1Locks(event.player);
        }
    }

    public static void resetM1Allowance(LivingEntity entity) {
        // Clears the locks, the spent core and the persistent flag for one entity; returns early
        // when entity.field_70170_p.field_72995_K is true.
        if (entity == null || entity.field_70170_p.field_72995_K) {
            return;
        }
        clearM1Locks(entity);
        M1_USED_CORES.remove(entity.func_110124_au());
        entity.getPersistentData().func_82580_o(M1_USED_KEY);
    }

    public static boolean isFistsOfLoveMovementLockActive(LivingEntity entity) {
        // Reports only whether a Fists of Love barrage is charging; it does not look at the M1
        // allowance or the locks.
        if (entity == null) {
            return false;
        }
        return getActiveFistsState(entity).active;
    }

    // Only one M1 move is allowed per barrage; once spent, only the same still-running ability may continue.
    private static boolean canSpendM1(LivingEntity entity, ActiveFistsState state, IAbility ability) {
        // With a charge time of 12 and nothing spent the move is refused, and at 5 it is allowed.
        // Once core X is spent, another use of X passes only while X is charging or continuous,
        // and a different core Y is refused.
        if (state.chargeTime > M1_START_WINDOW_TICKS && !hasUsedM1(entity)) {
            return false;
        }
        if (!hasUsedM1(entity)) {
            return true;
        }
        if (ability == null) {
            return isUsedM1AbilityRunning(entity);
        }
        AbilityCore<?> usedCore = M1_USED_CORES.get(entity.func_110124_au());
        return ability != null && usedCore != null && usedCore.equals(ability.getCore()) && isAbilityRunning(ability);
    }

    private static boolean hasUsedM1(LivingEntity entity) {
        return entity != null && entity.getPersistentData().func_74767_n(M1_USED_KEY);
    }

    private static boolean isAbilityRunning(IAbility ability) {
        // An ability without a charge or continuous component counts as not running.
        boolean charging = ability.getComponent(ModAbilityKeys.CHARGE).map(ChargeComponent::isCharging).orElse(false);
        boolean continuous = ability.getComponent(ModAbilityKeys.CONTINUOUS).map(ContinuousComponent::isContinuous).orElse(false);
        return charging || continuous;
    }

    private static boolean isUsedM1AbilityRunning(LivingEntity entity) {
        AbilityCore<?> usedCore = M1_USED_CORES.get(entity.func_110124_au());
        // No core is stored when a plain punch spent the allowance, so further punches are
        // refused.
        if (usedCore == null) {
            return false;
        }

        // Any equipped or passive copy of the spent core that is still charging or continuous
        // keeps the punch allowance open.
        for (IAbility ability : AbilityDataCapability.get(entity).getEquippedAndPassiveAbilities(abl -> abl != null && usedCore.equals(abl.getCore()))) {
            if (isAbilityRunning(ability)) {
                return true;
            }
        }
        return false;
    }

    private static void markM1Used(LivingEntity entity, IAbility ability) {
        if (entity == null || entity.field_70170_p.field_72995_K) {
            return;
        }
        entity.getPersistentData().func_74757_a(M1_USED_KEY, true);
        // A null ability, from the attack path, removes any stored core so the spend is tied to no
        // ability.
        if (ability != null) {
            M1_USED_CORES.put(entity.func_110124_au(), ability.getCore());
        } else {
            M1_USED_CORES.remove(entity.func_110124_au());
        }
    }

    // Keeps every other M1 move disabled while the barrage is charging.
    private static void refreshM1Locks(LivingEntity entity) {
        if (entity == null || entity.field_70170_p.field_72995_K || !hasUsedM1(entity)) {
            return;
        }

        AbilityCore<?> usedCore = M1_USED_CORES.get(entity.func_110124_au());
        // When the spent core is null every M1 ability is locked; otherwise all but the spent one,
        // which must stay usable.
        for (IAbility m1Ability : AbilityDataCapability.get(entity).getEquippedAndPassiveAbilities(ability -> isM1MoveAbility(ability) && (usedCore == null || !usedCore.equals(ability.getCore())))) {
            // Abilities without a disable component cannot be locked and are skipped.
            m1Ability.getComponent(ModAbilityKeys.DISABLE).ifPresent(component -> refreshM1Lock(entity, m1Ability, component));
        }
    }

    private static void refreshM1Lock(LivingEntity entity, IAbility ability, DisableComponent component) {
        // The set is created on first use and kept until clearM1Locks removes it.
        Set<AbilityCore<?>> lockedCores = M1_LOCKS.computeIfAbsent(entity.func_110124_au(), id -> new HashSet<>());
        boolean lockedByFists = lockedCores.contains(ability.getCore());

        // Leave disables set by something else, or longer than ours, untouched.
        if (component.isDisabled() && (!lockedByFists || component.getDisableTime() > M1_DISABLE_REFRESH_TICKS)) {
            return;
        }

        // Example: a lock of ours with 3 ticks left is stopped and restarted at 8, so it never
        // lapses while refreshes keep coming.
        if (component.isDisabled()) {
            component.stopDisable(entity);
        }
        component.startDisable(entity, M1_DISABLE_REFRESH_TICKS);
        // Recording the core lets clearM1Locks undo only disables this class placed.
        lockedCores.add(ability.getCore());
    }

    private static void clearM1Locks(LivingEntity entity) {
        // The set is taken out of the map first, so the next barrage starts with no record.
        Set<AbilityCore<?>> lockedCores = M1_LOCKS.remove(entity.func_110124_au());
        if (lockedCores == null || lockedCores.isEmpty()) {
            return;
        }

        for (IAbility ability : AbilityDataCapability.get(entity).getEquippedAndPassiveAbilities(abl -> abl != null && lockedCores.contains(abl.getCore()))) {
            ability.getComponent(ModAbilityKeys.DISABLE).ifPresent(component -> {
                // Disables longer than the refresh length are kept, since they outlast anything
                // this class sets.
                if (component.isDisabled() && component.getDisableTime() <= M1_DISABLE_REFRESH_TICKS) {
                    component.stopDisable(entity);
                }
            });
        }
    }

    private static ActiveFistsState getActiveFistsState(LivingEntity entity) {
        if (entity == null) {
            return ActiveFistsState.INACTIVE;
        }

        // The first charging barrage ability found decides the state; a barrage that is equipped
        // but not charging leaves the entity unrestricted.
        for (IAbility ability : AbilityDataCapability.get(entity).getEquippedAndPassiveAbilities()) {
            if (!isFistsOfLoveAbility(ability)) {
                continue;
            }

            ChargeComponent chargeComponent = ability.getComponent(ModAbilityKeys.CHARGE).orElse(null);
            if (chargeComponent != null && chargeComponent.isCharging()) {
                return new ActiveFistsState(true, chargeComponent.getChargeTime());
            }
        }

        return ActiveFistsState.INACTIVE;
    }

    private static boolean isFistsOfLoveAbility(IAbility ability) {
        if (ability == null) {
            return false;
        }
        AbilityCore<?> core = ability.getCore();
        return core == FistsOfLoveBarrageAbility.INSTANCE
                || core == FistsOfLoveBarrageRework.INSTANCE;
    }

    private static boolean isM1MoveAbility(IAbility ability) {
        // Fists of Love, Soru and haki are excluded before any M1 test, so none of them can spend
        // the allowance or be locked by it.
        if (ability == null || isFistsOfLoveAbility(ability) || isBlockedSoruAbility(ability) || isHakiAbility(ability)) {
            return false;
        }

        AbilityCore<?> core = ability.getCore();
        if (core == SpinningBrawlAbility.INSTANCE
                || core == ReworkedSpinningBrawlAbility.INSTANCE
                || core == SpinningBrawlRework.INSTANCE) {
            return true;
        }

        // Every PunchAbility2 counts as M1, whatever its category.
        if (ability instanceof PunchAbility2) {
            return true;
        }

        // Any other ability counts only if it is a STYLE or RACIAL ability with the FIST source
        // type and a HIT_TRIGGER component.
        boolean playerCombatCategory = core.getCategory() == AbilityCategory.STYLE || core.getCategory() == AbilityCategory.RACIAL;
        return playerCombatCategory && core.hasType(SourceType.FIST) && ability.hasComponent(ModAbilityKeys.HIT_TRIGGER);
    }

    private static boolean isHakiAbility(IAbility ability) {
        if (ability == null || ability.getCore() == null) {
            return false;
        }

        AbilityCore<?> core = ability.getCore();
        if (core.getCategory() == AbilityCategory.HAKI) {
            return true;
        }

        // Falls back on the package path, class name and display name, each lowercased, so
        // abilities outside the HAKI category still match.
        String className = ability.getClass().getName().toLowerCase();
        if (className.contains(".abilities.haki.") || className.contains(".hakirework.")) {
            return true;
        }

        String simpleName = ability.getClass().getSimpleName().toLowerCase();
        if (simpleName.contains("haki") || simpleName.contains("busoshoku") || simpleName.contains("kenbunshoku") || simpleName.contains("haoshoku")) {
            return true;
        }

        // A null display name becomes an empty string, which matches no keyword.
        String abilityName = ability.getDisplayName() != null ? ability.getDisplayName().getString().toLowerCase() : "";
        return abilityName.contains("haki") || abilityName.contains("busoshoku") || abilityName.contains("kenbunshoku") || abilityName.contains("haoshoku");
    }

    private static boolean isBlockedSoruAbility(IAbility ability) {
        // Callers must pass a non-null ability; onAbilityUse and isM1MoveAbility both check before
        // calling.
        AbilityCore<?> core = ability.getCore();
        if (core == SoruAbility.INSTANCE
                || core == ReworkedSoruAbility.INSTANCE
                || core == SoruRework.INSTANCE) {
            return true;
        }

        // Unlike the haki checks, the name and class tests here are exact and case-sensitive.
        String abilityName = ability.getDisplayName() != null ? ability.getDisplayName().getString() : "";
        if (abilityName.equals("Soru")) {
            return true;
        }

        String simpleName = ability.getClass().getSimpleName();
        return simpleName.equals("SoruAbility")
                || simpleName.equals("ReworkedSoruAbility")
                || simpleName.equals("SoruRework");
    }

    /**
     * Immutable snapshot of whether a barrage is charging and for how many ticks; INACTIVE is
     * shared and carries a charge time of zero.
     */
    private static final class ActiveFistsState {
        private static final ActiveFistsState INACTIVE = new ActiveFistsState(false, 0.0F);

        private final boolean active;
        private final float chargeTime;

        private ActiveFistsState(boolean active, float chargeTime) {
            this.active = active;
            this.chargeTime = chargeTime;
        }
    }
}
