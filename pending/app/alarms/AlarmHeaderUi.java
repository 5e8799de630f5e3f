package app.alarms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.colors.AlarmColorState;
import app.ui.base.LazyContextView;

import cz.jalvanix.websupervisor4.R;

import eb.b_2$h;
import eb.c_2$b;
import eb.n_2;

import qa.x_2;

public final class AlarmHeaderUi extends LazyContextView {
    public TextView txtSummary;

    /**
     * Builds the header row, with a red title on the left and a black summary on the right.
     * txtSummary is filled in when the adapter binds row 0.
     */
    @Override
    public final View createView(eb.f_2<? extends Context> ui) {
        c_2$b rowFactory = eb.c_2.b_4;
        Context context = hb.a_2.c(ui);
        View rowView = (View) rowFactory.invoke(context);
        n_2 row = (n_2) rowView;
        row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        x_2.Z(row, hc.a_2.q(row.getContext(), 16));
        x_2.g0(row, hc.a_2.q(row.getContext(), 12));
        b_2$h textFactory = eb.b_2.j_4;
        View titleView = (View) AlarmColorState.invokeFactory(row, "ctx", textFactory);
        TextView title = (TextView) titleView;
        title.setText(R.string.alarm_list_title);
        title.setTextSize(14.0F);
        title.setTextColor(z.d_2.v(title, R.color.red));
        hb.a_2.b(row, titleView);
        ((TextView) titleView).setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
        Context rowContext = hb.a_2.c(row);
        View summaryView = (View) textFactory.invoke(rowContext);
        TextView summary = (TextView) summaryView;
        summary.setTextColor(z.d_2.v(summary, R.color.black));
        summary.setTextSize(14.0F);
        hb.a_2.b(row, summaryView);
        txtSummary = (TextView) summaryView;
        hb.a_2.b(ui, rowView);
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
