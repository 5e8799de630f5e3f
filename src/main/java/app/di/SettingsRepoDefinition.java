/*
 * Builds the HomeSettings that RepositoryModuleHolder registers as the MainView singleton,
 * combining SharedPreferences, two settings DAOs, UserRepository and Session looked up from the
 * scope.
 */
package app.di;

import android.content.SharedPreferences;
import app.zenralia.Session;
import app.home.HomeSettings;
import app.home.UserRepository;
import app.settings2.HomeSettingsDao;
import app.settings2.NotificationSettingsDao;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class SettingsRepoDefinition extends Lambda implements Function2{
public static final SettingsRepoDefinition INSTANCE = new SettingsRepoDefinition();

public SettingsRepoDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
// Both null checks precede every lookup, so a null argument fails before any dependency is built.
kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ParametersHolder)object1, "it");
// Lookups run left to right, SharedPreferences first and Session last; UserRepository and Session
// are sibling singletons in the same module, so whichever was not yet created is built during this
// call, before HomeSettings itself exists.
return new HomeSettings((SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (HomeSettingsDao)scope.get(Reflection.getOrCreateKotlinClass(HomeSettingsDao.class), null, null), (NotificationSettingsDao)scope.get(Reflection.getOrCreateKotlinClass(NotificationSettingsDao.class), null, null), (UserRepository)scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (Session)scope.get(Reflection.getOrCreateKotlinClass(Session.class), null, null));
}
}
