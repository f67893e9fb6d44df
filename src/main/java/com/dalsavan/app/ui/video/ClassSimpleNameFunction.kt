/*
 * Adapts a Class into a no-argument function that returns its simple name.
 */
package com.dalsavan.app.ui.video

class ClassSimpleNameFunction(private val clazz: Class<*>) : Function0<String> {
    override fun invoke(): String = clazz.simpleName
}
