package app.settings;

import cz.jalvanix.websupervisor4.R;

import defaults.ConsumerDefaults;

import app.handlers.LambdaDispatcher;

import disposables.CompositeDisposable;

import error.mapping.ErrorTransformer;

import extensions.DimenUtils;

import functions.ValueCallback;

import app.support.LocaleManager;
import app.support.LocaleProvider;

import app.model.Resource;

import observers.ResultSubscriber;

import push.PushTokenProvider;

import app.home.MainView;
import app.home.UserSession;

import retrofit2.HttpException;

import app.state.BaseViewModel;

import streams.Observable;
import streams.SingleResult;

import subjects.Relay;

import app.util.types.Unit;

import user.UserRightItem;

import app.util.UiHelpers;

import java.util.List;

/**
 * Holds the settings screen state in relays: home items, languages, notification flag, and the
 * results of language and notification changes.
 */
public final class SettingsViewModel extends BaseViewModel implements ErrorTransformer {

    public final MainView settingsRepository;
    public final PushTokenProvider pushTokenProvider;
    public final UserSession userRepository;
    public final LocaleProvider languageProvider;

    public final Relay<List<HomeScreenItem>> settingsItems;
    public final Relay<List<LanguageItem>> languageItems;
    public final Relay<Resource<Unit>> languageResult;
    public final Relay<Boolean> notificationsEnabledSubject;
    public final Relay<Resource<Unit>> notificationResult;

    public SettingsViewModel(MainView settingsRepository, PushTokenProvider pushTokenProvider, UserSession userRepository) {
        super();
        LocaleProvider localeManager = LocaleManager.INSTANCE;
        UiHelpers.requireNonNullParam(settingsRepository, "settingsRepository");
        UiHelpers.requireNonNullParam(pushTokenProvider, "pushTokenProvider");
        UiHelpers.requireNonNullParam(userRepository, "userRepository");
        this.settingsItems = new Relay();
        this.languageItems = new Relay();
        Resource.Pending pending = Resource.Pending.INSTANCE;
        // Both result relays start as Pending, and that is also the value they return to after
        // each success.
        this.languageResult = Relay.of(pending);
        // The toggle starts from the stored setting rather than a fixed default.
        this.notificationsEnabledSubject = Relay.of(settingsRepository.isNotificationsEnabled());
        this.notificationResult = Relay.of(pending);
        this.settingsRepository = settingsRepository;
        this.pushTokenProvider = pushTokenProvider;
        this.userRepository = userRepository;
        this.languageProvider = localeManager;
        // Both calls read the injected fields, so they must stay after the assignments above.
        loadUserSettings();
        this.languageItems.onNext(buildLanguages());
    }

    /**
     * Takes only the first user-rights emission. firstOrError fails if that stream ends without
     * one.
     */
    public final void loadUserSettings() {
        CompositeDisposable compositeDisposable = disposables;
        SingleResult<List<UserRightItem>> observeOnMain = DimenUtils.observeOnMain(
                DimenUtils.subscribeOn(
                        (SingleResult) this.userRepository.observeUserRights().firstOrError()
                )
        );
        ResultSubscriber resultSubscriber = new ResultSubscriber(new LambdaDispatcher(this, 12), ConsumerDefaults.errorConsumer);
        observeOnMain.subscribe(resultSubscriber);
        // The subscription joins the view model's composite so it is disposed together with the
        // others.
        UiHelpers.plusAssignDisposable(compositeDisposable, resultSubscriber);
    }

    /**
     * Builds the eight languages and marks the one equal to the provider's current language. If
     * the current code is none of these, no item is selected.
     */
    public final List<LanguageItem> buildLanguages() {
        return UiHelpers.listOf(new LanguageItem[]{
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

    @Override
    public final Throwable mapError(Throwable throwable, ValueCallback<? super HttpException, ? extends Exception> valueCallback) {
        return ErrorTransformer.ErrorMapperUtils.mapThrowable(throwable, valueCallback);
    }

    @Override
    public final <T> Observable<T> mapObservableErrors(Observable<T> observable, ValueCallback<? super HttpException, ? extends Exception> valueCallback) {
        return ErrorTransformer.ErrorMapperUtils.mapObservableErrorsWith(this, observable, valueCallback);
    }

    @Override
    public final <T> SingleResult<T> mapSingleErrors(SingleResult<T> observable, ValueCallback<? super HttpException, ? extends Exception> valueCallback) {
        return ErrorTransformer.ErrorMapperUtils.mapSingleErrorsWith(this, observable, valueCallback);
    }
}
