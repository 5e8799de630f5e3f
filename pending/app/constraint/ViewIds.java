package app.constraint;

import android.view.View;

import ha.f_2;
import ha.u_2;

import java.util.concurrent.atomic.AtomicInteger;

/*
* Provides unique IDs for our views
* */
public final class ViewIds {
    public static final ViewIds INSTANCE = new ViewIds();
    /**
     * Called by IdAssigningLayout for each child without an ID; the result is read as a Number and
     * narrowed to int.
     */
    public static ga.a_2 idGenerator;

    /*
    * Bound reference to ourImplementation, which hands out the next free view ID
    * */
    private static final class OurImplementationReference extends f_2 implements ga.a_2 {

        OurImplementationReference(ViewIds receiver) {
            super(0, receiver, null, null, null);
        }

        @Override
        public final Object invoke() {
            // View.generateViewId never returns an ID that clashes with aapt resource IDs, so
            // generated and XML IDs can coexist.
            return View.generateViewId();
        }

        @Override
        public final na.c_2 e() {
            return u_2.a(ViewIds.class);
        }

        @Override
        public final String f() {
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
