/*
 * Factions a player snapshot can carry; UNKNOWN covers missing or unmatched stats.
 */
package net.belvedor.seacoremod.client;

public enum MmnmFaction
{
    PIRATE,
    MARINE,
    BOUNTY_HUNTER,
    REVOLUTIONARY,
    BANDIT,
    CIVILIAN,
    UNKNOWN
}
