/*
 * Runs the group-message screen, which holds a text message list, a photo grid and a video grid,
 * each backed by its own adapter and fed by LiveData on GroupMessagePresenter. initViews wires the
 * click, editor and switch listeners and registers one observer per presenter state. Media picked
 * through MediaPickerUtil comes back in onActivityResult, is turned into UploadFile entries and
 * sent by FileUploadUtils. GroupPhotoUploadCallback or GroupVideoUploadCallback receives both the presenter
 * and the picker result. Permission results are forwarded after the default handling.
 */
package com.dalsavan.app.ui.work

import android.widget.TextView
import android.widget.ImageView
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.checked.CheckedChangeDispatcher
import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.work.GroupMedia
import com.dalsavan.app.entity.work.GroupMessage
import com.dalsavan.app.entity.work.GroupMessageInfo
import com.dalsavan.app.presenter.GroupMessagePresenter
import com.dalsavan.app.presenter.GroupPhotoUploadCallback
import com.dalsavan.app.presenter.GroupVideoUploadCallback
import com.dalsavan.app.ui.mine.PermissionsFactory
import com.dalsavan.app.ui.view.update.UpdateClickListener
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.app.util.MediaPickerUtil
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.hide
import com.dalsavan.common.show
import com.dalsavan.social.R
import com.dalsavan.social.databinding.ActivityGroupMessageBinding
import com.dalsavan.social.databinding.ItemGroupMediaBinding
import com.dalsavan.social.databinding.ItemGroupMessageBinding
import com.evlato.event.Analytics
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.databinding.title.TaggedHolder

class GroupMessageActivity : BaseActivity<GroupMessagePresenter, IBaseView>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Both bindings are lateinit and are only assigned in inflateBinding, so reading them before
     * that call throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityGroupMessageBinding
    private lateinit var titleBinding: TaggedHolder

    lateinit var messageAdapter: MessageAdapter2
    lateinit var photoAdapter: MediaAdapter
    lateinit var videoAdapter: MediaAdapter

    val permissions = lazy(PermissionsFactory)

    override fun createPresenter(): BaseUIPresenter<*> {
        return initPresenter(GroupMessagePresenter::class.java)
    }

    /**
     * presenter is nullable, so when it is absent no group message info is requested.
     */
    fun loadData() {
        mPresenter?.getGroupMessageInfo()
    }

    override fun initData() {
        loadData()
    }

    override fun addListener() {
    }

    override fun initView() {
        Analytics.logEvent("enter_group_message")
        (titleBinding.rootRegistry as TextView).text = getString(R.string.str_group_message)
        (titleBinding.originContext as ImageView).setOnClickListener(UpdateClickListener(this, 1))
        binding.btnSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 3))

        binding.etMessage.setOnEditorActionListener(GroupMessageEditorActionListener(this))

        binding.rvMessage.apply {
            messageAdapter = MessageAdapter2(context)
            layoutManager = LinearLayoutManager(context)
            adapter = messageAdapter
            messageAdapter.onItemClickListener = DeleteGroupMessageAction(this@GroupMessageActivity)
        }

        binding.rvPhoto.apply {
            photoAdapter = MediaAdapter(context)
            layoutManager = GridLayoutManager(context, 3)
            adapter = photoAdapter
            photoAdapter.onItemClickListener = PickPhotosAction(this@GroupMessageActivity)
            photoAdapter.onItemDeleteListener = DeleteGroupPhotoAction(this@GroupMessageActivity)
        }

        binding.rvVideo.apply {
            videoAdapter = MediaAdapter(context)
            layoutManager = GridLayoutManager(context, 3)
            adapter = videoAdapter
            videoAdapter.onItemClickListener = PickVideosAction(this@GroupMessageActivity)
            videoAdapter.onItemDeleteListener = DeleteGroupVideoAction(this@GroupMessageActivity)
        }



        // observeForever ties these observers to no lifecycle, so they receive every update until
        // they are explicitly removed, even while the activity is stopped.
        mPresenter?.messageInfoLiveData?.value?.observeForever { GroupMessageInfoUpdater(this)(it as GroupMessageInfo?) }
        mPresenter?.autoSendLiveData?.value?.observeForever { GroupAutoSendToggle(this)(it as Boolean) }
        mPresenter?.saveMessageLiveData?.value?.observeForever { AddGroupMessageAction(this)(it as GroupMessage?) }
        mPresenter?.savePhotoLiveData?.value?.observeForever { AddPhotoAction(this)(it as GroupMedia?) }
        mPresenter?.saveVideoLiveData?.value?.observeForever { AddVideoAction(this)(it as GroupMedia?) }
        mPresenter?.deleteMessageLiveData?.value?.observeForever { RemoveGroupMessageAction(this)(it as GroupMessage?) }
        mPresenter?.deletePhotoLiveData?.value?.observeForever { RemovePhotoAction(this)(it as GroupMedia?) }
        mPresenter?.deleteVideoLiveData?.value?.observeForever { RemoveVideoAction(this)(it as GroupMedia?) }
        mPresenter?.saveResultLiveData?.value?.observeForever { GroupRefreshListener(this)(it as Boolean) }
    }

    class MessageAdapter2(context: Context) : BaseRVAdapter<GroupMessage>(context) {

        var onItemClickListener: ((GroupMessage) -> Unit)? = null

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_group_message
        }

        /**
         * Each row shows the message content, and its delete icon gets an ItemListener that
         * carries the bound message.
         */
        override fun onBindItemView(holder: SuperViewHolder, position: Int) {
            val itemBinding = ItemGroupMessageBinding.bind(holder.itemView)
            val ivDelete = itemBinding.ivDelete
            val tvContent = itemBinding.tvContent

            val msg = list[position]
            tvContent.text = msg.content
            ivDelete.setOnClickListener(GroupMessageClickListener(2, this, msg))
        }
    }

    /**
     * 图片或者视频
     */
    class MediaAdapter(private val context: Context) : BaseRVAdapter<GroupMedia>(context) {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_group_media
        }

        /**
         * The entry whose id is -999 is not counted. For example, two photos plus that entry give
         * a list size of 3 but a realCount of 2.
         */
        val realCount: Int
            get() {
                return list.filter { it.id != -999 }.size
            }

        var onItemClickListener: (() -> Unit)? = null

        var onItemDeleteListener: ((GroupMedia) -> Unit)? = null

        override fun onBindItemView(holder: SuperViewHolder, position: Int) {

            val itemBinding = ItemGroupMediaBinding.bind(holder.itemView)
            val ivDelete = itemBinding.ivDelete
            val ivPhoto = itemBinding.ivPhoto
            val ivVideoPlay = itemBinding.ivVideoPlay

            val media = list[position]
            ivPhoto.tag = media
            // An id of -999 marks the add tile: it shows the album icon with no delete button, and
            // its content is never loaded.
            if (media.id == -999) {
                ivPhoto.setActualImageResource(R.drawable.ic_add_album)
                ivDelete.hide()
            } else {
                if (media.isVideo) {
                    // The coroutine runs in the lifecycleScope of the context, so the context must
                    // be an AppCompatActivity or the cast throws ClassCastException.
                    val url = media.content
                    (context as AppCompatActivity).lifecycleScope.launch(Dispatchers.Main) {

                        // When no thumbnail is produced, or the bitmap was already recycled, the
                        // image is left as it was.
                        val thumbnail = withContext(Dispatchers.IO) { VideoFrameLoader(this@MediaAdapter, url).loadFrame() } ?: return@launch

                        if (thumbnail.isRecycled) {
                            return@launch
                        }
                        if (ivPhoto.tag !== media) {
                            return@launch
                        }
                        ivPhoto.setImageBitmap(thumbnail)
                    }
                } else {
                    val url = media.content
                    ivPhoto.setImageURI(url)
                }
                ivDelete.show()
            }
            // The play badge depends only on isVideo and is set even for the add tile.
            if (media.isVideo) {
                ivVideoPlay.show()
            } else {
                ivVideoPlay.hide()
            }
            ivPhoto.setOnClickListener(GroupMessageClickListener(0, media, this))
            ivDelete.setOnClickListener(GroupMessageClickListener(this, media))
        }
    }

    /**
     * Assigns both lateinit bindings; the title bar is looked up inside the inflated root.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        binding = ActivityGroupMessageBinding.inflate(inflater)
        titleBinding = TaggedHolder.bindTitleBar(binding.root)
        return binding
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val result = MediaPickerUtil.getResult(requestCode, resultCode, data)
        // A null or empty result returns early, which keeps result[0] below from failing.
        if (result.isNullOrEmpty()) return

        // Only the first item's MIME type chooses the branch for the whole batch: image/jpeg goes
        // to the image upload, and anything else, such as video/mp4, goes to the video upload.
        val mimeType = result[0].mimeType
        if (mimeType.startsWith("image/")) {

            Analytics.logEvent("group_upload_image")

            showLoadingDialog()
            mPresenter?.let { groupPresenter ->
                val list = result
                    .map {
                        // path is true when compressPath is null (the ?. yields null and ?: gives
                        // true) or empty, and then realPath is used; otherwise the compressed file
                        // is uploaded.
                        val path = (it.compressPath?.isEmpty()) ?: true
                        val file = File(if (path) {
                            it.realPath
                        } else {
                            it.compressPath
                        })
                        UploadFile(2, 1, file.name, file)
                    }

                // The original picker result goes to the callback along with the presenter, so it
                // can be matched against the uploaded files.
                FileUploadUtils.uploadFiles(ArrayList(list), GroupPhotoUploadCallback(groupPresenter, result))
            }

        } else {

            Analytics.logEvent("group_upload_video")

            showLoadingDialog()
            mPresenter?.let { groupPresenter ->
                val list = result
                    .map {
                        // Videos always upload from realPath, and compressPath is ignored.
                        val path = it.realPath
                        val file = File(path)
                        UploadFile(2, 2, file.name, file)
                    }
                FileUploadUtils.uploadFiles(ArrayList(list), GroupVideoUploadCallback(groupPresenter, result))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the request code, permissions and grant results, together with this activity,
        // to EasyPermissions.onRequestPermissionsResult.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
