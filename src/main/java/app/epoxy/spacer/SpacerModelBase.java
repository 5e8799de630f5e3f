/*
 * Base spacer model that creates a full-width FrameLayout holder and, on each bind, sets the
 * view's layout height from the height field converted by DimensionsKt.dip.
 */
package app.epoxy.spacer;

import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.epoxy.EpoxyViewModel;
import app.ui.base.LazyContextView;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.AnkoContext;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.DimensionsKt;

@SuppressWarnings("WeakerAccess")
public class SpacerModelBase extends EpoxyViewModel {
	/**
	 * Not in pixels; DimensionsKt.dip converts it when bound.
	 */
	public int height = 1;

	public SpacerModelBase() {
		super(0);
	}

	public void bindHeight(SpacerHolder holder) {
		View view = holder.getView();
		// Changes the existing layout params in place, so the view must already have params, which
		// createView gives it; height 8 on a density of 2 gives 16 pixels.
		view.getLayoutParams().height = DimensionsKt.dip(holder.context, height);
	}

	@Override public final LazyContextView createHolder(@NonNull ViewGroup parent) {
		return new SpacerHolder(parent);
	}

	@Override public void bindHolder(@NonNull LazyContextView holder) {
		// The cast holds because createHolder only ever makes SpacerHolder instances.
		bindHeight((SpacerHolder) holder);
	}

	public static final class SpacerHolder extends LazyContextView {

		public SpacerHolder(@NonNull ViewGroup parent) {
			super(parent);
		}

		@Override public final View createView(@NonNull AnkoContext<? extends Context> ctx) {
			// Makes a FrameLayout through Anko's factory, sizes it to full width and content
			// height, and attaches it to the Anko context before returning it.
			View result = (View) $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(
					AnkoInternals.getContext(ctx));
			((_FrameLayout) result).setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			AnkoInternals.addView(ctx, result);
			return (FrameLayout) result;
		}
	}
}
