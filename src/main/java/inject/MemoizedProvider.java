/*
 * Calls a factory at most once and caches what it returns, using double-checked locking on this
 * object. After the first call the factory reference is cleared.
 */
package inject;

import com.google.firebase.perf.FirebasePerformance_Factory;

import dagger.Lazy;

import javax.inject.Provider;

public final class MemoizedProvider<T> implements Provider<T>, Lazy<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile FirebasePerformance_Factory factory;
    /**
     * Must hold UNINITIALIZED before the first get; any other value is returned as it is, without
     * calling the factory.
     */
    public volatile Object instance;

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    Object current = instance;
                    // The factory may re-enter get on the same thread and store a value first; a
                    // different result from that inner call is an error.
                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
