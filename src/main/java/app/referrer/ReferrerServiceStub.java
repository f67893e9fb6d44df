/*
 * Base for a local Binder that implements the install referrer service interface; it adds only a
 * transaction constant.
 */
package app.referrer;

import android.os.Binder;
import android.os.IInterface;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public abstract class ReferrerServiceStub extends Binder implements IGetInstallReferrerService, IInterface {
    public static final int DEFAULT_TRANSACTION = 0;
}
