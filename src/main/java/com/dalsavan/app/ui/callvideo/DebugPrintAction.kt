/*
 * Prints a fixed marker string to standard output when invoked.
 */
package com.dalsavan.app.ui.callvideo

object DebugPrintAction: ()->Unit{
    override fun invoke() {
        println("1111")
    }


}
