/*
 * Value pairing a unit with its template. Both must be non-null, and equals, hashCode and toString
 * are derived from the two fields, so instances with equal unit and template compare equal and
 * hash alike.
 */
package app.home;

import app.template.UnitTemplate;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

public final class UnitWithTemplate {

    public UnitWithTemplate(ComapUnit unit, UnitTemplate template) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(template, "template");

        this.unit = unit;
        this.template = template;
    }

    @Override
    public String toString() {
        return (new StringBuilder())
                .append("UnitWithTemplate(unit=")
                .append(unit)
                .append(", template=")
                .append(template)
                .append(")")
                .toString();
    }

    @Override
    public int hashCode() {
        int result = unit.hashCode();
        // Computed as unit hash * 31 + template hash; for example, hashes 2 and 5 give 67.
        result = result * 31 + template.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UnitWithTemplate) {
                UnitWithTemplate that = (UnitWithTemplate) other;
                // areEqual delegates to each field's equals, so equality depends on how ComapUnit
                // and UnitTemplate define it.
                if (kotlin.jvm.internal.Intrinsics.areEqual(unit, that.unit) && kotlin.jvm.internal.Intrinsics.areEqual(template, that.template)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    public final ComapUnit unit;

    public final UnitTemplate template;
}
