package app.home;

import android.content.SharedPreferences;
import app.actions.ActionDispatcher;
import app.actions.CallableDispatcher;
import app.zenralia.Session;
import app.login.DispatchingHandler;
import app.handlers.LambdaDispatcher;
import app.reactive.DimenUtils;
import app.settings2.HomeSettingsDao;
import app.settings2.NotificationSettingsDao;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.Account;
import java.util.Objects;

/**
 * Home tab and notification settings. SharedPreferences is written first, so reads are
 * synchronous, and the DAOs are written afterwards in the background.
 */
public final class HomeSettings
  implements SettingsPresenter {

  private static final String NOTIFICATIONS_ENABLED_KEY = "notifications_enabled";
  private static final String HOME_SCREEN_TAB_KEY = "home_screen_tab";

  public final SharedPreferences prefs;
  public final HomeSettingsDao homeSettingsDao;
  public final NotificationSettingsDao notificationsDao;
  public final UserSession userRepository;
  public final Session loginManager;

  public HomeSettings(SharedPreferences sp, HomeSettingsDao homeSettingsDao, NotificationSettingsDao notificationSettingsDao,
               UserSession userSession, Session loginManager) {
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
    Session.DefaultImpls.addLogoutable$default(loginManager, this, false, 2, null);
  }

  @Override
  public final v8.b_2 refresh() {
    // Each setting has its own chain, and refresh returns one result built from both.
    v8.b_2 homeScreenSettingCompletable = s9.a_2.h(new k9.b_2(new CallableDispatcher(this, 3), 1))
      .i(new ViewWrapper(this, 1))
      .g(new LambdaDispatcher(this, 1))
      .k();
    v8.b_2 notificationsEnabledSettingCompletable = s9.a_2.h(new k9.b_2(new ActionDispatcher(this, 2), 1))
      .i(new LambdaDispatcher(this, 1))
      .g(new DispatchingHandler(this, 2))
      .k();
    Objects.requireNonNull(notificationsEnabledSettingCompletable, "next is null");
    return s9.a_2.d(new f9.a_2(homeScreenSettingCompletable, notificationsEnabledSettingCompletable));
  }

  @Override
  public final v8.b_2 logout() {
    return v8.b_2.g(new SettingsSetupHandler(this, 1));
  }

  @Override
  public final void setNotificationsEnabled(boolean enabled) {
    // The preference is written first so isNotificationsEnabled reflects the change at once. The
    // caller gets no result from the DAO write.
    UiHelpers.putBooleanPref(prefs, NOTIFICATIONS_ENABLED_KEY, enabled);
    DimenUtils.subscribeCompletableOnIo(v8.b_2.g(new SetEnabledRunnable(this, enabled)))
      .i();
  }

  @Override
  public final boolean isNotificationsEnabled() {
    // Notifications count as enabled when the key was never stored.
    return prefs.getBoolean(NOTIFICATIONS_ENABLED_KEY, true);
  }

  @Override
  public final TabItem getSelectedTab() {
    // A stored name that matches no TabItem makes valueOf throw IllegalArgumentException.
    String string = prefs.getString(HOME_SCREEN_TAB_KEY, defaultHomeTab().name());
    if (string != null) return TabItem.valueOf(string);
    return TabItem.DASHBOARD;
  }

  @Override
  public final void setSelectedTab(TabItem value) {
    UiHelpers.requireNonNullParam(value, "value");
    UiHelpers.putStringPref(prefs, HOME_SCREEN_TAB_KEY, value.name());
    DimenUtils.subscribeCompletableOnIo(v8.b_2.g(new StoreTabRunnable(this, value)))
      .i();
  }

  /**
   * PRO, DISTI, SALES and TEST accounts open on the dashboard. LITE and UNKNOWN accounts open on
   * the units list.
   */
  public final TabItem defaultHomeTab() {
    Account account = userRepository.getAccount();
    // A null account throws NullPointerException here, and any other constant throws below.
    switch (account) {
      case PRO:
      case DISTI:
      case SALES:
      case TEST: return TabItem.DASHBOARD;
      case LITE:
      case UNKNOWN: return TabItem.UNITS;
      default: throw new l1.c_2();
    }
  }
}
