/*
 * Declares an empty interface with no methods to implement.
 */
package com.dalsavan.app.ui.video.utils;

public interface MediaUtils$OnLoadVideoImageListener {
}
