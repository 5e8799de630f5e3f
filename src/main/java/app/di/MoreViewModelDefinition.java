/*
 * Koin view-model definition for the "more" screen. It resolves branding, server settings, the
 * zenralia Session and the token store from the scope, each by type with no qualifier or
 * parameters, and builds a MoreViewModel from them. The caller's parameters are never read.
 */
package app.di;

import app.home.ServerSettings;
import app.home.TokenStore;
import app.zenralia.Session;
import app.more.MoreViewModel;
import app.home.BrandingRepository;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class MoreViewModelDefinition extends Lambda implements Function2 {
    public static final MoreViewModelDefinition instance = new MoreViewModelDefinition();

    public MoreViewModelDefinition() {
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
        // The local named userPreferences holds the ServerSettings binding.
        ServerSettings userPreferences = (ServerSettings)viewModel.get(Reflection.getOrCreateKotlinClass(ServerSettings.class), null, null);
        Session session = (Session)viewModel.get(Reflection.getOrCreateKotlinClass(Session.class), null, null);
        TokenStore tokenStore = (TokenStore)viewModel.get(Reflection.getOrCreateKotlinClass(TokenStore.class), null, null);
        // Argument order matches the lookup order: branding, settings, session, token store.
        return new MoreViewModel(apiRepository, userPreferences, session, tokenStore);
    }
}
