package app.alarms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.LazyContextView;

import cz.jalvanix.websupervisor4.R;

import eb.b_2$h;
import eb.b_2$i;
import eb.c_2$a;
import eb.m_2;

import fb.a_2$c;

import qa.x_2;

/*
* Our view holder for our alarm screen
* */
public final class AlarmViewHolder extends LazyContextView {
    public TextView txtAlarm;
    public ImageView imgAsterisk;

    /**
     * Builds a frame holding the alarm text, the asterisk and a bottom divider. txtAlarm and
     * imgAsterisk are assigned here, so they are null until the view is created.
     */
    @Override
    public final View createView(eb.f_2<? extends Context> ui) {
        c_2$a frameFactory = eb.c_2.a_5;
        Context context = hb.a_2.c(ui);
        View frameView = (View) frameFactory.invoke(context);
        m_2 frame = (m_2) frameView;
        b_2$h textFactory = eb.b_2.j_4;
        Context frameContext = hb.a_2.c(frame);
        View alarmView = (View) textFactory.invoke(frameContext);
        TextView alarmText = (TextView) alarmView;
        alarmText.setTextSize(17.0F);
        Context alarmContext = alarmText.getContext();
        x_2.g0(alarmText, hc.a_2.q(alarmContext, 12));
        // These params are replaced by the FrameLayout params below once the view is added.
        alarmText.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        hb.a_2.b(frame, alarmView);
        TextView addedAlarmText = (TextView) alarmView;
        FrameLayout.LayoutParams alarmParams = new FrameLayout.LayoutParams(-2, -2);
        // The 72 inset matches the divider's left margin so text and divider line up; the asterisk
        // sits left of it at 24.
        alarmParams.leftMargin = hc.a_2.q(frame.getContext(), 72);
        alarmParams.rightMargin = hc.a_2.q(frame.getContext(), 16);
        addedAlarmText.setLayoutParams(alarmParams);
        this.txtAlarm = addedAlarmText;
        a_2$c imageFactory = fb.a_2.b_4;
        Context imageContext = hb.a_2.c(frame);
        View asteriskView = (View) imageFactory.invoke(imageContext);
        ((ImageView) asteriskView).setImageResource(R.drawable.ic_asterisk);
        hb.a_2.b(frame, asteriskView);
        ImageView asterisk = (ImageView) asteriskView;
        // 16 is Gravity.CENTER_VERTICAL.
        FrameLayout.LayoutParams asteriskParams = new FrameLayout.LayoutParams(-2, -2, 16);
        asteriskParams.leftMargin = hc.a_2.q(frame.getContext(), 24);
        asterisk.setLayoutParams(asteriskParams);
        this.imgAsterisk = asterisk;
        b_2$i viewFactory = eb.b_2.a_5;
        Context dividerContext = hb.a_2.c(frame);
        View divider = (View) viewFactory.invoke(dividerContext);
        divider.setBackgroundResource(R.color.divider);
        hb.a_2.b(frame, divider);
        int dividerHeight = hc.a_2.q(frame.getContext(), 1);
        // 80 is Gravity.BOTTOM, which pins the divider under the row.
        FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(-1, dividerHeight, 80);
        dividerParams.leftMargin = hc.a_2.q(frame.getContext(), 72);
        divider.setLayoutParams(dividerParams);
        hb.a_2.b(ui, frameView);
        return (FrameLayout) frameView;
    }

    /*
    * Initializes the view holder
    * @param parent The parent of our viewgroup
    * */
    public AlarmViewHolder(ViewGroup parent) {
        super(parent);
    }

    public final TextView getTxtAlarm() {
        return txtAlarm;
    }
}
