/*
 * Holds the settings screen state in BehaviorSubjects (home-tab items, language items, the
 * language and notification request results and the notifications flag) for the screen to observe.
 * The constructor seeds the subjects, starts loading user rights and emits the first language
 * list. selectLanguage sends the choice through userRepository and hands success to
 * ItemSelectAction, which updates languageResult and rebuilds languageItems; selectHomeScreen
 * stores the tab through settingsRepository and re-emits settingsItems. Subscriptions go into the
 * inherited disposables, and the ErrorTransformer methods delegate to
 * ErrorTransformer.ErrorMapperUtils.
 */
package app.settings;

import cz.jalvanix.websupervisor4.R;

import io.reactivex.internal.functions.Functions;

import app.handlers.LambdaDispatcher;

import io.reactivex.disposables.CompositeDisposable;

import error.mapping.ErrorTransformer;

import app.extensions.DimenUtils;

import kotlin.jvm.functions.Function1;

import app.support.LocaleManager;
import app.support.LocaleProvider;

import app.model.Resource;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import app.messaging.MessagingWrapper;

import app.home.MainView;
import app.home.UserRepository;

import retrofit2.HttpException;

import app.state.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;

import app.domain.UserRightItem;

import app.util.UiHelpers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class SettingsViewModel extends BaseViewModel implements ErrorTransformer {

    public final MainView settingsRepository;
    public final MessagingWrapper pushTokenProvider;
    public final UserRepository userRepository;
    /**
     * Not a constructor parameter: always LocaleManager.INSTANCE, assigned in the constructor.
     */
    public final LocaleProvider languageProvider;

    /**
     * Starts with no value; selectHomeScreen re-emits nothing until it holds a list.
     */
    public final BehaviorSubject<List<HomeScreenItem>> settingsItems;
    public final BehaviorSubject<List<LanguageItem>> languageItems;
    public final BehaviorSubject<Resource<Unit>> languageResult;
    public final BehaviorSubject<Boolean> notificationsEnabledSubject;
    public final BehaviorSubject<Resource<Unit>> notificationResult;

    public SettingsViewModel(MainView settingsRepository, MessagingWrapper pushTokenProvider, UserRepository userRepository) {
        super();
        LocaleProvider localeManager = LocaleManager.INSTANCE;
        UiHelpers.requireNonNullParam(settingsRepository, "settingsRepository");
        UiHelpers.requireNonNullParam(pushTokenProvider, "pushTokenProvider");
        UiHelpers.requireNonNullParam(userRepository, "userRepository");
        this.settingsItems = BehaviorSubject.create();
        this.languageItems = BehaviorSubject.create();
        Resource.Pending pending = Resource.Pending.INSTANCE;
        // Language request state: Pending when idle, Empty while a request runs, Failed on error,
        // and Loaded then Pending on success.
        this.languageResult = BehaviorSubject.createDefault(pending);
        // Seeded once from the stored flag at construction; later changes arrive through onNext.
        this.notificationsEnabledSubject = BehaviorSubject.createDefault(settingsRepository.isNotificationsEnabled());
        this.notificationResult = BehaviorSubject.createDefault(pending);
        this.settingsRepository = settingsRepository;
        this.pushTokenProvider = pushTokenProvider;
        this.userRepository = userRepository;
        this.languageProvider = localeManager;
        // Runs after every field is assigned: buildLanguages reads languageProvider, and the
        // subscription hands this to LambdaDispatcher.
        loadUserSettings();
        this.languageItems.onNext(buildLanguages());
    }

    /**
     * Takes only the first emission of getUserRights; firstOrError turns a source that completes
     * empty into an error, and errors go to Functions.ON_ERROR_MISSING, which RxJava reports to
     * RxJavaPlugins.onError. The result goes to LambdaDispatcher with code 12, and the observer is
     * added to disposables so it is disposed with the rest.
     */
    public final void loadUserSettings() {
        CompositeDisposable compositeDisposable = disposables;
        Single<List<UserRightItem>> observeOnMain = DimenUtils.observeOnMain(
                DimenUtils.subscribeOn(
                        (Single) this.userRepository.getUserRights().firstOrError()
                )
        );
        ConsumerSingleObserver resultSubscriber = new ConsumerSingleObserver(new LambdaDispatcher(this, 12), Functions.ON_ERROR_MISSING);
        observeOnMain.subscribe(resultSubscriber);
        UiHelpers.plusAssignDisposable(compositeDisposable, resultSubscriber);
    }

    /**
     * Eight items in a fixed order, each checked when its shortcut equals currentLanguage; with
     * current "de" only German is checked, and with a code not in the list none is.
     */
    public final List<LanguageItem> buildLanguages() {
        return (List) UiHelpers.listOf(new LanguageItem[]{
                new LanguageItem(R.string.settings_english, "en", UiHelpers.areEqual("en", this.languageProvider.currentLanguage())),
                new LanguageItem(R.string.settings_czech, "cs", UiHelpers.areEqual("cs", this.languageProvider.currentLanguage())),
                new LanguageItem(R.string.settings_german, "de", UiHelpers.areEqual("de", this.languageProvider.currentLanguage())),
                new LanguageItem(R.string.settings_french, "fr", UiHelpers.areEqual("fr", this.languageProvider.currentLanguage())),
                new LanguageItem(R.string.settings_spanish, "es", UiHelpers.areEqual("es", this.languageProvider.currentLanguage())),
                new LanguageItem(R.string.settings_italian, "it", UiHelpers.areEqual("it", this.languageProvider.currentLanguage())),
                new LanguageItem(R.string.settings_chinese, "zh", UiHelpers.areEqual("zh", this.languageProvider.currentLanguage())),
                new LanguageItem(R.string.settings_japanese, "ja", UiHelpers.areEqual("ja", this.languageProvider.currentLanguage()))
        });
    }

    /**
     * Stores the chosen home tab and shows the items again with that one checked.
     */
    public final void selectHomeScreen(HomeScreenItem item) {
        // The tab is stored first, even when settingsItems has no list to re-emit.
        this.settingsRepository.setSelectedTab(item.homeScreen);
        List<HomeScreenItem> items = this.settingsItems.getValue();
        if (items != null) {
            List<HomeScreenItem> checked = new ArrayList<>();
            for (HomeScreenItem candidate : items) {
                // Builds new items rather than changing the old ones; with tabs A, B, C and B
                // chosen the checked flags come out false, true, false.
                checked.add(new HomeScreenItem(candidate.homeScreen, candidate.homeScreen == item.homeScreen));
            }
            this.settingsItems.onNext(checked);
        }
    }

    /**
     * Sends the chosen language to the server; once it is stored, the app switches to it.
     */
    public final void selectLanguage(LanguageItem item) {
        // Empty marks the request as in flight before the network call starts.
        this.languageResult.onNext(Resource.Empty.INSTANCE);
        // Runs on the io scheduler and delivers on the main thread; completion goes to
        // ItemSelectAction, an error sets Failed, and the disposable is kept with the others.
        disposables.add(this.userRepository.setLanguage(item.shortcut)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ItemSelectAction(this, item), error -> this.languageResult.onNext(new Resource.Failed(error))));
    }

    /**
     * Hands the throwable and callback to ErrorMapperUtils.mapThrowable unchanged.
     */
    @Override
    public final Throwable mapError(Throwable throwable, Function1<? super HttpException, ? extends Exception> valueCallback) {
        return ErrorTransformer.ErrorMapperUtils.mapThrowable(throwable, valueCallback);
    }

    @Override
    public final <T> Observable<T> mapObservableErrors(Observable<T> observable, Function1<? super HttpException, ? extends Exception> valueCallback) {
        return ErrorTransformer.ErrorMapperUtils.mapObservableErrorsWith(this, observable, valueCallback);
    }

    @Override
    public final <T> Single<T> mapSingleErrors(Single<T> observable, Function1<? super HttpException, ? extends Exception> valueCallback) {
        return ErrorTransformer.ErrorMapperUtils.mapSingleErrorsWith(this, observable, valueCallback);
    }
}
