/*
 * Opens the detail screen for the unit behind a tapped ServiceTime row. It reads the unit's guid
 * and name, packs them into UnitDetailFragment.NavArgs under the "nav_args" argument key, and asks
 * the host FragmentActivity to open a new UnitDetailFragment with them.
 */
package cz.jalvanix.websupervisor.screens.dashboard.presentation;

import androidx.fragment.app.Fragment;

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment;

import app.dashboard3.ServiceTime;

import kotlin.jvm.functions.Function1;

import androidx.core.os.BundleKt;

import kotlin.jvm.internal.Lambda;

import kotlin.Pair;
import kotlin.Unit;

import app.util.UiHelpers;

public final class UnitDetailNavigator extends Lambda implements Function1 {
    public final DashboardFragment fragment;

    @Override
    public final Object invoke(Object value) {
        ServiceTime it = (ServiceTime) value;
        UiHelpers.requireNonNullParam(it, "it");

        BaseFragment baseFragment = this.fragment;
        FragmentActivity activity = baseFragment.getFragmentActivity();

        // When getFragmentActivity returns null, nothing is opened and the tap is dropped.
        if (activity != null) {
            String guid = it.getUnit().getDescription().getGuid();
            String name = it.getUnit().getDescription().getName();
            // guid and name must be non-null; a null value throws here, before any fragment is
            // built.
            UiHelpers.requireNonNullParam(guid, "guid");
            UiHelpers.requireNonNullParam(name, "name");
            Fragment detailFragment = new UnitDetailFragment();
            Pair[] pairs = new Pair[1];
            UnitDetailFragment.NavArgs navArgs = new UnitDetailFragment.NavArgs(guid, name, null, false);
            pairs[0] = new Pair<>("nav_args", navArgs);
            detailFragment.setArguments(BundleKt.bundleOf(pairs));
            activity.openFragment(detailFragment);
        }

        return Unit.INSTANCE;

    }

    public UnitDetailNavigator(DashboardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
