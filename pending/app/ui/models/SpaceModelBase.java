package app.ui.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.t_2;

/**
 * Epoxy Model of Space, see {@link SpaceModel}
 */

public abstract class SpaceModelBase extends t_2 {

    /**
     * Height in dp, 16 by default. It is converted to pixels again on every bind, so a change
     * takes effect on the next bind.
     */
    public int heightDp=16;

    @Override
    public final View j(ViewGroup parent) {
        return new View(parent.getContext());
    }

    @Override
    public final void g(Object object) {
        View view = (View) object;

        int heightDp=this.heightDp;
        Context context = view.getContext();
        int heightPx = hc.a_2.q(context, heightDp);

        // Fills the parent's width at the converted height, replacing any earlier layout params.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
        view.setLayoutParams(params);
    }
}
