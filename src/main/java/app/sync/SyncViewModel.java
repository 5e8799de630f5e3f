/*
 * Runs the post-login sync and publishes its state through four BehaviorSubjects. startSync marks
 * progress, fetches the user with account settings and runs the completable that LambdaDispatcher
 * maps it to. Then, only if notifications are enabled, it does the same with the push token and
 * ControlTaskFunction. The chain is scheduled with applySchedulers and subscribed with
 * SettingsSetupHandler on completion and DispatchingHandler on error, and the subscription joins
 * the inherited disposables.
 */
package app.sync;

import app.zenralia.Session;
import app.handlers.LambdaDispatcher;
import app.home.BrandingRepository;
import app.home.ControlTaskFunction;
import app.home.MainView;
import app.home.SettingsSetupHandler;
import app.home.UserRepository;
import app.login.DispatchingHandler;
import app.messaging.MessagingWrapper;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import app.state.BaseViewModel;
import util.SchedulersKt;
import app.util.UiHelpers;
import kotlin.Unit;

public final class SyncViewModel extends BaseViewModel {

    public final BrandingRepository brandingRepository;

    public final UserRepository userRepository;

    public final Session loginManager;

    public final MessagingWrapper pushTokenProvider;

    public final MainView settingsRepository;

    public final BehaviorSubject<Unit> logoutSubject;
    public final BehaviorSubject<Throwable> errorSubject;
    public final BehaviorSubject<Boolean> progressSubject;
    public final BehaviorSubject<Unit> successSubject;

    public SyncViewModel(BrandingRepository brandingRepository, UserRepository userRepository, Session loginManager, MessagingWrapper pushTokenProvider, MainView settingsRepository) {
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

        this.logoutSubject = BehaviorSubject.create();
        this.errorSubject = BehaviorSubject.create();
        // Only the progress subject starts with a value, so an observer that subscribes before
        // startSync sees loading at once; the other subjects emit nothing until their first value
        // and then replay the latest one.
        this.progressSubject = BehaviorSubject.createDefault(true);
        this.successSubject = BehaviorSubject.create();
    }

    public final void startSync() {
        // Re-emitted on every call, so a retry shows loading again.
        this.progressSubject.onNext(true);

        Completable bgTask = userRepository.getUserWithAccountSettings().flatMapCompletable(new LambdaDispatcher(this, 8));
        // The notification setting and the getToken call are evaluated when startSync runs, not
        // when the chain is subscribed.
        Completable innerTask = this.settingsRepository.isNotificationsEnabled() ?
                this.pushTokenProvider.getToken().flatMapCompletable(new ControlTaskFunction(this, 5)) : Completable.complete();
        // andThen starts the token step only after the user step completes; an error in the user
        // step skips it.
        Completable task = bgTask.andThen(innerTask);
        UiHelpers.requireNotNullMessage(task,
                "userRepository.fetchUser…          }\n            )");

        CompositeDisposable dd = this.disposables;
        UiHelpers.plusAssignDisposable(dd, SchedulersKt.applySchedulers(task)
                .subscribe(new SettingsSetupHandler(this, 5), new DispatchingHandler(this, 11)));
    }
}
