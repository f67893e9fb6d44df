/*
 * Holds one parameter's binding: its value and converter, plus mutable index, name, required flag,
 * type and a default that starts null.
 */
package app.binding;

import app.convert.ValueConverter;

public final class ParamBinding {
    public final ValueConverter converter;
    public int index;
    public String name;
    public boolean required;
    public Object value;
    public Object defaultValue;
    public Class type;

    public ParamBinding(Object value, ValueConverter converter) {
        this.value = value;
        this.defaultValue = null;
        this.converter = converter;
    }
}
