// Stand-in for Mine Mine no Mi's AbilityCore: what an ability is (id, name, description, icon, unlock
// check, damage kind) and how its instances are made.
package xyz.pixelatedw.mineminenomi.api.abilities;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import xyz.pixelatedw.mineminenomi.api.damagesources.SourceElement;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceHakiNature;
import xyz.pixelatedw.mineminenomi.api.damagesources.SourceType;

public class AbilityCore<A extends IAbility> {
    private final String id;
    private final String name;
    private final IFactory<A> factory;
    private final List<Component> description;
    private final ResourceLocation icon;
    private final IUnlockCheck unlockCheck;

    private AbilityCore(Builder<A> builder, String modId) {
        this.id = builder.id;
        this.name = builder.name;
        this.factory = builder.factory;
        this.description = List.copyOf(builder.description);
        this.icon = builder.icon != null ? builder.icon : ResourceLocation.fromNamespaceAndPath(modId, "textures/abilities/" + builder.id + ".png");
        this.unlockCheck = builder.unlockCheck;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Component> getDescription() {
        return description;
    }

    public ResourceLocation getIcon() {
        return icon;
    }

    public boolean canUnlock(LivingEntity entity) {
        return unlockCheck.canUnlock(entity);
    }

    public A createAbility() {
        return factory.create(this);
    }

    @Override
    public String toString() {
        return name;
    }

    public interface IFactory<A extends IAbility> {
        A create(AbilityCore<A> core);
    }

    public interface IUnlockCheck {
        boolean canUnlock(LivingEntity entity);
    }

    public static class Builder<A extends IAbility> {
        private final String id;
        private final String name;
        private final IFactory<A> factory;
        private final List<Component> description = new ArrayList<>();
        private ResourceLocation icon;
        private IUnlockCheck unlockCheck = entity -> true;

        /** The category sorts abilities in Mine Mine no Mi's menus, which are not stood in for. */
        public Builder(String id, String name, AbilityCategory category, IFactory<A> factory) {
            this.id = id;
            this.name = name;
            this.factory = factory;
        }

        public Builder<A> addDescriptionLine(Component line) {
            description.add(line);
            return this;
        }

        /** A tooltip line giving one of the ability's numbers, such as its damage or cooldown. */
        public Builder<A> addStat(String stat, float value) {
            return addDescriptionLine(Component.m_237113_(String.format(Locale.ROOT, "%s: %s", stat, value)));
        }

        public Builder<A> setIcon(ResourceLocation icon) {
            this.icon = icon;
            return this;
        }

        public Builder<A> setUnlockCheck(IUnlockCheck unlockCheck) {
            this.unlockCheck = unlockCheck;
            return this;
        }

        /** The kind of damage the ability deals: the stand-in's damage does not tell kinds apart. */
        public Builder<A> setSourceHakiNature(SourceHakiNature nature) {
            return this;
        }

        public Builder<A> setSourceType(SourceType... types) {
            return this;
        }

        public Builder<A> setSourceElement(SourceElement element) {
            return this;
        }

        public AbilityCore<A> build(String modId) {
            return new AbilityCore<>(this, modId);
        }
    }
}
