/*
 * Abstract base whose subclasses give an integer notify type and parse a nullable JSON string.
 */
package com.dalsavan.im.entity

abstract class CustomNotify {
    abstract fun notifyType():Int

    abstract fun parseJson(json:String?)
}
