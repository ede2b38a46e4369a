// Stand-in for Mine Mine no Mi's SourceHakiNature: the haki that an ability's damage counts as.
package xyz.pixelatedw.mineminenomi.api.damagesources;

public enum SourceHakiNature {
    HARDENING
}
