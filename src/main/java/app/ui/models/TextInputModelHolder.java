/*
 * Lazily built view holder for a text input row. createView makes a padded TextInputLayout, tints
 * its hint, background and cursor with the primary color from ColorPreferences, nests a
 * TextInputEditText in it and stores both. InputModelBase creates the holder and reaches both
 * views through the getters while binding. It also stores its current watcher in textWatcher so
 * the next bind can remove it.
 */
package app.ui.models;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import app.model.ColorPreferences;
import app.support.SearchViews;
import app.ui.base.LazyContextView;
import app.util.UiHelpers;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.design._TextInputLayout;

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.internals.AnkoInternals;

import org.jetbrains.anko.AnkoContext;

import org.jetbrains.anko.CustomViewPropertiesKt;
import org.jetbrains.anko.design.$$Anko$Factories$DesignView;
import org.jetbrains.anko.design.$$Anko$Factories$DesignViewGroup;

/**
 * Builds a TextInputLayout holding one TextInputEditText. Both fields stay null until createView
 * runs, and their getters throw before that.
 */
public final class TextInputModelHolder extends LazyContextView {
    public TextInputEditText editText;
    public TextInputLayout textInputLayout;
    /**
     * Null until the first bind; InputModelBase replaces it on every bind.
     */
    public TextWatcher textWatcher;
    public final ColorPreferences colors;

    public TextInputModelHolder(Context context, ColorPreferences colors) {
        super(context);
        UiHelpers.requireNonNullParam(context, "context");
        UiHelpers.requireNonNullParam(colors, "colors");
        this.colors = colors;
    }

    @Override
    public View createView(AnkoContext<? extends Context> contextHolder) {
        $$Anko$Factories$DesignViewGroup layoutFactories = $$Anko$Factories$DesignViewGroup.INSTANCE;
        // Anko factory for the design library's TextInputLayout; invoking it with the context
        // builds the _TextInputLayout root.
        Function1 layoutFactory = $$Anko$Factories$DesignViewGroup.INSTANCE.getTEXT_INPUT_LAYOUT();
        Context ctx = AnkoInternals.getContext(contextHolder);
        UiHelpers.requireNotNullMessage(ctx, "ctx");
        View view = (View) layoutFactory.invoke(ctx);
        _TextInputLayout appBar = (_TextInputLayout) view;
        appBar.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        Context ctx5 = appBar.getContext();
        UiHelpers.checkNotNullState(ctx5, "context");
        // Pads all four sides by 16 dp, converted with the layout's own context.
        CustomViewPropertiesKt.setPadding(appBar, DimensionsKt.dip(ctx5, 16));
        appBar.setHintTextColor(ColorStateList.valueOf(colors.getPrimaryColor()));
        $$Anko$Factories$DesignView editTextFactories = $$Anko$Factories$DesignView.INSTANCE;
        Function1 editTextFactory = $$Anko$Factories$DesignView.INSTANCE.getTEXT_INPUT_EDIT_TEXT();
        // Taken from the layout rather than contextHolder, so the child is built from its parent's
        // context.
        Context editCtx = AnkoInternals.getContext(appBar);
        UiHelpers.requireNotNullMessage(editCtx, "ctx");
        View editView = (View) editTextFactory.invoke(editCtx);
        AppCompatEditText input = (TextInputEditText) editView;
        // The background tint and cursor use the same primary color as the hint.
        input.setSupportBackgroundTintList(ColorStateList.valueOf(colors.getPrimaryColor()));
        SearchViews.setCursorColor(input, colors.getPrimaryColor());
        // The edit text joins the layout first, then the layout joins contextHolder; both view
        // fields are set before createView returns.
        AnkoInternals.addView(appBar, editView);
        editText = (TextInputEditText) editView;
        AnkoInternals.addView(contextHolder, view);
        // The returned view and textInputLayout are the same object, so getTextInputLayout works
        // as soon as createView returns.
        return this.textInputLayout = ((TextInputLayout) view);
    }

    /**
     * Throws through throwNotInitialized until createView has run. If that helper ever returns,
     * throw null raises NullPointerException instead.
     */
    public TextInputEditText getEditText() {
        TextInputEditText result = this.editText;
        if (result == null) {
            UiHelpers.throwNotInitialized("editText");
            throw null;
        }

        return result;
    }

    /**
     * Same guard as getEditText, applied to the layout field.
     */
    public TextInputLayout getTextInputLayout() {
        TextInputLayout result = this.textInputLayout;
        if (result == null) {
            UiHelpers.throwNotInitialized("textInputLayout");
            throw null;
        }

        return result;
    }
}
