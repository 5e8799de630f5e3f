package app.ui.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.support.SearchViews;
import app.ui.base.LazyContextView;

import eb.b_2$h;

/**
 * Holder of the title TextView of a ValueTitle model.
 */
public final class TitleTextHolder extends LazyContextView {

    @Override
    public final View createView(eb.f_2<? extends Context> ctx) {
        b_2$h textViewFactory = eb.b_2.j_4;
        Context context = hb.a_2.c(ctx);
        TextView valueText = (TextView) textViewFactory.invoke(context);
        {
            TextView v=valueText;
            {
                // Full width, and height wrapping the text.
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                Context ctx2 = v.getContext();

                // Spacings of 16 dp and 12 dp, each converted to pixels with the view's own
                // context.
                qa.x_2.Z(v, hc.a_2.q(ctx2,16));
                Context ctx3 = v.getContext();
                qa.x_2.g0(v, hc.a_2.q(ctx3,12));
                // The float overload of setTextSize uses sp units, so this text scales with the
                // user's font size setting.
                v.setTextSize(20f);
                v.setTextColor(z.d_2.v(v, cz.jalvanix.websupervisor4.R.color.black));
                v.setTypeface(SearchViews.loadRobotoMedium(v)); 
            }
        }
        hb.a_2.b(ctx,valueText);

        // Every holder creates its own TextView, so no view is shared between holders.
        return valueText;
    }

    /**
     * @param context the context to be used to create a view
     */
    public TitleTextHolder(Context context) {
        super(context);
    }

}
