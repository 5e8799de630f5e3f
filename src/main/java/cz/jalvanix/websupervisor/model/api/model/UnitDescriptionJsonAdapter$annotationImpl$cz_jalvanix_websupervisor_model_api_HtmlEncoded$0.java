/*
 * A concrete instance of the HtmlEncoded qualifier, since an annotation cannot be created with
 * new. It lets an adapter ask Moshi for the String adapter marked HtmlEncoded.
 */
package cz.jalvanix.websupervisor.model.api.model;

import cz.jalvanix.websupervisor.model.api.HtmlEncoded;

public final class UnitDescriptionJsonAdapter$annotationImpl$cz_jalvanix_websupervisor_model_api_HtmlEncoded$0
        implements HtmlEncoded {

    @Override
    public final Class annotationType() {
        return HtmlEncoded.class;
    }

    @Override
    public final boolean equals(Object other) {
        // Any HtmlEncoded counts as equal because the annotation has no members to compare.
        // hashCode returns 0 by the same rule.
        if (!(other instanceof HtmlEncoded)) return false;
        HtmlEncoded htmlEncoded = (HtmlEncoded)other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "@cz.jalvanix.websupervisor.model.api.HtmlEncoded()";
    }
}
