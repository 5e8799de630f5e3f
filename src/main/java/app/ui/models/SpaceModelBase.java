/*
 * Builds a bare View and, on bind, gives it the parent's full width and a height of heightDp
 * converted to pixels.
 */
package app.ui.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;

/**
 * Epoxy Model of Space, see {@link SpaceModel}
 */

public abstract class SpaceModelBase extends EpoxyModelWithView {

    public int heightDp=16;

    @Override
    public final View buildView(ViewGroup parent) {
        return new View(parent.getContext());
    }

    @Override
    public final void bind(Object object) {
        View view = (View) object;

        int heightDp=this.heightDp;
        Context context = view.getContext();
        // dip scales by screen density, so at density 2.0 the default 16 dp becomes 32 px.
        int heightPx = org.jetbrains.anko.DimensionsKt.dip(context, heightDp);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        view.setLayoutParams(params);
    }
}
