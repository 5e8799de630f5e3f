/*
 * Builds one alarm row as a FrameLayout that stacks three children: the alarm text, an asterisk
 * icon and a bottom divider. The text starts 72dp from the left edge. This leaves a gutter on the
 * left where the asterisk sits 24dp in, centred vertically. The 1dp divider is indented by the
 * same 72dp, so it lines up with the text. txtAlarm and imgAsterisk are set only in createView,
 * and the adapter reads them to set the text, colours and asterisk visibility.
 */
package app.alarms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.LazyContextView;

import cz.jalvanix.websupervisor4.R;

import kotlin.jvm.functions.Function1;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko._FrameLayout;

import org.jetbrains.anko.appcompat.v7.$$Anko$Factories$AppcompatV7View;

import org.jetbrains.anko.CustomViewPropertiesKt;

/*
* Our view holder for our alarm screen
* */
public final class AlarmViewHolder extends LazyContextView {
    /**
     * Alarm text, written and coloured by the adapter on each bind.
     */
    public TextView txtAlarm;
    /**
     * Asterisk marking unconfirmed alarms; the adapter toggles its visibility and tints its
     * drawable.
     */
    public ImageView imgAsterisk;

    @Override
    public final View createView(org.jetbrains.anko.AnkoContext<? extends Context> ui) {
        Function1<Context, _FrameLayout> frameFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT();
        Context context = org.jetbrains.anko.internals.AnkoInternals.getContext(ui);
        View frameView = (View) frameFactory.invoke(context);
        _FrameLayout frame = (_FrameLayout) frameView;
        Function1<Context, TextView> textFactory = $$Anko$Factories$Sdk27View.INSTANCE.getTEXT_VIEW();
        Context frameContext = org.jetbrains.anko.internals.AnkoInternals.getContext(frame);
        View alarmView = (View) textFactory.invoke(frameContext);
        TextView alarmText = (TextView) alarmView;
        alarmText.setTextSize(17.0F);
        Context alarmContext = alarmText.getContext();
        // The 12dp top and bottom padding sets the row's height around the text.
        CustomViewPropertiesKt.setVerticalPadding(alarmText, DimensionsKt.dip(alarmContext, 12));
        alarmText.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        org.jetbrains.anko.internals.AnkoInternals.addView(frame, alarmView);
        TextView addedAlarmText = (TextView) alarmView;
        FrameLayout.LayoutParams alarmParams = new FrameLayout.LayoutParams(-2, -2);
        alarmParams.leftMargin = DimensionsKt.dip(frame.getContext(), 72);
        alarmParams.rightMargin = DimensionsKt.dip(frame.getContext(), 16);
        // These FrameLayout params replace the generic ones set before adding: wrap content, with
        // a 72dp left margin for the icon gutter and 16dp on the right.
        addedAlarmText.setLayoutParams(alarmParams);
        this.txtAlarm = addedAlarmText;
        // A tinted ImageView from the appcompat factories holds the asterisk drawable.
        Function1<Context, ImageView> imageFactory = $$Anko$Factories$AppcompatV7View.INSTANCE.getTINTED_IMAGE_VIEW();
        Context imageContext = org.jetbrains.anko.internals.AnkoInternals.getContext(frame);
        View asteriskView = (View) imageFactory.invoke(imageContext);
        ((ImageView) asteriskView).setImageResource(R.drawable.ic_asterisk);
        org.jetbrains.anko.internals.AnkoInternals.addView(frame, asteriskView);
        ImageView asterisk = (ImageView) asteriskView;
        // Gravity 16 is CENTER_VERTICAL, so the asterisk stays centred however many lines the text
        // wraps to.
        FrameLayout.LayoutParams asteriskParams = new FrameLayout.LayoutParams(-2, -2, 16);
        asteriskParams.leftMargin = DimensionsKt.dip(frame.getContext(), 24);
        asterisk.setLayoutParams(asteriskParams);
        this.imgAsterisk = asterisk;
        Function1<Context, View> viewFactory = $$Anko$Factories$Sdk27View.INSTANCE.getVIEW();
        Context dividerContext = org.jetbrains.anko.internals.AnkoInternals.getContext(frame);
        View divider = (View) viewFactory.invoke(dividerContext);
        divider.setBackgroundResource(R.color.divider);
        org.jetbrains.anko.internals.AnkoInternals.addView(frame, divider);
        int dividerHeight = DimensionsKt.dip(frame.getContext(), 1);
        // Full width, 1dp high, gravity 80 (BOTTOM), so the divider sits on the lower edge of the
        // row.
        FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(-1, dividerHeight, 80);
        dividerParams.leftMargin = DimensionsKt.dip(frame.getContext(), 72);
        divider.setLayoutParams(dividerParams);
        // Attaching the frame to the Anko context makes it the root view returned to the holder.
        org.jetbrains.anko.internals.AnkoInternals.addView(ui, frameView);
        return (FrameLayout) frameView;
    }

    /*
    * Initializes the view holder
    * @param parent The parent of our viewgroup
    * */
    public AlarmViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Accessor the adapter uses to reach the alarm text.
     */
    public final TextView getTxtAlarm() {
        return txtAlarm;
    }
}
