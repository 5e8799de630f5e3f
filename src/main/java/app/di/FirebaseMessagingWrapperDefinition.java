/*
 * Koin singleton definition that wraps the scope's FirebaseMessaging in a
 * FirebaseMessagingWrapper. AppModuleDefinition binds the result under the MessagingWrapper type,
 * so settings and sync view models receive it through that interface.
 */
package app.di;

import com.google.firebase.messaging.FirebaseMessaging;

import app.messaging.FirebaseMessagingWrapper;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class FirebaseMessagingWrapperDefinition extends Lambda implements Function2 {
    public static final FirebaseMessagingWrapperDefinition instance = new FirebaseMessagingWrapperDefinition();

    public FirebaseMessagingWrapperDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope single = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolved through Koin rather than Firebase directly, so it reuses the FirebaseMessaging
        // singleton from FirebaseMessagingDefinition.
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging)single.get(Reflection.getOrCreateKotlinClass(FirebaseMessaging.class), null, null);
        // One wrapper per container, since the definition is registered as a singleton.
        return new FirebaseMessagingWrapper(firebaseMessaging);
    }
}
