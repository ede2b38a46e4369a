/*
 * Checks that Magma Coating, once on, stays on when Gear Second is used and is switched off when
 * Shingen no Ichigeki, another punch, is used.
 */
package net.belvedor.seacoremod.events;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvedor.seacoremod.GameTestBase;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import xyz.pixelatedw.mineminenomi.abilities.gomu.GearSecondAbility;
import xyz.pixelatedw.mineminenomi.abilities.gura.ShingenNoIchigekiAbility;
import xyz.pixelatedw.mineminenomi.abilities.magu.MagmaCoatingAbility;
import xyz.pixelatedw.mineminenomi.api.abilities.Ability;

/** Taking up another punch puts out Magma Coating; other abilities leave it on. */
class MagmaCoatingConflictHandlerTest extends GameTestBase {
    private final ServerPlayer user = join("Magu", 0.5D, 0.5D);
    /**
     * The same instance is used and then checked, so isContinuous on it is the on/off state after
     * each other ability is used.
     */
    private final Ability coating = equip(user, MagmaCoatingAbility.INSTANCE.get());

    @Test
    void anotherPunchStopsMagmaCoating() {
        coating.use(user);
        equip(user, GearSecondAbility.INSTANCE.get()).use(user);
        assertTrue(coating.isContinuous());

        equip(user, ShingenNoIchigekiAbility.INSTANCE.get()).use(user);
        assertFalse(coating.isContinuous());
    }
}
