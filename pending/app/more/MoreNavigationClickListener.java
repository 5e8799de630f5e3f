package app.more;

import android.view.View;

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.more.MoreFragment;
import cz.jalvanix.websupervisor.screens.settings.SettingsFragment;

import app.api.ApiInterface;
import app.api.ResponseMapper2;

import app.di.ContainerComponent;
import app.di.ScopeComponent;

import app.disposables.DisposableBag;

import app.events.ViewModelAction;

import app.extensions.DimenUtils;

import app.functions.FunctionHelpers;

import app.home.ControlTaskFunction;
import app.home.TokenStoreComponent;

import app.observers.ConsumerObserver;

import app.plugins.AssemblyHooks;

import app.reflect.HandlerHolder;

import app.rx.SingleResult;

import app.scope.DiScope;

import app.singles.FlatMappedSingle;
import app.singles.MappedSingle;

import app.util.UiHelpers;

/**
 * Click handler for MoreFragment. Action 0 fetches a web URL and hands it to MoreFragmentConsumer
 * to open; any other action opens Settings.
 */
public final class MoreNavigationClickListener implements View.OnClickListener {

    public final int action;
    public final MoreFragment fragment;

    public MoreNavigationClickListener(MoreFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                DisposableBag disposables = fragment.disposables;
                MoreViewModel viewModel = fragment.getViewModel();
                TokenStoreComponent diComponent = viewModel.tokenRepository.diComponent;
                DiScope scope;
                // Uses the component's own scope when it has one, otherwise the root scope of the
                // default container.
                if ((Object) diComponent instanceof ScopeComponent) {
                    scope = ((ScopeComponent) (Object) diComponent).getScope();
                } else {
                    scope = ContainerComponent.Defaults.container().scopes.rootScope;
                }
                // Chain: the temporary token is mapped by ResponseMapper2, then by ViewModelAction
                // 7, then flat-mapped into the URL by ControlTaskFunction 4. The request runs only
                // when the chain is subscribed.
                SingleResult temporaryToken = ((ApiInterface) scope.get(HandlerHolder.kotlinClass(ApiInterface.class), null, null)).getTemporaryToken();
                SingleResult longToken = AssemblyHooks.onAssembly(new MappedSingle<>(temporaryToken, ResponseMapper2.INSTANCE));
                ViewModelAction tokenAction = new ViewModelAction(viewModel, 7);
                SingleResult mappedToken = AssemblyHooks.onAssembly(new MappedSingle<>(longToken, tokenAction));
                ControlTaskFunction urlFunction = new ControlTaskFunction(viewModel, 4);
                SingleResult webUrl = AssemblyHooks.onAssembly(new FlatMappedSingle<>(mappedToken, urlFunction));
                // The request runs on the IO scheduler. The result arrives on the main thread
                // because the consumer touches the fragment's views.
                SingleResult scheduled = DimenUtils.observeOnMain(DimenUtils.subscribeOnIo(webUrl));
                MoreFragmentConsumer urlConsumer = new MoreFragmentConsumer(fragment, 1);
                // No dedicated recovery; errors go to the shared missing-handler.
                FunctionHelpers.MissingErrorHandler onError = FunctionHelpers.ON_ERROR_MISSING;
                ConsumerObserver observer = new ConsumerObserver<>(urlConsumer, onError);
                scheduled.subscribe(observer);
                // Tracking the observer in the fragment's bag lets the request be disposed along
                // with the fragment's other subscriptions.
                UiHelpers.addDisposable(disposables, observer);
                fragment.disposables = disposables;
                return;
            }
            default: {
                FragmentActivity activity = fragment.getHostActivity();
                if (activity != null) {
                    FragmentActivity.showFragment(activity, new SettingsFragment(), null, false, 0, false, 30, null);
                }
                return;
            }
        }
    }
}
