/*
 * Koin view-model definition for the map screen. It resolves a HomeDataSource and a UserRepository
 * from the scope by type and passes both to MapViewModel.
 */
package app.di;

import cz.jalvanix.websupervisor.screens.map.MapViewModel;

import app.home.HomeDataSource;
import app.home.UserRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds a MapViewModel from HomeDataSource and UserRepository. Caller parameters are ignored.
 */
public final class MapViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless; Koin can call invoke on this one instance for every map view model.
     */
    public static final MapViewModelDefinition instance = new MapViewModelDefinition();

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The local named homeCache holds the HomeDataSource binding.
        HomeDataSource homeCache = (HomeDataSource)viewModel.get(Reflection.getOrCreateKotlinClass(HomeDataSource.class), null, null);
        UserRepository user = (UserRepository)viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        // Each call builds a new view model; both dependencies come from whatever instances the
        // scope returns.
        return new MapViewModel(homeCache, user);
    }

    public MapViewModelDefinition() {
        super(2);
    }
}
