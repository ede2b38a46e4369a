/*
 * Tests the stamina that limits Free Swimming through the ground during combat. The constructor
 * feeds the swimmer the Sui fruit, equips Free Swimming and fills a 5 by 5 column with
 * Blocks.f_49992_ from y -12 to -2. diveAndSwim puts the swimmer at y -8 through m_6027_, starts
 * swimming and ticks once. Stamina is read from SyncSuiSwimStaminaPacket payloads sent to the
 * player, which carry the stamina value, a flag that turns false once the fruit is gone, and an
 * exhausted flag.
 */
package net.belvedor.seacoremod.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.belvedor.seacoremod.GameTestBase;
import net.belvedor.seacoremod.network.SyncSuiSwimStaminaPacket;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;
import xyz.pixelatedw.mineminenomi.abilities.sui.FreeSwimmingAbility;
import xyz.pixelatedw.mineminenomi.data.entity.devilfruit.DevilFruitCapability;
import xyz.pixelatedw.mineminenomi.init.ModFruits;

/** Swimming through the ground in combat wears out, ends in an ejection to the surface, and recovers out of it. */
class SuiSwimStaminaHandlerTest extends GameTestBase {
    private final ServerPlayer swimmer = join("Sui", 0.5D, 0.5D);
    private final FreeSwimmingAbility freeSwimming;

    SuiSwimStaminaHandlerTest() {
        ModFruits.SUI_SUI_NO_MI.get().eat(swimmer);
        freeSwimming = (FreeSwimmingAbility) equip(swimmer, FreeSwimmingAbility.INSTANCE.get());
        fill(-12, -2, Blocks.f_49992_);
    }

    private void fill(int fromY, int toY, Block block) {
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                for (int y = fromY; y <= toY; y++) {
                    game.level().m_7731_(new BlockPos(x, y, z), block.m_49966_(), 3);
                }
            }
        }
    }

    private void diveAndSwim() {
        swimmer.m_6027_(0.5D, -8.0D, 0.5D);
        freeSwimming.use(swimmer);
        game.tick(1);
    }

    private void fightFor(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            // Marking combat again every 50 ticks keeps the swimmer in combat for the whole loop.
            if (tick % 50 == 0) {
                swimmer.markInCombat();
            }
            game.tick(1);
        }
    }

    private List<SyncSuiSwimStaminaPacket> sent() {
        return swimmer.f_8906_.getSent().stream().filter(SimpleChannel.Payload.class::isInstance)
                .map(payload -> ((SimpleChannel.Payload<?>) payload).message())
                .filter(SyncSuiSwimStaminaPacket.class::isInstance).map(SyncSuiSwimStaminaPacket.class::cast).toList();
    }

    private SyncSuiSwimStaminaPacket last() {
        // sent is rebuilt on every call, so this returns the newest packet at the moment it is
        // called.
        return sent().get(sent().size() - 1);
    }

    @Test
    void swimmingInCombatDrainsThenEjectsToTheSurfaceThenRecharges() {
        diveAndSwim();
        fightFor(40);
        // 40 ticks of combat drain 10 points, a quarter point per tick, taking stamina from 100 to
        // 90.
        assertEquals(new SyncSuiSwimStaminaPacket(90.0F, true, false), last());
        assertTrue(swimmer.f_19794_ && freeSwimming.isSwimming());

        fightFor(360);
        // 360 more ticks drain the remaining 90 points; at 0 the exhausted flag is set and the
        // ejection starts.
        assertEquals(new SyncSuiSwimStaminaPacket(0.0F, true, true), last());
        assertTrue(swimmer.m_20186_() > -8.0D, "pushed up through the ground");
        // Ticks until the ejection ends, for at most 30 ticks.
        for (int tick = 0; tick < 30 && SuiSwimStaminaHandler.isEjecting(swimmer); tick++) {
            game.tick(1);
        }
        assertTrue(swimmer.m_20186_() >= 0.05D, "released above the surface");
        assertFalse(SuiSwimStaminaHandler.isEjecting(swimmer) || swimmer.f_19794_ || freeSwimming.isContinuous() || swimmer.isSwimming());
        GuiGraphics hud = game.client().render();
        assertTrue(hud.drawn().stream().anyMatch(drawn -> drawn.what().equals("mineminenomi:textures/abilities/free_swimming.png")));
        // The HUD shows the Free Swimming icon and the stamina as 0.0 in colour 0x66D8FF.
        assertTrue(hud.drawn().stream().anyMatch(drawn -> drawn.what().equals("0.0") && drawn.color() == 0x66D8FF));

        // Stamina stays at 0 for 39 more ticks and the exhausted flag is still set after 399
        // further ticks; one tick later stamina is back to a full 100 and the flag is cleared.
        game.tick(39);
        assertEquals(new SyncSuiSwimStaminaPacket(0.0F, true, true), last());
        game.tick(399);
        assertTrue(last().exhausted());
        game.tick(1);
        assertEquals(new SyncSuiSwimStaminaPacket(100.0F, true, false), last());
    }

    @Test
    void togglingFreeSwimmingOffUndergroundEjectsInstead() {
        diveAndSwim();

        // Toggling off underground does not end the ability straight away: it stays continuous
        // while the swimmer is lifted out.
        freeSwimming.use(swimmer);
        assertTrue(freeSwimming.isContinuous());
        game.tick(6);
        // Within 6 ticks the swimmer, with f_19794_ still set, has risen above -5; after 20 more
        // ticks the ejection is over and stamina is full.
        assertTrue(swimmer.f_19794_ && swimmer.m_20186_() > -5.0D, "rises through the ground while its swim tick is skipped");
        game.tick(20);

        assertFalse(freeSwimming.isContinuous() || swimmer.f_19794_);
        assertEquals(new SyncSuiSwimStaminaPacket(100.0F, true, false), last());
    }

    @Test
    void anEjectionStopsInWaterOnTheWay() {
        // Water fills y -4 to -3, above the dive depth of -8, so the upward ejection stops there.
        fill(-4, -3, Blocks.f_49990_);
        diveAndSwim();
        fightFor(400);
        game.tick(20);

        assertTrue(swimmer.m_20186_() < -2.0D && swimmer.m_20186_() > -6.0D, "stopped in the water pocket");
        assertFalse(SuiSwimStaminaHandler.isEjecting(swimmer) || freeSwimming.isContinuous() || swimmer.f_19794_);
    }

    @Test
    void withNoSurfaceAboveThereIsNoEjection() {
        // Solid blocks up to y 100 leave no surface to reach, so after exhaustion the swimmer
        // stays at -8 and swimming ends in place.
        fill(-2, 100, Blocks.f_49992_);
        diveAndSwim();
        fightFor(400);

        assertEquals(-8.0D, swimmer.m_20186_(), 1.0E-6D);
        assertFalse(SuiSwimStaminaHandler.isEjecting(swimmer) || freeSwimming.isContinuous() || swimmer.f_19794_);
    }

    @Test
    void staminaIsSentOnChangesAndEveryTenTicksOtherwise() {
        game.tick(1);
        int before = sent().size();
        // Outside the ground the stamina does not change, so over 30 ticks only the 10-tick resend
        // fires, three times.
        game.tick(30);
        assertEquals(3, sent().size() - before);

        diveAndSwim();
        before = sent().size();
        // 10 combat ticks drain 2.5 points, and one packet goes out per half point, five in all.
        fightFor(10);
        assertEquals(5, sent().size() - before, "every half point of stamina");
    }

    @Test
    void losingTheFruitOrLoggingOutResetsTheSwimmer() {
        diveAndSwim();
        assertTrue(swimmer.f_19794_);

        // Removing the fruit resets the swimmer within a tick and sends a packet whose second flag
        // is false.
        DevilFruitCapability.setDevilFruit(swimmer, null);
        game.tick(1);
        assertFalse(swimmer.f_19794_ || swimmer.isSwimming());
        assertEquals(new SyncSuiSwimStaminaPacket(100.0F, false, false), last());

        ModFruits.SUI_SUI_NO_MI.get().eat(swimmer);
        diveAndSwim();
        freeSwimming.use(swimmer);
        // Toggling off underground starts an ejection; leaving the game during it clears both the
        // ejection and f_19794_.
        assertTrue(SuiSwimStaminaHandler.isEjecting(swimmer));
        game.leave(swimmer);
        assertFalse(SuiSwimStaminaHandler.isEjecting(swimmer) || swimmer.f_19794_);
    }
}
