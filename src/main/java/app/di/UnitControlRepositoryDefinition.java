/*
 * Koin definition for one unit's control repository. The caller must supply the unit GUID as
 * parameter 0. The definition then resolves the API, unit cache, user repository and both state
 * parsers from the scope by type. Finally it passes the GUID and those five dependencies to
 * UnitControlRepository.
 */
package app.di;

import app.home.UnitCache;
import app.home.UnitControlRepository;
import app.home.UserRepository;
import app.model.BreakerStateParser;
import app.model.ControlStatesParser;
import app.api.ServerApi;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class UnitControlRepositoryDefinition extends Lambda implements Function2 {
    public static final UnitControlRepositoryDefinition instance = new UnitControlRepositoryDefinition();

    public UnitControlRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope factory = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        // The odd text is the name reported only when the holder itself is null.
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // elementAt fails if the caller passed no parameters or the first is not a String; e.g.
        // parametersOf("u-7") gives unitGuid "u-7".
        String unitGuid = (String)it.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // None of these lookups forwards the GUID, so each dependency is obtained without any
        // unit-specific parameter.
        ServerApi apiService = (ServerApi)factory.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null);
        UnitCache unitCache = (UnitCache)factory.get(Reflection.getOrCreateKotlinClass(UnitCache.class), null, null);
        UserRepository user = (UserRepository)factory.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        ControlStatesParser controlStatesParser = (ControlStatesParser)factory.get(Reflection.getOrCreateKotlinClass(ControlStatesParser.class), null, null);
        BreakerStateParser breakerStateParser = (BreakerStateParser)factory.get(Reflection.getOrCreateKotlinClass(BreakerStateParser.class), null, null);
        // The GUID comes first, followed by the five resolved dependencies in lookup order.
        return new UnitControlRepository(unitGuid, apiService, unitCache, user, controlStatesParser, breakerStateParser);
    }
}
