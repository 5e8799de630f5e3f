package app.di;

import android.content.SharedPreferences;

import app.api.ComapApi;
import app.zenralia.Session;
import app.crashreporting.CrashReportingLogger;
import app.di.core.Function2;
import app.di.core.HandlerHolder;
import app.di.core.Lambda;
import app.di.core.ParametersHolder;
import app.di.core.Scope;
import app.home.UserRepositoryImpl;
import app.home.TokenStore;
import app.logging.Analytics;
import app.settings2.UserRightDao;
import app.util.UiHelpers;

/**
 * Supplies UserRepositoryImpl from seven parameterless scope lookups: SharedPreferences,
 * TokenStore, ComapApi, Session, CrashReportingLogger, Analytics and UserRightDao. All of them
 * must be registered for construction to succeed.
 */
public final class AppSettingsDefinition extends Lambda implements Function2 {

    public static final AppSettingsDefinition INSTANCE = new AppSettingsDefinition();

    public AppSettingsDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$single");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        // The UserRightDao passed here is the one ComapDbDefinition takes from ComapDB.
        return new UserRepositoryImpl((SharedPreferences) scope.get(HandlerHolder.classOf(SharedPreferences.class), null, null), (TokenStore) scope.get(HandlerHolder.classOf(TokenStore.class), null, null), (ComapApi) scope.get(HandlerHolder.classOf(ComapApi.class), null, null), (Session) scope.get(HandlerHolder.classOf(Session.class), null, null), (CrashReportingLogger) scope.get(HandlerHolder.classOf(CrashReportingLogger.class), null, null), (Analytics) scope.get(HandlerHolder.classOf(Analytics.class), null, null), (UserRightDao) scope.get(HandlerHolder.classOf(UserRightDao.class), null, null));
    }
}
