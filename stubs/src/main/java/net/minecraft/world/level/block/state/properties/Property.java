// Stand-in for Minecraft's Property: a named block-state property with a fixed list of possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Objects;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() {
        return this.name;
    }

    public Class<T> getValueClass() {
        return this.clazz;
    }

    public abstract List<T> getPossibleValues();

    public abstract String getName(T value);

    @Override
    public boolean equals(Object other) {
        return other instanceof Property<?> property && this.name.equals(property.name)
                && this.clazz == property.clazz && getPossibleValues().equals(property.getPossibleValues());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.clazz, getPossibleValues());
    }

    @Override
    public String toString() {
        return this.name;
    }
}
