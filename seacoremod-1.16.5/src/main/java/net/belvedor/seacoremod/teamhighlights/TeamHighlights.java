/*
 * Holds the mod id and the shared logger for the team highlights code.
 */
package net.belvedor.seacoremod.teamhighlights;

import net.belvedor.seacoremod.BelveDorMod;

import org.apache.logging.log4j.Logger;

public final class TeamHighlights {
    public static final String MOD_ID = "belvedor";
    public static final Logger LOGGER = BelveDorMod.LOGGER;

    private TeamHighlights() {}
}
