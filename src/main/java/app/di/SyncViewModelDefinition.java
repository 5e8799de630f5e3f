/*
 * Koin view-model definition for sync. It resolves five collaborators from the scope by type, with
 * no qualifier or parameters, and passes them to SyncViewModel in the same order it fetched them.
 * The caller's parameters are never read.
 */
package app.di;

import app.sync.SyncViewModel;
import app.home.BrandingRepository;
import app.home.UserRepository;
import app.zenralia.Session;
import app.messaging.MessagingWrapper;
import app.home.MainView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds a SyncViewModel. UserRepository and the zenralia Session are separate bindings, and both
 * are required.
 */
public final class SyncViewModelDefinition extends Lambda implements Function2 {
    public static final SyncViewModelDefinition instance = new SyncViewModelDefinition();

    public SyncViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The local named apiRepository holds the BrandingRepository binding.
        BrandingRepository apiRepository = (BrandingRepository)viewModel.get(Reflection.getOrCreateKotlinClass(BrandingRepository.class), null, null);
        UserRepository user = (UserRepository)viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        Session session = (Session)viewModel.get(Reflection.getOrCreateKotlinClass(Session.class), null, null);
        // Requested through the interface, so the instance is the FirebaseMessagingWrapper
        // singleton bound under MessagingWrapper.
        MessagingWrapper messagingWrapper = (MessagingWrapper)viewModel.get(Reflection.getOrCreateKotlinClass(MessagingWrapper.class), null, null);
        MainView mainView = (MainView)viewModel.get(Reflection.getOrCreateKotlinClass(MainView.class), null, null);
        // Constructor order is branding, user repository, session, messaging, then main view.
        return new SyncViewModel(apiRepository, user, session, messagingWrapper, mainView);
    }
}
