/*
 * Declares an internal interface with two methods that take no arguments and return nothing.
 */
package com.vanniktech.ui.view

internal interface ColorComponentDelegate {
  fun a()

  fun b()
}
