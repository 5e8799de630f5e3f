/*
 * Builds a KeyValueRow as wide as its parent and fills its two text views: the key from a
 * TextSource resolved against the row's context, and the value as given. Both fields are final, so
 * a row's content changes only through a new model.
 */
package app.ui.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.screens2.KeyValueRow;
import app.support.TextSource;
import app.util.UiHelpers;

import com.airbnb.epoxy.EpoxyModelWithView;

public abstract class KeyValueModelBase extends EpoxyModelWithView {
    public final TextSource keyLabel;
    public final String value;

    public KeyValueModelBase(TextSource keyLabel, String value) {
        super();
        UiHelpers.requireNonNullParam(value, "value");
        this.keyLabel = keyLabel;
        this.value = value;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        UiHelpers.requireNonNullParam(parent, "parent");
        Context ctx = parent.getContext();
        UiHelpers.requireNotNullMessage(ctx, "parent.context");
        KeyValueRow view = new KeyValueRow(ctx);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return view;
    }

    @Override
    public final void bind(Object _view) {

        KeyValueRow view = (KeyValueRow) _view;
        UiHelpers.requireNonNullParam(view, "view");
        TextView txtKey = view.getTxtKey();
        TextSource label = this.keyLabel;
        Context context = view.getContext();
        UiHelpers.requireNotNullMessage(context, "context");
        // The label is resolved on every bind with the bound row's context, not once at
        // construction.
        txtKey.setText(label.resolve(context));
        view.getTxtValue().setText(this.value);
    }

}
