/*
 * Shows albums in a three-column grid with three radio tabs and lets the user add photos or videos
 * through a media picker once permissions are held. The presenter loads albums and hands them to
 * showAlbums, which fills both adapter lists and checks the first tab; tab changes then switch the
 * adapter's view. Counts flow back from presenter values into CountObserver instances, which
 * rewrite the tab labels. The event bus is registered in initView and unregistered in onDestroy,
 * and its events trigger reloads and deletions. createViewBinding must run before initView, since
 * it sets both lateinit bindings.
 */
package com.dalsavan.app.ui.dynamic

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.DynamicTitleBarBinding
import com.dalsavan.app.entity.Album
import com.dalsavan.app.entity.ListData
import com.dalsavan.app.presenter.DynamicPresenter
import com.dalsavan.app.ui.adapter.DynamicAdapter
import com.dalsavan.app.ui.mine.dialog.PermissionDialog
import com.dalsavan.app.util.MediaPickerUtil
import com.dalsavan.common.R as CommonR
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.social.R
import listener.ItemClickHandler
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import layoutbinding.ActivityDynamicBinding
import pub.devrel.easypermissions.helper.PermissionHelper
import pub.devrel.easypermissions.EasyPermissions
import views.ViewFinder

/**
 * Acts as its own DynamicView, permission callback target and event bus listener, so the
 * presenter, the permission flow and the bus all call back into this one instance.
 */
class DynamicActivity : BaseActivity<DynamicPresenter, DynamicView>(), DynamicView,
    EasyPermissions.PermissionCallbacks,
    EventBusListener {

    private val selectList = ArrayList<LocalMedia>()
    /**
     * Created in initView; setListeners, the event handler and showAlbums all use it, so they must
     * run after initView.
     */
    private lateinit var dynamicAdapter: DynamicAdapter
    /**
     * Built on the first denial that needs it and reused for later ones.
     */
    private val permissionDialog by lazy { PermissionDialog() }
    /**
     * Picker settings are built once. requestMediaPermissions sets the selection limit and
     * launches the picker each time permission is held. Crop limits are 330 by 440 with free crop
     * off, and compression is on with a size limit of 60.
     */
    private val pickerOptions by lazy {
        MediaPickerUtil.PictureSelectorBuilder()
            .activity(this)
            .cropEnabled(true)
            .freeCrop(false)
            .compressEnabled(true)
            .maxCropWidth(330f)
            .maxCropHeight(440f)
            .maxCompressedSize(60)
            .mode(SelectMimeType.ofAll())
    }
    private val permissions by lazy {
        // Android 9 and below also ask for storage read and write permissions; later versions ask
        // only for the camera.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(Manifest.permission.CAMERA)
        }
    }

    /**
     * Holds the title bar views, looked up under the same root as the page binding.
     */
    private lateinit var titleBinding: DynamicTitleBarBinding
    private lateinit var viewBinding: ActivityDynamicBinding

    // Inflates the page layout, then binds the title bar views found under the same root.
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_dynamic, null, false)
        // missingId tracks the id being looked up, so the final throw names the first view that
        // was absent. Each nested check moves it on before its lookup.
        var missingId = R.id.radio_group
        val radioGroup = ViewFinder.findChildViewById(R.id.radio_group, view) as RadioGroup?
        if (radioGroup != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewFinder.findChildViewById(R.id.recycler_view, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.tab1
                val tab1 = ViewFinder.findChildViewById(R.id.tab1, view) as RadioButton?
                if (tab1 != null) {
                    missingId = R.id.tab2
                    val tab2 = ViewFinder.findChildViewById(R.id.tab2, view) as RadioButton?
                    if (tab2 != null) {
                        missingId = R.id.tab3
                        val tab3 = ViewFinder.findChildViewById(R.id.tab3, view) as RadioButton?
                        if (tab3 != null) {
                            // The cast is unchecked, so a root that is not a LinearLayout throws
                            // ClassCastException rather than the missing-view error.
                            val root = view as LinearLayout
                            viewBinding = ActivityDynamicBinding(root, radioGroup, recyclerView, tab1, tab2, tab3)
                            var missingTitleId = R.id.btn_left
                            val btnLeft = ViewFinder.findChildViewById(R.id.btn_left, root) as ImageView?
                            if (btnLeft != null) {
                                missingTitleId = R.id.btn_right
                                val btnRight = ViewFinder.findChildViewById(R.id.btn_right, root) as TextView?
                                if (btnRight != null) {
                                    missingTitleId = R.id.linearLayout4
                                    // linearLayout4 and the title text are only checked for
                                    // presence; neither is passed to titleBinding.
                                    if ((ViewFinder.findChildViewById(R.id.linearLayout4, root) as LinearLayout?) != null) {
                                        missingTitleId = R.id.rl_title
                                        val rlTitle = ViewFinder.findChildViewById(R.id.rl_title, root) as ConstraintLayout?
                                        if (rlTitle != null) {
                                            missingTitleId = CommonR.id.title
                                            if ((ViewFinder.findChildViewById(CommonR.id.title, root) as TextView?) != null) {
                                                // Both lateinit bindings are set only on this path,
                                                // and every other path throws, so initView never
                                                // sees them unset.
                                                titleBinding = DynamicTitleBarBinding(root, btnLeft, btnRight, rlTitle, 28)
                                                return viewBinding
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when all page views were found but a title view was not; the
                            // message names the first absent title id.
                            throw NullPointerException(
                                "Missing required view with ID: " + root.resources.getResourceName(missingTitleId)
                            )
                        }
                    }
                }
            }
        }
        // Reached when a page view is absent; missingId names the first one missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView() {
        // Registered first, so reload and delete events arrive from this point until onDestroy.
        EventBus.instance.register(this)
        titleBinding.rlTitleWrap.elevation = 5f
        dynamicAdapter = DynamicAdapter()
        viewBinding.rvList.run {
            adapter = dynamicAdapter
            // Three items per row.
            layoutManager = GridLayoutManager(this@DynamicActivity, 3)
        }
    }

    override fun addListener() {
        titleBinding.rlLeft.setOnClickListener{
            finish()
        }
        titleBinding.rlRight.setOnClickListener{
            // Opens the picker when the permissions are held, and otherwise starts the permission
            // request.
            requestMediaPermissions()
        }
        // The block recounts all three tabs from the adapter's allAlbums.
        (presenter as DynamicPresenter?)?.dataLiveData?.observeForever {
            updateTabCounts()
        }
        (presenter as DynamicPresenter?)?.postResultLiveData?.observe(this, DynamicActivityPostCallback(this))
        dynamicAdapter.onItemClickListener = ItemClickListener()
        viewBinding.radioGroup.setOnCheckedChangeListener(TabCheckListener())
    }

    /**
     * Starts a load, then attaches one CountObserver per tab, each told which tab id it writes to.
     * The observers are tied to this activity's lifecycle.
     */
    override fun initData() {
        (presenter as DynamicPresenter?)?.loadWorkCenter()
        (presenter as DynamicPresenter?)?.albumCountLiveData?.observe(this, CountObserver(RB_TAB1))
        (presenter as DynamicPresenter?)?.photoCountLiveData?.observe(this, CountObserver(RB_TAB2))
        (presenter as DynamicPresenter?)?.videoCountLiveData?.observe(this, CountObserver(RB_TAB3))
    }

    /**
     * Code 6213 reloads the albums. Code 6216 must carry an Album in data, otherwise the cast
     * throws. That album leaves the adapter at once, the presenter is asked to delete it, and the
     * counts are recomputed. Other codes are ignored.
     */
    override fun onEvent(message: Event) {
        when (message.eventId) {
            6213 -> (presenter as DynamicPresenter?)?.loadWorkCenter()

            6216 -> {
                val del = message.eventValue as Album
                dynamicAdapter.removeAlbum(del)
                (presenter as DynamicPresenter?)?.deleteAlbum(del)
                updateTabCounts()
            }

            else -> {
            }
        }

    }

    private fun requestMediaPermissions() {
        // When EasyPermissions.hasPermissions returns true for the permission array, the picker opens with up to 9 items.
        // Otherwise EasyPermissions.requestPermissions is called with the rationale text and PERMISSIONS_REQ_CODE, and a grant
        // under that code comes back through onPermissionsGranted, which calls this method again.
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            pickerOptions.maxSelectNum(9)
            pickerOptions.build()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.apply_permission_tip),
                PERMISSIONS_REQ_CODE,
                *permissions
            )
        }
    }


    /**
     * Shows the dialog if any denied permission gets false from
     * shouldShowRequestPermissionRationale. For example, a denied CAMERA returning false shows it,
     * while all true shows nothing.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        val setUtil = PermissionHelper.newInstance(this)
        var isNeedShowDialog = false
        for (perm in perms) {
            if (!setUtil.shouldShowRequestPermissionRationale(perm)) {
                isNeedShowDialog = true
                break
            }
        }
        if (isNeedShowDialog) permissionDialog.showDialog(this, null)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Retrying opens the picker once every permission is held; grants under other codes are
        // ignored.
        if (requestCode == PERMISSIONS_REQ_CODE) requestMediaPermissions()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the results to EasyPermissions.onRequestPermissionsResult along with this activity, which implements the permission
        // callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled. Under code 188, a null or empty selection is
        // skipped. Otherwise the loading indicator is shown and the selection goes to the
        // presenter.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            188 -> {
                val selectList: ArrayList<LocalMedia>? = PictureSelector.obtainSelectorList(data)
                if (selectList?.isNotEmpty() == true) {
                    showLoadingDialog()
                    (presenter as DynamicPresenter?)?.uploadMedia("", selectList)
                }
            }

            else -> {
            }
        }
    }

    inner class TabCheckListener : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            // Maps tab ids to adapter tab indexes 0, 1 and 2; unknown ids are ignored.
            when (checkedId) {
                RB_TAB1 -> dynamicAdapter.filterByType(1)
                RB_TAB2 -> dynamicAdapter.filterByType(2)
                RB_TAB3 -> dynamicAdapter.filterByType(3)
                else -> {}
            }
        }
    }

    /**
     * Every item callback triggers a full album reload through the presenter instead of a local
     * update.
     */
    inner class ItemClickListener : DynamicAdapter.OnItemClickListener, ItemClickHandler {
        override val context: Context
            get() = this@DynamicActivity

        override fun onItemClick(album: Album) {
            (presenter as DynamicPresenter?)?.loadWorkCenter()
        }

        override fun onDelete() {
            (presenter as DynamicPresenter?)?.loadWorkCenter()
        }

        override fun onSelectChange() {
            (presenter as DynamicPresenter?)?.loadWorkCenter()
        }
    }

    /**
     * id picks which tab label this observer rewrites. For example, a value of 4 on the second tab
     * gives "Pictures (4)".
     */
    inner class CountObserver(private val id: Int) : Observer<Int> {
        override fun onChanged(value: Int) {
            when (id) {
                RB_TAB1 -> viewBinding.tab1.text = "Recent ($value)"
                RB_TAB2 -> viewBinding.tab2.text = "Pictures ($value)"
                RB_TAB3 -> viewBinding.tab3.text = "Videos ($value)"
                else -> {}
            }
        }
    }

    /**
     * Counts all items, type 1 items and type 2 items in allAlbums. For example, types [1, 2, 1]
     * push 3, 2 and 1. Items of any other type count only toward the first tab.
     */
    private fun updateTabCounts() {
        (presenter as DynamicPresenter?)?.albumCountLiveData?.value =
            dynamicAdapter.allAlbums.size
        (presenter as DynamicPresenter?)?.photoCountLiveData?.value =
            dynamicAdapter.allAlbums.filter { it.type == 1 }.size
        (presenter as DynamicPresenter?)?.videoCountLiveData?.value =
            dynamicAdapter.allAlbums.filter { it.type == 2 }.size
    }

    override fun onDataLoaded(data: ListData?) {
        // A null album list leaves the grid unchanged, and so does an empty one while the grid is
        // empty too. Otherwise albums are sorted in place newest first by created_at, and both
        // adapter lists are replaced, so the last album deleted leaves the grid.
        data?.albumsList?.let {
            if (it.isNotEmpty() || dynamicAdapter.allAlbums.isNotEmpty()) {
                if (it.size > 1) it.sortWith(compareByDescending { it.created_at })
                dynamicAdapter.allAlbums.clear()
                dynamicAdapter.displayedAlbums.clear()
                dynamicAdapter.allAlbums.addAll(it)
                dynamicAdapter.displayedAlbums.addAll(it)
                dynamicAdapter.notifyDataSetChanged()
                // RadioGroup.check fires TabCheckListener only when another tab was checked
                // before, so filterByType(1) runs only in that case.
                viewBinding.radioGroup.check(RB_TAB1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super, so events stop only once the base class has finished its teardown.
        EventBus.instance.unregister(this)
    }

    override fun createPresenter(): BaseUIPresenter<DynamicView>? {
        return initPresenter(DynamicPresenter::class.java)
    }

    companion object {
        /**
         * onPermissionsGranted checks this code before retrying the picker.
         */
        private const val PERMISSIONS_REQ_CODE = 5443

        /**
         * The tab view ids also serve as keys for TabCheckListener and CountObserver.
         */
        private const val RB_TAB1 = R.id.tab1
        private const val RB_TAB2 = R.id.tab2
        private const val RB_TAB3 = R.id.tab3

        fun start(context: Context) {
            context.startActivity(Intent(context, DynamicActivity::class.java))
        }
    }
}
