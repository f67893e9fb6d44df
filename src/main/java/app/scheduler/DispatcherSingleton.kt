/*
 * Single shared instance of g that adds no members of its own.
 */
package app.scheduler

import app.scheduler.g

internal object DispatcherSingleton : g()
