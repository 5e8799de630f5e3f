package app.di;

import android.content.SharedPreferences;
import app.zenralia.Session;
import app.home.HomeSettings;
import app.home.UserSession;
import app.settings2.HomeSettingsDao;
import app.settings2.NotificationSettingsDao;
import ha.Reflection;
import ha.Lambda;
import ga.Function2;
import bc.Scope;
import yb.ParametersHolder;

/**
 * RepositoryModuleHolder$Module registers this builder under the MainView key, not under
 * HomeSettings.
 */
public final class SettingsRepoDefinition extends Lambda implements Function2{
public static final SettingsRepoDefinition INSTANCE = new SettingsRepoDefinition();

public SettingsRepoDefinition(){
super(2);
}

@Override
public Object invoke(Object object,Object object1){
Scope scope = (Scope)object;
z.d_2.q(scope, "$this$single");
z.d_2.q((ParametersHolder)object1, "it");
return new HomeSettings((SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (HomeSettingsDao)scope.get(Reflection.getOrCreateKotlinClass(HomeSettingsDao.class), null, null), (NotificationSettingsDao)scope.get(Reflection.getOrCreateKotlinClass(NotificationSettingsDao.class), null, null), (UserSession)scope.get(Reflection.getOrCreateKotlinClass(UserSession.class), null, null), (Session)scope.get(Reflection.getOrCreateKotlinClass(Session.class), null, null));
}
}
