/*
 * Builds one horizontal row for a single breaker: a fixed icon from the breakerId drawable on the
 * left, and on the right a column holding an open/closed state icon above an "I/O" button. The
 * constructor does all the work. It creates each child through Anko's view factories, adds it with
 * AnkoInternals.addView, and only then sets its layout params. The Breaker and the onClick
 * callback are kept in final fields and returned by the getters.
 */
package app.control;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.Unit;
import app.util.UiHelpers;
import control.ControlClickListener;

public final class BreakerView extends _LinearLayout {
    public final Breaker breaker;
    /**
     * Supplied by the creator; in this class it is only stored and returned from getOnClick.
     */
    public final Function0<Unit> onClick;

    public BreakerView(Context context, boolean controlButtonEnabled, int breakerId, Breaker breaker, Function0<Unit> onClick) {
        super(context);
        UiHelpers.requireNonNullParam(breaker, "breaker");
        this.breaker = breaker;
        this.onClick = onClick;
        // Width 0 with weight 2 lets the parent LinearLayout size this row by weight; -2 is
        // WRAP_CONTENT for the height.
        setLayoutParams(new LinearLayout.LayoutParams(0, -2, 2.0f));

        $$Anko$Factories$Sdk27View viewFactories = $$Anko$Factories$Sdk27View.INSTANCE;
        Function1<Context, ImageView> imageViewFactory = viewFactories.getIMAGE_VIEW();
        Context iconContext = AnkoInternals.getContext(this);
        UiHelpers.requireNonNullParam(iconContext, "ctx");
        View iconView = (View) imageViewFactory.invoke(iconContext);
        ImageView icon = (ImageView) iconView;
        icon.setScaleType(ImageView.ScaleType.CENTER);
        icon.setImageResource(breakerId);
        AnkoInternals.addView(this, iconView);
        Context viewContext = getContext();
        UiHelpers.requireNotNullMessage(viewContext, "context");
        int iconHeight = DimensionsKt.dip(viewContext, 48);
        // The icon takes weight 1 of the row's width and a fixed 48dp height. The column added
        // later also has weight 1, so the two split the row evenly.
        iconView.setLayoutParams(new LinearLayout.LayoutParams(0, iconHeight, 1.0f));

        // Column with the breaker state icon and the control button below it
        $$Anko$Factories$CustomViews layoutFactories = $$Anko$Factories$CustomViews.INSTANCE;
        Function1<Context, _LinearLayout> verticalLayoutFactory = layoutFactories.getVERTICAL_LAYOUT_FACTORY();
        Context columnContext = AnkoInternals.getContext(this);
        UiHelpers.requireNonNullParam(columnContext, "ctx");
        View columnView = (View) verticalLayoutFactory.invoke(columnContext);
        _LinearLayout linearLayout = (_LinearLayout) columnView;

        Context stateContext = AnkoInternals.getContext(linearLayout);
        UiHelpers.requireNonNullParam(stateContext, "ctx");
        View stateView = (View) imageViewFactory.invoke(stateContext);
        ImageView stateIcon = (ImageView) stateView;
        // Chosen from breaker.isOpen alone: the open drawable when true, the closed drawable
        // otherwise.
        stateIcon.setImageResource(breaker.isOpen ? R.drawable.ic_breaker_open : R.drawable.ic_breaker_closed);
        stateIcon.setScaleType(ImageView.ScaleType.CENTER);
        AnkoInternals.addView(linearLayout, stateView);
        int stateWidth = DimensionsKt.dip(linearLayout, 48);
        int stateHeight = DimensionsKt.dip(linearLayout, 48);
        LinearLayout.LayoutParams stateParams = new LinearLayout.LayoutParams(stateWidth, stateHeight);
        stateParams.bottomMargin = DimensionsKt.dip(linearLayout, 16);
        // Gravity value 1 is CENTER_HORIZONTAL, which centres the 48dp icon in the column; the
        // 16dp bottom margin separates it from the button.
        stateParams.gravity = 1;
        stateView.setLayoutParams(stateParams);

        Function1<Context, Button> buttonFactory = viewFactories.getBUTTON();
        Context buttonContext = AnkoInternals.getContext(linearLayout);
        UiHelpers.requireNonNullParam(buttonContext, "ctx");
        View buttonView = (View) buttonFactory.invoke(buttonContext);
        Button button = (Button) buttonView;
        GradientDrawable lightBgDrawable = new GradientDrawable();
        // The white background uses alpha argument 100 when controlButtonEnabled is true and 40
        // when it is false, so the disabled state is drawn with the lower alpha.
        lightBgDrawable.setColor(UiHelpers.getColorWithAlpha(button, R.color.white, controlButtonEnabled ? 100 : 40));
        Context buttonViewContext = button.getContext();
        UiHelpers.requireNotNullMessage(buttonViewContext, "context");
        lightBgDrawable.setCornerRadius(DimensionsKt.dip(buttonViewContext, 2));
        button.setBackground(UiHelpers.createLayeredBackground(lightBgDrawable, context));
        // Two flags act separately here. controlButtonEnabled decides whether the button accepts
        // clicks, while breaker.controlEnabled goes to setVisibleOrGone and decides whether it is
        // shown at all.
        button.setEnabled(controlButtonEnabled);
        UiHelpers.setVisibleOrGone(button, breaker.controlEnabled);
        button.setTextColor(UiHelpers.getColor(button, R.color.txt_control_button));
        // The listener receives this view and type 0; from the view, breaker and onClick are
        // reachable through the getters.
        button.setOnClickListener(new ControlClickListener(this, 0));
        button.setText("I/O");
        AnkoInternals.addView(linearLayout, buttonView);

        int buttonWidth = DimensionsKt.dip(linearLayout, 48);
        int buttonHeight = DimensionsKt.dip(linearLayout, 48);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        layoutParams.gravity = 1;
        buttonView.setLayoutParams(layoutParams);
        // The column is attached to the row only after its state icon and button have been added
        // and given layout params.
        AnkoInternals.addView(this, columnView);
        ((LinearLayout) columnView).setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
    }

    public final Breaker getBreaker() {
        return this.breaker;
    }

    public final Function0<Unit> getOnClick() {
        return this.onClick;
    }
}
