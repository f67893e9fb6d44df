/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.dalsavan.common;

public class PictureUtil {
}
