package task

import cause.EndCause
import com.dalsavan.download.listener.DownLoadFileListener
import download.DownloadTask

/**
 * Listens to one download and hands result to callback when the download ends, whatever the cause;
 * args are extra values the caller keeps with the task.
 */
class TaskCallback<T>(
    private val callback: IResultCallback<T>,
    private val result: T,
    val args: Array<Any>
) : DownLoadFileListener {
    override fun onDownLoadStart(task: DownloadTask) {
    }

    override fun onDownLoadEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
        callback.onResult(result)
    }
}
