// Stand-in for Mine Mine no Mi's EasingDirection.
package xyz.pixelatedw.mineminenomi.api.math;

public enum EasingDirection {
    POSITIVE,
    NEGATIVE
}
