/*
 * Runs a callback on each click, then makes the view unclickable and schedules it to become
 * clickable again after delayMillis, so taps inside that window do not reach the callback.
 */
package app.click;

import android.view.View;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("WeakerAccess") public final class DebouncedClickListener
	implements View.OnClickListener {

	public final View view;
	public final Function1 callback;
	public final long delayMillis;

	//region constructor

	public DebouncedClickListener(View view, Function1 callback,
			long delayMillis) {
		this.view = view;
		this.callback = callback;
		this.delayMillis = delayMillis;
	}

	//endregion

	//region interface View.OnClickListener

	@Override public final void onClick(View view) {
		// The callback always gets the stored view, not the view passed to onClick.
		callback.invoke(this.view);
		this.view.setClickable(false);
		// The re-enable runs on the view's own message queue after delayMillis; until then
		// clickable stays false.
		this.view.postDelayed(new Runnable() {
			@Override public final void run() {
				DebouncedClickListener.this.view.setClickable(true);
			}
		}, delayMillis);
	}

	//endregion
}
