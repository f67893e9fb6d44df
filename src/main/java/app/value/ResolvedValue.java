package app.value;

/**
 * What a ValueSource resolves to.
 */
public interface ResolvedValue {
}
