/*
 * Creates the title TextView for a lazy context holder through Anko. The factory builds the view,
 * which is then styled, added to the Anko context and returned as the holder's view.
 */
package app.ui.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.support.SearchViews;
import app.ui.base.LazyContextView;

import app.util.UiHelpers;

import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;

/**
 * Holder of the title TextView of a ValueTitle model.
 */
public final class TitleTextHolder extends LazyContextView {

    @Override
    public final View createView(org.jetbrains.anko.AnkoContext<? extends Context> ctx) {
        Function1 textViewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        Context context = org.jetbrains.anko.internals.AnkoInternals.getContext(ctx);
        // The nested blocks below only limit the scope of v and of the contexts used for styling.
        TextView valueText = (TextView) textViewFactory.invoke(context);
        {
            TextView v=valueText;
            {
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                Context ctx2 = v.getContext();

                // Padding goes through dip so it scales with density: 16 dp at the sides and 12 dp
                // above and below.
                org.jetbrains.anko.CustomViewPropertiesKt.setHorizontalPadding(v, org.jetbrains.anko.DimensionsKt.dip(ctx2,16));
                Context ctx3 = v.getContext();
                org.jetbrains.anko.CustomViewPropertiesKt.setVerticalPadding(v, org.jetbrains.anko.DimensionsKt.dip(ctx3,12));
                // The one-float setTextSize takes scaled pixels, so this is 20 sp and follows the
                // user's font scale.
                v.setTextSize(20f);
                v.setTextColor(UiHelpers.getColor(v, cz.jalvanix.websupervisor4.R.color.black));
                v.setTypeface(SearchViews.loadRobotoMedium(v)); 
            }
        }
        org.jetbrains.anko.internals.AnkoInternals.addView(ctx,valueText);

        return valueText;
    }

    /**
     * @param context the context to be used to create a view
     */
    public TitleTextHolder(Context context) {
        super(context);
    }

}
