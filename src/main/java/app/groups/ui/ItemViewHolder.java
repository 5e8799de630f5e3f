/*
 * Wraps a GroupItemView as a RecyclerView row; calling getView here builds the row's layout
 * immediately.
 */
package app.groups.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final GroupItemView itemUi;

    public ItemViewHolder(GroupItemView itemUi) {
        super(itemUi.getView());
        this.itemUi = itemUi;
    }
}
