/*
 * Assembles an OkDownload from whatever collaborators were assigned to its public fields. Each
 * field left null is filled with a default, and then all eight are handed to the OkDownload
 * constructor. The breakpoint store and the connection factory are first built reflectively, with
 * a directly constructed fallback if that fails.
 */
package download;

import android.content.Context;
import android.util.SparseArray;

import com.liulishuo.okdownload.core.breakpoint.DownloadStore;
import com.liulishuo.okdownload.core.breakpoint.BreakpointStoreOnCache;
import com.liulishuo.okdownload.core.breakpoint.BreakpointStoreOnSQLite;
import com.liulishuo.okdownload.core.connection.DownloadConnection;
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection;
import com.liulishuo.okdownload.core.dispatcher.CallbackDispatcher;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.download.DownloadStrategy;
import com.liulishuo.okdownload.core.file.DownloadOutputStream;
import com.liulishuo.okdownload.core.file.DownloadUriOutputStream;
import com.liulishuo.okdownload.core.file.ProcessFileStrategy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

public final class OkDownloadBuilder {
    public final Context context;
    public DownloadStore breakpointStore;
    public DownloadConnection.Factory connectionFactory;
    public DownloadDispatcher dispatcher;
    public DownloadStrategy executor;
    public ProcessFileStrategy fileStrategy;
    public DownloadOutputStream.Factory fileOperator;
    public CallbackDispatcher callbackDispatcher;

    public OkDownloadBuilder(Context context) {
        // Only the application context is kept, so the builder and the OkDownload it creates hold
        // no shorter-lived context.
        this.context = context.getApplicationContext();
    }

    public OkDownload build() {
        // Defaults are written back to the fields, so calling build again yields a new OkDownload
        // that shares the same dispatcher, executor, store and other parts.
        if (dispatcher == null) dispatcher = new DownloadDispatcher();
        if (executor == null) executor = new DownloadStrategy();
        if (breakpointStore == null) {
            try {
                Class<?> storeClass = BreakpointStoreOnSQLite.class;
                // Looks up a constructor taking a Context; any reflective failure falls through to
                // a store built from an empty SparseArray, list and map.
                Constructor<?> ctor = storeClass.getDeclaredConstructor(Context.class);
                breakpointStore = (DownloadStore) ctor.newInstance(context);
            } catch (NoSuchMethodException | InstantiationException
                    | IllegalAccessException | InvocationTargetException e) {
                // Fall back to the default store when the reflective one can't be created.
                breakpointStore = new BreakpointStoreOnCache(
                        new SparseArray<>(), new ArrayList<>(), new HashMap<>());
            }
        }
        if (connectionFactory == null) {
            try {
                Class<?> clazz = DownloadOkHttp3Connection.Factory.class;
                // Uses the no-argument constructor; on failure the other connection factory is
                // used instead.
                Constructor<?> ctor = clazz.getDeclaredConstructor();
                connectionFactory = (DownloadConnection.Factory) ctor.newInstance();
            } catch (InstantiationException | IllegalAccessException
                    | NoSuchMethodException | InvocationTargetException e) {
                connectionFactory = new DownloadUrlConnection.Factory();
            }
        }
        if (fileStrategy == null) fileStrategy = new ProcessFileStrategy();
        if (fileOperator == null) fileOperator = new DownloadUriOutputStream.Factory();
        if (callbackDispatcher == null) callbackDispatcher = new CallbackDispatcher();

        final OkDownload okDownload = new OkDownload(context, dispatcher, executor, breakpointStore,
                   connectionFactory, fileStrategy, fileOperator, callbackDispatcher);

        return okDownload;
    }
}
