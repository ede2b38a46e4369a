// Stand-in for Mine Mine no Mi's SourceElement: the element of an ability's damage.
package xyz.pixelatedw.mineminenomi.api.damagesources;

public enum SourceElement {
    EXPLOSION
}
