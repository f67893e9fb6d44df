/*
 * Uploads the photos and videos a user picked, one request per item, then sends them with a text
 * as one post, and loads work-center counts for the screen. uploadMedia resets the batch state:
 * the counters, the collected items and the success flag. It then fires every upload without
 * waiting. Each upload callback bumps uploadedCount and calls postDynamic, which acts only when
 * the last upload has reported. Results reach the UI through the public LiveData fields and the
 * attached DynamicView. deleteAlbum picks the photo or the video delete request by album type.
 */
package com.dalsavan.app.presenter

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.Album
import com.dalsavan.app.entity.AlbumItem
import com.dalsavan.app.entity.AlbumItemResponse
import com.dalsavan.app.entity.ListData
import com.dalsavan.app.entity.UploadAlbumPhotoBean
import com.dalsavan.app.entity.WorkCenterBean
import com.dalsavan.app.model.ActivityModel
import com.dalsavan.app.model.AlbumModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.dynamic.DynamicView
import com.dalsavan.common.BaseApp
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class DynamicPresenter : BaseUIPresenter<DynamicView>() {
    /**
     * Batch progress: totalCount is the number of picked items, and uploadedCount counts finished
     * uploads whether they failed or succeeded.
     */
    private var totalCount = 0
    private var uploadedCount = 0
    private val dynamicModel by lazy {
        ActivityModel(lifecycle)
    }

    private val workCenterModel by lazy {
        UserModel(lifecycle)
    }
    private val albumModel by lazy {
        AlbumModel(lifecycle)
    }
    private val workCountLiveData by lazy { MutableLiveData<Int>() }
    val photoCountLiveData by lazy { MutableLiveData<Int>() }
    val albumCountLiveData by lazy { MutableLiveData<Int>() }
    val videoCountLiveData by lazy { MutableLiveData<Int>() }

    val dataLiveData by lazy { MutableLiveData<ListData>() }

    val postResultLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Items returned by successful uploads, in the order the callbacks arrive rather than the pick
     * order; they form the post body once the batch finishes.
     */
    private val albumItems = arrayListOf<AlbumItem>()
    private var description: String? = ""
    /**
     * Set false by a failed request, a non-zero response code or a video whose cover could not be
     * made; it stays false until the next uploadMedia call.
     */
    private var lastUploadOk = true
    override fun initData() {

    }

    override fun releaseResources() {

    }

    /**
     * Runs after every single upload reports. Before the last report neither branch matches and
     * nothing happens. For example, with 3 items where the second returns code 0 but no data, the
     * third call sees 3 == 3 and the flag true but only 2 items, so the else branch posts false.
     */
    private fun postDynamic() {
        if (totalCount == uploadedCount && lastUploadOk && albumItems.size == totalCount) {
            val albumItemResponse = AlbumItemResponse(albumItems, description)
            albumModel.uploadAlbumItems(albumItemResponse, object : BaseObserver<Any>() {
                override fun onReqFailure(code: Int, msg: String?) {
                    Log.i("postDynamic", "result onReqFailure:$code")
                    Log.i("postDynamic", "result onReqFailure:$msg")
                    postResultLiveData.value = false
                }

                override fun onReqSuccess(t: BaseResponse<Any>) {
                    Log.i("postDynamic", "result onReqSuccess:${t.code}")
                    Log.i("postDynamic", "result onReqSuccess:${t.msg}")
                    postResultLiveData.value = true
                }
            })
        } else if (totalCount == uploadedCount) {
            postResultLiveData.value = false
        }

    }

    /**
     * Type 1 goes to the photo delete request and any other type to the video one; neither
     * callback does anything with the result.
     */
    fun deleteAlbum(album: Album) {
        if (album.type == 1) {
            albumModel.deleteAlbumPhoto(
                album.id,
                object : BaseObserver<Any>() {
                    override fun onReqFailure(code: Int, msg: String?) {
                    }

                    override fun onReqSuccess(t: BaseResponse<Any>) {
                    }
                })
        } else {
            albumModel.deleteAlbumVideo(
                album.id,
                object : BaseObserver<Any>() {
                    override fun onReqFailure(code: Int, msg: String?) {
                    }

                    override fun onReqSuccess(t: BaseResponse<Any>) {
                    }
                })
        }

    }

    /**
     * An empty list sets totalCount to 0 and starts nothing, so postDynamic never runs and
     * postResultLiveData is not updated.
     */
    fun uploadMedia(description: String?, list: ArrayList<LocalMedia>) {
        this.description = description
        uploadedCount = 0
        totalCount = list.size
        albumItems.clear()
        lastUploadOk = true
        for (mM in list) {
            // Only the exact mime type video/mp4 takes the video path; every other type, other
            // video formats included, is uploaded as a photo.
            if (mM.mimeType == "video/mp4") {
                val videoFiles = File(mM.realPath)
                val videoUri = mM.realPath

                val retriever = MediaMetadataRetriever()
                var coverFile: File? = null
                try {
                    retriever.setDataSource(videoUri)
                    // A negative time lets the retriever return any frame it considers
                    // representative; that frame is saved as a JPEG at quality 70 in the cache as
                    // the cover.
                    val vidframe = retriever.getFrameAtTime(-1)
                    if (vidframe != null) {
                        // vidframe为刚才提取的帧
                        coverFile =
                            File(BaseApp.getAppContext().cacheDir, "${System.currentTimeMillis()}.jpg")
                        FileOutputStream(coverFile).use { out ->
                            vidframe.compress(
                                Bitmap.CompressFormat.JPEG,
                                70,
                                out
                            )
                        }
                    }
                } catch (ex: IllegalArgumentException) {
                    ex.printStackTrace()
                } finally {
                    retriever.release()
                }
                // Without a cover the video is not sent, but it still counts as a finished, failed
                // upload so the batch can complete and report false.
                if (coverFile == null || !coverFile.exists()) {
                    lastUploadOk = false
                    uploadedCount++
                    postDynamic()
                } else {
                    val video = videoFiles.asRequestBody("mp4/video".toMediaTypeOrNull())
                    val coverNew = coverFile.asRequestBody("image/jpg".toMediaTypeOrNull())
                    val build = MultipartBody.Builder()
                    build.addFormDataPart("file", videoFiles.name, video)
                    build.addFormDataPart("cover", coverFile.name, coverNew)
                    build.setType(MultipartBody.FORM)
                    albumModel.uploadAlbumVideo(build.build(),
                        object : BaseObserver<UploadAlbumPhotoBean>() {
                            override fun onReqFailure(code: Int, msg: String?) {
                                Log.e("获取uploadAlbumVideo", "onReqFailure:$code")
                                Log.e("获取uploadAlbumVideo", "onReqFailure:$msg")
                                lastUploadOk = false
                                uploadedCount++;
                                postDynamic()
                            }


                            override fun onReqSuccess(t: BaseResponse<UploadAlbumPhotoBean>) {
                                // With a non-zero code any returned data is still kept as an item,
                                // but the cleared flag makes postDynamic report false.
                                if (t.code != 0) lastUploadOk = false
                                uploadedCount++;
                                t.data?.let { uploadAlbumPhotoBean ->

                                    val albumItem = AlbumItem(
                                        url = uploadAlbumPhotoBean.url,
                                        type = 2,
                                        small_url = uploadAlbumPhotoBean.small_url,
                                        duration = mM.duration.toInt()
                                    )
                                    albumItems.add(albumItem)
                                }
                                postDynamic()
                            }

                        })
                }
            } else {

                // Uses the compressed copy when the picker made one, otherwise the original file.
                val file = File(mM.compressPath ?: mM.realPath)
                val requestFile = file.asRequestBody("image/jpg".toMediaType())
                val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val file1 = MultipartBody.Builder()
                    .addFormDataPart("file", file.name, requestFile).setType(MultipartBody.FORM)
                    .build()

                albumModel.uploadAlbumPhoto(file1, object : BaseObserver<UploadAlbumPhotoBean>() {
                    override fun onReqFailure(code: Int, msg: String?) {
                        Log.e("获取uploadAlbumPhoto", msg.toString())
                        lastUploadOk = false
                        uploadedCount++;
                        postDynamic()
                    }

                    override fun onReqSuccess(t: BaseResponse<UploadAlbumPhotoBean>) {
                        if (t.code != 0) lastUploadOk = false
                        uploadedCount++;
                        t.data?.let { uploadAlbumPhotoBean ->
                            val albumItem = AlbumItem(
                                url = uploadAlbumPhotoBean.url,
                                type = 1,
                                small_url = uploadAlbumPhotoBean.small_url,
                                duration = 0
                            )
                            albumItems.add(albumItem)
                        }
                        postDynamic()
                    }

                })
            }
        }
    }


    /**
     * Publishes the sizes of the returned lists as counts, with a missing list counting as 0. On
     * failure the counts are set at once to 0 and the view gets null. On success postValue is
     * used, so observers may see the counts after onDataLoaded has run.
     */
    fun loadWorkCenter() {
        val service = workCenterModel.userService
        BaseModel.doRequestWithObserver(service?.workCenter(), workCenterModel.lifecycleOwner,
            object : BaseObserver<WorkCenterBean>() {
                override fun onReqFailure(code: Int, msg: String?) {
                    workCountLiveData.value = 0
                    view?.onDataLoaded(null)
                    albumCountLiveData.value = 0
                    photoCountLiveData.value = 0
                    videoCountLiveData.value = 0
                }

                override fun onReqSuccess(t: BaseResponse<WorkCenterBean>) {
                    val listData = t.data?.list
                    workCountLiveData.postValue(listData?.albumsList?.size ?: 0)
                    albumCountLiveData.postValue(listData?.albumsList?.size ?: 0)
                    photoCountLiveData.postValue(listData?.photoList?.size ?: 0)
                    videoCountLiveData.postValue(listData?.videoList?.size ?: 0)
                    if (view != null) {
                        view?.onDataLoaded(listData)
                    } else {
                        view?.onDataLoaded(null)
                        workCountLiveData.value = 0
                        albumCountLiveData.value = 0
                        photoCountLiveData.value = 0
                        videoCountLiveData.value = 0
                    }
                }
            })
    }


}
