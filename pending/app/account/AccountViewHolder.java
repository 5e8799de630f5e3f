package app.account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.jalvanix.websupervisor4.R;

import dimen.DimenUtils;
import extensions.NumberUtils;
import layout.ContextHolder;
import layout.LayoutFactories;
import layout.LayoutFactories.ContextAction;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;
import views.ViewUtils;

/**
 * Row view holding a single TextView. txtAccount stays null until createView has run.
 */
public final class AccountViewHolder extends LazyContextView {

    public AccountViewHolder(Context context) {
        super(context);
    }

    public TextView txtAccount;

    @Override
    public final View createView(final ContextHolder<? extends Context> ctx) {
        View view;
        ContextAction action = LayoutFactories.textViewFactory;
        Context context = ViewUtils.getContext(ctx);
        view = (View) action.invoke(context);
        TextView textView = (TextView) view;
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
        textView.setLayoutParams(layoutParams);
        NumberUtils.setHorizontalPadding(textView, DimenUtils.dip(textView.getContext(), 16));
        NumberUtils.setVerticalPadding(textView, DimenUtils.dip(textView.getContext(), 12));
        textView.setCompoundDrawablePadding(DimenUtils.dip(textView.getContext(), 16));
        Drawable leftDrawable = UiHelpers.getDrawableRes(textView.getContext(), R.drawable.ic_name);
        // Only the left drawable is replaced. The existing top, right and bottom drawables are
        // passed back unchanged.
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        // Without a unit, the size is taken as sp.
        textView.setTextSize(16.0f);
        textView.setTextColor(Color.BLACK);
        // 16 is Gravity.CENTER_VERTICAL.
        textView.setGravity(16);
        ViewUtils.setView(ctx, view);
        txtAccount = (TextView) view;
        return view;
    }

}
