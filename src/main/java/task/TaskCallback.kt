package task

import com.dalsavan.download.listener.DownLoadFileListener
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import download.DownloadResult
import download.DownloadTask

/**
 * Listens to one download and hands result to callback when the download ends, whatever the cause
 * (a DownloadResult first gets the outcome and the written file); args are extra values the caller
 * keeps with the task. Progress events are not used.
 */
class TaskCallback<T>(
    private val callback: IResultCallback<T>,
    private val result: T,
    val args: Array<Any>
) : DownLoadFileListener {
    override fun onDownLoadStart(task: DownloadTask) {
    }

    override fun onDownLoadEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
        // A download result is completed with the outcome before it is handed on.
        if (result is DownloadResult) {
            result.success = cause == EndCause.COMPLETED
            result.file = task.file
        }
        callback.onResult(result)
    }

    override fun taskStart(task: com.liulishuo.okdownload.DownloadTask) {}

    override fun connectTrialStart(task: com.liulishuo.okdownload.DownloadTask, requestHeaderFields: MutableMap<String, MutableList<String>>) {}

    override fun connectTrialEnd(task: com.liulishuo.okdownload.DownloadTask, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {}

    override fun downloadFromBeginning(task: com.liulishuo.okdownload.DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {}

    override fun downloadFromBreakpoint(task: com.liulishuo.okdownload.DownloadTask, info: BreakpointInfo) {}

    override fun connectStart(task: com.liulishuo.okdownload.DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {}

    override fun connectEnd(task: com.liulishuo.okdownload.DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {}

    override fun fetchStart(task: com.liulishuo.okdownload.DownloadTask, blockIndex: Int, contentLength: Long) {}

    override fun fetchProgress(task: com.liulishuo.okdownload.DownloadTask, blockIndex: Int, increaseBytes: Long) {}

    override fun fetchEnd(task: com.liulishuo.okdownload.DownloadTask, blockIndex: Int, contentLength: Long) {}

    override fun taskEnd(task: com.liulishuo.okdownload.DownloadTask, cause: EndCause, realCause: Exception?) {}
}
