// Stand-in for Mine Mine no Mi's IHakiData: how much haki an entity has overused, out of its maximum.
package xyz.pixelatedw.mineminenomi.data.entity.haki;

public interface IHakiData {
    float getHakiOveruse();

    float getMaxOveruse();

    void setHakiOveruse(float overuse);

    void setMaxOveruse(float maxOveruse);
}
