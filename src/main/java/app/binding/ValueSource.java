/*
 * Keyed value source; hasValue calls resolve each time and checks non-null.
 */
package app.binding;

import app.value.ResolvedValue;

public abstract class ValueSource {
    public abstract String getKey();

    public abstract ResolvedValue resolve();

    public boolean hasValue() {
        return resolve() != null;
    }
}
