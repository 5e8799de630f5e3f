package app.di;

import cz.jalvanix.websupervisor.screens.map.MapViewModel;

import app.home.HomeDataSource;
import app.home.UserSession;

import runtime.Lambda;
import runtime.Reflection;
import functions.Function2;
import intrinsics.Intrinsics;
import scope.Scope;
import parameter.ParametersHolder;

/**
 * Builds a MapViewModel from HomeDataSource and UserSession. Caller parameters are ignored.
 */
public final class MapViewModelDefinition extends Lambda implements Function2 {
    public static final MapViewModelDefinition instance = new MapViewModelDefinition();

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The local is named homeCache, but it holds the HomeDataSource binding.
        HomeDataSource homeCache = (HomeDataSource)viewModel.get(Reflection.getOrCreateKotlinClass(HomeDataSource.class), null, null);
        UserSession user = (UserSession)viewModel.get(Reflection.getOrCreateKotlinClass(UserSession.class), null, null);
        return new MapViewModel(homeCache, user);
    }

    public MapViewModelDefinition() {
        super(2);
    }
}
