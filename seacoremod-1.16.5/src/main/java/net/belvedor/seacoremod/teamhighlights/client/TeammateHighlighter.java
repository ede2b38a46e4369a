/*
 * Decides from two player snapshots whether the viewer should see the target highlighted as a
 * teammate. Pirates match only pirates who share a known crew, marines and bounty hunters can
 * optionally count as one side, and other factions match their own kind except civilians and
 * bandits.
 */
package net.belvedor.seacoremod.teamhighlights.client;

public final class TeammateHighlighter
{
    private TeammateHighlighter()
    {
    }

    public static boolean shouldHighlight(
            MmnmPlayerSnapshot viewer,
            MmnmPlayerSnapshot target,
            boolean marineBountyHunterAllies)
    {
        // Missing snapshots, an unknown viewer UUID, and the viewer themselves are never
        // highlighted.
        if (viewer == null || target == null || viewer.getUuid() == null || viewer.getUuid().equals(target.getUuid()))
        {
            return false;
        }

        if (viewer.getFaction() == MmnmFaction.UNKNOWN || target.getFaction() == MmnmFaction.UNKNOWN)
        {
            return false;
        }

        // When either player is a pirate the answer is settled here, so a pirate never matches a
        // non-pirate through the later rules.
        if (viewer.getFaction() == MmnmFaction.PIRATE || target.getFaction() == MmnmFaction.PIRATE)
        {
            return viewer.getFaction() == MmnmFaction.PIRATE
                    && target.getFaction() == MmnmFaction.PIRATE
                    && viewer.hasKnownCrew()
                    && viewer.getCrewKey().equals(target.getCrewKey());
        }

        // The cross-faction option only applies when the viewer is a marine or a bounty hunter.
        if (marineBountyHunterAllies && isMarineSide(viewer.getFaction()))
        {
            return isMarineSide(target.getFaction());
        }

        return viewer.getFaction() == target.getFaction()
                && viewer.getFaction() != MmnmFaction.CIVILIAN
                && viewer.getFaction() != MmnmFaction.BANDIT;
    }

    private static boolean isMarineSide(MmnmFaction faction)
    {
        return faction == MmnmFaction.MARINE || faction == MmnmFaction.BOUNTY_HUNTER;
    }
}
