/*
 * Binder interface for the IObjectWrapper descriptor. Its Stub passes that descriptor to BaseStub
 * and turns raw IBinder objects into ObjectWrapper instances.
 */
package dynamic;

import android.os.IBinder;
import android.os.IInterface;

import ipc.BaseStub;

public interface ObjectWrapper extends IInterface {
    abstract class Stub extends BaseStub implements ObjectWrapper {
        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A local implementation found under the descriptor is returned directly. Otherwise
            // the binder is wrapped in an ObjectWrapperProxy, and a null binder gives null.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
