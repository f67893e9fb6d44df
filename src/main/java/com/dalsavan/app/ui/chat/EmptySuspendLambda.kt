/*
 * Holds a private suspend lambda on CoroutineScope whose body does nothing.
 */
package com.dalsavan.app.ui.chat

import kotlinx.coroutines.CoroutineScope

private val emptySuspendLambda: suspend CoroutineScope.() -> Unit = {
}
