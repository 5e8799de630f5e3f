/*
 * RxJava consumer that shows the alarm fragment's state on its screen; which picks what to update.
 * With 0, each Resource sets the swipe-refresh spinner. Any other value takes a permission Boolean
 * and enables or disables the reset button.
 */
package app.alarms;

import android.view.View;

import app.model.Resource;
import app.ui.base.LazyContextView;
import app.ui.list.SwipeListLayout;

import cz.jalvanix.websupervisor.screens.alarmlist.AlarmListFragment;
import cz.jalvanix.websupervisor.screens.base.fragment.BaseFragment;

/**
 * Both branches cast the fragment layout to FaultResetScreenView, so any other layout type throws
 * ClassCastException.
 */
public final class FragmentStateConsumer implements io.reactivex.functions.Consumer {
    /* 0: loading state, otherwise: permission flag */
    public final int which;
    /**
     * Fragment whose layout is updated; it is held for the life of this consumer.
     */
    public final AlarmListFragment fragment;

    @Override
    public final void accept(Object o) {
        switch (which) {
            case 0:
                {
                    BaseFragment baseFragment = fragment;
                    Resource state = (Resource) o;
                    LazyContextView layout = baseFragment.layout;
                    SwipeListLayout listLayout = ((FaultResetScreenView) layout).listLayout;
                    // The spinner turns on only for Resource.Empty, and any other resource turns
                    // it off.
                    listLayout.getSwipeRefreshLayout().setRefreshing(state instanceof Resource.Empty);
                    return;
                }
            default:
                {
                    BaseFragment baseFragment = fragment;
                    Boolean hasPermission = (Boolean) o;
                    LazyContextView layout = baseFragment.layout;
                    View actionView = ((FaultResetScreenView) layout).getFabReset();
                    // A null permission value fails on unboxing. Without permission the button is
                    // disabled and also faded to 0.4 alpha, so the state can be seen.
                    actionView.setEnabled(hasPermission);
                    LazyContextView sameLayout = baseFragment.layout;
                    ((FaultResetScreenView) sameLayout).getFabReset().setAlpha(hasPermission.booleanValue() ? 1.0F : 0.4F);
                    return;
                }
        }
    }

    /**
     * which must match the stream this consumer is subscribed to, or the cast in accept fails.
     */
    public FragmentStateConsumer(AlarmListFragment fragment, int which) {
        this.which = which;
        this.fragment = fragment;
    }
}
