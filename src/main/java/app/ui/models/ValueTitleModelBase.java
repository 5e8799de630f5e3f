/*
 * Binds a title string into the TextView of a TitleTextHolder. createHolder makes that holder type
 * and bindHolder casts to it, so the two must change together.
 */
package app.ui.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.epoxy.EpoxyViewModel;
import app.ui.base.LazyContextView;

/**
 * Epoxy Model of Title
 */

public abstract class ValueTitleModelBase extends EpoxyViewModel {

    public String valueTitle;

    public ValueTitleModelBase(String valueTitle) {
        super(0);
        this.valueTitle = valueTitle;
    }

    @Override
    public final void bindHolder(LazyContextView holder) {
        View v1= ((TitleTextHolder) holder).getView();
        TextView valueText=null;
        if (v1 instanceof TextView )
            valueText=(TextView) v1;

        // A holder whose view is not a TextView is skipped, and its text is left as it was.
        if (valueText==null) return;

        valueText.setText(valueTitle);

    }

    @Override
    public final LazyContextView createHolder(ViewGroup parent) {
        Context ctx=parent.getContext();

        return  (new TitleTextHolder(ctx));
    }
}
