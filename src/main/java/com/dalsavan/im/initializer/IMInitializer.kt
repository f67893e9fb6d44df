/*
 * Startup initializer: create logs, passes the context and a new AppDbConfig to
 * ShareImageDialog.init, and returns true; the empty dependency list means no other initializer
 * must run first.
 */
package com.dalsavan.im.initializer

import dialog.ShareImageDialog
import app.db.AppDbConfig

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

class IMInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        Log.i("IMInitializer","create")
        ShareImageDialog.init(context,AppDbConfig())
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

}
