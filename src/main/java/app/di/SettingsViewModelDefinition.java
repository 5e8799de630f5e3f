/*
 * Koin view-model definition for settings. It resolves the MainView, the MessagingWrapper and the
 * UserRepository by type from the scope and builds a SettingsViewModel from them; the caller's
 * parameters are only checked for null.
 */
package app.di;

import app.settings.SettingsViewModel;
import app.home.MainView;
import app.home.UserRepository;
import app.messaging.MessagingWrapper;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class SettingsViewModelDefinition extends Lambda implements Function2 {
    public static final SettingsViewModelDefinition instance = new SettingsViewModelDefinition();

    public SettingsViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        MainView mainView = (MainView)viewModel.get(Reflection.getOrCreateKotlinClass(MainView.class), null, null);
        // Requested by the interface type, so it receives the FirebaseMessagingWrapper bound in
        // AppModuleDefinition.
        MessagingWrapper messaging = (MessagingWrapper)viewModel.get(Reflection.getOrCreateKotlinClass(MessagingWrapper.class), null, null);
        UserRepository user = (UserRepository)viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        // Argument order matches the lookups: view, messaging, then user repository.
        return new SettingsViewModel(mainView, messaging, user);
    }
}
