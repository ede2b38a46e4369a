// Stand-in for Mine Mine no Mi's IEntityStats: an entity's faction, fighting style and race.
package xyz.pixelatedw.mineminenomi.data.entity.stats;

public interface IEntityStats {
    enum Faction {
        NONE,
        PIRATE,
        MARINE,
        BOUNTY_HUNTER,
        REVOLUTIONARY,
        BANDIT,
        CIVILIAN
    }

    Faction getFaction();

    void setFaction(Faction faction);

    default boolean isPirate() {
        return getFaction() == Faction.PIRATE;
    }

    default boolean isMarine() {
        return getFaction() == Faction.MARINE;
    }

    default boolean isBountyHunter() {
        return getFaction() == Faction.BOUNTY_HUNTER;
    }

    default boolean isRevolutionary() {
        return getFaction() == Faction.REVOLUTIONARY;
    }

    default boolean isBandit() {
        return getFaction() == Faction.BANDIT;
    }

    default boolean isCivilian() {
        return getFaction() == Faction.CIVILIAN;
    }

    String getStyle();

    void setStyle(String style);

    String getRace();

    void setRace(String race);
}
