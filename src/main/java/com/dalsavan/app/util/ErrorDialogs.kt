package com.dalsavan.app.util

/**
 * The observers and the socket show server error codes through ErrorMessageDisplay under this name.
 */
typealias ErrorDialogs = ErrorMessageDisplay
