/*
 * Lets the user submit a share by entering a link and picking one screenshot, which is then
 * uploaded through the presenter. createViewBinding inflates the layout and checks each required
 * child before it builds the binding. initViews and bindClickListeners then wire the title bar,
 * the picker, delete and submit controls, and the link field. A picker result arrives in
 * onActivityResult, which resets the upload state and asks the presenter for upload configuration
 * for the first chosen file. Presenter LiveData streams feed back into the base class's state,
 * list and error handlers.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.dalsavan.app.model.FileModel
import com.dalsavan.common.ToastUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.presenter.ShareUploadPresenter
import com.dalsavan.app.ui.dialog.ClickDispatchListener
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.util.MediaPickerUtil
import com.dalsavan.common.EmojiInputFilter
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import com.dalsavan.imageloader.RoundedImageView
import com.hjq.shape.view.ShapeEditText
import com.luck.picture.lib.entity.LocalMedia
import databinding.ActivityShareUploadBinding
import titlebar.TitleCommonBarBinding
import views.ViewFinder

class ShareUploadActivity :
    BaseActivity<ShareUploadPresenter, IBaseView>() {

    private lateinit var binding: ActivityShareUploadBinding
    private lateinit var titleBinding: TitleCommonBarBinding

    /**
     * Built on the first access of value; Kotlin's default lazy mode synchronizes that
     * initialization.
     */
    private val uploadLazy = kotlin.lazy { FileModel(lifecycle) }

    /** Asked for before the gallery opens (ShareUploadClickListener). */
    val permissions: Array<String> by lazy(PermissionsFactory)

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        // 加载布局并逐个检查必需的子控件
        val view = inflater.inflate(R.layout.activity_share_upload, null, false)
        // id always holds the view currently being looked up, so the exception at the end names
        // the first missing one. For example, if ivAddPic is absent, id is R.id.ivAddPic and the
        // message carries that resource name.
        var id = R.id.btnUpload
        val btnUpload = ViewFinder.findChildViewById(R.id.btnUpload, view) as AnimationButton?
        if (btnUpload != null) {
            id = R.id.etShareLink
            val etShareLink = ViewFinder.findChildViewById(R.id.etShareLink, view) as ShapeEditText?
            if (etShareLink != null) {
                id = R.id.ivAddPic
                val ivAddPic = ViewFinder.findChildViewById(R.id.ivAddPic, view) as ImageView?
                if (ivAddPic != null) {
                    id = R.id.ivPicDelete
                    val ivPicDelete = ViewFinder.findChildViewById(R.id.ivPicDelete, view) as ImageView?
                    if (ivPicDelete != null) {
                        id = R.id.ivRealPic
                        val ivRealPic = ViewFinder.findChildViewById(R.id.ivRealPic, view) as RoundedImageView?
                        if (ivRealPic != null) {
                            id = R.id.tvScreenShot
                            // These three TextViews are only checked for presence; they are not
                            // passed into the binding.
                            if (ViewFinder.findChildViewById(R.id.tvScreenShot, view) as TextView? != null) {
                                id = R.id.tvShareDesc
                                if (ViewFinder.findChildViewById(R.id.tvShareDesc, view) as TextView? != null) {
                                    id = R.id.tvShareLink
                                    if (ViewFinder.findChildViewById(R.id.tvShareLink, view) as TextView? != null) {
                                        // The root must be a ConstraintLayout, otherwise this cast
                                        // throws ClassCastException.
                                        val root = view as ConstraintLayout
                                        binding = ActivityShareUploadBinding(
                                            root,
                                            btnUpload,
                                            etShareLink,
                                            ivAddPic,
                                            ivPicDelete,
                                            ivRealPic
                                        )
                                        // 使用TitleBarBinding处理标题栏
                                        titleBinding = TitleCommonBarBinding.bind(root)
                                        return binding
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun createPresenter(): ShareUploadPresenter {
        return initPresenter(ShareUploadPresenter::class.java)
    }

    override fun initView() {
        (titleBinding.thirdView as TextView).text =  getString(R.string.str_upload_share_data)
        titleBinding.firstView.setOnClickListener(ShareUploadClickListener(this, 0))
    }

    override fun addListener() {
        // 提交按钮
        binding.btnUpload.setOnClickListener(ClickDispatchListener(4, binding, this))

        // 添加图片
        binding.ivAddPic.setOnClickListener(
            ShareUploadClickListener(
                this,
                1
            )
        )

        // 删除图片
        binding.ivPicDelete.setOnClickListener(
            ShareUploadClickListener(
                this,
                2
            )
        )

        // 分享链接表情过滤
        binding.etShareLink.filters = arrayOf<InputFilter>(EmojiInputFilter())
        // The watcher holds this activity. The filters array assigned just above replaces any
        // filters declared in the layout, leaving only the emoji filter.
        binding.etShareLink.addTextChangedListener(ShareUploadTextWatcher(this@ShareUploadActivity))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 通过MediaPickerUtil获取选中的媒体列表
        val selectedMedias = MediaPickerUtil.getSelectedMedia(requestCode, resultCode, data)
        // A null or empty selection returns before resetUploadState, so the current picture and
        // state stay as they were. Otherwise only the first selected item is uploaded.
        if (selectedMedias==null || selectedMedias.isEmpty()) return

        // 重置状态
        resetUploadState()

        // 获取第一个选中的媒体
        val media = selectedMedias[0] as LocalMedia

        // 开始上传
        showLoadingDialog()
        mPresenter?.let {
            it.uploadModel.getAwsUploadConfig(1, media.fileName, ShareUploadPresenter.AwsUploadConfigObserver(media.realPath, it, 1))
        }
    }

    /**
     * Each observer uses this activity as lifecycle owner, so it only receives updates while the
     * activity is active and is removed when the activity is destroyed.
     */
    override fun initData() {
        // 观察ViewModel的状态
        mPresenter?.uploadSuccess?.observe(this, ShareUploadObserver(ShareUploadResultCallback(this)))

        mPresenter?.uploadResultData?.observe(this) { data ->
            // The uploaded screenshot replaces the add button until it is deleted.
            dismissLoadingDialog()
            Glide.with(this).load(data.small_res_url).into(binding.ivRealPic)
            binding.ivRealPic.visibility = View.VISIBLE
            binding.ivPicDelete.visibility = View.VISIBLE
            enableUploadButton()
        }

        mPresenter?.uploadError?.observe(this) { message ->
            // 处理错误
            dismissLoadingDialog()
            ToastUtil.show(message)
        }

        mPresenter?.deleteSuccess?.observe(this) {
            resetUploadState()
        }
    }

    /**
     * Forgets the uploaded screenshot: the presenter's ids are cleared and the picture hidden.
     */
    private fun resetUploadState() {
        mPresenter?.resDbId = -1
        mPresenter?.smallResUrl = ""
        binding.ivRealPic.setImageDrawable(null)
        binding.ivRealPic.visibility = View.GONE
        binding.ivPicDelete.visibility = View.GONE
        if (binding.etShareLink.text.toString().trim().isEmpty()) disableUploadButton()
    }

    /**
     * 禁用提交按钮
     */
    fun disableUploadButton() {
        // isEnabled blocks taps and alpha 0.3 dims the button. enableUploadButton restores both,
        // so keep the two changes paired.
        binding.btnUpload.isEnabled = false
        binding.btnUpload.alpha = 0.3f
    }

    /**
     * 启用提交按钮
     */
    fun enableUploadButton() {
        binding.btnUpload.isEnabled = true
        binding.btnUpload.alpha = 1.0f
    }
}
