package app.groups.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class AlarmViewHolder extends RecyclerView.ViewHolder {
    public final AlarmItemView ui;

    public AlarmViewHolder(AlarmItemView ui) {
        // Building the view here guarantees that ui's view fields are set from now on.
        super(ui.getView());
        this.ui = ui;
    }
}
