/*
 * Names a field and carries a map of properties keyed by class. Equality and hashing use both the
 * name and the map. create builds a descriptor with no properties.
 */
package app.fields;

import androidx.annotation.NonNull;

import app.functions.AppUtils;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    @NonNull
    public final String name;
    @NonNull
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(@NonNull String name, @NonNull Map<Class<?>, Object> properties) {
        this.name = name;
        // The map is stored as passed, so later changes the caller makes to it show up in equality
        // and hashing.
        this.properties = properties;
    }

    @NonNull
    public static FieldDescriptor create(@NonNull String name) {
        // Two descriptors built this way with the same name are equal, since their empty maps
        // compare equal.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor otherDescriptor = (FieldDescriptor)other;
        if (!this.name.equals(otherDescriptor.name)) {
            return false;
        }
        return this.properties.equals(otherDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        int hash = this.name.hashCode();
        // Combines the name hash and the map hash in the same order that equals checks them.
        hash = 31 * hash + this.properties.hashCode();
        return hash;
    }

    @NonNull
    @Override
    public final String toString() {
        // Prints only the property values, not their class keys.
        return AppUtils.newBuilder("FieldDescriptor{name=").append(this.name).append(", properties=").append(this.properties.values()).append(
                "}").toString();
    }
}
