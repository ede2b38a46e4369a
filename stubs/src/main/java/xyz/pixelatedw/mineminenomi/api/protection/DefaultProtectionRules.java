// Stand-in for Mine Mine no Mi's DefaultProtectionRules.
package xyz.pixelatedw.mineminenomi.api.protection;

public final class DefaultProtectionRules {
    /** Only air may be replaced. */
    public static final BlockProtectionRule AIR = (level, pos, state) -> state.m_60795_();

    private DefaultProtectionRules() {
    }
}
