/*
 * Runs the feedback screen: it builds its view binding by hand from activity_feedback, wires click
 * listeners and presenter observers in addListener, and lets the user pick screenshots or a video.
 * requestMediaPermission checks the permission list from PermissionsFactory before it opens the
 * gallery. Picked items come back through onActivityResult, which asks the presenter's feedback
 * model for an upload config for each file. Submit, upload and status results arrive as LiveData
 * from FeedbackPresenter and go to separate callback classes that hold this activity. Both
 * bindings are lateinit, so initBinding has to run before addListener or initView touch them.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.common.framework.BaseModel
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter2.ScreenshotAdapter
import app.ui.binding.ChatGiftMessageBinding
import com.dalsavan.app.entity.FeedbackItem
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.presenter.AwsUploadConfigObserver
import com.dalsavan.app.presenter.FeedbackPresenter
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.UIUtils
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.setGone
import com.dalsavan.common.setupRecyclerView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeEditText
import com.luck.picture.lib.config.PictureMimeType
import pub.devrel.easypermissions.EasyPermissions
import views.ViewFinder as AppHelper
import app.ui.adapter.ClickHandler
import titlebar.TitleCommonBarBinding

class FeedbackActivity : BaseActivity<FeedbackPresenter, IBaseView>() {

    companion object Companion {
        /**
         * Widens the list by 98 dp when show is true and narrows it by the same amount otherwise,
         * converting the amount through UIUtils.dp2px. Where dp2px gives 2 px per dp, the width
         * changes by 196 px. The calls are not idempotent, so each show has to be paired with one
         * hide to get back to the starting width. The changed params are assigned back so the view
         * applies them.
         */
        fun adjustRecyclerWidth(self: FeedbackActivity, show: Boolean, rv: RecyclerView) {
            val lp = rv.layoutParams
            val deltaDp = 98
            val delta = UIUtils.dp2px(self, deltaDp)
            if (show) lp.width += delta else lp.width -= delta
            rv.layoutParams = lp
        }
    }

    /**
     * Built in initBinding from views looked up one by one. Each view it holds is non-null once it
     * is built, because a missing view throws before construction.
     */
    lateinit var viewBinding: ChatGiftMessageBinding
    private lateinit var titleBinding: TitleCommonBarBinding

    var feedbackItem: FeedbackItem? = null

    /**
     * Created on first use with this activity's lifecycle; getFeedbackTypes passes its
     * lifecycleOwner to BaseModel.request.
     */
    private val userModel: UserModel by lazy { UserModel(lifecycle) }

    /**
     * Fetches the feedback types; FeedbackTypeObserver closes the loading dialog and offers them.
     */
    fun getFeedbackTypes() {
        // FeedbackTypeObserver dismisses the loading dialog on success and on failure, but this
        // method does not show one.
        BaseModel.request(userModel.userService?.getFeedbackTypes(), userModel.lifecycleOwner, FeedbackTypeObserver(this))
    }

    /**
     * Each FeedbackClickListener gets this activity and a distinct index from 0 to 5.
     */
    override fun addListener() {
        viewBinding.tvSendStatus.setOnClickListener(FeedbackClickListener(this, 0))
        viewBinding.ivBottomBg.setOnClickListener(FeedbackClickListener(this, 1))
        viewBinding.ivVipTag.setOnClickListener(FeedbackClickListener(this, 2))
        // tvMessageTime is cast to RecyclerView, so the view behind that field has to be one or
        // this line throws ClassCastException. This line also creates mediaAdapter on first
        // access.
        setupRecyclerView((viewBinding.tvMessageTime as RecyclerView), LinearLayoutManager(this, RecyclerView.HORIZONTAL, false), mediaAdapter, true)
        viewBinding.ivGiftIcon.setOnClickListener(ClickHandler(13, this, viewBinding))
        titleBinding.firstView.setOnClickListener(FeedbackClickListener(this, 3))
        viewBinding.tvGiftTitle.setOnClickListener(FeedbackClickListener(this, 4))
        viewBinding.cslTop.setOnClickListener(FeedbackClickListener(this, 5))

        (presenter as? FeedbackPresenter)?.submitResults?.observe(this, ObserverAdapter(FeedbackSubmitCallback(this)))
        (presenter as? FeedbackPresenter)?.fileKeyAllPathResults?.observe(this, ObserverAdapter(VideoAlbumUpdater(this)))
        (presenter as? FeedbackPresenter)?.fileUploadResults?.observe(this, ObserverAdapter(ScreenShotUploadCallback(this)))
        // Item actions from the screenshot adapter go to UploadDeleteCallback. The presenter
        // observers around this line use a safe cast, so none of them is registered if presenter
        // is not a FeedbackPresenter.
        mediaAdapter.onItemAction = UploadDeleteCallback(this)
        (presenter as? FeedbackPresenter)?.uploadStatus?.observe(this, ObserverAdapter(FeedbackUploadFailCallback(this)))
    }

    override fun createPresenter() = initPresenter(FeedbackPresenter::class.java)

    override fun initData() {}

    /**
     * Inflates activity_feedback with no parent and resolves each required child by ID. A missing
     * child raises a NullPointerException that names its resource, so the layout and these lookups
     * have to change together. The root is cast to LinearLayoutCompat, so a layout with any other
     * root type fails here as well.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val rootView = inflater.inflate(R.layout.activity_feedback, null, false)
        val btnSubmit = AppHelper.findChildViewById(R.id.btnSubmit, rootView) as AnimationButton?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.btnSubmit))
        val etCallChannel = AppHelper.findChildViewById(R.id.etCallChannel, rootView) as ShapeEditText?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.etCallChannel))
        val etFeedbackContent = AppHelper.findChildViewById(R.id.etFeedbackContent, rootView) as ShapeEditText?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.etFeedbackContent))
        val ivAddPic = AppHelper.findChildViewById(R.id.ivAddPic, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivAddPic))
        val ivAddVideo = AppHelper.findChildViewById(R.id.ivAddVideo, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivAddVideo))
        val ivVideoDelete = AppHelper.findChildViewById(R.id.ivVideoDelete, rootView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivVideoDelete))
        val llExample = AppHelper.findChildViewById(R.id.llExample, rootView) as LinearLayoutCompat?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.llExample))
        val llNick = AppHelper.findChildViewById(R.id.ll_nick, rootView) as ShapeRelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ll_nick))
        val rivVideoAlbum = AppHelper.findChildViewById(R.id.rivVideoAlbum, rootView) as RoundedImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.rivVideoAlbum))
        val rvScreenShot = AppHelper.findChildViewById(R.id.rvScreenShot, rootView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.rvScreenShot))
        val sclSelectType = AppHelper.findChildViewById(R.id.sclSelectType, rootView) as ShapeConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.sclSelectType))
        val tvCallChannel = AppHelper.findChildViewById(R.id.tvCallChannel, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvCallChannel))
        val tvFeedbackType = AppHelper.findChildViewById(R.id.tvFeedbackType, rootView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvFeedbackType))
        // The arguments are positional, so their order has to match the constructor's parameters.
        // Swapping two views of the same type would still compile but would bind the wrong views.
        viewBinding = ChatGiftMessageBinding(
            rootView as LinearLayoutCompat,
            btnSubmit,
            etCallChannel,
            etFeedbackContent,
            ivAddPic,
            ivAddVideo,
            ivVideoDelete,
            llExample,
            rivVideoAlbum,
            rvScreenShot,
            sclSelectType,
            tvCallChannel,
            tvFeedbackType
        )
        // Binds the title bar against the same root, so the title views have to be part of
        // activity_feedback.
        titleBinding = TitleCommonBarBinding.bind(rootView)
        return viewBinding
    }

    override fun initView() {
        (titleBinding.thirdView as TextView).text = getString(R.string.str_feedback)
    }

    /**
     * Built once, on first access, by calling PermissionsFactory. The list depends on the device's
     * SDK level and is reused for every check and request.
     */
    private val permissions: Array<String> by lazy(PermissionsFactory)

    /**
     * Lazy, so the adapter exists only once addListener or another caller first reads it.
     */
    val mediaAdapter: ScreenshotAdapter by lazy { ScreenshotAdapter(this) }
    var maxPictureCount = 3

    /**
     * Turns picked media into upload requests. A null or empty result returns before the loading
     * dialog appears. Otherwise the dialog is shown once for the whole batch, and each item gets
     * its own getAwsUploadConfig call carrying its real path. Videos use type 2 and everything
     * else uses type 1, so picking two images and one video sends two type-1 requests and one
     * type-2 request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val result = PictureSelectHelper.handleResult(requestCode, resultCode, intent)
        if (result.isNullOrEmpty()) return
        showLoadingDialog()
        for (localMedia in result) {
            if (PictureMimeType.isHasVideo(localMedia.mimeType)) {
                (presenter as? FeedbackPresenter)?.let {
                    it.feedbackModel.value.getAwsUploadConfig(2, localMedia.fileName, AwsUploadConfigObserver(localMedia.realPath, it, 2))
                }
            } else {
                // Each non-video item hides cslTop before its request is sent; videos leave it as
                // it is.
                viewBinding.cslTop.setGone()
                (presenter as? FeedbackPresenter)?.let {
                    it.feedbackModel.value.getAwsUploadConfig(1, localMedia.fileName, AwsUploadConfigObserver(localMedia.realPath, it, 1))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The gallery opens only when EasyPermissions.hasPermissions accepts the permission list. It opens without the camera,
     * filtered to mimeType and capped at maxCount. Otherwise EasyPermissions.requestPermissions gets the permission tip and the
     * same list.
     */
    fun requestMediaPermission(mimeType: Int, maxCount: Int) {
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            val builder = PictureSelectHelper.PictureSelectBuilder()
            builder.activity = this
            builder.maxSelectNum = maxCount
            builder.displayCamera = false
            builder.mimeType = mimeType
            builder.openGallery2()
        } else {
            EasyPermissions.requestPermissions(
                this, getString(R.string.apply_permission_tip),
                5443,
                *permissions
            )
        }
    }
}
