/*
 * Holds the single shared set of download collaborators: the dispatcher, executor, breakpoint
 * store, connection factory, file strategy, file operator and callback dispatcher. getInstance
 * builds it once, lazily, with OkDownloadBuilder from the context in OkDownloadProvider.context. The
 * constructor hands the dispatcher either the store itself or the proxy the store makes of itself.
 */
package download;

import android.content.Context;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.breakpoint.DownloadStore;
import com.liulishuo.okdownload.core.connection.DownloadConnection;
import com.liulishuo.okdownload.core.dispatcher.CallbackDispatcher;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.download.DownloadStrategy;
import com.liulishuo.okdownload.core.file.DownloadOutputStream;
import com.liulishuo.okdownload.core.file.ProcessFileStrategy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class OkDownload {
    /**
     * Volatile so the double-checked read in getInstance never sees a partly built object.
     */
    public static volatile OkDownload instance;

    public final Context context;
    public final DownloadDispatcher dispatcher;
    public final DownloadStrategy executor;

    public final DownloadStore breakpointStore;
    public final DownloadConnection.Factory connectionFactory;
    public final ProcessFileStrategy fileStrategy;
    public final DownloadOutputStream.Factory fileOperator;
    public final CallbackDispatcher callbackDispatcher;

    public OkDownload(Context context, DownloadDispatcher dispatcher,
               DownloadStrategy executor, DownloadStore breakpointStore,
               DownloadConnection.Factory connectionFactory, ProcessFileStrategy fileStrategy,
               DownloadOutputStream.Factory fileOperator, CallbackDispatcher callbackDispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.executor = executor;
        this.breakpointStore = breakpointStore;
        this.connectionFactory = connectionFactory;
        this.fileStrategy = fileStrategy;
        this.fileOperator = fileOperator;
        this.callbackDispatcher = callbackDispatcher;

        DownloadStore proxyStore = breakpointStore;

        // Use the store's remit proxy when the store provides one.
        try {
            // getMethod finds only public methods, inherited ones included; when none exists or
            // the call fails, the store itself is used.
            final Method method = breakpointStore.getClass().getMethod("createRemitSelf");
            proxyStore = (DownloadStore) method.invoke(breakpointStore);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException ignored) {
        }

        // breakpointStore keeps the original store while the dispatcher may get the proxy, so the
        // two references can differ.
        this.dispatcher.setDownloadStore(proxyStore);
    }

    public static OkDownload getInstance() {
        if (instance == null) {
            synchronized (OkDownload.class) {
                if (instance == null) {
                    Context context = OkDownloadProvider.context;
                    if (context != null) {
                        instance = new OkDownloadBuilder(context).build();
                    } else {
                        // Nothing is cached on this path, so a later call tries again once the
                        // context is set.
                        throw new IllegalStateException("context == null");
                    }
                }
            }
        }

        return instance;
    }
}
