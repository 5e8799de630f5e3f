/*
 * Value object pairing a TextView with its Editable after a change. Equality and the hash code
 * depend on both fields.
 */
package ui.textchange;

import android.text.Editable;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class AfterTextChangeEvent {

    public final TextView view;

    /**
     * May be null: getEditableText returns null for a TextView whose text is not editable.
     */
    public final Editable editable;

    public AfterTextChangeEvent(TextView view, Editable editable) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        this.editable = editable;
    }

    @Override
    public final String toString() {
        return "TextViewAfterTextChangeEvent(view=" + view + ", editable=" + editable + ")";
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference short-circuits to true; otherwise the object must be an
        // AfterTextChangeEvent with an equal view and editable, where two nulls count as equal.
        if (this != o) {
            if (o instanceof AfterTextChangeEvent) {
                AfterTextChangeEvent other = (AfterTextChangeEvent) o;
                if (Intrinsics.areEqual(view, other.view) && Intrinsics.areEqual(editable, other.editable)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        TextView view = this.view;
        // The hash is 31 × hash(view) + hash(editable), with null counting as 0; for example,
        // hashes 2 and 5 give 67.
        int result = (view != null ? view.hashCode() : 0) * 31;
        Editable editable = this.editable;
        return result + (editable != null ? editable.hashCode() : 0);
    }
}
