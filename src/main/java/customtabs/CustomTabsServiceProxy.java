/*
 * Client side of ICustomTabsService. Each call writes its arguments into a pooled Parcel after the
 * interface token and sends it through binder.transact with a fixed code: 4, 3 or 2. It then
 * rethrows any remote exception and reads the result as an int, where nonzero means true. The
 * binder field must be set before any call, and asBinder returns the same object.
 */
package customtabs;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

import session.SessionCallback;

public final class CustomTabsServiceProxy implements ICustomTabsService {
    /**
     * Remote service endpoint; if it is still null, each call fails with a NullPointerException at
     * transact.
     */
    public IBinder binder;

    /**
     * Sends the session token and an optional Uri as transaction code 4.
     */
    @Override
    public final boolean A(SessionCallback sessionToken, Uri url) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder(sessionToken);
            
            // A 1 or 0 flag comes before the Uri, so the receiver knows whether a Uri follows or
            // the value is null.
            if (url != null) {
                data.writeInt(1);
                url.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            
            // The receiver reads these two fields after the Uri, so an int 0 and a null list are
            // written here.
            data.writeInt(0);
            data.writeTypedList(null);
            
            binder.transact(4, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply before the result int is
            // read.
            reply.readException();
            
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction code 3, carrying only the session token.
     */
    @Override
    public final boolean e(SessionCallback sessionToken) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder(sessionToken);
            binder.transact(3, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * Transaction code 2, carrying a single long 0 and no session token.
     */
    @Override
    public final boolean Z() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeLong(0L);
            binder.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
