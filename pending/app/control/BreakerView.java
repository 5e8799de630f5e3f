package app.control;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cz.jalvanix.websupervisor4.R;

import extensions.DimenUtils;
import factories.LayoutFactories;
import factories.ManagedLinearLayout;
import factories.ViewFactories;
import functions.Action;
import internals.ViewUtils;
import types.UnitValue;
import app.util.UiHelpers;

/**
 * Row with a breaker icon on the left and a column holding the state icon and the control button
 * on the right.
 */
public final class BreakerView extends ManagedLinearLayout {
    public final Breaker breaker;
    public final Action<UnitValue> onClick;

    public BreakerView(Context context, boolean controlButtonEnabled, int breakerId, Breaker breaker, Action<UnitValue> onClick) {
        super(context);
        UiHelpers.requireNonNullParam(breaker, "breaker");
        this.breaker = breaker;
        this.onClick = onClick;
        // Width 0 with weight 2 lets the parent row size this view by weight. Height -2 is
        // WRAP_CONTENT.
        setLayoutParams(new LinearLayout.LayoutParams(0, -2, 2.0f));

        ViewFactories viewFactories = ViewFactories.INSTANCE;
        ViewFactories.ImageViewFactory imageViewFactory = ViewFactories.IMAGE_VIEW;
        Context iconContext = ViewUtils.getContext(this);
        UiHelpers.requireNotNull(iconContext, "ctx");
        View iconView = (View) imageViewFactory.invoke(iconContext);
        ImageView icon = (ImageView) iconView;
        icon.setScaleType(ImageView.ScaleType.CENTER);
        // breakerId is used directly as a drawable resource id.
        icon.setImageResource(breakerId);
        ViewUtils.addView(this, iconView);
        Context viewContext = getContext();
        UiHelpers.requireNonNullValue(viewContext, "context");
        int iconHeight = DimenUtils.dpToPx(viewContext, 48);
        // Icon is 48dp tall and takes weight 1 of this row. The column added at the end takes the
        // other weight 1.
        iconView.setLayoutParams(new LinearLayout.LayoutParams(0, iconHeight, 1.0f));

        // Column with the breaker state icon and the control button below it
        LayoutFactories layoutFactories = LayoutFactories.INSTANCE;
        LayoutFactories.VerticalLayoutFactory verticalLayoutFactory = LayoutFactories.VERTICAL_LAYOUT;
        Context columnContext = ViewUtils.getContext(this);
        UiHelpers.requireNotNull(columnContext, "ctx");
        View columnView = (View) verticalLayoutFactory.invoke(columnContext);
        ManagedLinearLayout linearLayout = (ManagedLinearLayout) columnView;

        Context stateContext = ViewUtils.getContext(linearLayout);
        UiHelpers.requireNotNull(stateContext, "ctx");
        View stateView = (View) imageViewFactory.invoke(stateContext);
        ImageView stateIcon = (ImageView) stateView;
        stateIcon.setImageResource(breaker.isOpen ? R.drawable.ic_breaker_open : R.drawable.ic_breaker_closed);
        stateIcon.setScaleType(ImageView.ScaleType.CENTER);
        ViewUtils.addView(linearLayout, stateView);
        int stateWidth = android.support.v4.media.a_2.b(linearLayout, "context", 48);
        int stateHeight = android.support.v4.media.a_2.b(linearLayout, "context", 48);
        LinearLayout.LayoutParams stateParams = new LinearLayout.LayoutParams(stateWidth, stateHeight);
        stateParams.bottomMargin = android.support.v4.media.a_2.b(linearLayout, "context", 16);
        // Gravity 1 is Gravity.CENTER_HORIZONTAL, which centres the state icon in the column.
        stateParams.gravity = 1;
        stateView.setLayoutParams(stateParams);

        ViewFactories.ButtonFactory buttonFactory = ViewFactories.BUTTON;
        Context buttonContext = ViewUtils.getContext(linearLayout);
        UiHelpers.requireNotNull(buttonContext, "ctx");
        View buttonView = (View) buttonFactory.invoke(buttonContext);
        Button button = (Button) buttonView;
        GradientDrawable lightBgDrawable = new GradientDrawable();
        // Alpha 100 when the button is enabled and 40 when it is disabled, so a disabled button
        // looks faded.
        lightBgDrawable.setColor(UiHelpers.getColorWithAlpha(button, R.color.white, controlButtonEnabled ? 100 : 40));
        Context buttonViewContext = button.getContext();
        UiHelpers.requireNonNullValue(buttonViewContext, "context");
        lightBgDrawable.setCornerRadius(DimenUtils.dpToPx(buttonViewContext, 2));
        button.setBackground(UiHelpers.createLayeredBackground(lightBgDrawable, context));
        // Enabled state comes from the caller's flag, but visibility comes from the breaker's
        // controlEnabled. A button can be enabled yet hidden, or shown but disabled.
        button.setEnabled(controlButtonEnabled);
        UiHelpers.setVisible(button, breaker.controlEnabled);
        button.setTextColor(UiHelpers.getThemeColor(button, R.color.txt_control_button));
        button.setOnClickListener(new ControlClickListener(this, 0));
        button.setText("I/O");
        ViewUtils.addView(linearLayout, buttonView);

        int buttonWidth = android.support.v4.media.a_2.b(linearLayout, "context", 48);
        int buttonHeight = android.support.v4.media.a_2.b(linearLayout, "context", 48);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
        layoutParams.gravity = 1;
        buttonView.setLayoutParams(layoutParams);
        // The column is attached only after its children are added and their layout params are
        // set.
        ViewUtils.addView(this, columnView);
        ((LinearLayout) columnView).setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
    }

    public final Breaker getBreaker() {
        return this.breaker;
    }

    public final Action<UnitValue> getOnClick() {
        return this.onClick;
    }
}
