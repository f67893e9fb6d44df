package state

/**
 * Shared dialog state. While blocked is set, ErrorMessageDisplay drops error code 9021.
 */
class DialogState {

    @Volatile
    var blocked = false

    companion object {
        private val instance = DialogState()

        @JvmStatic
        fun getInstance(): DialogState = instance
    }
}
