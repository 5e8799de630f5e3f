package cz.jalvanix.websupervisor.screens.dashboard.presentation.headers;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Vertical staggered grid of the dashboard list. Table headers scroll with the list here; they do
 * not stick to the top.
 */
public final class EpoxyStickyHeadersStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public EpoxyStickyHeadersStaggeredGridLayoutManager(int spanCount) {
        super(spanCount, VERTICAL);
    }
}
