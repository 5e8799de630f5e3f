package app.alarms;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the ui so binding can reach its text and asterisk views.
 */
public final class AlarmItemHolder extends RecyclerView.ViewHolder {
    public final AlarmViewHolder ui;

    /**
     * Initializes the item holder
     * @param ui The holder ui
     * */
    public AlarmItemHolder(AlarmViewHolder ui) {
        super(ui.getView());
        this.ui = ui;
    }
}
