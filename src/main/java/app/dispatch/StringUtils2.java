package app.dispatch;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.store.UserFileStore;

import com.dalsavan.common.RxSchedulers;
import com.dalsavan.common.datastore.DataStore;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Small shared steps that many classes call: building strings, reading a stored string, inflating
 * a row, loading native libraries, and putting an Observable on the io and main threads.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** The parts one after another, e.g. ("a", 1, "b") gives "a1b". */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** The prefix then the number, e.g. (3, "IMCore-thread-") gives "IMCore-thread-3". */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }

    /** Appends both values to the builder and returns its text. */
    public static String concat(StringBuilder builder, Object first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String joinAll(Object... parts) {
        return concat(parts);
    }

    /** Appends both values to the builder and returns its text. */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }

    /** The prefix then the number, e.g. (5, "0") gives "05". */
    public static String pad(int number, String prefix) {
        return prefix + number;
    }

    /** The prefix then the index, e.g. (2, "bg_") gives "bg_2". */
    public static String indexedName(int index, String prefix) {
        return prefix + index;
    }

    public static String getString(DataStore store, String key) {
        return store.getString(key);
    }

    public static String getString(UserFileStore.Companion store, String key) {
        return store.getInstance().getString(key);
    }

    public static String getStoredString(UserFileStore.Companion store, String key) {
        return store.getInstance().getString(key);
    }

    /**
     * Inflates the layout into the parent without attaching it; message names the call when the
     * inflater gives no view.
     */
    public static View inflate(Context context, int layoutId, ViewGroup parent, boolean attachToRoot,
            String message) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot);
        if (view == null) {
            throw new NullPointerException(message + " must not be null");
        }
        return view;
    }

    public static void loadLibraries(String... names) {
        for (String name : names) {
            System.loadLibrary(name);
        }
    }

    public static void logParseType(Object type, String prefix, String tag) {
        Log.d(tag, prefix + type);
    }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> Observable<T> applySchedulers(RxSchedulers schedulers, Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
