/*
 * Shows a share dialog whose content depends on the "isDefault" argument. parseBundle picks the
 * mode and getRootView inflates the layout and builds the binding. initData then shows a blocking
 * loading dialog and sends one of two requests, whose observers fill in the text or the income
 * poster and have the poster saved. saveBitmap writes a poster to the cache and gallery, and
 * buildShareUri turns that file into a content Uri for SharePosterSaveTask. binding,
 * loadingDialog, shareText and imageUri are the state these pieces share.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.share.ShareIncomeInfo
import com.dalsavan.app.entity.share.ShareInvitedContent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.dalsavan.app.model.ShareModel
import com.dalsavan.app.net.service.ShareService
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.common.base.LoadingDialog
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.show
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import databinding.DialogSharePosterBinding
import views.ViewFinder
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 分享海报弹窗。
 */
class SharePosterDialog : BaseCenterDialog() {
    /**
     * Set by the default-content callback from the server response; it stays null until that
     * request succeeds.
     */
    var shareText: String? = null
    /**
     * Both request callbacks reset this to null. SharePosterSaveTask later sets it from the saved
     * file, or to null when the file or context is missing.
     */
    var imageUri: Uri? = null
    /**
     * Created in initData only if absent, then reused. Success callbacks and SharePosterSaveTask
     * dismiss it.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Picks which request initData sends; parseBundle overwrites it.
     */
    private var defaultShare = true
    /**
     * Assigned only in getRootView, so initData, initView and the callbacks throw
     * UninitializedPropertyAccessException if they run first.
     */
    lateinit var binding: DialogSharePosterBinding

    /**
     * Built on first use with this dialog's lifecycle, which is also passed to
     * BaseModel.subscribe.
     */
    private val shareModel: ShareModel by lazy {
        ShareModel(
            lifecycle
        )
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView: View = inflater.inflate(R.layout.dialog_share_poster, container, false)

        // 缺少必需的子视图时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Each lookup falls back to missingView, whose Nothing type makes the elvis result
        // non-null. A missing id throws NullPointerException naming the resource. ivBg,
        // sclContent, tvTitle and the title views are never passed to the binding, but they must
        // still exist.
        val ivAvatar = ViewFinder.findChildView(R.id.iv_avatar, rootView) as CircularImageView?
            ?: missingView(R.id.iv_avatar)
        val ivBg = ViewFinder.findChildView(R.id.iv_bg, rootView) as ImageView?
            ?: missingView(R.id.iv_bg)
        val ivFacebook = ViewFinder.findChildView(R.id.iv_facebook, rootView) as TextView?
            ?: missingView(R.id.iv_facebook)
        val ivInstagram = ViewFinder.findChildView(R.id.iv_instagram, rootView) as TextView?
            ?: missingView(R.id.iv_instagram)
        val ivTwitter = ViewFinder.findChildView(R.id.iv_twitter, rootView) as TextView?
            ?: missingView(R.id.iv_twitter)
        val ivWhatsapp = ViewFinder.findChildView(R.id.iv_whatsapp, rootView) as TextView?
            ?: missingView(R.id.iv_whatsapp)
        val mRootView = ViewFinder.findChildView(R.id.mRootView, rootView) as ConstraintLayout?
            ?: missingView(R.id.mRootView)
        val sclContent = ViewFinder.findChildView(R.id.scl_content, rootView) as ShapeConstraintLayout?
            ?: missingView(R.id.scl_content)
        val tvCallIncome = ViewFinder.findChildView(R.id.tv_call_income, rootView) as TextView?
            ?: missingView(R.id.tv_call_income)
        val tvDate = ViewFinder.findChildView(R.id.tv_date, rootView) as TextView?
            ?: missingView(R.id.tv_date)
        val tvGiftIncome = ViewFinder.findChildView(R.id.tv_gift_income, rootView) as TextView?
            ?: missingView(R.id.tv_gift_income)
        val tvIncome = ViewFinder.findChildView(R.id.tv_income, rootView) as TextView?
            ?: missingView(R.id.tv_income)
        val tvInvitedCode = ViewFinder.findChildView(R.id.tv_invited_code, rootView) as TextView?
            ?: missingView(R.id.tv_invited_code)
        val tvReward = ViewFinder.findChildView(R.id.tv_reward, rootView) as TextView?
            ?: missingView(R.id.tv_reward)
        val tvTitle = ViewFinder.findChildView(R.id.tv_title, rootView) as TextView?
            ?: missingView(R.id.tv_title)
        val tvTitleCallIncome = ViewFinder.findChildView(R.id.tv_title_call_income, rootView) as TextView?
            ?: missingView(R.id.tv_title_call_income)
        val tvTitleGiftIncome = ViewFinder.findChildView(R.id.tv_title_gift_income, rootView) as TextView?
            ?: missingView(R.id.tv_title_gift_income)
        val tvTitleReward = ViewFinder.findChildView(R.id.tv_title_reward, rootView) as TextView?
            ?: missingView(R.id.tv_title_reward)
        val verLine: View = ViewFinder.findChildView(R.id.ver_line, rootView)
            ?: missingView(R.id.ver_line)

        // rootView is cast to RelativeLayout, so a layout with any other root type fails here with
        // ClassCastException.
        binding =
            DialogSharePosterBinding(
                rootView as RelativeLayout,
                ivAvatar,
                ivFacebook,
                ivInstagram,
                ivTwitter,
                ivWhatsapp,
                mRootView,
                tvCallIncome,
                tvDate,
                tvGiftIncome,
                tvIncome,
                tvInvitedCode,
                tvReward,
                verLine
            )
        return binding.root
    }

    override fun initData() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        // The loader ignores back presses and outside touches, so only a callback or
        // SharePosterSaveTask closes it.
        loadingDialog?.setDialogCancelable(false)
        loadingDialog?.setDialogCanceledOnTouchOutside(false)
        loadingDialog?.showDialog(context, null)
        // Income mode shows mRootView and requests share info; default mode requests share content
        // only.
        if (!defaultShare) {
            binding.mRootView.show()
            val service: ShareService? = shareModel.shareService
            BaseModel.subscribe(service?.getShareInfo(), shareModel.lifecycleOwner, RequestIncomeObserver(this))
        } else {
            val service: ShareService? = shareModel.shareService
            BaseModel.subscribe(service?.getShareContent(), shareModel.lifecycleOwner, RequestDefaultShareObserver(this))
        }
    }

    override fun initView(view: View) {
        // Each platform button passes the index ShareImageClickListener shares to its app with: 0 Facebook,
        // 1 Twitter, 2 WhatsApp, 3 Instagram.
        binding.facebook.setOnClickListener(ShareImageClickListener(this, 0))
        binding.instagram.setOnClickListener(
            ShareImageClickListener(
                this,
                3
            )
        )
        binding.twitter.setOnClickListener(
            ShareImageClickListener(
                this,
                1
            )
        )
        binding.whatsapp.setOnClickListener(
            ShareImageClickListener(
                this,
                2
            )
        )
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle gives true. A bundle without the key gives false, because
        // Bundle.getBoolean defaults to false.
        defaultShare = bundle?.getBoolean("isDefault") ?: true
    }

    /**
     * 设置弹窗宽度比例
     */
    public override fun setDialogWidthRate(): Float {
        return -1f
    }

    /**
     * 设置弹窗高度比例
     */
    public override fun setDialogHeightRate(): Float {
        return -1f
    }

    fun saveBitmap(bm: Bitmap): File? {
        var f: File? = null
        try {
            // The fixed name means each call overwrites the previous poster in the cache
            // directory.
            val file = File(context?.cacheDir, "shared_images.jpg")
            val out = FileOutputStream(file)
            bm.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            // The gallery insert runs only after the stream is closed, so it sees the complete
            // file.
            insertToGallery(file)
            f = file
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return f
    }

    private fun insertToGallery(file: File) {
        Log.i("file", "updateToAlbum:" + file.absolutePath)
        try {
            // Copies the file into MediaStore with "Share_Image" as both title and description. A
            // FileNotFoundException is only printed.
            MediaStore.Images.Media.insertImage(
                context?.contentResolver,
                file.absolutePath,
                "Share_Image",
                "Share_Image"
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        // The scan broadcast is sent even when the insert above threw.
        context?.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)
            )
        )
    }

    /**
     * 内部类：分享内容请求回调
     */
    private class RequestDefaultShareCallback(private val dialog: SharePosterDialog) :
        BaseObserverCallback<ShareInvitedContent?>(dialog) {
        override fun onRequestError(errCode: Int, msg: String?) {
            // A failed request closes the whole share dialog.
            dialog.dismissDialog()
        }
        
        override fun onRequestSuccess(data: ShareInvitedContent?) {
            // A null payload skips everything, including closing the loading dialog.
            data?.let {
                dialog.shareText = it.share_content
                dialog.imageUri = null
                dialog.loadingDialog?.dismissDialog()
            }
        }
    }

    /**
     * 内部类：收益分享请求回调
     */
    private class RequestIncomeCallback(private val dialog: SharePosterDialog) :
        BaseObserverCallback<ShareIncomeInfo?>(dialog) {
        override fun onRequestError(errCode: Int, msg: String?) {
            dialog.dismissDialog()
        }
        
        override fun onRequestSuccess(data: ShareIncomeInfo?) {
            // A null payload changes nothing, and the loader stays shown.
            data?.let {
                dialog.binding.reward.text =
                    it.reward.toString()
                dialog.binding.income.text =
                    it.show_income.toString()
                dialog.binding.callIncome.text = it.call_income.toString()
                dialog.binding.giftIncome.text = it.gift_income.toString()
                dialog.imageUri = null
                dialog.loadingDialog?.dismissDialog()
            }
        }
    }
    
    companion object {
        @JvmStatic
        fun buildShareUri(context: Context, file: File?): Uri? {
            // A null or nonexistent file yields null. Otherwise the authority is the package name
            // plus ".fileprovider"; for package "a.b" that is "a.b.fileprovider".
            return if (file != null && file.exists()) {
                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            } else {
                null
            }
        }
    }
}
