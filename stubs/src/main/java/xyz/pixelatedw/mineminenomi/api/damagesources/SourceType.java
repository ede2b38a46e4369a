// Stand-in for Mine Mine no Mi's SourceType: what kind of hit an ability's damage is.
package xyz.pixelatedw.mineminenomi.api.damagesources;

public enum SourceType {
    FIST
}
