/*
 * Holds one public SharedPreferences field, null until something assigns it.
 */
package com.dalsavan.common;

import android.content.SharedPreferences;

public class SPrefsUtil {

    public SharedPreferences preferences_;
}
