/*
 * Three sizing choices, fill, wrap or circle, with no behavior attached.
 */
package layout;

public enum SizeMode {
    FILL,
    WRAP,
    CIRCLE
}
