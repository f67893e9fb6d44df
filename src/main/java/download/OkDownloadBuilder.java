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
import com.liulishuo.okdownload.core.breakpoint.f_2;
import com.liulishuo.okdownload.core.connection.DownloadConnection;

import core.CallbackDispatcher;

import dispatch.DownloadDispatcher;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

public final class OkDownloadBuilder {
    public final Context context;
    public DownloadStore breakpointStore;
    public DownloadConnection.Factory connectionFactory;
    public DownloadDispatcher dispatcher;
    public com.airbnb.lottie.network.c_2 executor;
    public com.liulishuo.okdownload.core.file.a_2 fileStrategy;
    public com.liulishuo.okdownload.core.file.c_2 fileOperator;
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
        if (executor == null) executor = new com.airbnb.lottie.network.c_2(12);
        if (breakpointStore == null) {
            try {
                Class<?> storeClass = f_2.class;
                // Looks up a constructor taking a Context; any reflective failure falls through to
                // a store built from an empty SparseArray, list and map.
                Constructor<?> ctor = storeClass.getDeclaredConstructor(Context.class);
                breakpointStore = (DownloadStore) ctor.newInstance(context);
            } catch (NoSuchMethodException | InstantiationException
                    | IllegalAccessException | InvocationTargetException e) {
                // Fall back to the default store when the reflective one can't be created.
                breakpointStore = new com.liulishuo.okdownload.core.breakpoint.e_2(
                        new SparseArray<>(), new ArrayList<>(), new HashMap<>());
            }
        }
        if (connectionFactory == null) {
            try {
                Class<?> clazz = com.liulishuo.okdownload.core.connection.a_2.class;
                // Uses the no-argument constructor; on failure the other connection factory is
                // used instead.
                Constructor<?> ctor = clazz.getDeclaredConstructor();
                connectionFactory = (DownloadConnection.Factory) ctor.newInstance();
            } catch (InstantiationException | IllegalAccessException
                    | NoSuchMethodException | InvocationTargetException e) {
                connectionFactory = new com.liulishuo.okdownload.core.connection.c_2();
            }
        }
        if (fileStrategy == null) fileStrategy = new com.liulishuo.okdownload.core.file.a_2();
        if (fileOperator == null) fileOperator = new com.liulishuo.okdownload.core.file.c_2();
        if (callbackDispatcher == null) {
            callbackDispatcher = new CallbackDispatcher();
            // A newly made dispatcher starts with its listener and handler explicitly set to null.
            callbackDispatcher.listener = null;
            callbackDispatcher.handler = null;
        }

        final OkDownload okDownload = new OkDownload(context, dispatcher, executor, breakpointStore,
                   connectionFactory, fileStrategy, fileOperator, callbackDispatcher);

        return okDownload;
    }
}
