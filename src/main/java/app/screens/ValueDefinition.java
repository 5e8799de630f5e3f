/*
 * Describes one editable value for the screen: a display title, the kind of input it takes as a
 * ValueType, and the original value as text. The fields are final and compared by value, and edits
 * produce new instances through copyWithType.
 */
package app.screens;

import app.functions.AppUtils;
import app.util.UiHelpers;

public final class ValueDefinition {
    public final String originalValue;
    public final String title;
    public final ValueType type;

    /**
     * Only the title is checked for null here.
     */
    public ValueDefinition(String title, ValueType valueType, String originalValue) {
        UiHelpers.requireNonNullParam(title, "title");
        this.title = title;
        this.type = valueType;
        this.originalValue = originalValue;
    }

    /**
     * Returns a new definition with the same title and original value and the given type. Unlike
     * the constructor, this method also checks originalValue.
     */
    public static ValueDefinition copyWithType(ValueDefinition valueDefinition, ValueType valueType) {
        String title = valueDefinition.title;
        String originalValue = valueDefinition.originalValue;
        UiHelpers.requireNonNullParam(title, "title");
        UiHelpers.requireNonNullParam(originalValue, "originalValue");
        return new ValueDefinition(title, valueType, originalValue);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValueDefinition)) {
            return false;
        }
        ValueDefinition valueDefinition = (ValueDefinition) obj;
        if (!UiHelpers.areEqual(this.title, valueDefinition.title)) {
            return false;
        }
        if (!UiHelpers.areEqual(this.type, valueDefinition.type)) {
            return false;
        }
        if (UiHelpers.areEqual(this.originalValue, valueDefinition.originalValue)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines title, type and original value with the factor 31. It uses the same three
        // fields that equals compares, so equal definitions hash alike.
        return this.originalValue.hashCode() + ((this.type.hashCode() + (this.title.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder newBuilder = AppUtils.newBuilder("ValueDefinition(title=");
        newBuilder.append(this.title);
        newBuilder.append(", type=");
        newBuilder.append(this.type);
        newBuilder.append(", originalValue=");
        newBuilder.append(this.originalValue);
        newBuilder.append(')');
        return newBuilder.toString();
    }
}
