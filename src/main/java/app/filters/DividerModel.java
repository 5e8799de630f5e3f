/*
 * Builds a full-width divider row, one dip tall, for a staggered grid. createHolder makes a
 * DividerHolder, whose createView lays out a white frame holding a view in the divider color that
 * is inset from its start edge. bindHolder has nothing to set.
 */
package app.filters;

import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cz.jalvanix.websupervisor4.R;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.AnkoContext;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.DimensionsKt;

import app.ui.base.LazyContextView;
import app.epoxy.EpoxyViewModel;
import org.jetbrains.anko.CustomViewPropertiesKt;

public class DividerModel extends EpoxyViewModel {
    @Override
    public final LazyContextView createHolder(ViewGroup parent) {
        return new DividerHolder(parent);
    }

    public DividerModel() {
        super(0);
    }

    @Override
    public final void bindHolder(LazyContextView holder) {
        // The divider has no data to bind.
    }

    public static final class DividerHolder extends LazyContextView {
        public DividerHolder(ViewGroup parent) {
            super(parent);
        }

        @Override
        public final View createView(AnkoContext<? extends Context> contextHolder) {

            // The container is the view returned to the holder, and its own layout params are the
            // grid params set below.
            _FrameLayout container = (_FrameLayout) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.getContext(contextHolder));

            // The height of 1 dip is converted to pixels for the current density, and the width
            // fills the grid column.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionsKt.dip(container.getContext(), 1));

            // span the full width of the staggered grid
            layoutParams.setFullSpan(true);

            // Gives the same 4 dip gap on both sides of the row.
            layoutParams.rightMargin = layoutParams.leftMargin = DimensionsKt.dip(container.getContext(), 4);
            container.setLayoutParams(layoutParams);

            // The white shows through the inner view's 16 dip start margin, so the divider line
            // begins 16 dip in from the start edge of the row.
            CustomViewPropertiesKt.setBackgroundColorResource(container, R.color.white);

            View view = (View) $$Anko$Factories$Sdk27View.INSTANCE.getVIEW().invoke(AnkoInternals.getContext(container));

            CustomViewPropertiesKt.setBackgroundColorResource(view, R.color.divider);
            AnkoInternals.addView(container, view);

            // MATCH_PARENT in both directions fills the 1-dip container, apart from the start
            // margin set next.
            ViewGroup.MarginLayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.setMarginStart(DimensionsKt.dip(container.getContext(), 16));

            view.setLayoutParams(layoutParams2);

            // Adds the container to the Anko context before returning it.
            AnkoInternals.addView(contextHolder, container);
            return container;
        }
    }
}
