/*
 * Marker annotation for fields and parameters, discarded after compilation.
 */
package com.cb.pay.annotation

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class PayMode
