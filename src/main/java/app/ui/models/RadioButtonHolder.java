/*
 * Lazily built view holder for one radio-button row, created by ToggleItemModel for its first
 * kind. createView builds an Anko frame layout, pads it, adds a radio button made by SearchViews
 * with the holder's colors and RadioButtonStyler, and returns the frame. bindHolder then reaches
 * the button through getRadioButton.
 */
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

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.internals.AnkoInternals;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.AnkoContext;
import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;

/**
 * A full-width frame with 16 dp horizontal padding around a single radio button. radioButton stays
 * null until createView runs.
 */
public final class RadioButtonHolder extends LazyContextView {

    /**
     * Passed to SearchViews.createRadioButton when the view is built.
     */
    public final ColorPreferences colors;
    public RadioButton radioButton;

    @Override
    public View createView(AnkoContext<? extends Context> contextHolder) {
        $$Anko$Factories$Sdk27ViewGroup factories = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        // Anko's frame-layout factory; invoking it with the context builds the _FrameLayout that
        // becomes the row's root.
        Function1 frameFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT();
        Context ctx = AnkoInternals.getContext(contextHolder);
        UiHelpers.requireNotNullMessage(ctx, "ctx");
        View view = (View) frameFactory.invoke(ctx);
        _FrameLayout line = (_FrameLayout) view;
        line.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        Context ctx5 = line.getContext();
        UiHelpers.checkNotNullState(ctx5, "context");
        // The 16 dp is converted with the frame's own context; at a density of 2.0, for example,
        // that is 32 px on each side.
        CustomViewPropertiesKt.setHorizontalPadding(line, DimensionsKt.dip(ctx5, 16));
        RadioButton rb =
                SearchViews.createRadioButton(line, colors, RadioButtonStyler.INSTANCE);
        // The button fills the frame's width, so its touch area spans the row inside the padding.
        rb.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        // Assigned before the frame is attached to the holder, so the getter works once createView
        // returns.
        radioButton = (rb);
        // Attaching the frame to contextHolder gives the holder its view, and the same frame is
        // returned.
        AnkoInternals.addView(contextHolder, view);
        return (FrameLayout) view;
    }

    /**
     * Both arguments are checked for null only after the superclass constructor has received the
     * context.
     */
    public RadioButtonHolder(Context context, ColorPreferences colors) {
        super(context);
        UiHelpers.requireNonNullParam(context, "context");
        UiHelpers.requireNonNullParam(colors, "colors");
        this.colors = colors;
    }

    /**
     * Throws through throwNotInitialized until createView has run.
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
