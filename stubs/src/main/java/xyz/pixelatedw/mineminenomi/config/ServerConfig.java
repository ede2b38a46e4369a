// Stand-in for Mine Mine no Mi's ServerConfig: the ability griefing setting (on by default).
package xyz.pixelatedw.mineminenomi.config;

public final class ServerConfig {
    private static boolean abilityGriefing = true;

    private ServerConfig() {
    }

    public static boolean isAbilityGriefingEnabled() {
        return abilityGriefing;
    }

    public static void setAbilityGriefingEnabled(boolean enabled) {
        abilityGriefing = enabled;
    }
}
