/*
 * Binder interface that sends a Bundle request to a remote service and gets a Bundle back. The
 * nested proxy wraps the remote IBinder and marshals each call itself. It writes the interface
 * token, a presence flag and the Bundle, and reads back a presence flag and an optional Bundle.
 */
package broker.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service to receive requests from client.
 */
public interface BrokerAccountService extends IInterface {

    Bundle sendRequest(Bundle msg) throws RemoteException;

    abstract class BrokerAccountServiceStub extends Binder implements BrokerAccountService {
        public static final int protocolVersion = 0;

        public static final class BrokerAccountServiceProxy implements BrokerAccountService {
            public IBinder remote;

            public BrokerAccountServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final Bundle sendRequest(Bundle msg) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.microsoft.aad.adal.IBrokerAccountService");

                    // A leading 1 or 0 tells the receiver whether a Bundle follows; a null request
                    // sends only 0.
                    if (msg != null) {
                        data.writeInt(1);
                        msg.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    if (!remote.transact(5, data, reply, 0)) {
                        int protocol = BrokerAccountServiceStub.protocolVersion;
                    }

                    // Rethrows any exception the remote side wrote. The reply's flag then works
                    // like the request's, so a 0 returns null.
                    reply.readException();
                    int res = reply.readInt();
                    return res != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
