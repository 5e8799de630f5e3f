/*
 * View model for the More screen. BehaviorSubjects replay the latest logo and the logout progress
 * state to each new subscriber. At construction it subscribes to the branding repository's logo on
 * a new thread and pushes each value into logoSubject; onCleared disposes that subscription. The
 * server settings, session and token store are held for the click handlers to use.
 */
package app.more;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

import app.home.BrandingRepository;
import app.home.ServerSettings;
import app.home.TokenStore;

import app.zenralia.Session;

import app.model.LoadState;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.BehaviorSubject;

import app.support.Optional;

import app.util.UiHelpers;

public final class MoreViewModel extends ViewModel {

    public final ServerSettings endpointRepository;

    public final Session loginManager;

    public final TokenStore tokenRepository;

    /**
     * Created without a default, so subscribers receive nothing until the first logo arrives and
     * then get the latest one.
     */
    public final BehaviorSubject<Optional<Bitmap>> logoSubject;

    /**
     * Starts at Idle; the logout flow pushes Loading, and on failure pushes Error and then Idle.
     */
    public final BehaviorSubject<LoadState> endpointState;

    private final Disposable logoDisposable;

    public MoreViewModel(BrandingRepository brandingRepository, ServerSettings endpointRepository, Session loginManager, TokenStore tokenRepository) {
        super();
        UiHelpers.requireNonNullParam(brandingRepository, "brandingRepository");
        UiHelpers.requireNonNullParam(endpointRepository, "endpointRepository");
        UiHelpers.requireNonNullParam(loginManager, "loginManager");
        UiHelpers.requireNonNullParam(tokenRepository, "tokenRepository");

        this.endpointRepository = endpointRepository;
        this.loginManager = loginManager;
        this.tokenRepository = tokenRepository;
        this.logoSubject = BehaviorSubject.create();
        this.endpointState = BehaviorSubject.createDefault(LoadState.Idle.INSTANCE);

        Observable<Optional<Bitmap>> observable = brandingRepository.getLogo();
        UiHelpers.requireNonNullArg(observable, "receiver$0");
        // The logo source is subscribed on a fresh thread, so logoSubject.onNext also runs on that
        // thread.
        Observable<Optional<Bitmap>> scheduled = observable.subscribeOn(Schedulers.newThread());
        UiHelpers.checkNotNullState(scheduled, "this.subscribeOn(Schedulers.newThread())");
        this.logoDisposable = scheduled.subscribe(b -> logoSubject.onNext(b));
    }

    @Override
    protected void onCleared() {
        // Stops the logo subscription, so nothing more is pushed into logoSubject after the view
        // model is cleared.
        logoDisposable.dispose();
        super.onCleared();
    }
}
