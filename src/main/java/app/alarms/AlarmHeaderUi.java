/*
 * Builds the header row shown above the alarm list, using Anko view factories. The row is a
 * horizontal LinearLayout that spans the parent's width and holds two texts: a red title and a
 * black summary. The summary TextView is kept in txtSummary, and createView is the only code here
 * that sets it, so the adapter can write the alarm counts into it when it binds the header.
 */
package app.alarms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.LazyContextView;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor4.R;

import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._LinearLayout;

import org.jetbrains.anko.CustomViewPropertiesKt;

public final class AlarmHeaderUi extends LazyContextView {
    /**
     * Summary text that the adapter fills with the alarm counts; null until createView has run.
     */
    public TextView txtSummary;

    @Override
    public final View createView(org.jetbrains.anko.AnkoContext<? extends Context> ui) {
        Function1<Context, _LinearLayout> rowFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getLINEAR_LAYOUT();
        Context context = org.jetbrains.anko.internals.AnkoInternals.getContext(ui);
        View rowView = (View) rowFactory.invoke(context);
        _LinearLayout row = (_LinearLayout) rowView;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the width and is as tall
        // as its texts plus the 16dp side and 12dp top and bottom padding.
        row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        CustomViewPropertiesKt.setHorizontalPadding(row, DimensionsKt.dip(row.getContext(), 16));
        CustomViewPropertiesKt.setVerticalPadding(row, DimensionsKt.dip(row.getContext(), 12));
        Function1<Context, TextView> textFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        View titleView = (View) textFactory.invoke(org.jetbrains.anko.internals.AnkoInternals.getContext(row));
        TextView title = (TextView) titleView;
        title.setText(R.string.alarm_list_title);
        title.setTextSize(14.0F);
        title.setTextColor(UiHelpers.getColor(title, R.color.red));
        // After adding, the title gets width 0 with weight 1, so it takes all the space the
        // summary leaves over and pushes the summary to the right end of the row.
        org.jetbrains.anko.internals.AnkoInternals.addView(row, titleView);
        ((TextView) titleView).setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
        Context rowContext = org.jetbrains.anko.internals.AnkoInternals.getContext(row);
        View summaryView = (View) textFactory.invoke(rowContext);
        TextView summary = (TextView) summaryView;
        summary.setTextColor(UiHelpers.getColor(summary, R.color.black));
        summary.setTextSize(14.0F);
        org.jetbrains.anko.internals.AnkoInternals.addView(row, summaryView);
        txtSummary = (TextView) summaryView;
        // Attaching the row to the Anko context makes it the root view that createView returns.
        org.jetbrains.anko.internals.AnkoInternals.addView(ui, rowView);
        return (LinearLayout) rowView;
    }

    /*
    * Creates the header
    * @param parent The parent view
    * */
    public AlarmHeaderUi(ViewGroup parent) {
        super(parent);
    }
}
