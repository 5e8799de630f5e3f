/*
 * Koin view-model definition for the main screen. It resolves the ServerApi, the MainView and the
 * UserRepository from the scope, each by type alone, and passes them in that order to
 * MainViewModel.
 */
package app.di;

import cz.jalvanix.websupervisor.screens.main.MainViewModel;

import app.api.ServerApi;
import app.home.MainView;
import app.home.UserRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds a MainViewModel from the API, MainView and UserRepository. Caller parameters are ignored.
 */
public final class MainViewModelDefinition extends Lambda implements Function2 {
    public static final MainViewModelDefinition instance = new MainViewModelDefinition();

    public MainViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The API comes from the root-scope singleton registered in AppModuleDefinition.
        ServerApi apiService = (ServerApi)viewModel.get(Reflection.getOrCreateKotlinClass(ServerApi.class), null, null);
        // The local named user holds the MainView. The UserRepository is the third argument.
        MainView user = (MainView)viewModel.get(Reflection.getOrCreateKotlinClass(MainView.class), null, null);
        // The local named sessionContext holds the UserRepository, not the zenralia Session.
        UserRepository sessionContext = (UserRepository)viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        // Argument order is API, MainView, then UserRepository, matching the lookups.
        return new MainViewModel(apiService, user, sessionContext);
    }
}
