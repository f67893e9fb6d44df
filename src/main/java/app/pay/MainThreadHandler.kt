/*
 * Handler on the main looper, so work posted to it runs on the UI thread.
 */
package app.pay

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

class MainThreadHandler(obj: Any) : Handler(Looper.getMainLooper()) {

    private val reference: WeakReference<Any> = WeakReference(obj)

}
