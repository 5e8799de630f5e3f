package cz.jalvanix.websupervisor.screens.units.filters;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.model.ColorPreferences;
import app.model.Sort;
import app.support.SearchViews;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor4.R;

import dimens.DimenUtils;

import dsl.DslContext;
import dsl.DslLinearLayout;
import dsl.LayoutFactories;
import dsl.ViewFactories;
import dsl.ViewGroupFactories;

import extensions.NumberUtils;

import kotlin.Lazy;

import lazies.Lazies;

import listeners.ItemClickListener;

import outlines.DimenOutlines;
import outlines.ViewOutlines;

import views.ViewUtils;

/**
 * Lists every Sort value as a row holding a radio button and a label. Each row handles the tap,
 * because the buttons themselves are disabled.
 */
public final class SortDialog extends DialogFragment {
    public static final int NO_SORT_INDEX = 0;

    /**
     * ColorPreferences is resolved once, on first access, which happens while the first row's
     * radio button is built.
     */
    public final Lazy settings = Lazies.lazy(new SortSettingsProvider(this));

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The "sort" argument holds an enum constant name. A missing argument falls back to
        // ALARM_STATUS. An unknown name makes Sort.valueOf throw IllegalArgumentException.
        final String sortJson = requireArguments().getString("sort");
        String sort = sortJson != null ? sortJson : Sort.ALARM_STATUS.name();
        final Sort selectedSort = Sort.valueOf(sort);

        Context ctx = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setTitle(R.string.units_sort_by);

        Context dialogContext = getContext();
        LayoutFactories layoutFactories = LayoutFactories.instance;
        View content = (View) LayoutFactories.verticalLayout.invoke(dialogContext);
        DslLinearLayout layout = (DslLinearLayout) content;
        Context layoutContext = layout.getContext();
        // The column gets 16dp horizontal and 8dp vertical padding. The rows add their own 8dp
        // start padding and a 16dp gap after the button.
        NumberUtils.setHorizontalPadding(layout, DimenUtils.dp(layoutContext, 16));
        Context paddingContext = layout.getContext();
        NumberUtils.setVerticalPadding(layout, DimenUtils.dp(paddingContext, 8));
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // One row per Sort constant, in declaration order, so adding a constant adds a row.
        for (final Sort item : Sort.values()) {
            ViewGroupFactories groupFactories = ViewGroupFactories.instance;
            ViewGroupFactories.LinearLayoutFactory factory = ViewGroupFactories.linearLayout;
            Context ctx1 = ViewUtils.contextOf(layout);
            View row = (View) factory.invoke(ctx1);
            DslLinearLayout widget = (DslLinearLayout) row;
            widget.setGravity(Gravity.CENTER_HORIZONTAL);
            widget.setBackground(UiHelpers.getThemeDrawable(widget, R.attr.selectableItemBackground));
            Context context = widget.getContext();
            NumberUtils.setPaddingStart(widget, DimenUtils.dp(context, 8));

            // RadioButton
            View button = SearchViews.createRadioButton(widget, (ColorPreferences) settings.getValue(), new SortRadioButtonBinder(item, selectedSort));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DimenOutlines.dip(widget, "context", 16);
            button.setLayoutParams(params);

            // label
            final int titleRes = item.titleRes;
            ViewFactories viewFactories = ViewFactories.instance;
            View labelView = (View) ViewOutlines.createView(widget, "ctx", ViewFactories.textView);
            TextView label = (TextView) labelView;
            label.setTextSize(14f);
            label.setTextColor(UiHelpers.getThemeColor(label, R.color.black));
            label.setText(titleRes);
            ViewUtils.addView(widget, labelView);
            ((TextView) labelView).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));

            // The whole row is the touch target. The radio button is made non-clickable, so taps
            // fall through to this listener.
            widget.setOnClickListener(new ItemClickListener(this, item, 3));
            ViewUtils.addView(layout, row);
        }

        // The content is attached to a DslContext before being given to the builder.
        ViewManager manager = new DslContext<>(dialogContext, dialogContext, false);
        if (manager instanceof ViewGroup) {
            ((ViewGroup) manager).addView(content);
        } else {
            manager.addView(content, null);
        }
        builder.setView((LinearLayout) content);
        return builder.create();
    }
}
