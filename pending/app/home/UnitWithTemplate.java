package app.home;

import app.template.Template;

import cz.jalvanix.websupervisor.model.api.model.ComapUnit;

/**
 * Pairs a unit with its template. Equality and hash use both fields.
 */
public final class UnitWithTemplate {

    public UnitWithTemplate(ComapUnit unit, Template template) {
        z.d_2.q(unit, "unit");
        z.d_2.q(template, "template");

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
        // Uses the usual 31-multiplier combination. For example, a unit hash of 2 and a template
        // hash of 5 give 2*31+5 = 67.
        result = result * 31 + template.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UnitWithTemplate) {
                UnitWithTemplate that = (UnitWithTemplate) other;
                if (z.d_2.d(unit, that.unit) && z.d_2.d(template, that.template)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    public final ComapUnit unit;

    public final Template template;
}
