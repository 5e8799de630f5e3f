/*
 * Lazily built view holder for an account row. createView makes a single full-width TextView
 * through Anko's view factory, styles it with density-scaled padding, a leading icon and 16sp
 * black text, then adds it to the Anko context and keeps it in txtAccount for AccountModelBase to
 * fill. txtAccount stays null until createView has run.
 */
package app.account;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import kotlin.jvm.functions.Function1;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;
import org.jetbrains.anko.internals.AnkoInternals;

public final class AccountViewHolder extends LazyContextView {

    public AccountViewHolder(Context context) {
        super(context);
    }

    public TextView txtAccount;

    @Override
    public final View createView(final AnkoContext<? extends Context> ctx) {
        View view;
        Function1 action = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        Context context = AnkoInternals.getContext(ctx);
        view = (View) action.invoke(context);
        TextView textView = (TextView) view;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
        textView.setLayoutParams(layoutParams);
        // dip converts 16 and 12 density-independent pixels into real pixels for this context, so
        // the spacing scales with screen density.
        CustomViewPropertiesKt.setHorizontalPadding(textView, DimensionsKt.dip(textView.getContext(), 16));
        CustomViewPropertiesKt.setVerticalPadding(textView, DimensionsKt.dip(textView.getContext(), 12));
        textView.setCompoundDrawablePadding(DimensionsKt.dip(textView.getContext(), 16));
        Drawable leftDrawable = UiHelpers.getDrawableRes(textView.getContext(), R.drawable.ic_name);
        // Only the left slot is replaced; the top, right and bottom drawables already on the view
        // are passed back unchanged.
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        // Intrinsic bounds size the icon to its own dimensions.
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        textView.setTextSize(16.0f);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(16);
        // The view is added to the Anko context before it is returned, so it becomes part of that
        // context's layout.
        AnkoInternals.addView(ctx, view);
        txtAccount = (TextView) view;
        return view;
    }

}
