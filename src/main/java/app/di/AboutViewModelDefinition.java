/*
 * Koin view-model definition: Koin calls invoke with the resolving scope and the caller's
 * parameters, gets the default UserRepository binding from that scope and hands it to a new
 * AboutViewModel. The parameters are only checked for null, so whatever the caller passes has no
 * effect on the result.
 */
package app.di;

import app.home.UserRepository;
import app.screens2.AboutViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds an AboutViewModel from UserRepository alone. The local named session holds a UserRepository,
 * not the zenralia Session.
 */
public final class AboutViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance for module code to register; invoke reads no fields, so one object can serve
     * every resolution.
     */
    public static final AboutViewModelDefinition instance = new AboutViewModelDefinition();

    public AboutViewModelDefinition() {
        // Arity 2 matches the two arguments Koin supplies: the scope and the parameters holder.
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        // Both checks throw before any lookup if Koin passes null for the scope or the parameters.
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // No qualifier and no parameters, so resolution fails if this scope has no unqualified
        // UserRepository binding.
        UserRepository session = (UserRepository)viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        return new AboutViewModel(session);
    }
}
