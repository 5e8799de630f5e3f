package app.di;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.Store;

import firebasecore.FirebaseApp;
import runtime.Lambda;
import functions.Function2;
import intrinsics.Intrinsics;
import scope.Scope;
import parameter.ParametersHolder;

/**
 * Supplies FirebaseMessaging for the default FirebaseApp. AppModuleDefinition registers it under
 * the FirebaseMessaging type.
 */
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

        Store store = FirebaseMessaging.store;
        FirebaseMessaging firebaseMessaging;
        // The lookup holds the FirebaseMessaging class monitor, so it cannot interleave with other
        // code that locks on the same class.
        synchronized (FirebaseMessaging.class) {
            // FirebaseApp.getInstance() throws if the default app has not been initialised yet.
            firebaseMessaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        return firebaseMessaging;
    }
}
