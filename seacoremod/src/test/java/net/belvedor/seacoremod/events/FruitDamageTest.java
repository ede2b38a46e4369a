/*
 * Measures the final damage the server applies for several fruit attacks. The target gets 1000
 * absorption so repeated hits never kill it. damageTo collects the amounts the target took, in
 * order, and each attack comes from the attacker standing three blocks away.
 */
package net.belvedor.seacoremod.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashSet;
import java.util.List;

import net.belvedor.seacoremod.GameTestBase;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import org.junit.jupiter.api.Test;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoGatlingAbility;
import xyz.pixelatedw.mineminenomi.abilities.gura.ShingenNoIchigekiAbility;
import xyz.pixelatedw.mineminenomi.abilities.magu.MagmaCoatingAbility;
import xyz.pixelatedw.mineminenomi.abilities.nikyu.TsuppariPadHoAbility;
import xyz.pixelatedw.mineminenomi.api.damagesources.AbilityDamageSource;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.gomu.GomuGomuNoBazookaProjectile;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.gura.GekishinProjectile;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.magu.DaiFunkaProjectile;

/** The final damage of fruit attacks, as the mod calibrates it on the server. */
class FruitDamageTest extends GameTestBase {
    private final ServerPlayer attacker = join("Attacker", 0.5D, 0.5D);
    private final ServerPlayer target = join("Target", 0.5D, 3.5D);

    FruitDamageTest() {
        target.setAbsorptionAmount(1000.0F);
    }

    @Test
    void gekishinAndDaiFunkaProjectilesDeal35() {
        fire(new GekishinProjectile(game.level(), attacker, null));
        fire(new DaiFunkaProjectile(game.level(), attacker, null));

        // Each projectile lands a single hit, and both come out at 35.
        assertEquals(List.of(35.0F, 35.0F), damageTo(target));
    }

    @Test
    void shingenNoIchigekiDeals30ByPunchAnd25ByItsShockwave() {
        equip(attacker, ShingenNoIchigekiAbility.INSTANCE.get()).use(attacker);
        attacker.attack(target);

        // The shockwave is recorded before the punch, so 25 comes first in the list.
        assertEquals(List.of(25.0F, 30.0F), damageTo(target));
    }

    @Test
    void magmaCoatingPunchesLoseFifteenPercent() {
        equip(attacker, MagmaCoatingAbility.INSTANCE.get()).use(attacker);
        attacker.attack(target);

        // 12.9 is the coated punch before the cut, so 0.85 of it is about 10.97.
        assertEquals(List.of(12.9F * 0.85F), damageTo(target));
    }

    @Test
    void damageTakenOnTheClientIsLeftAlone() {
        // The event is posted for game.client().f_91074_ with a Gekishin source. The amount stays
        // at 70 rather than 35, which shows the handler leaves client-side damage alone.
        LivingDamageEvent event = new LivingDamageEvent(game.client().f_91074_,
                new AbilityDamageSource(AbilityDamageSource.ABILITY, new GekishinProjectile(game.level(), attacker, null), attacker, null), 70.0F);
        MinecraftForge.EVENT_BUS.post(event);

        assertEquals(70.0F, event.getAmount());
    }

    @Test
    void gomuBazookaAndGatlingProjectilesHitSofterAndOtherProjectilesDoNot() {
        fire(new GomuGomuNoBazookaProjectile(game.level(), attacker, null));
        equip(attacker, GomuGomuNoGatlingAbility.INSTANCE.get()).use(attacker);
        // 45 ticks let the Gatling land its repeated hits; the LinkedHashSet below collapses equal
        // amounts and keeps the order they first appeared in.
        game.tick(45);
        equip(attacker, TsuppariPadHoAbility.INSTANCE.get()).use(attacker);
        game.tick(5);

        // The Bazooka's 39 times 0.51282054 gives 20, the Gatling's 25 times 0.16 gives 4, and the
        // Tsuppari Pad Ho hit stays at 8.
        assertEquals(List.of(39.0F * 0.51282054F, 25.0F * 0.16F, 8.0F), List.copyOf(new LinkedHashSet<>(damageTo(target))));
    }
}
