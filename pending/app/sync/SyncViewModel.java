package app.sync;

import app.zenralia.Session;
import app.handlers.LambdaDispatcher;
import app.home.BrandingRepository;
import app.home.ControlTaskFunction;
import app.home.MainView;
import app.home.SettingsSetupHandler;
import app.home.UserSession;
import app.login.DispatchingHandler;
import app.push.PushTokenProvider;
import app.rx.CellStream;
import app.rx.CompositeDisposable;
import app.rx.Subject;
import app.state.BaseViewModel;
import app.ui.util.DimenUtils;
import app.util.UiHelpers;
import app.util.types.Unit;

/**
 * Runs the sync step. It fetches the user and, only when push is enabled, fetches the push token.
 * Progress, failure and success are reported through the subjects.
 */
public final class SyncViewModel extends BaseViewModel {

    public final BrandingRepository brandingRepository;

    public final UserSession userRepository;

    public final Session loginManager;

    public final PushTokenProvider pushTokenProvider;

    public final MainView settingsRepository;

    public final Subject<Unit> userSubject;
    public final Subject<Throwable> errorSubject;
    public final Subject<Boolean> loadingSubject;
    public final Subject<Unit> successSubject;

    public SyncViewModel(BrandingRepository brandingRepository, UserSession userRepository, Session loginManager, PushTokenProvider pushTokenProvider, MainView settingsRepository) {
        super();
        UiHelpers.requireNonNullParam(brandingRepository, "brandingRepository");
        UiHelpers.requireNonNullParam(userRepository, "userRepository");
        UiHelpers.requireNonNullParam(loginManager, "loginManager");
        UiHelpers.requireNonNullParam(pushTokenProvider, "pushTokenProvider");
        UiHelpers.requireNonNullParam(settingsRepository, "settingsRepository");
        this.brandingRepository = brandingRepository;
        this.userRepository = userRepository;
        this.loginManager = loginManager;
        this.pushTokenProvider = pushTokenProvider;
        this.settingsRepository = settingsRepository;

        this.userSubject = new Subject<>();
        this.errorSubject = new Subject<>();
        // Loading starts as true, so the screen shows progress before startSync is first called.
        this.loadingSubject = Subject.createDefault(true);
        this.successSubject = new Subject<>();
    }

    public final void startSync() {
        // Each call emits true again, so a retry hides an error panel left from an earlier
        // failure.
        this.loadingSubject.onNext(true);

        CellStream bgTask = userRepository.fetchUser().flatMapCompletable(new LambdaDispatcher(this, 8));
        // The push setting is read once, while the chain is built. A change made during the fetch
        // does not affect this run.
        CellStream innerTask = this.settingsRepository.isPushEnabled() ?
                this.pushTokenProvider.getToken().flatMapCompletable(new ControlTaskFunction(this, 5)) : CellStream.complete();
        // The token step is chained after the user step and does not run on its own.
        CellStream task = bgTask.andThen(innerTask);
        UiHelpers.requireNotNullMessage(task,
                "userRepository.fetchUser…          }\n            )");

        // The subscription goes into the shared disposables so it is disposed together with the
        // view model's other work.
        CompositeDisposable dd = this.disposables;
        UiHelpers.plusAssignDisposable(dd, DimenUtils.applySchedulers(task)
                .subscribe(new SettingsSetupHandler(this, 5), new DispatchingHandler(this, 11)));
    }
}
