/*
 * Passes the callback the seconds left: with 10 total, time 3 gives 7.
 */
package com.dalsavan.app.util

class CountdownCallback (private val totalSeconds:Long, private val callback: Function1<Long, Unit>)
:  Function1<Any?, Unit> {
    override fun invoke(time: Any?) {
        val remain = totalSeconds - time as Long
        callback.invoke(remain)
    }

    
}
