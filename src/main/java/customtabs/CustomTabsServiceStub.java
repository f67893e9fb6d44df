/*
 * Abstract Binder base for ICustomTabsService implementations; its only member is DEFAULT_CODE,
 * set to 0.
 */
package customtabs;

import android.os.Binder;
import android.support.customtabs.ICustomTabsService;

public abstract class CustomTabsServiceStub extends Binder implements ICustomTabsService {

    public static final int DEFAULT_CODE = 0;
}
