/*
 * Koin definition for one unit's presenter. It reads the unit GUID from parameter 0 of the caller,
 * resolves the unit cache, the unit-settings DAO and the API by type, and builds a UnitPresenter
 * from them.
 */
package app.di;

import app.home.UnitCache;
import app.home.UnitPresenter;
import app.api.ServerApi;
import app.settings2.UnitSettingsDao;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class UnitPresenterDefinition extends Lambda implements Function2 {
    public static final UnitPresenterDefinition instance = new UnitPresenterDefinition();

    public UnitPresenterDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope factory = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // elementAt fails if parameter 0 is missing or not a String; with parametersOf("u-3") the
        // presenter is built for "u-3".
        String unitGuid = (String)it.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        UnitCache unitCache = (UnitCache)factory.get(Reflection.getOrCreateKotlinClass(UnitCache.class), null, null);
        // Resolved by type from the scope, with no qualifier and no parameters.
        UnitSettingsDao unitSettingsDao = (UnitSettingsDao)factory.get(Reflection.getOrCreateKotlinClass(UnitSettingsDao.class), null, null);
        ServerApi apiService = (ServerApi)factory.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null);
        // Constructor order is GUID, API, DAO, cache, which differs from the lookup order above.
        return new UnitPresenter(unitGuid, apiService, unitSettingsDao, unitCache);
    }
}
