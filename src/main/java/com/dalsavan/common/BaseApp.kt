package com.dalsavan.common

import android.app.Application
import android.content.Context
import android.content.res.Resources

open class BaseApp : Application() {

    companion object {
        /**
         * Set in onCreate. Calling getAppContext or reading resources before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var appContext: BaseApp

        fun getAppContext(): Context = appContext

        lateinit var resources: Resources
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        Companion.resources = getResources()
        registerActivityLifecycleCallbacks(ActivityLifecycleCallback.INSTANCE)
    }
}
