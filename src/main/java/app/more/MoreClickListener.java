/*
 * Handles clicks for two kinds of More screen buttons, with the action code passed to the
 * constructor choosing the branch. Action 0 signs the user out through the view model's session
 * and reports progress on its endpointState subject. Any other code opens the About screen in the
 * hosting activity.
 */
package app.more;

import android.view.View;

import cz.jalvanix.websupervisor.screens.about.AboutFragment;
import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.more.MoreFragment;

import app.api.ActionRunner;

import app.extensions.DimenUtils;

import app.model.LoadState;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import io.reactivex.Completable;

public final class MoreClickListener implements View.OnClickListener {

    /**
     * Branch selector read on each click: 0 runs the logout flow, any other value navigates to
     * About.
     */
    public final int action;
    public final MoreFragment fragment;

    public MoreClickListener(MoreFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MoreViewModel viewModel = fragment.getViewModel();
                // Loading is pushed before the logout is subscribed, so endpointState observers
                // see it ahead of any Error or Idle that follows.
                viewModel.endpointState.onNext(new LoadState.Loading(false));
                Completable logout = DimenUtils.schedule(viewModel.loginManager.logout());
                ActionRunner onComplete = new ActionRunner(viewModel, 7);
                // When logout completes, ActionRunner runs with code 7 against the view model; a
                // failure is published as Error, then Idle.
                logout.subscribe(new CallbackCompletableObserver(error -> {
                    viewModel.endpointState.onNext(new LoadState.Error(error));
                    viewModel.endpointState.onNext(LoadState.Idle.INSTANCE);
                }, onComplete));
                return;
            }
            default: {
                FragmentActivity activity = fragment.getFragmentActivity();
                // When the fragment returns no activity, the click does nothing.
                if (activity != null) {
                    activity.showFragment(new AboutFragment());
                }
                return;
            }
        }
    }
}
