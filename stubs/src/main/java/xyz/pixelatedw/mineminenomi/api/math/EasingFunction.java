// Stand-in for Mine Mine no Mi's EasingFunction.
package xyz.pixelatedw.mineminenomi.api.math;

public enum EasingFunction {
    ELASTIC_OUT
}
