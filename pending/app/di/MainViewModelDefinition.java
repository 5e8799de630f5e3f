package app.di;

import cz.jalvanix.websupervisor.screens.main.MainViewModel;

import app.api.ComapApi;
import app.home.MainView;
import app.home.UserSession;

import runtime.Lambda;
import runtime.Reflection;
import functions.Function2;
import intrinsics.Intrinsics;
import scope.Scope;
import parameter.ParametersHolder;

/**
 * Builds a MainViewModel from the API, MainView and UserSession. Caller parameters are ignored.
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
        ComapApi apiService = (ComapApi)viewModel.get(Reflection.getOrCreateKotlinClass(ComapApi.class), null, null);
        // The local named user holds the MainView. The UserSession is the third argument.
        MainView user = (MainView)viewModel.get(Reflection.getOrCreateKotlinClass(MainView.class), null, null);
        UserSession sessionContext = (UserSession)viewModel.get(Reflection.getOrCreateKotlinClass(UserSession.class), null, null);
        return new MainViewModel(apiService, user, sessionContext);
    }
}
