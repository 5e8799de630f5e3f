/*
 * Wraps a binder that has no local ObjectWrapper, as chosen by Stub.asInterface, under the same
 * descriptor the Stub uses.
 */
package dynamic;

import android.os.IBinder;

import ipc.BaseProxy;

public final class ObjectWrapperProxy extends BaseProxy implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
