package app.di;

import app.home.UserSession;
import app.screens2.AboutViewModel;

import runtime.Lambda;
import runtime.Reflection;
import functions.Function2;
import intrinsics.Intrinsics;
import scope.Scope;
import parameter.ParametersHolder;

/**
 * Builds an AboutViewModel from UserSession alone. The local named session holds a UserSession,
 * not the zenralia Session.
 */
public final class AboutViewModelDefinition extends Lambda implements Function2 {
    public static final AboutViewModelDefinition instance = new AboutViewModelDefinition();

    public AboutViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        UserSession session = (UserSession)viewModel.get(Reflection.getOrCreateKotlinClass(UserSession.class), null, null);
        return new AboutViewModel(session);
    }
}
