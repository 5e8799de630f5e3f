/*
 * Koin singleton definition that returns the FirebaseMessaging component of the default
 * FirebaseApp. It takes nothing from the scope or the parameters, and
 * FirebaseMessagingWrapperDefinition obtains it by type.
 */
package app.di;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.firebase.FirebaseApp;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class FirebaseMessagingDefinition extends Lambda implements Function2 {
    public static final FirebaseMessagingDefinition instance = new FirebaseMessagingDefinition();

    public FirebaseMessagingDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope single = (Scope)o;
        ParametersHolder it = (ParametersHolder)o1;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        FirebaseMessaging firebaseMessaging;
        // Locks on the same class monitor as FirebaseMessaging's synchronized static getInstance,
        // so the two paths do not race while the component is created.
        synchronized (FirebaseMessaging.class) {
            // FirebaseApp.getInstance throws IllegalStateException if the default Firebase app has
            // not been initialized.
            firebaseMessaging = FirebaseApp.getInstance().get(FirebaseMessaging.class);
        }
        return firebaseMessaging;
    }
}
