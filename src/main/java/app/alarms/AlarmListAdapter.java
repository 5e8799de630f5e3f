/*
 * Shows the alarm list as a RecyclerView whose first row is a summary header. Position 0 has view
 * type 1 and binds the header, and positions 1 to n have type 0 and bind alarms.get(position - 1).
 * An alarm row builds its text from the prefix and the reason or fault code, finds its colour
 * state by the alarm's colour mode name, and shows an asterisk when the alarm is not confirmed.
 * The header counts active and unconfirmed alarms. Callers swap the alarms field and then call
 * notifyDataSetChanged.
 */
package app.alarms;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.colors.AlarmColorState;
import app.ui.list.DrawableTint;

import cz.jalvanix.websupervisor.model.api.model.Alarm;
import cz.jalvanix.websupervisor4.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.anko.Sdk27PropertiesKt;

import androidx.core.content.ContextCompat;

import app.util.UiHelpers;

import kotlin.collections.EmptyList;

public final class AlarmListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list, so the adapter shows just the header (count 1) until data arrives.
     */
    public List<Alarm> alarms = EmptyList.INSTANCE;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            AlarmItemHolder alarmHolder = (AlarmItemHolder) holder;
            // Position 0 is the summary header
            Alarm alarm = this.alarms.get(position - 1);
            String prefix = alarm.getPrefix();
            String trimmedPrefix;
            if (prefix != null) {
                trimmedPrefix = StringsKt.trim(prefix).toString();
            } else {
                trimmedPrefix = null;
            }
            // A missing prefix or a prefix of "-" gives no label; otherwise the trimmed prefix is
            // used, e.g. " A1 " becomes "A1".
            String typeLabel = trimmedPrefix == null || trimmedPrefix.equals("-") ? "" : StringsKt.trim(alarm.getPrefix()).toString();
            TextView txtAlarm = alarmHolder.ui.getTxtAlarm();
            // The text is "label reason", or "label FC: code" when the reason is null; the outer
            // trim drops the leading space when the label is empty, e.g. "" + " " + "Overheat"
            // gives "Overheat".
            StringBuilder builder = new StringBuilder().append(typeLabel).append(' ');
            String reason = alarm.getReason();
            txtAlarm.setText(StringsKt.trim(builder.append(reason == null ? new StringBuilder("FC: ").append(alarm.getFaultCode()).toString()
                    : reason).toString()).toString());
            String colorMode = alarm.getColorMode();
            // Linear search for the colour state whose modeName equals the alarm's colour mode; 0
            // serves as "not found".
            int[] modes = AlarmColorState.values();
            int mode = 0;
            for (int candidate : modes) {
                if (AlarmColorState.modeName(candidate).equals(colorMode)) {
                    mode = candidate;
                    break;
                }
            }
            // An unknown colour mode name stops binding with an exception instead of drawing the
            // row in a default colour.
            if (mode == 0) {
                throw new IllegalStateException("Color mode " + colorMode + " not present");
            }
            ImageView imgAsterisk = alarmHolder.ui.imgAsterisk;
            Boolean confirmed = alarm.getConfirmed();
            // A null confirmed flag counts as unconfirmed, so the asterisk is shown.
            UiHelpers.setVisibleOrGone(imgAsterisk, !(confirmed != null ? confirmed.booleanValue() : false));
            // Both branches set the background because holders are recycled: without the else, a
            // row would keep the previous alarm's colour; 0 is a transparent colour.
            if (AlarmColorState.backgroundId(mode) > 0) {
                Sdk27PropertiesKt.setBackgroundColor(alarmHolder.ui.getView(), ContextCompat.getColor(alarmHolder.ui.context, AlarmColorState.backgroundId(mode)));
            } else {
                Sdk27PropertiesKt.setBackgroundColor(alarmHolder.ui.getView(), 0);
            }
            // Falls back to black when the state has no text colour resource, which also resets
            // recycled rows.
            if (AlarmColorState.textColor(mode) > 0) {
                alarmHolder.ui.getTxtAlarm().setTextColor(ContextCompat.getColor(alarmHolder.ui.context, AlarmColorState.textColor(mode)));
            } else {
                alarmHolder.ui.getTxtAlarm().setTextColor(ContextCompat.getColor(alarmHolder.ui.context, R.color.black));
            }
            Drawable drawable = alarmHolder.ui.imgAsterisk.getDrawable();
            // Runs after the text colour is set, so the asterisk is tinted with the final colour
            // of this row.
            DrawableTint.tint(drawable, alarmHolder.ui.getTxtAlarm().getCurrentTextColor());
            // Ends here so the header branch below never runs for an alarm row.
            return;
        }
        SummaryHolder summaryHolder = (SummaryHolder) holder;
        List<Alarm> alarms = this.alarms;
        TextView txtSummary = summaryHolder.ui.txtSummary;
        StringBuilder builder = new StringBuilder();
        List<Alarm> activeAlarms = new ArrayList<>();
        for (Alarm alarm : alarms) {
            if (alarm.getActive()) {
                activeAlarms.add(alarm);
            }
        }
        // The summary reads "active / *unconfirmed / ∑total", e.g. 5 alarms with 2 active and 3
        // unconfirmed give "2 / *3 / ∑5".
        StringBuilder activePart = builder.append(activeAlarms.size()).append(" / *");
        List<Alarm> unconfirmedAlarms = new ArrayList<>();
        for (Alarm alarm : alarms) {
            Boolean confirmed = alarm.getConfirmed();
            if (!(confirmed != null ? confirmed.booleanValue() : false)) {
                unconfirmedAlarms.add(alarm);
            }
        }
        txtSummary.setText(activePart.append(unconfirmedAlarms.size()).append(" / \u2211").append(alarms.size()).toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 creates an alarm row and any other type creates the header, matching
        // getItemViewType.
        return viewType == 0 ? new AlarmItemHolder(new AlarmViewHolder(parent)) : new SummaryHolder(new AlarmHeaderUi(parent));
    }

    @Override
    public final int getItemCount() {
        // One extra item for the header at position 0.
        return alarms.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 1 : 0;
    }
}
