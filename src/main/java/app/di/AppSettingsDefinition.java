/*
 * Builds UserRepositoryImpl for a Koin single definition by resolving seven collaborators from the
 * scope, none with a qualifier or parameters. The parameters holder only has to be non-null. The
 * constructor is positional, so the order of the lookups is the contract with UserRepositoryImpl.
 */
package app.di;

import app.messaging.MessagingWrapper;

import android.content.SharedPreferences;

import app.api.ServerApi;
import app.zenralia.Session;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.home.UserRepositoryImpl;
import app.home.TokenStore;
import app.logging.Analytics;
import app.settings2.UserRightDao;
import app.util.UiHelpers;

/**
 * Supplies UserRepositoryImpl from seven parameterless scope lookups: SharedPreferences,
 * TokenStore, ServerApi, Session, CrashReportingLogger, Analytics and UserRightDao. All of them
 * must be registered for construction to succeed.
 */
public final class AppSettingsDefinition extends Lambda implements Function2 {

    public static final AppSettingsDefinition INSTANCE = new AppSettingsDefinition();

    public AppSettingsDefinition() {
        // The arity of 2 matches the (Scope, ParametersHolder) pair handed to invoke.
        super(2);
    }

    @Override
    public final Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        UiHelpers.requireNonNullParam(scope, "$this$single");
        UiHelpers.requireNonNullParam(parametersHolder, "it");
        // The fifth argument is the MessagingWrapper lookup. Moving any lookup changes which
        // constructor parameter it fills, and TokenStore comes from SettingsStoreDefinition.
        return new UserRepositoryImpl((SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (TokenStore) scope.get(Reflection.getOrCreateKotlinClass(TokenStore.class), null, null), (ServerApi) scope.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null), (Session) scope.get(Reflection.getOrCreateKotlinClass(Session.class), null, null), (MessagingWrapper) scope.get(Reflection.getOrCreateKotlinClass(MessagingWrapper.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (UserRightDao) scope.get(Reflection.getOrCreateKotlinClass(UserRightDao.class), null, null));
    }
}
