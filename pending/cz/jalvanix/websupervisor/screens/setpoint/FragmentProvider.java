package cz.jalvanix.websupervisor.screens.setpoint;

import androidx.fragment.app.Fragment;

import ga.a_2;

import ha.h_2;

/**
 * Returns the fragment itself, which serves as the owner for the view model lookup.
 */
public final class FragmentProvider extends h_2 implements a_2 {
	public final Fragment fragment;

	public FragmentProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		return this.fragment;
	}
}
