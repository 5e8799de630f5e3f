/*
 * Starts a sync when the screen is created and reacts to four view-model streams: success, error,
 * progress and logout. Each stream goes through applySchedulers, is subscribed with a handler that
 * receives this activity, and its subscription is added to one CompositeDisposable that onDestroy
 * disposes. The view model comes lazily from ViewModelLazy, which takes the two lambda classes:
 * one returns the activity's ViewModelStore, the other a Koin factory bound to the activity's Koin
 * scope. The logout and try-again buttons get click listeners built from this activity and a
 * numeric code.
 */
package cz.jalvanix.websupervisor.screens.sync;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;

import control.ControlClickListener;

import cz.jalvanix.websupervisor.screens.base.activity.CommonActivityLogicExtension;

import extensions.ObservableSchedulersKt;

import kotlin.jvm.internal.Reflection;

import app.screens2.DispatchingClickListener;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import app.sync.SyncActivityUi;
import app.sync.SyncEventHandler;
import app.sync.SyncStateHandler;
import app.sync.SyncViewModel;

import app.util.UiHelpers;

public final class SyncActivity extends AppCompatActivity {
    public static final int NO_FLAGS;

    /**
     * Set in onCreate and read right after for the two buttons; null until onCreate runs.
     */
    public SyncActivityUi layout;
    public final CommonActivityLogicExtension activityLogic = new CommonActivityLogicExtension(this);
    /**
     * Resolved on the first getViewModel call; ViewModelLazy keeps the instance in the activity's
     * ViewModelStore, so later calls return the same view model.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * Holds all four stream subscriptions made in onCreate so that one dispose call in onDestroy
     * ends them together.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    static {
        NO_FLAGS = 0;
    }

    public SyncActivity() {
        // Only the Koin scope is read here; the view model is built later, when getViewModel first
        // runs the factory.
        org.koin.core.scope.Scope scope = AndroidKoinScopeExtKt.getKoinScope(this);
        ViewModelFactoryLambda factoryProducer = new ViewModelFactoryLambda(this, scope);
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SyncViewModel.class), new ViewModelStoreLambda(this), factoryProducer);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = this.findViewById(android.R.id.content);
        ViewGroup rootView = (ViewGroup) contentView;
        // The layout must be assigned before the button fields are read further down.
        this.setContentView((this.layout = new SyncActivityUi(rootView)).getView());
        this.getLifecycle().addObserver(this.activityLogic);
        // The sync is started before any of the four subscriptions below are made.
        this.getViewModel().startSync();
        io.reactivex.disposables.CompositeDisposable $this$apply = this.disposables;
        // Success and progress share SyncStateHandler with indexes 0 and 1; error and logout share
        // SyncEventHandler the same way.
        io.reactivex.disposables.Disposable subscription = ObservableSchedulersKt.applySchedulers(this.getViewModel().successSubject).subscribe(new SyncStateHandler(this, 0));
        UiHelpers.addDisposable($this$apply, subscription);
        // Assigns the same instance back, so all four subscriptions end up in one container.
        this.disposables = $this$apply;
        $this$apply = this.disposables;
        subscription = ObservableSchedulersKt.applySchedulers(this.getViewModel().errorSubject).subscribe(new SyncEventHandler(this, 0));
        UiHelpers.addDisposable($this$apply, subscription);
        this.disposables = $this$apply;
        $this$apply = this.disposables;
        subscription = ObservableSchedulersKt.applySchedulers(this.getViewModel().progressSubject).subscribe(new SyncStateHandler(this, 1));
        UiHelpers.addDisposable($this$apply, subscription);
        this.disposables = $this$apply;
        $this$apply = this.disposables;
        subscription = ObservableSchedulersKt.applySchedulers(this.getViewModel().logoutSubject).subscribe(new SyncEventHandler(this, 1));
        UiHelpers.addDisposable($this$apply, subscription);
        this.disposables = $this$apply;
        View logoutButton = this.layout.btnLogout;
        // The two buttons use different listener classes, with codes 4 and 5.
        logoutButton.setOnClickListener(new DispatchingClickListener(this, 4));
        View tryAgainButton = this.layout.btnTryAgain;
        tryAgainButton.setOnClickListener(new ControlClickListener(this, 5));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposing the container ends every subscription, so none of the handlers holding this
        // activity runs after destruction.
        this.disposables.dispose();
    }

    public final SyncViewModel getViewModel() {
        return (SyncViewModel) this.viewModel$delegate.getValue();
    }
}
