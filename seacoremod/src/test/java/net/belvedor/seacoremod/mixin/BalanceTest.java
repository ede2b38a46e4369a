/*
 * Measures the damage, cooldown, duration and tooltip values the mixins give many Mine Mine no Mi
 * abilities, all in one test method. Each scenario calls duel for a fresh caster and target in
 * their own lane, uses abilities, ticks the world and queues one check per value. assertAll at the
 * end runs every queued check, so a wrong value does not hide the others. cooldown reads the start
 * cooldown of an ability's cooldown component, and tooltip joins the ability's description lines
 * with ", " so that each tooltip compares as a single string.
 */
package net.belvedor.seacoremod.mixin;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.belvedor.seacoremod.GameTestBase;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import xyz.pixelatedw.mineminenomi.abilities.bane.SpringSnipeAbility;
import xyz.pixelatedw.mineminenomi.abilities.bara.KuchuKirimomiDaiCircusAbility;
import xyz.pixelatedw.mineminenomi.abilities.doku.VenomRoadAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearSecondAbility;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GomuGomuNoGatlingAbility;
import xyz.pixelatedw.mineminenomi.abilities.gura.KabutowariAbility;
import xyz.pixelatedw.mineminenomi.abilities.gura.ShingenNoIchigekiAbility;
import xyz.pixelatedw.mineminenomi.abilities.jiki.DamnedPunkAbility;
import xyz.pixelatedw.mineminenomi.abilities.jiki.GenocideRaidAbility;
import xyz.pixelatedw.mineminenomi.abilities.jiki.PunkCornaDioAbility;
import xyz.pixelatedw.mineminenomi.abilities.jiki.PunkCrossAbility;
import xyz.pixelatedw.mineminenomi.abilities.kage.DoppelmanAbility;
import xyz.pixelatedw.mineminenomi.abilities.kobu.ShoureiAbility;
import xyz.pixelatedw.mineminenomi.abilities.magu.MagmaCoatingAbility;
import xyz.pixelatedw.mineminenomi.abilities.nikyu.TsuppariPadHoAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;
import xyz.pixelatedw.mineminenomi.api.abilities.AbilityCore;
import xyz.pixelatedw.mineminenomi.api.abilities.PunchAbility;
import xyz.pixelatedw.mineminenomi.data.entity.stats.EntityStatsCapability;
import xyz.pixelatedw.mineminenomi.data.entity.stats.IEntityStats;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.doku.VenomRoadProjectile;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.gura.GekishinProjectile;
import xyz.pixelatedw.mineminenomi.entities.projectiles.abilities.magu.DaiFunkaProjectile;
import xyz.pixelatedw.mineminenomi.init.ModAbilityComponents;
import xyz.pixelatedw.mineminenomi.init.ModEffects;

/** The balance values the mixins give Mine Mine no Mi's abilities, as each ability shows them when used. */
class BalanceTest extends GameTestBase {
    /**
     * Queued assertions. They only run at the final assertAll.
     */
    private final List<Executable> checks = new ArrayList<>();
    /**
     * Counts duel calls, and each call takes the next lane.
     */
    private int lane;
    private ServerPlayer caster;
    private ServerPlayer target;

    /** A caster and a sturdy target three blocks in front, in a lane of their own. */
    private void duel() {
        // Lanes are 12 blocks apart along x, ten to a row. Lane 0 sits at x = -54.5 and lane 9 at
        // 53.5. The post-increment happens inside the row test, so lanes 10 to 19 reuse those x
        // values in a second row at z = 10.5 instead of -29.5. The 17 duels below fit in the two
        // rows.
        double x = -54.5D + 12 * (lane % 10);
        double z = lane++ < 10 ? -29.5D : 10.5D;
        caster = join("Caster", x, z);
        target = join("Target", x, z + 3.0D);
        // The large absorption keeps the target alive through every hit of its scenario.
        target.setAbsorptionAmount(1000.0F);
    }

    private Ability use(AbilityCore<?> core) {
        Ability ability = equip(caster, core);
        ability.use(caster);
        return ability;
    }

    /**
     * orElseThrow throws if the ability has no cooldown component.
     */
    private static float cooldown(Ability ability) {
        return ability.getComponent(ModAbilityComponents.COOLDOWN.get()).orElseThrow().getStartCooldown();
    }

    private static String tooltip(AbilityCore<?> core) {
        return core.getDescription().stream().map(Component::getString).collect(Collectors.joining(", "));
    }

    /**
     * actual is evaluated when check is called, not when assertAll runs, so each value is captured
     * at that moment in the scenario.
     */
    private void check(String value, Object expected, Object actual) {
        checks.add(() -> assertEquals(expected, actual, value));
    }

    @Test
    void balanceConstants() {
        duel();
        // Spring Snipe's cooldown is 100 at full health and 145 at 5 health, which the label calls
        // a quarter.
        Ability snipe = use(SpringSnipeAbility.INSTANCE.get());
        game.tick(10);
        check("Spring Snipe damage", List.of(5.0F), rawDamageTo(target));
        check("Spring Snipe cooldown at full health", 100.0F, cooldown(snipe));
        duel();
        caster.setHealth(5.0F);
        Ability hurtSnipe = use(SpringSnipeAbility.INSTANCE.get());
        game.tick(10);
        check("Spring Snipe cooldown at a quarter health", 145.0F, cooldown(hurtSnipe));
        check("Spring Snipe tooltip", "Damage: 5.0", tooltip(SpringSnipeAbility.INSTANCE.get()));

        duel();
        use(KuchuKirimomiDaiCircusAbility.INSTANCE.get());
        // Polls for at most five ticks until the hold effect lands on the target, so its duration
        // is read close to its start. If the effect never lands, getEffect gives null and the hold
        // check's getDuration call throws at once, outside assertAll.
        for (int tick = 0; tick < 5 && target.getEffect(ModEffects.MOVEMENT_BLOCKED.get()) == null; tick++) {
            game.tick(1);
        }
        check("Kuchu Kirimomi Dai Circus hold", 120, target.getEffect(ModEffects.MOVEMENT_BLOCKED.get()).getDuration());
        check("Kuchu Kirimomi Dai Circus tooltip", "Hold: 120.0", tooltip(KuchuKirimomiDaiCircusAbility.INSTANCE.get()));

        duel();
        // In Minecraft an xRot of -90 has the caster look straight up.
        caster.setRot(0.0F, -90.0F);
        double startZ = caster.m_20189_();
        Ability road = use(VenomRoadAbility.INSTANCE.get());
        check("Venom Road does not move its user to the road start", startZ, caster.m_20189_());
        check("Venom Road cooldown", 180.0F, cooldown(road));
        // The road is the first VenomRoadProjectile among the level's entities. It still exists 59
        // ticks on and is gone two ticks later, so its lifetime is 60 ticks.
        VenomRoadProjectile venom = (VenomRoadProjectile) game.level().getEntities().stream().filter(VenomRoadProjectile.class::isInstance).findFirst().orElseThrow();
        game.tick(59);
        check("Venom Road projectile alive at 59 ticks", false, venom.isRemoved());
        game.tick(2);
        check("Venom Road projectile expires at 60 ticks", true, venom.isRemoved());
        check("Venom Road cooldown once the road is gone", 180.0F, cooldown(road));
        check("Venom Road tooltip", "Cooldown: 180.0", tooltip(VenomRoadAbility.INSTANCE.get()));
        duel();
        // The target moves 4 blocks along x. Then f_49992_ blocks fill y = 0 to 3 in the column
        // six blocks along z from the caster's block, the road's end according to the check's
        // label.
        target.m_6027_(target.m_20185_() + 4.0D, 0.0D, target.m_20189_());
        for (int y = 0; y <= 3; y++) {
            game.level().m_7731_(new BlockPos((int) Math.floor(caster.m_20185_()), y, (int) Math.floor(caster.m_20189_()) + 6), Blocks.f_49992_.m_49966_(), 3);
        }
        // The start x and z are saved before the ability runs so they can be compared with the
        // position three ticks later.
        double[] from = {caster.m_20185_(), caster.m_20189_()};
        use(VenomRoadAbility.INSTANCE.get());
        game.tick(3);
        // After three ticks the caster's x and z are unchanged, its vertical motion is 0.3 and its
        // z motion is 6 × 0.15 = 0.9.
        check("Venom Road launches its owner at the road's end", List.of(from[0], from[1], 0.3D, 6 * 0.15D),
                List.of(caster.m_20185_(), caster.m_20189_(), caster.m_20184_().f_82480_, caster.m_20184_().f_82481_));

        duel();
        Ability gear = use(GearSecondAbility.INSTANCE.get());
        // Held for 399 ticks it is still continuous. One more tick makes 400, the tooltip's hold
        // time, and it ends with the maximum 800 cooldown.
        game.tick(399);
        check("Gear Second still held at 399 ticks", true, gear.isContinuous());
        game.tick(1);
        check("Gear Second cooldown after a full hold", 800.0F, cooldown(gear));
        duel();
        // Using it a second time at once ends it with the minimum cooldown of 100.
        Ability shortGear = use(GearSecondAbility.INSTANCE.get());
        shortGear.use(caster);
        check("Gear Second minimum cooldown", 100.0F, cooldown(shortGear));
        check("Gear Second tooltip", "Minimum cooldown: 100.0, Maximum cooldown: 800.0, Hold time: 400.0", tooltip(GearSecondAbility.INSTANCE.get()));

        duel();
        GomuGomuNoGatlingAbility gatling = (GomuGomuNoGatlingAbility) equip(caster, GomuGomuNoGatlingAbility.INSTANCE.get());
        // The mode is switched twice before the Gatling is used.
        gatling.switchMode(caster);
        gatling.switchMode(caster);
        gatling.use(caster);
        game.tick(1);
        check("Gomu Gomu no Gatling does not root its user", null, caster.getEffect(ModEffects.MOVEMENT_BLOCKED.get()));
        game.tick(40);
        check("Gomu Gomu no Gatling cooldown", 280.0F, cooldown(gatling));
        check("Gomu Gomu no Gatling tooltip", "Cooldown: 280.0", tooltip(GomuGomuNoGatlingAbility.INSTANCE.get()));
        duel();
        Ability kabutowari = use(KabutowariAbility.INSTANCE.get());
        // Kabutowari's grab lasts 60. While the grab holds, Gatling is refused, so heldGatling
        // never becomes continuous.
        check("Kabutowari grab", 60.0F, kabutowari.getComponent(ModAbilityComponents.GRAB.get()).orElseThrow().getGrabTime());
        Ability heldGatling = use(GomuGomuNoGatlingAbility.INSTANCE.get());
        check("Gomu Gomu no Gatling refused while holding a grab", false, heldGatling.isContinuous());
        game.tick(20);
        // After 20 ticks the target has taken 30 direct and 10 explosion damage, in that order.
        check("Kabutowari direct and explosion damage", List.of(30.0F, 10.0F), rawDamageTo(target));
        check("Kabutowari tooltip", "Damage: 30.0", tooltip(KabutowariAbility.INSTANCE.get()));

        duel();
        // Both projectiles hit the same target, and their damage is listed in firing order.
        fire(new GekishinProjectile(game.level(), caster, null));
        fire(new DaiFunkaProjectile(game.level(), caster, null));
        check("Gekishin and Dai Funka projectile damage", List.of(35.0F, 30.0F), rawDamageTo(target));

        duel();
        // Using Shingen no Ichigeki lands 5 crowd damage, and the punch through attack adds 20.
        PunchAbility shingen = (PunchAbility) use(ShingenNoIchigekiAbility.INSTANCE.get());
        caster.attack(target);
        check("Shingen no Ichigeki crowd and punch damage", List.of(5.0F, 20.0F), rawDamageTo(target));

        duel();
        use(MagmaCoatingAbility.INSTANCE.get());
        caster.attack(target);
        // 12.9 is the raw damage of the punch made with Magma Coating active.
        check("Magma Coating punch damage", List.of(12.9F), rawDamageTo(target));

        duel();
        Ability punk = use(DamnedPunkAbility.INSTANCE.get());
        game.tick(40);
        // After 40 ticks Damned Punk must no longer be continuous and must have dealt exactly one
        // 40.64 hit.
        check("Damned Punk stops after its first shot", List.of(false, List.of(40.64F)), List.of(punk.isContinuous(), rawDamageTo(target)));

        duel();
        use(PunkCornaDioAbility.INSTANCE.get());
        game.tick(5);
        check("Punk Corna Dio damage", List.of(27.49F), rawDamageTo(target));

        duel();
        // Genocide Raid, Punk Cross and Doppelman share this duel's caster. Each cooldown is read
        // from its own ability.
        check("Genocide Raid cooldown", 400.0F, cooldown(use(GenocideRaidAbility.INSTANCE.get())));
        Ability cross = use(PunkCrossAbility.INSTANCE.get());
        game.tick(60);
        check("Punk Cross cooldown", 400.0F, cooldown(cross));
        // The second use ends Doppelman, giving the 600 minimum cooldown that its tooltip names.
        Ability doppelman = use(DoppelmanAbility.INSTANCE.get());
        doppelman.use(caster);
        check("Doppelman cooldown", 600.0F, cooldown(doppelman));
        check("Genocide Raid, Punk Cross and Doppelman tooltips", List.of("Cooldown: 400.0", "Cooldown: 400.0", "Minimum cooldown: 600.0"),
                List.of(tooltip(GenocideRaidAbility.INSTANCE.get()), tooltip(PunkCrossAbility.INSTANCE.get()), tooltip(DoppelmanAbility.INSTANCE.get())));

        duel();
        // As Marines the target counts as an ally of the caster. Shourei must then leave it
        // exactly four active effects, each at 900 ticks, in the order getActiveEffects returns
        // them.
        EntityStatsCapability.get(caster).orElseThrow().setFaction(IEntityStats.Faction.MARINE);
        EntityStatsCapability.get(target).orElseThrow().setFaction(IEntityStats.Faction.MARINE);
        use(ShoureiAbility.INSTANCE.get());
        check("Shourei buffs", List.of(900, 900, 900, 900), target.getActiveEffects().stream().map(MobEffectInstance::getDuration).toList());

        duel();
        use(TsuppariPadHoAbility.INSTANCE.get());
        game.tick(2);
        check("Tsuppari Pad Ho does not root its user", null, caster.getEffect(ModEffects.MOVEMENT_BLOCKED.get()));

        // Runs every queued check and reports all failures together. Before this point only an
        // exception thrown while gathering values can fail the test.
        assertAll(checks);
    }
}
