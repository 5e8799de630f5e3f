package app.dashboard2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.base.LazyContextView;

import qa.x_2;

/**
 * Lazily built section: a full-width frame holding one LinearLayout that callers fill through
 * innerLayout.
 */
public final class SectionView extends LazyContextView {

	/**
	 * Null until a() builds the view.
	 */
	public LinearLayout innerLayout;

	public SectionView(Context context) {
		super(context);
	}

	@Override
	public View a(eb.f_2<? extends Context> ctx) {
		eb.m_2 contentFrame = (eb.m_2) eb.c_2.a_5.invoke(hb.a_2.c(ctx));
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fits the content.
		contentFrame.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		x_2.g0(contentFrame, hc.a_2.q(contentFrame.getContext(), 4));
		x_2.Z(contentFrame, hc.a_2.q(contentFrame.getContext(), 16));

		LinearLayout inner = (LinearLayout) eb.c_2.b_4.invoke(hb.a_2.c(contentFrame));
		innerLayout = inner;
		inner.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

		hb.a_2.b(contentFrame, inner);

		// set contentFrame as root view
		hb.a_2.b(ctx, contentFrame);

		return contentFrame;
	}

}
