/*
 * Asks the server about a newer app version and shows UpdateDialog when the installed version name
 * is older. It also downloads the update package into the cache on the dialog's behalf.
 * checkUpdate sends the current version name and passes any returned data to parseUpdateInfo. That
 * method compares dot-separated version segments and calls showUpdateDialog only for a negative
 * result. startDownloadInApp derives a save location from the link, adapts the download library's
 * listener to four caller callbacks, and enqueues one task.
 */
package com.dalsavan.app.ui.view.update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.dalsavan.app.entity.UpdateData
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.AppUtils
import com.dalsavan.common.LogUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.download.listener.DownLoadFileListener
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import download.DownloadTask
import com.liulishuo.okdownload.DownloadTask as LibraryTask
import downloader.DownloadHelper
import io.reactivex.Observable
import java.io.File

class UpdateManager(val activity: FragmentActivity?) {

    /**
     * Holds the dialog last shown by showUpdateDialog. The download itself is driven by a separate
     * UpdateManager that the dialog creates.
     */
    private var updateDialog: UpdateDialog? = null

    private fun goToGooglePlay() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=" + activity?.packageName)
            intent.setPackage("com.android.vending")
            if (intent.resolveActivity(activity!!.packageManager) != null) {
                activity?.startActivity(intent)
            } else {
                ToastUtil.showToast("Please install Google Play")
            }
        } catch (e: Exception) {
        }
    }

    private fun parseUpdateInfo(updateData: UpdateData?) {
        if (activity == null || updateData == null) return
        // An update without a version string never prompts.
        if (TextUtils.isEmpty(updateData.version)) return
        val currentVersion = AppUtils.getAppVersionName()
        val remoteVersion = updateData.version
        // Sign of comparing the installed version with the remote one, segment by segment
        var flag = 1
        // Because flag starts at 1, no dialog is shown when the installed version name is empty.
        if (!TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(remoteVersion)) {
            val currentParts = Regex("\\.").split(currentVersion!!).toTypedArray()
            val remoteParts = Regex("\\.").split(remoteVersion!!).toTypedArray()
            var index = 0
            // Skips matching leading segments, ignoring case. The index stops at the first
            // difference or at the end of the shorter list.
            while (index < currentParts.size && index < remoteParts.size &&
                currentParts[index].equals(remoteParts[index], true)
            ) {
                index++
            }
            // Example: installed 1.2.3 against remote 1.3 stops at index 1 and compares 2 with 3,
            // giving -1. Installed 1.2 against remote 1.2.1 runs out of installed segments and
            // gives signum(2 - 3) = -1, while identical versions give 0. Segments are compared as
            // integers, so 1.10 counts as newer than 1.9. A non-numeric segment at the differing
            // position makes Integer.valueOf throw NumberFormatException.
            flag = if (index < currentParts.size && index < remoteParts.size) {
                Integer.signum(Integer.valueOf(currentParts[index]).compareTo(Integer.valueOf(remoteParts[index])))
            } else {
                Integer.signum(currentParts.size - remoteParts.size)
            }
        }
        if (flag < 0) {
            showUpdateDialog(updateData)
        }
    }

    private fun showUpdateDialog(updateData: UpdateData) {
        if (activity == null) return
        updateDialog = UpdateDialog().apply {
            val bundle = Bundle()
            // This is the same key the dialog reads in parseBundle.
            bundle.putSerializable("update_data", updateData)
            showDialog(this@UpdateManager.activity, bundle)
        }
    }

    private fun startDownload(updateData: UpdateData) {
        if (activity == null) return
        val uri = Uri.parse(updateData.link)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        activity.startActivity(intent)
    }

    fun checkUpdate() {
        if (activity == null) return
        val fileModel = FileModel(null)
        val observer = object : BaseObserver<UpdateData>() {
            override fun onReqSuccess(response: BaseResponse<UpdateData>) {
                // A response without data is ignored, and so are request failures.
                response.data ?: return
                parseUpdateInfo(response.data)
            }

            override fun onReqFailure(code: Int, msg: String?) {

            }
        }
        // commonService may be null, in which case a null observable is handed to subscribe.
        val observable: Observable<BaseResponse<UpdateData>>? =
            fileModel.commonService?.checkUpdate(AppUtils.getAppVersionName())
        BaseModel.subscribe(observable, fileModel.lifecycle, observer)
    }

    fun startDownloadInApp(
        data: UpdateData,
        onProgress: (String, Long) -> Unit,
        onStart: () -> Unit,
        onDownloadBegin: (Long?) -> Unit,
        onEnd: (File) -> Unit
    ) {
        val cacheDir = activity?.cacheDir
        val apkName = data.link?.let {
            val index = it.indexOf('/')
            if (index == -1) {
                return@let it
            } else {
                return@let data.link?.substring(index + 1, it.length)
            }
        }
        val saveParent = if (apkName != null) {
            val file = File("${cacheDir}${File.separator}${apkName}")
            // The path is created as a directory when it is absent. Its URI and name are what the
            // task later receives.
            if (!file.exists()) {
                file.mkdirs()
            }
            file
        } else {
            null
        }
        LogUtils.d("Path:${saveParent?.absolutePath}")
        // Ensure the download helper is initialized
        DownloadHelper.instance
        // The library calls back with its own task type; only the app's DownloadTask is enqueued
        // with this listener, so the casts in taskStart and taskEnd hold.
        val listener = object : DownLoadFileListener {
            override fun onDownLoadStart(task: DownloadTask) {
                onStart.invoke()
            }

            override fun onDownLoadEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                // Only a COMPLETED end with a non-null file reaches onEnd; any other end cause
                // produces no callback.
                if (cause == EndCause.COMPLETED) task.file?.let(onEnd::invoke)
            }

            override fun fetchProgress(task: LibraryTask, blockIndex: Int, increaseBytes: Long) {
                // The library's store holds the breakpoint info of the running task.
                task.info?.let {
                    // The text shows downloaded and total bytes, plus this fetch's increment
                    // labelled per second. The numeric progress is the total offset in bytes.
                    onProgress.invoke(
                        "${Util.humanReadableBytes(it.totalOffset, true)}/${Util.humanReadableBytes(it.totalLength, true)} (${Util.humanReadableBytes(increaseBytes, true)}/s)",
                        it.totalOffset
                    )
                }
            }

            override fun downloadFromBeginning(task: LibraryTask, info: BreakpointInfo, cause: ResumeFailedCause) {
                // Fresh and resumed downloads both report the total length, so the caller can size
                // its progress bar either way.
                onDownloadBegin.invoke(info.totalLength)
            }

            override fun connectTrialEnd(
                task: LibraryTask,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun downloadFromBreakpoint(task: LibraryTask, info: BreakpointInfo) {
                onDownloadBegin.invoke(info.totalLength)
            }

            override fun taskStart(task: LibraryTask) {
                // Forwarded to onDownLoadStart, which runs the caller's start callback.
                onDownLoadStart(task as DownloadTask)
            }

            override fun connectEnd(
                task: LibraryTask,
                blockIndex: Int,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun taskEnd(task: LibraryTask, cause: EndCause, realCause: Exception?) {
                onDownLoadEnd(task as DownloadTask, cause, realCause)
            }

            override fun connectTrialStart(task: LibraryTask, requestHeaderFields: MutableMap<String, MutableList<String>>) {}

            override fun connectStart(
                task: LibraryTask,
                blockIndex: Int,
                requestHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun fetchStart(task: LibraryTask, blockIndex: Int, contentLength: Long) {}

            override fun fetchEnd(task: LibraryTask, blockIndex: Int, contentLength: Long) {}
        }
        val url = data.link
        // The listener is built before these checks. Nothing is enqueued, and no callback runs,
        // when the link is empty, no save path could be formed, or the link does not start with
        // http.
        if (url.isNullOrEmpty() || saveParent == null) return
        if (url.startsWith("http").not() && url.startsWith("https").not()) return
        Uri.fromFile(saveParent).let {
            // Passes the save location's URI, its name and 1 to the app's DownloadTask, then
            // enqueues it with the adapter listener.
            DownloadTask(url, it, saveParent.name, 1).enqueue(listener)
        }
    }
}
