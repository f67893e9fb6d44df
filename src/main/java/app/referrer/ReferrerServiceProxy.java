/*
 * Client-side Binder proxy for the install referrer service. It marshals a Bundle request into a
 * Parcel, sends transaction 1 to the wrapped remote binder, and unmarshals the Bundle reply.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public final class ReferrerServiceProxy implements IGetInstallReferrerService, IInterface {
    public final IBinder remote;

    public ReferrerServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final Bundle c(Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
        // Marks the bundle argument as present
        obtain.writeInt(1);
        bundle.writeToParcel(obtain, 0);
        Parcel obtain2 = Parcel.obtain();
        try {
            // Flag 0 makes the call synchronous, so the reply parcel is filled when transact
            // returns. readException rethrows any exception the service wrote.
            remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
        } catch (RuntimeException | RemoteException e) {
            // The normal recycle after reading is skipped on this path, so the reply parcel is
            // released here. The request parcel is always released in finally.
            obtain2.recycle();
            throw e;
        } finally {
            obtain.recycle();
        }
        // A leading int of 0 means the service sent no bundle, so null is returned.
        Bundle bundle2 = (obtain2.readInt() == 0 ? null : (Bundle) Bundle.CREATOR.createFromParcel(obtain2));
        obtain2.recycle();
        return bundle2;
    }
}
