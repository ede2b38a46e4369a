/*
 * Factions a snapshot can carry; UNKNOWN marks unresolved or failed lookups.
 */
package net.belvedor.seacoremod.teamhighlights.client;

public enum MmnmFaction {
    PIRATE,
    MARINE,
    BOUNTY_HUNTER,
    REVOLUTIONARY,
    BANDIT,
    CIVILIAN,
    UNKNOWN
}
