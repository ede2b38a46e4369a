// Stand-in for Mine Mine no Mi's HakiCapability: each entity's haki data, shared by entity id.
package xyz.pixelatedw.mineminenomi.data.entity.haki;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public final class HakiCapability {
    /**
     * Held only in memory and lost on restart; Mine Mine no Mi saves haki data.
     */
    private static final Map<UUID, IHakiData> DATA = new HashMap<>();

    private HakiCapability() {
    }

    public static Optional<IHakiData> get(LivingEntity entity) {
        return Optional.of(DATA.computeIfAbsent(entity.m_20148_(), ignored -> new HakiData()));
    }

    private static final class HakiData implements IHakiData {
        private float overuse;
        private float maxOveruse;

        @Override
        public float getHakiOveruse() {
            return overuse;
        }

        @Override
        public float getMaxOveruse() {
            return maxOveruse;
        }

        @Override
        public void setHakiOveruse(float overuse) {
            this.overuse = overuse;
        }

        @Override
        public void setMaxOveruse(float maxOveruse) {
            this.maxOveruse = maxOveruse;
        }
    }
}
