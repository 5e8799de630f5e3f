package app.dashboard2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.base.LazyContextView;

import qa.x_2;

/**
 * Lazily built frame holding one full-width save button. saveButton stays null until a() runs.
 */
public final class SaveButtonView extends LazyContextView {

	public SaveButtonView(Context context) {
		super(context);
	}

	public androidx.appcompat.widget.f_2 saveButton;

	@Override
	public View a(eb.f_2<? extends Context> ctx) {
		eb.m_2 contentFrame = (eb.m_2) eb.c_2.a_5.invoke(hb.a_2.c(ctx));
		contentFrame.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		x_2.g0(contentFrame, hc.a_2.q(contentFrame.getContext(), 4));
		x_2.Z(contentFrame, hc.a_2.q(contentFrame.getContext(), 16));

		Context buttonContext = hb.a_2.c(contentFrame);
		final View buttonView = hb.a_2.d(buttonContext, androidx.appcompat.widget.f_2.class);
		androidx.appcompat.widget.f_2 button = (androidx.appcompat.widget.f_2) buttonView;
		// The btn_save id lets the button be looked up by that id.
		button.setId(cz.jalvanix.websupervisor4.R.id.btn_save);
		// Width MATCH_PARENT, height WRAP_CONTENT, gravity 17 (CENTER) inside the frame.
		button.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, 17));

		hb.a_2.b(contentFrame, buttonView);

		saveButton = button;

		// set contentFrame as root view
		hb.a_2.b(ctx, contentFrame);

		return contentFrame;
	}
}
