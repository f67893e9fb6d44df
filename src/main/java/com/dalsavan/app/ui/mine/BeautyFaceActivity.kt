/*
 * Runs a face-beautification settings screen: a live camera preview passed through a beauty
 * preprocessor, next to a settings panel fragment supplied by CosmosBeautyKit. initBinding must
 * run before initView, which logs analytics events, reports a task, sets view visibility, installs
 * the panel once the kit is ready, and starts the camera if CAMERA permission is held or requests
 * it otherwise. Capture is started from initView, onResume and the permission-granted callback,
 * and the capturing flag turns repeat calls into no-ops. onPause stops capture but keeps the
 * preprocessor attached, while onDestroy also detaches it from the app-wide camera manager and
 * clears the kit's render callback.
 */
package com.dalsavan.app.ui.mine

import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.App
import com.dalsavan.app.call.IRtcEngine
import com.dalsavan.app.call.face.PreprocessorCosmos
import com.dalsavan.app.model.WorkModel
import com.dalsavan.app.presenter.BeautifyFacePresenter
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.gone
import com.dalsavan.common.visible
import com.dalsavan.cosmos.CosmosBeautyKit
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.evlato.event.Analytics
import app.ui.binding.FriendInviteBinding
import io.agora.capture.video.camera.CameraVideoManager
import pub.devrel.easypermissions.EasyPermissions
import views.ViewFinder

class BeautyFaceActivity : BaseActivity<BeautifyFacePresenter, IBaseView>(),
    EasyPermissions.PermissionCallbacks {

    companion object {
        const val initialValue = 0
    }

    /**
     * Assigned in initBinding; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FriendInviteBinding
    /**
     * A Lazy, so the WorkModel is created with the activity lifecycle on the first .value access,
     * in initView.
     */
    private val viewModel = lazy { WorkModel(lifecycle) }

    /**
     * Created in initView and nulled in onDestroy; while it is null, startCamera returns without
     * capturing.
     */
    private var preprocessor: PreprocessorCosmos? = null
    /**
     * Set from the App's shared manager on the first successful startCamera call.
     */
    private var cameraVideoManager: CameraVideoManager? = null
    /**
     * True from startCapture until stopCamera; it keeps startCamera from configuring and starting
     * capture twice.
     */
    private var capturing = false

    override fun initView() {
        Analytics.trackEvent("enter_beauty_setting")
        Analytics.trackEvent("beauty_face")
        val model = viewModel.value
        val service = model.service
        // The request is bound to the model's lifecycle, and the null callback means its result is
        // not handled here.
        BaseModel.request(service?.reportTask(1, 4), model.lifecycle, null)
        (binding.seventhView as View).gone()
        (binding.fifthView as View).gone()
        (binding.secondView as View).gone()
        (binding.fourthView as View).visible()
        // This must exist before the permission check below, otherwise an immediate startCamera
        // call would return early.
        preprocessor = PreprocessorCosmos()
        // Panel setup is deferred to onRenderReady; if the kit is already ready it also runs now,
        // and the replace() in setupPanel swaps the fragment rather than adding a second one.
        CosmosBeautyKit.onRenderReady = { setupPanel() }
        if (CosmosBeautyKit.isReady) setupPanel()
        CosmosBeautyKit.startInit(this) { capturing ->
        }
        (binding.sixthView as View).visible()
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.CAMERA)) {
            startCamera()
        } else {
            // Request code 1234 is the value both permission callbacks filter on.
            EasyPermissions.requestPermissions(
                this,
                "",
                1234,
                android.Manifest.permission.CAMERA
            )
        }
        (binding.firstView as View).setOnClickListener { finish() }
        (binding.thirdView as View).setOnClickListener { finish() }
    }

    override fun initData() {
    }

    override fun addListener() {
    }

    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(BeautifyFacePresenter::class.java) as BeautifyFacePresenter
    }

    /**
     * The views are looked up one at a time in a fixed order, and id tracks the current one so the
     * exception names the first missing view; for example, if everything up to seek_bar is found
     * but sv_face_indicator is not, the message names sv_face_indicator.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_beauty_face, null, false)
        var id = R.id.btn_back
        val btnBack = ViewFinder.findChildView(R.id.btn_back, view) as ImageButton?
        if (btnBack != null) {
            id = R.id.btn_reset
            val btnReset = ViewFinder.findChildView(R.id.btn_reset, view) as ImageView?
            if (btnReset != null) {
                id = R.id.btn_save
                val btnSave = ViewFinder.findChildView(R.id.btn_save, view) as ShapeTextView?
                if (btnSave != null) {
                    id = R.id.cosmos_panel_container
                    val panelContainer = ViewFinder.findChildView(R.id.cosmos_panel_container, view) as FrameLayout?
                    if (panelContainer != null) {
                        id = R.id.face_recycler
                        // face_recycler, the indicators, tv_face and tv_filter are only checked
                        // for presence and are not passed to the binding.
                        if ((ViewFinder.findChildView(R.id.face_recycler, view) as RecyclerView?) != null) {
                            id = R.id.ll_face
                            val llFace = ViewFinder.findChildView(R.id.ll_face, view) as ShapeConstraintLayout?
                            if (llFace != null) {
                                id = com.dalsavan.common.R.id.preview_layout
                                val previewLayout =
                                    ViewFinder.findChildView(com.dalsavan.common.R.id.preview_layout, view) as TextureView?
                                if (previewLayout != null) {
                                    id = com.dalsavan.common.R.id.seek_bar
                                    val seekBar =
                                        ViewFinder.findChildView(com.dalsavan.common.R.id.seek_bar, view) as AppCompatSeekBar?
                                    if (seekBar != null) {
                                        id = R.id.sv_face_indicator
                                        if ((ViewFinder.findChildView(R.id.sv_face_indicator, view) as ShapeView?) != null) {
                                            id = R.id.sv_filter_indicator
                                            if ((ViewFinder.findChildView(R.id.sv_filter_indicator, view) as ShapeView?) != null) {
                                                id = R.id.tv_face
                                                if ((ViewFinder.findChildView(R.id.tv_face, view) as TextView?) != null) {
                                                    id = R.id.tv_filter
                                                    if ((ViewFinder.findChildView(R.id.tv_filter, view) as TextView?) != null) {
                                                        binding = FriendInviteBinding(
                                                            view as ConstraintLayout, btnBack, btnReset, btnSave,
                                                            panelContainer, llFace, previewLayout, seekBar, 0
                                                        )
                                                        return binding
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Applies saved or default beauty settings, rebuilds the kit's panel and, when panel() returns
     * one, shows its fragment in cosmos_panel_container.
     */
    fun setupPanel() {
        CosmosBeautyKit.applyPersistedOrDefault(this)
        CosmosBeautyKit.rebuildPanel()
        val ui = CosmosBeautyKit.panel()
        if (ui != null) {
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved, because the kit's callback can fire at any point in the lifecycle.
            supportFragmentManager.beginTransaction()
                .replace(R.id.cosmos_panel_container, ui.panelFragment)
                .commitAllowingStateLoss()
        }
        (binding.fourthView as View).post {
            val params = (binding.fourthView as View).layoutParams
            // The view is re-anchored only when it has ConstraintLayout params; otherwise it is
            // simply made visible.
            if (params is ConstraintLayout.LayoutParams) {
                (binding.fourthView as View).gone()
                // Constraining all four edges to the parent centres the view in the root layout.
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                (binding.fourthView as View).layoutParams = params
            }
            (binding.fourthView as View).visible()
        }
    }

    fun startCamera() {
        // Both onResume and the permission callback can call this, so a second call while
        // capturing does nothing.
        if (capturing) return
        val app = application as App
        cameraVideoManager = app.cameraVideoManager
        // After onDestroy the preprocessor is null, so the shared manager is not touched.
        val preprocessor = this.preprocessor ?: return
        // The preprocessor is attached and enabled, and size, rate, facing and preview are all
        // set, before startCapture at the end.
        cameraVideoManager!!.setPreprocessor(preprocessor)
        cameraVideoManager!!.enablePreprocessor(true)
        // Picture size and frame rate are taken from the IRtcEngine singleton's video settings.
        cameraVideoManager!!.setPictureSize(
            IRtcEngine.get().videoWidth,
            IRtcEngine.get().videoHeight
        )
        cameraVideoManager!!.setFrameRate(IRtcEngine.get().frameRate)
        cameraVideoManager!!.setFacing(0)
        preprocessor.setFrontCamera(true)
        cameraVideoManager!!.setLocalPreviewMirror(2)
        // sixthView is cast to TextureView here; a different view type in the layout would throw
        // ClassCastException.
        cameraVideoManager!!.setLocalPreview(binding.sixthView as TextureView)
        cameraVideoManager!!.updatePreviewOrientation()
        cameraVideoManager!!.startCapture()
        // Set only after startCapture returns, so a failure above leaves the flag false.
        capturing = true
    }

    /**
     * Stops capture only if it is running; destroy additionally detaches the preprocessor from the
     * shared manager. Both steps do nothing if the manager was never obtained.
     */
    fun stopCamera(destroy: Boolean) {
        if (capturing) {
            cameraVideoManager?.stopCapture()
            cameraVideoManager?.setCameraStateListener(null)
            capturing = false
        }
        if (destroy) {
            cameraVideoManager?.setPreprocessor(null)
            cameraVideoManager?.enablePreprocessor(false)
        }
    }

    /**
     * On denial the camera is not started; onResume checks the permission again on each return.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 1234) {
            ToastUtil.show(getString(R.string.str_beauty_setting))
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 1234) {
            startCamera()
        }
    }

    /**
     * Restarts capture stopped by onPause; it has no effect if capture is already running.
     */
    override fun onResume() {
        super.onResume()
        if (EasyPermissions.hasPermissions(this, android.Manifest.permission.CAMERA)) {
            startCamera()
        }
    }

    /**
     * Capture stops before super.onPause, with the preprocessor kept attached for the next resume.
     */
    override fun onPause() {
        stopCamera(destroy = false)
        super.onPause()
    }

    /**
     * The callback is cleared first, so a late render-ready event cannot run setupPanel on a
     * destroyed activity.
     */
    override fun onDestroy() {
        CosmosBeautyKit.onRenderReady = null
        stopCamera(destroy = true)
        preprocessor = null
        cameraVideoManager = null
        super.onDestroy()
    }

    interface BeautyFaceSelectListener<T>
}
