package task

/**
 * Receives the result of a background task once it has finished.
 */
interface IResultCallback<T> {
    fun onResult(result: T?)
}
