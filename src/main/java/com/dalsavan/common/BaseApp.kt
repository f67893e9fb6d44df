/*
 * Application base that publishes itself and its Resources through companion statics in onCreate,
 * so other code can reach a context without being passed one.
 */
package com.dalsavan.common

import android.app.Application
import android.content.Context
import android.content.res.Resources

open class BaseApp : Application() {

    companion object {
        lateinit var instance: BaseApp

        val appContext: BaseApp
            @JvmName("appContext") get() = instance

        fun getAppContext(): Context = instance

        fun getContext(): Context = instance

        lateinit var resources: Resources

        val res: Resources
            get() = resources
    }

    override fun onCreate() {
        super.onCreate()
        // Reading instance or resources before this line throws, because both are lateinit.
        instance = this
        Companion.resources = getResources()
        registerActivityLifecycleCallbacks(ActivityLifecycleCallback.INSTANCE)
    }
}
