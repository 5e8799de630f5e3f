/*
 * Handles clicks for two kinds of More screen buttons, with the action code choosing the branch.
 * Action 0 asks the server for a temporary token, turns it into a web address and opens that
 * address through MoreFragmentConsumer action 1. The subscription is added to the fragment's
 * CompositeDisposable, so disposing that container cancels a request still in flight. Any other
 * code opens the Settings screen. The Koin scope is chosen the same way as in BrandingLazy: the
 * component's own scope if it is a KoinScopeComponent, otherwise the root scope.
 */
package app.more;

import android.view.View;

import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.more.MoreFragment;
import cz.jalvanix.websupervisor.screens.settings.SettingsFragment;

import app.api.ServerApi;
import app.api.ResponseMapper2;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import io.reactivex.disposables.CompositeDisposable;

import app.events.ViewModelAction;

import app.extensions.DimenUtils;

import io.reactivex.internal.functions.Functions;

import app.home.ControlTaskFunction;
import org.koin.core.component.KoinComponent;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.plugins.RxJavaPlugins;

import kotlin.jvm.internal.Reflection;

import io.reactivex.Single;

import org.koin.core.scope.Scope;

import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.single.SingleMap;

import app.util.UiHelpers;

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
                CompositeDisposable disposables = fragment.disposables;
                MoreViewModel viewModel = fragment.getViewModel();
                // The KoinComponent taken from the token repository only serves to locate the
                // scope from which ServerApi is resolved.
                KoinComponent diComponent = viewModel.tokenRepository.scheduler;
                Scope scope;
                if ((Object) diComponent instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) diComponent).getScope();
                } else {
                    scope = KoinComponent.DefaultImpls.getKoin(diComponent).getScopeRegistry().getRootScope();
                }
                // Chain: the temporary token is mapped by ResponseMapper2, then into the URL by
                // ViewModelAction 7; on an error ControlTaskFunction 4 gives the server's address. The request runs only
                // when the chain is subscribed.
                Single temporaryToken = ((ServerApi) scope.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null)).requestTemporaryToken();
                Single longToken = RxJavaPlugins.onAssembly(new SingleMap<>(temporaryToken, ResponseMapper2.TOKEN_TO_LT));
                ViewModelAction tokenAction = new ViewModelAction(viewModel, 7);
                Single mappedToken = RxJavaPlugins.onAssembly(new SingleMap<>(longToken, tokenAction));
                ControlTaskFunction urlFunction = new ControlTaskFunction(viewModel, 4);
                Single webUrl = RxJavaPlugins.onAssembly(new SingleResumeNext<>(mappedToken, urlFunction));
                // Subscription and delivery go through DimenUtils.subscribeOnIo and then
                // observeOnMain, so the URL reaches the consumer on the scheduler that
                // observeOnMain selects.
                Single scheduled = DimenUtils.observeOnMain(DimenUtils.subscribeOnIo(webUrl));
                MoreFragmentConsumer urlConsumer = new MoreFragmentConsumer(fragment, 1);
                // Any error that still reaches the observer after the resume step is passed to
                // RxJavaPlugins.onError as an OnErrorNotImplementedException, because no handler
                // is supplied.
                Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(urlConsumer, onError);
                scheduled.subscribe(observer);
                // Registering the observer lets the fragment cancel the request by disposing its
                // container.
                UiHelpers.addDisposable(disposables, observer);
                fragment.disposables = disposables;
                return;
            }
            default: {
                FragmentActivity activity = fragment.getFragmentActivity();
                // With no activity returned, the click is ignored.
                if (activity != null) {
                    activity.showFragment(new SettingsFragment());
                }
                return;
            }
        }
    }
}
