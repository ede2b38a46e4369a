// Stand-in for Mine Mine no Mi's AbilityComponentKey: names one kind of ability component.
package xyz.pixelatedw.mineminenomi.api.abilities.components;

public record AbilityComponentKey<C extends AbilityComponent>(String id) {
}
