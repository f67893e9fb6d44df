package app.convert;

/**
 * The converter that a ParamBinding holds for its value.
 */
public interface ValueConverter {
}
