package cz.jalvanix.websupervisor.screens.setpoint;

import app.screens.SetStringValue;

import ga.l_2;

import ha.h_2;

import app.util.d_2;

/**
 * Forwards each edited text to the fragment's view model as a SetStringValue update.
 */
public final class NoteChangeHandler extends h_2 implements l_2 {

	public final SetpointsFragment fragment;

	@Override
	public final Object invoke(Object o) {
        String it = (String) o;
        d_2.q(it, "it");

        var viewModel = fragment.getViewModel();
        viewModel.updateState(new SetStringValue(it));
        return w9.k_2.a;
    }

	public NoteChangeHandler(SetpointsFragment fragment) {
		super(1);
		this.fragment = fragment;
	}
}
