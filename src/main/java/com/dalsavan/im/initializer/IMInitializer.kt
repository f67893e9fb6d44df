/*
 * Startup initializer: create logs, passes the context and a new AppDbConfig to
 * ImDatabaseOpener.init, and returns true; the empty dependency list means no other initializer
 * must run first.
 */
package com.dalsavan.im.initializer

import dialog.ImDatabaseOpener
import app.db.AppDbConfig

import android.content.Context
import android.util.Log

import androidx.startup.Initializer

class IMInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        Log.i("IMInitializer","create")
        ImDatabaseOpener.init(context,AppDbConfig())
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

}
