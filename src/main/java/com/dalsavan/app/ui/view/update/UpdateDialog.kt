/*
 * Shows a non-cancelable update prompt for an UpdateData passed in the bundle. On confirm it
 * downloads the package inside the app and hands it to the system installer. getRootView inflates
 * the layout and builds DialogUpdateBinding by hand, parseBundle stores the data, and initView
 * wires the buttons through that binding. Download events arrive through four UpdateManager
 * callbacks: the first swaps the confirm button for the progress group, the next two size and fill
 * the bar, and the last launches installation.
 */
package com.dalsavan.app.ui.view.update

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.FileProvider
import androidx.lifecycle.viewmodel.CreationExtras
import binding.DialogUpdateBinding
import com.dalsavan.app.entity.UpdateData
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.LogUtils
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.setDebouncedClickListener
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import views.ViewFinder as ViewLookup

class UpdateDialog : BaseCenterDialog() {

    /**
     * Set only by getRootView, and only once every required child has been found. When it is null,
     * initView sets isCancelable and then stops without wiring any button.
     */
    private var dialogBinding: DialogUpdateBinding? = null

    private var updateData: UpdateData? = null

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun parseBundle(bundle: Bundle?) {
        // This key must match the one UpdateManager.showUpdateDialog uses when it puts the data
        // in.
        updateData = bundle?.getSerializable("update_data") as UpdateData
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        this.isCancelable = false
        val binding = dialogBinding ?: return
        binding.cancelBtn.setOnClickListener { dismissDialog() }
        // The 500 ms debounce keeps rapid repeated taps from starting several downloads. A fresh
        // UpdateManager is built from the dialog's current activity.
        binding.confirmBtn.setDebouncedClickListener(500L) {
            if (activity == null) return@setDebouncedClickListener
            val updateManager = UpdateManager(activity)
            updateData?.let { data ->
                updateManager.startDownloadInApp(data, { progressText, progress ->
                    binding.tvDownloadSpeed.text = progressText
                    // Progress is the downloaded byte offset. It matches the max set from the
                    // total length in the begin callback, so the bar fills in bytes.
                    binding.progressBar.setProgress(progress.toInt())
                }, {
                    // Runs when the task starts: the confirm button disappears and the group
                    // holding the progress views appears.
                    binding.confirmBtn.setGone()
                    binding.updateGroup.setVisible()
                }, {
                    it?.let {
                        // The total length arrives whether the download starts fresh or resumes
                        // from a breakpoint. A null length leaves the current max unchanged.
                        binding.progressBar.max = it.toInt()
                    }
                }, {
                    // Called only for a completed task that has a file. If the dialog has lost its
                    // activity by then, installation is skipped.
                    val activity = activity ?: return@startDownloadInApp
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    // The authority is the package name plus ".fileprovider" and must match a
                    // provider declared for the app. The content URI, together with the read-grant
                    // flag, lets the installer open the cached file.
                    val uri = FileProvider.getUriForFile(
                        activity,
                        activity.getPackageName() + ".fileprovider",
                        it
                    )
                    LogUtils.d("Uri === $uri")
                    intent.setDataAndType(uri, "application/vnd.android.package-archive")
                    activity.startActivity(intent)
                })
            }
        }
        updateData?.apply {
            dialogBinding?.tvUpdateTips?.text = this.tips
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(com.dalsavan.social.R.layout.dialog_update, null, false)
        // Id of the child view currently being looked up, reported if it is missing
        var missingId = com.dalsavan.social.R.id.cancel_btn
        // Before each lookup, its id is stored in missingId, so the exception below names the
        // first view that was not found. cslUpdate is checked for presence only and is not kept in
        // the binding.
        val cancelBtn = ViewLookup.findChildViewById(com.dalsavan.social.R.id.cancel_btn, view) as AnimationButton?
        if (cancelBtn != null) {
            missingId = com.dalsavan.social.R.id.confirm_btn
            val confirmBtn = ViewLookup.findChildViewById(com.dalsavan.social.R.id.confirm_btn, view) as AnimationButton?
            if (confirmBtn != null) {
                missingId = com.dalsavan.social.R.id.cslUpdate
                if ((ViewLookup.findChildViewById(com.dalsavan.social.R.id.cslUpdate, view) as ConstraintLayout?) != null) {
                    missingId = com.dalsavan.common.R.id.progressBar
                    val progressBar = ViewLookup.findChildViewById(com.dalsavan.common.R.id.progressBar, view) as ProgressBar?
                    if (progressBar != null) {
                        missingId = com.dalsavan.social.R.id.tvDownloadSpeed
                        val tvDownloadSpeed = ViewLookup.findChildViewById(com.dalsavan.social.R.id.tvDownloadSpeed, view) as TextView?
                        if (tvDownloadSpeed != null) {
                            missingId = com.dalsavan.social.R.id.tv_update_tips
                            val tvUpdateTips = ViewLookup.findChildViewById(com.dalsavan.social.R.id.tv_update_tips, view) as TextView?
                            if (tvUpdateTips != null) {
                                missingId = com.dalsavan.social.R.id.updateGroup
                                val updateGroup = ViewLookup.findChildViewById(com.dalsavan.social.R.id.updateGroup, view) as Group?
                                if (updateGroup != null) {
                                    // The inflated root itself must be a ConstraintLayout. The
                                    // binding keeps it, and it is returned as the dialog's view.
                                    val root = view as ConstraintLayout
                                    dialogBinding = DialogUpdateBinding(
                                        root,
                                        cancelBtn,
                                        confirmBtn,
                                        progressBar,
                                        tvDownloadSpeed,
                                        tvUpdateTips,
                                        updateGroup
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the last recorded id into
        // its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
