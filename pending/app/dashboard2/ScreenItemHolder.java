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
import common.Helpers;
import dimen.DimenUtils;
import factories.ContextHolder;
import factories.ContextSource;
import factories.LayoutFactories;
import factories.ViewFactories2;
import fonts.Typefaces;
import icons.ArrowIcons;
import support.ViewExtensions;
import app.util.UiHelpers;
import view.ViewUtils;

import cz.jalvanix.websupervisor4.R;

/**
 * Row for one screen entry: a title that fills the free width and a trailing arrow. Both children
 * copy the row's state, so disabling the row restyles them.
 */
public final class ScreenItemHolder extends LazyContextView {
    public TextView titleView;

    public ScreenItemHolder(Context context){
        super(context);
        UiHelpers.requireNonNullParam(context, "context");
    }

    @Override
    public final View buildView(ContextHolder<? extends Context> context) {
        View view = (View) ViewFactories2.LIST_ITEM.invoke(ViewUtils.get_context(context));
        ContextSource layout = (ContextSource) view;
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewExtensions.setPaddingHorizontal(layout, DimenUtils.dpToPx(layout.getContext(), 16));
        layout.setMinimumHeight(DimenUtils.dpToPx(layout.getContext(), 48));

        layout.setGravity(Gravity.CENTER_VERTICAL);

        layout.setBackground(UiHelpers.getSelectableBackground(layout, R.attr.selectableItemBackground));
        {
            View textViewView = (View) Helpers.createView(layout, "ctx", LayoutFactories.TEXT_VIEW);
            TextView textView = (TextView) textViewView;
            textView.setId(R.id.title);
            textView.setTextColor(UiHelpers.createColorStateList(UiHelpers.getThemeColor(textView, R.color.black),
                    null, UiHelpers.getColorWithAlpha(textView, R.color.black, 0x28), 0x36));
            textView.setTextSize(14f);
            // The title follows the row's enabled and pressed state, so its color state list
            // reacts to the row rather than to the text view alone.
            textView.setDuplicateParentStateEnabled(true);
            textView.setTypeface(Typefaces.load(textView));
            ViewUtils.addView(layout, textViewView);
            // A width of 0 with weight 1 gives the title all space the arrow leaves, which keeps
            // the arrow at the end.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            titleView = textView;
        }
        {
            // Arrow is drawn at 40 % alpha while the row is disabled
            StateListDrawable arrowDrawable = new StateListDrawable();
            // A negative attribute matches when state_enabled is absent, so this entry applies
            // only to a disabled row.
            int[] disabledState = {-android.R.attr.state_enabled};
            // mutate() keeps the alpha change on this copy, away from other drawables loaded from
            // the same resource.
            Drawable disabledArrow = UiHelpers.getDrawable(layout, R.drawable.ic_arrow_right).mutate();
            // 102 of 255 is the 40 %.
            disabledArrow.setAlpha(102);
            arrowDrawable.addState(disabledState, disabledArrow);
            // A StateListDrawable uses the first entry that matches. The wildcard must stay after
            // the disabled entry or it would always win.
            arrowDrawable.addState(StateSet.WILD_CARD, UiHelpers.getDrawable(layout, R.drawable.ic_arrow_right));

            View arrowView = (View) ArrowIcons.ICON.invoke(ViewUtils.get_context(layout));
            ImageView arrowImg = (ImageView) arrowView;
            // Without this the arrow never sees the row's disabled state.
            arrowImg.setDuplicateParentStateEnabled(true);
            arrowImg.setImageDrawable(arrowDrawable);
            ViewUtils.addView(layout, arrowView);
        }
        ViewUtils.addView(context, view);
        return (LinearLayout) view;
    }
}
