/*
 * Builds the view for a screen row: a horizontal layout with a title that takes the free width and
 * a right-arrow icon at the end. createView keeps the title in titleView so binding can fill it.
 * Both children duplicate the row's state, so disabling or pressing the row changes the title
 * color and the arrow's alpha along with it.
 */
package app.dashboard2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.LazyContextView;
import app.functions.AppUtils;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._LinearLayout;
import app.support.SearchViews;
import org.jetbrains.anko.CustomViewPropertiesKt;
import app.util.UiHelpers;
import org.jetbrains.anko.internals.AnkoInternals;

import cz.jalvanix.websupervisor4.R;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;

public final class ScreenItemHolder extends LazyContextView {
    /**
     * Null until createView runs; bind code reads it only after that.
     */
    public TextView titleView;

    public ScreenItemHolder(Context context){
        super(context);
        UiHelpers.requireNonNullParam(context, "context");
    }

    @Override
    public final View createView(AnkoContext<? extends Context> context) {
        View view = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT().invoke(AnkoInternals.getContext(context));
        _LinearLayout layout = (_LinearLayout) view;
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CustomViewPropertiesKt.setPaddingHorizontal(layout, DimensionsKt.dip(layout.getContext(), 16));
        // A 48 dp minimum height keeps the row a comfortable touch size even when the title is
        // short.
        layout.setMinimumHeight(DimensionsKt.dip(layout.getContext(), 48));

        layout.setGravity(Gravity.CENTER_VERTICAL);

        layout.setBackground(UiHelpers.getSelectableBackground(layout.getContext(), R.attr.selectableItemBackground));
        {
            View textViewView = (View) AppUtils.invokeWithContext(layout, "ctx", $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW());
            TextView textView = (TextView) textViewView;
            textView.setId(R.id.title);
            // A color state list lets the text color follow the row's state, through the
            // duplicate-parent-state flag set below.
            textView.setTextColor(UiHelpers.createColorStateList(UiHelpers.getColor(textView, R.color.black),
                    null, UiHelpers.getColorWithAlpha(textView, R.color.black, 0x28), 0x36));
            textView.setTextSize(14f);
            textView.setDuplicateParentStateEnabled(true);
            textView.setTypeface(SearchViews.loadRobotoMedium(textView));
            AnkoInternals.addView(layout, textViewView);
            // Width 0 with weight 1 gives the title all the width the arrow does not use, which
            // pushes the arrow to the right edge.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            titleView = textView;
        }
        {
            // Arrow is drawn at 40 % alpha while the row is disabled
            StateListDrawable arrowDrawable = new StateListDrawable();
            // The negated state_enabled entry matches only while the view is disabled.
            int[] disabledState = {-android.R.attr.state_enabled};
            // mutate gives this drawable its own state, so changing its alpha leaves the wildcard
            // arrow loaded from the same resource at full opacity; 102 of 255 is the 40 % alpha.
            Drawable disabledArrow = UiHelpers.getDrawableFromView(layout, R.drawable.ic_arrow_right).mutate();
            disabledArrow.setAlpha(102);
            arrowDrawable.addState(disabledState, disabledArrow);
            // StateListDrawable uses the first entry that matches, so the wildcard goes last;
            // placed first, it would hide the disabled entry.
            arrowDrawable.addState(StateSet.WILD_CARD, UiHelpers.getDrawableFromView(layout, R.drawable.ic_arrow_right));

            View arrowView = (View) $$Anko$Factories$Sdk27View.INSTANCE.getIMAGE_VIEW().invoke(AnkoInternals.getContext(layout));
            ImageView arrowImg = (ImageView) arrowView;
            arrowImg.setDuplicateParentStateEnabled(true);
            arrowImg.setImageDrawable(arrowDrawable);
            AnkoInternals.addView(layout, arrowView);
        }
        // Adds the finished layout to the Anko context and returns it as the holder's root view.
        AnkoInternals.addView(context, view);
        return (LinearLayout) view;
    }
}
