/*
 * Builds the sort-order picker as an AlertDialog whose body is a vertical Anko layout with one
 * tappable row per UnitSortOrder. onCreateDialog reads the current order from the fragment
 * arguments and gives it to a SortRadioButtonBinder for each row, so only the matching radio
 * button is checked. Each row gets its label from the constant's titleRes and an ItemClickListener
 * bound to this fragment and that constant. Radio buttons are styled with ColorPreferences, which
 * the lazy settings field looks up through SortSettingsProvider.
 */
package cz.jalvanix.websupervisor.screens.units.filters;

import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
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
import app.model.UnitSortOrder;
import app.support.SearchViews;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko.DimensionsKt;

import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko._LinearLayout;

import org.jetbrains.anko.CustomViewPropertiesKt;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import listeners.ItemClickListener;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.internals.AnkoInternals;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Lists every UnitSortOrder value as a row holding a radio button and a label. Each row handles the tap,
 * because the buttons themselves are disabled.
 */
public final class SortDialog extends DialogFragment {
    public static final int NO_SORT_INDEX = 0;

    /**
     * The lookup runs on the first getValue call, when the first row's radio button is created,
     * and the same instance is then used for every later row.
     */
    public final Lazy settings = LazyKt.lazy(new SortSettingsProvider(this));

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The "sort" argument holds an enum constant name. A missing argument falls back to
        // ALARM_STATUS. An unknown name makes UnitSortOrder.valueOf throw IllegalArgumentException.
        final String sortJson = requireArguments().getString("sort");
        String sort = sortJson != null ? sortJson : UnitSortOrder.ALARM_STATUS.name();
        final UnitSortOrder selectedSort = UnitSortOrder.valueOf(sort);

        Context ctx = getContext();
        // The builder and the content layout both take the fragment's context, so the rows are
        // themed like the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        builder.setTitle(R.string.units_sort_by);

        Context dialogContext = getContext();
        View content = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(dialogContext);
        _LinearLayout layout = (_LinearLayout) content;
        Context layoutContext = layout.getContext();
        // dip turns density-independent units into pixels. At a density of 2.0 this gives 32 px of
        // padding on the sides and 16 px at the top and bottom.
        CustomViewPropertiesKt.setHorizontalPadding(layout, DimensionsKt.dip(layoutContext, 16));
        Context paddingContext = layout.getContext();
        CustomViewPropertiesKt.setVerticalPadding(layout, DimensionsKt.dip(paddingContext, 8));
        // Full width and wrapped height, so the dialog grows with the number of sort constants.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // One row per UnitSortOrder constant, in declaration order, so adding a constant adds a row.
        for (final UnitSortOrder item : UnitSortOrder.values()) {
            Function1 factory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT();
            Context ctx1 = AnkoInternals.getContext(layout);
            View row = (View) factory.invoke(ctx1);
            _LinearLayout widget = (_LinearLayout) row;
            widget.setGravity(Gravity.CENTER_VERTICAL);
            // The row is the clickable element, so it carries the selectable background that shows
            // tap feedback.
            widget.setBackground(UiHelpers.getThemeDrawable(widget, R.attr.selectableItemBackground));
            Context context = widget.getContext();
            // Only the start padding is set to 8 dp. Top, end and bottom keep their current
            // values.
            widget.setPaddingRelative(DimensionsKt.dip(context, 8), widget.getPaddingTop(), widget.getPaddingEnd(), widget.getPaddingBottom());

            // RadioButton
            View button = SearchViews.createRadioButton(widget, (ColorPreferences) settings.getValue(), new SortRadioButtonBinder(item, selectedSort));
            // A 16 dp right margin keeps the label apart from the button.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DimensionsKt.dip(widget.getContext(), 16);
            button.setLayoutParams(params);

            // label
            final int titleRes = item.titleRes;
            // The label is created from the row's own context and added to the row after the radio
            // button, so it appears to the button's right.
            View labelView = (View) $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW().invoke(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(widget), 0));
            TextView label = (TextView) labelView;
            label.setTextSize(14f);
            label.setTextColor(UiHelpers.getColor(label, R.color.black));
            label.setText(titleRes);
            // After it is added, the label gets width 0 with weight 1.0, so it takes all the row
            // width left over after the button.
            AnkoInternals.addView(widget, labelView);
            ((TextView) labelView).setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));

            // The listener is set on the row rather than the button, because the binder disables
            // the button and makes it non-clickable.
            widget.setOnClickListener(new ItemClickListener(this, item, 3));
            // Each row is added only after its button and label are in place, and rows follow
            // UnitSortOrder.values() order.
            AnkoInternals.addView(layout, row);
        }

        // The content is attached to a AnkoContextImpl before being given to the builder.
        ViewManager manager = new AnkoContextImpl<>(dialogContext, dialogContext, false);
        if (manager instanceof ViewGroup) {
            ((ViewGroup) manager).addView(content);
        } else {
            manager.addView(content, null);
        }
        // The same view that was just attached, cast to LinearLayout, becomes the dialog body.
        builder.setView((LinearLayout) content);
        return builder.create();
    }
}
