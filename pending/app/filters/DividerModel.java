package app.filters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cz.jalvanix.websupervisor4.R;

import eb.ContentFrame;
import eb.ContextHolder;
import eb.LayoutFactories;
import eb.ViewFactories2;

import hb.ViewUtils;
import hc.DimenUtils;

import app.ui.base.LazyContextView;
import app.epoxy.EpoxyViewModel;
import qa.NumberUtils;

/**
 * Full-width, 1dp horizontal divider, inset 16dp at the start, with the same 4dp side margins as
 * the other rows in this grid.
 */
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
        public final View createView(ContextHolder<? extends Context> contextHolder) {

            ContentFrame container = (ContentFrame) ViewFactories2.frameLayout.invoke(ViewUtils.contextOf(contextHolder));

            // The height is exactly 1dp; the inner line fills it.
            StaggeredGridLayoutManager.c_2 layoutParams = new StaggeredGridLayoutManager.c_2(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dip(container.getContext(), 1));

            // span the full width of the staggered grid
            layoutParams.f = true;

            layoutParams.rightMargin = layoutParams.leftMargin = DimenUtils.dip(container.getContext(), 4);
            container.setLayoutParams(layoutParams);

            // The white container shows through the 16dp start inset, so the line appears indented
            // rather than running edge to edge.
            NumberUtils.setBackgroundColorRes(container, R.color.white);

            View view = (View) LayoutFactories.plainView.invoke(ViewUtils.contextOf(container));

            NumberUtils.setBackgroundColorRes(view, R.color.divider);
            ViewUtils.addView(container, view);

            // Fills the container except for the start margin. Using setMarginStart means the
            // inset follows layout direction in right-to-left locales.
            ViewGroup.MarginLayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams2.setMarginStart(DimenUtils.dip(container.getContext(), 16));

            view.setLayoutParams(layoutParams2);

            ViewUtils.addView(contextHolder, container);
            return container;
        }
    }
}
