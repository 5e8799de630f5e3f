/*
 * Spacer for staggered grids: on bind it replaces the view's layout params with
 * StaggeredGridLayoutManager params at the dip-converted height.
 */
package app.epoxy.spacer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.base.LazyContextView;

import org.jetbrains.anko.DimensionsKt;

@SuppressWarnings("WeakerAccess")
public class StaggeredSpacerBase extends SpacerModelBase {
	@Override
	public final void bindHeight(SpacerHolder holder) {
		View view = holder.getView();
		StaggeredGridLayoutManager.LayoutParams viewLayoutParams = new StaggeredGridLayoutManager.LayoutParams(
				StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
				DimensionsKt.dip(holder.context, height));
		// Full span makes the spacer cross every column as its own row instead of sitting in one
		// lane.
		viewLayoutParams.setFullSpan(true);
		view.setLayoutParams(viewLayoutParams);
	}

	@Override public final void bindHolder(@NonNull LazyContextView holder) {
		bindHeight((SpacerHolder) holder);
	}
}
