package task

/**
 * The one shared manager of the chat's file tasks; getInstance creates it on first use.
 */
class TaskManager private constructor() {
    companion object {
        private val lazyInstance = lazy { TaskManager() }

        @JvmStatic
        fun getInstance() = lazyInstance.value
    }
}
