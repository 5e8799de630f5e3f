/*
 * Change callback for SetpointsController. It wraps each string it receives in a SetStringValue
 * and passes it to the fragment's view model as a state update.
 */
package cz.jalvanix.websupervisor.screens.setpoint;

import app.screens.SetStringValue;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class NoteChangeHandler extends Lambda implements Function1 {

	public final SetpointsFragment fragment;

	@Override
	public final Object invoke(Object o) {
        String it = (String) o;
        // A null argument throws here, before the view model is fetched or updated.
        Intrinsics.checkNotNullParameter(it, "it");

        var viewModel = fragment.getViewModel();
        viewModel.updateState(new SetStringValue(it));
        return kotlin.Unit.INSTANCE;
    }

	public NoteChangeHandler(SetpointsFragment fragment) {
		super(1);
		this.fragment = fragment;
	}
}
