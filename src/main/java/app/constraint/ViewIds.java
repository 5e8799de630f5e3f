/*
 * Holds idGenerator, the static, replaceable function that IdAssigningLayout calls for new view
 * ids. The static initializer sets it to a function reference whose invoke returns
 * View.generateViewId(), and the platform hands out those ids so they do not clash with resource
 * ids.
 */
package app.constraint;

import android.view.View;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

import java.util.concurrent.atomic.AtomicInteger;

/*
* Provides unique IDs for our views
* */
public final class ViewIds {
    public static final ViewIds INSTANCE = new ViewIds();
    public static kotlin.jvm.functions.Function0 idGenerator;

    /*
    * Bound reference to ourImplementation, which hands out the next free view ID
    * */
    private static final class OurImplementationReference extends FunctionReference implements kotlin.jvm.functions.Function0 {

        OurImplementationReference(ViewIds receiver) {
            super(0, receiver);
        }

        @Override
        public final Object invoke() {
            // Returns a boxed Integer, which IdAssigningLayout casts to Number.
            return View.generateViewId();
        }

        @Override
        public final kotlin.reflect.KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ViewIds.class);
        }

        @Override
        public final String getSignature() {
            // Reflective signature of the referenced method: no arguments, returns int.
            return "ourImplementation()I";
        }

        @Override
        public final String getName() {
            return "ourImplementation";
        }
    }

    static {
        idGenerator = new OurImplementationReference(INSTANCE);
        new AtomicInteger(1);
    }
}
