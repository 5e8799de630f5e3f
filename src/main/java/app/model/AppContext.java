/*
 * Holds an Android Context, rejecting null through requireNonNullParam before storing it in a
 * final field.
 */
package app.model;

import android.content.Context;

import static app.util.UiHelpers.requireNonNullParam;

public final class AppContext {

    public final Context context;

    public AppContext(Context context) {
        super();

        requireNonNullParam(context, "context");
        this.context = context;
    }

}
