/*
 * Keeps two home-screen preferences, the notifications flag and the selected tab, in
 * SharedPreferences, and runs a follow-up action on the IO scheduler after each change. Getters
 * read the preferences directly, so a setter's new value shows at once, even while its follow-up
 * action is still running. refresh runs two fetch chains one after the other. The constructor
 * registers the instance with the session so that logout can reach it.
 */
package app.home;

import android.content.SharedPreferences;
import app.actions.ActionDispatcher;
import app.zenralia.Session;
import app.login.DispatchingHandler;
import app.handlers.LambdaDispatcher;
import util.SchedulersKt;
import app.settings2.HomeSettingsDao;
import app.settings2.NotificationSettingsDao;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.Account;
import java.util.Objects;

public final class HomeSettings
  implements MainView {

  private static final String NOTIFICATIONS_ENABLED_KEY = "notifications_enabled";
  private static final String HOME_SCREEN_TAB_KEY = "home_screen_tab";

  public final SharedPreferences prefs;
  public final HomeSettingsDao homeSettingsDao;
  public final NotificationSettingsDao notificationsDao;
  public final UserRepository userRepository;
  public final Session loginManager;

  public HomeSettings(SharedPreferences sp, HomeSettingsDao homeSettingsDao, NotificationSettingsDao notificationSettingsDao,
               UserRepository userSession, Session loginManager) {
    UiHelpers.requireNonNullParam(sp, "sp");
    UiHelpers.requireNonNullParam(homeSettingsDao, "homeSettingsDao");
    UiHelpers.requireNonNullParam(notificationSettingsDao, "notificationsDao");
    UiHelpers.requireNonNullParam(userSession, "userRepository");
    UiHelpers.requireNonNullParam(loginManager, "loginManager");
    prefs = sp;
    this.homeSettingsDao = homeSettingsDao;
    notificationsDao = notificationSettingsDao;
    userRepository = userSession;
    this.loginManager = loginManager;
    // Registration comes last, after every field is set, so the session is handed a fully built
    // instance.
    loginManager.addLogoutable(this, false);
  }

  @Override
  public final io.reactivex.Completable refresh() {
    // First chain: a value produced by a callable at subscription time, flat-mapped through
    // ControlTaskFunction and handled on success; ignoreElement discards the value itself.
    io.reactivex.Completable homeScreenSettingCompletable = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleFromCallable(new ActionDispatcher(this, 3)))
      .flatMap(new ControlTaskFunction(this, 1))
      .doOnSuccess(new LambdaDispatcher(this, 1))
      .ignoreElement();
    io.reactivex.Completable notificationsEnabledSettingCompletable = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleFromCallable(new ActionDispatcher(this, 2)))
      .flatMap(new LambdaDispatcher(this, 1))
      .doOnSuccess(new DispatchingHandler(this, 2))
      .ignoreElement();
    Objects.requireNonNull(notificationsEnabledSettingCompletable, "next is null");
    // andThen subscribes to the second chain only after the first completes, so an error in the
    // first skips the notifications chain and is reported by the returned Completable.
    return io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.completable.CompletableAndThenCompletable(homeScreenSettingCompletable, notificationsEnabledSettingCompletable));
  }

  @Override
  public final io.reactivex.Completable logout() {
    return io.reactivex.Completable.fromAction(new SettingsSetupHandler(this, 1));
  }

  @Override
  public final void setNotificationsEnabled(boolean enabled) {
    // The local write happens before the background action, and the subscription is not kept, so
    // the caller neither waits for nor sees the action's outcome.
    UiHelpers.putBooleanPref(prefs, NOTIFICATIONS_ENABLED_KEY, enabled);
    SchedulersKt.subscribeOnIO(io.reactivex.Completable.fromAction(new SetEnabledRunnable(this, enabled)))
      .subscribe();
  }

  @Override
  public final boolean isNotificationsEnabled() {
    // An absent key reads as enabled.
    return prefs.getBoolean(NOTIFICATIONS_ENABLED_KEY, true);
  }

  @Override
  public final TabItem getSelectedTab() {
    // The fallback is computed on each call from the current account, e.g. a LITE account with no
    // stored tab gets UNITS; a stored name that is not a TabItem constant makes valueOf throw
    // IllegalArgumentException.
    String string = prefs.getString(HOME_SCREEN_TAB_KEY, defaultHomeTab().name());
    if (string != null) return TabItem.valueOf(string);
    return TabItem.DASHBOARD;
  }

  @Override
  public final void setSelectedTab(TabItem value) {
    UiHelpers.requireNonNullParam(value, "value");
    UiHelpers.putStringPref(prefs, HOME_SCREEN_TAB_KEY, value.name());
    SchedulersKt.subscribeOnIO(io.reactivex.Completable.fromAction(new StoreTabRunnable(this, value)))
      .subscribe();
  }

  public final TabItem defaultHomeTab() {
    Account account = userRepository.getAccount();
    // A null account makes this switch throw NullPointerException; the default branch covers any
    // Account constant not listed.
    switch (account) {
      case PRO:
      case DISTI:
      case SALES:
      case TEST: return TabItem.DASHBOARD;
      case LITE:
      case UNKNOWN: return TabItem.UNITS;
      default: throw new kotlin.NoWhenBranchMatchedException();
    }
  }
}
