/*
 * Loads the mmlic native library once, when the class is initialized, and exposes its entry points
 * as external methods. A static flag records whether loading succeeded, and isReady also requires
 * the instance status to be 0.
 */
package com.galravan.beauty.auth

import loader.HeartSubscriber
import android.content.Context
import android.util.Log
import com.galravan.baseutil.app.AppContext

class FileUtils {
    var nativeHandle: Long = 0
    /**
     * Starts at -1, so a new instance is not ready until a caller sets it to 0.
     */
    var status = -1
    /**
     * These six codes are not read anywhere in this class.
     */
    val ERROR_CODE_101 = -101
    val ERROR_CODE_102 = -102
    val ERROR_CODE_103 = -103
    val ERROR_CODE_104 = -104
    val ERROR_CODE_105 = -105
    val ERROR_CODE_106 = -106

    /**
     * For example, a loaded library with status still -1 gives false.
     */
    fun isReady(): Boolean {
        return LOAD_SO && status == 0
    }

    companion object {
        /**
         * Exposed as a plain static field to Java callers.
         */
        @JvmField
        var LOAD_SO = false
        init{
            try {
                val context = AppContext.getContext()
                val libraryLoader = HeartSubscriber(28)
                if (context == null) {
                    throw IllegalArgumentException("Given context is null")
                }
                HeartSubscriber.log("Beginning load of %s...", "mmlic")
                libraryLoader.load(context)
                // Set only after load returns without throwing.
                LOAD_SO = true
            }catch(ex : Error){
                // After a caught Error, LOAD_SO stays false, so isReady is false for every
                // instance.
                Log.e("beauty-render","mmlic load failed!!")
                ex.printStackTrace()
            }
        }
    }

    // Native entry points; their names are bound by the mmlic library.
    external fun a(context: Context?, licPath: String?): Int
    external fun aa(): Long
    external fun b(handle: Long, value: Int): Boolean
    external fun c(handle: Long): Boolean
    external fun d(handle: Long, value: Int): Boolean
    external fun e(handle: Long, value: Int): Boolean
    external fun f(handle: Long): Boolean
    external fun g(handle: Long): Boolean
    external fun h(handle: Long, value: Int): Boolean
    external fun i(handle: Long): Boolean
    external fun j(handle: Long): Boolean
    external fun k(handle: Long): Boolean
    external fun l(handle: Long)
    external fun m(handle: Long): Boolean
    external fun n(handle: Long): Boolean
    external fun o(handle: Long): Boolean
    external fun p(handle: Long): Boolean
}
