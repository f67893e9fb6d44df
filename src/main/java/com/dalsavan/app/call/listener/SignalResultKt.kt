/*
 * Integer codes used as signalState values; each constant is distinct.
 */
@file:JvmName("SignalResultKt")

package com.dalsavan.app.call.listener

const val UNKOWN = 0X1400
const val SEND = 0X1411
const val ACCEPT = 0X1433
const val REFUSED = 0X1444
const val CANCEL = 0X1422
