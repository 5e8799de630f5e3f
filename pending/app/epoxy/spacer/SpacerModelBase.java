package app.epoxy.spacer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.epoxy.EpoxyViewModel;
import app.ui.base.LazyContextView;

import dsl.ContentFrame;
import dsl.ContextHolder;
import dsl.ViewFactories2;

import viewhelpers.ViewUtils;
import dimens.DimenUtils;

/**
 * A blank full-width row whose height is set from the model at bind time.
 */
@SuppressWarnings("WeakerAccess")
public class SpacerModelBase extends EpoxyViewModel {
	/**
	 * Not in pixels; DimenUtils.toPixels converts it when bound.
	 */
	public int height = 1;

	public SpacerModelBase() {
		super(0);
	}

	/**
	 * Changes the layout params set in createView in place. It needs createView to have run, or
	 * getLayoutParams would be null.
	 */
	public void bindHeight(SpacerHolder holder) {
		View view = holder.getView();
		view.getLayoutParams().height = DimenUtils.toPixels(holder.context, height);
	}

	@Override public final LazyContextView createHolder(@NonNull ViewGroup parent) {
		return new SpacerHolder(parent);
	}

	@Override public void bindHolder(@NonNull LazyContextView holder) {
		bindHeight((SpacerHolder) holder);
	}

	public static final class SpacerHolder extends LazyContextView {

		public SpacerHolder(@NonNull ViewGroup parent) {
			super(parent);
		}

		/**
		 * The frame is created with wrap-content height. bindHeight then replaces that height with
		 * the model's value.
		 */
		@Override public final View createView(@NonNull ContextHolder<? extends Context> ctx) {
			View result = (View) ViewFactories2.CONTENT_FRAME.invoke(
					ViewUtils.contextOf(ctx));
			((ContentFrame) result).setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			ViewUtils.addView(ctx, result);
			return (FrameLayout) result;
		}
	}
}
