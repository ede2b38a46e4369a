// Stand-in for Minecraft 1.20.1's TagKey: a named tag; the stand-in holds its members itself.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

public final class TagKey<T> {
    private final String name;
    private final Set<T> members = new HashSet<>();

    public TagKey(String name) {
        this.name = name;
    }

    @SafeVarargs
    public final TagKey<T> add(T... values) {
        members.addAll(Set.of(values));
        return this;
    }

    public boolean contains(T value) {
        return members.contains(value);
    }

    @Override
    public String toString() {
        return "#" + name;
    }
}
