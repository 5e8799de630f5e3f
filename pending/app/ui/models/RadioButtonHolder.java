package app.ui.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import app.model.ColorPreferences;
import app.support.SearchViews;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;

import dimens.DimenUtils;

import dslhelpers.ViewUtils;

import viewdsl.ContentFrame;
import viewdsl.ContextHolder;
import viewdsl.FrameLayoutFactory;
import viewdsl.ViewFactories2;

import viewprops.NumberUtils;

/**
 * A full-width frame with 16 dp horizontal padding around a single radio button. radioButton stays
 * null until buildView runs.
 */
public final class RadioButtonHolder extends LazyContextView {

    public final ColorPreferences colors;
    public RadioButton radioButton;

    @Override
    public View buildView(ContextHolder<? extends Context> contextHolder) {
        ViewFactories2 factories = ViewFactories2.INSTANCE;
        FrameLayoutFactory frameFactory = ViewFactories2.FRAME_LAYOUT;
        Context ctx = ViewUtils.getContext(contextHolder);
        UiHelpers.checkNotNullValue(ctx, "ctx");
        View view = (View) frameFactory.invoke(ctx);
        ContentFrame line = (ContentFrame) view;
        line.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        Context ctx5 = line.getContext();
        UiHelpers.checkNotNullState(ctx5, "context");
        NumberUtils.setHorizontalPadding(line, DimenUtils.dip(ctx5, 16));
        RadioButton rb =
                SearchViews.createRadioButton(line, colors, RadioButtonStyler.INSTANCE);
        rb.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        // Assigned before the frame is attached to the holder, so the getter works once buildView
        // returns.
        radioButton = (rb);
        ViewUtils.addView(contextHolder, view);
        return (FrameLayout) view;
    }

    public RadioButtonHolder(Context context, ColorPreferences colors) {
        super(context);
        UiHelpers.requireNonNullParam(context, "context");
        UiHelpers.requireNonNullParam(colors, "colors");
        this.colors = colors;
    }

    /**
     * Throws through throwNotInitialized until buildView has run.
     */
    public RadioButton getRadioButton() {
        RadioButton result = this.radioButton;
        if (result == null) {
            UiHelpers.throwNotInitialized("radioButton");
            throw null;
        }

        return result;
    }
}
