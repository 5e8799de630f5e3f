package app.alarms;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the header ui so binding can write the summary text.
 */
public final class SummaryHolder extends RecyclerView.ViewHolder {
    public final AlarmHeaderUi ui;

    /**
     * Initializes the view holder
     * @param ui The ui that has the header
     * */
    public SummaryHolder(AlarmHeaderUi ui) {
        super(ui.getView());
        this.ui = ui;
    }
}
