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

import designdsl.AlarmBackgroundFactory;
import designdsl.AppBarFactories;
import designdsl.TextInputEditTextFactory;
import designdsl.TextInputLayoutFactory;
import designdsl.TextInputLayoutView;

import dimens.DimenUtils;

import dslhelpers.ViewUtils;

import viewdsl.ContextHolder;

import viewprops.NumberUtils;

/**
 * Builds a TextInputLayout holding one TextInputEditText. Both fields stay null until buildView
 * runs, and their getters throw before that.
 */
public final class TextInputModelHolder extends LazyContextView {
    public TextInputEditText editText;
    public TextInputLayout textInputLayout;
    public TextWatcher textWatcher;
    public final ColorPreferences colors;

    public TextInputModelHolder(Context context, ColorPreferences colors) {
        super(context);
        UiHelpers.requireNonNullParam(context, "context");
        UiHelpers.requireNonNullParam(colors, "colors");
        this.colors = colors;
    }

    @Override
    public View buildView(ContextHolder<? extends Context> contextHolder) {
        AppBarFactories layoutFactories = AppBarFactories.INSTANCE;
        TextInputLayoutFactory layoutFactory = AppBarFactories.TEXT_INPUT_LAYOUT;
        Context ctx = ViewUtils.getContext(contextHolder);
        UiHelpers.checkNotNullValue(ctx, "ctx");
        View view = (View) layoutFactory.invoke(ctx);
        TextInputLayoutView appBar = (TextInputLayoutView) view;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the layout spans the full width and wraps
        // its height.
        appBar.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        Context ctx5 = appBar.getContext();
        UiHelpers.checkNotNullState(ctx5, "context");
        NumberUtils.setPadding(appBar, DimenUtils.dip(ctx5, 16));
        // The hint, the edit-text tint and the cursor all use the same primary color so they
        // match.
        appBar.setHintTextColor(ColorStateList.valueOf(colors.getPrimaryColor()));
        AlarmBackgroundFactory editTextFactories = AlarmBackgroundFactory.INSTANCE;
        TextInputEditTextFactory editTextFactory = AlarmBackgroundFactory.TEXT_INPUT_EDIT_TEXT;
        Context editCtx = ViewUtils.getContext(appBar);
        UiHelpers.checkNotNullValue(editCtx, "ctx");
        // The edit text is created from the layout's own context, so both views share one context.
        View editView = (View) editTextFactory.invoke(editCtx);
        AppCompatEditText input = (TextInputEditText) editView;
        input.setSupportBackgroundTintList(ColorStateList.valueOf(colors.getPrimaryColor()));
        SearchViews.setCursorColor(input, colors.getPrimaryColor());
        ViewUtils.addView(appBar, editView);
        // Both fields are assigned only once the view tree is complete, so a getter never returns
        // a half-built view.
        editText = (TextInputEditText) editView;
        ViewUtils.addView(contextHolder, view);
        return this.textInputLayout = ((TextInputLayout) view);
    }

    /**
     * Throws through throwNotInitialized until buildView has run. If that helper ever returns,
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

    public TextInputLayout getTextInputLayout() {
        TextInputLayout result = this.textInputLayout;
        if (result == null) {
            UiHelpers.throwNotInitialized("textInputLayout");
            throw null;
        }

        return result;
    }
}
