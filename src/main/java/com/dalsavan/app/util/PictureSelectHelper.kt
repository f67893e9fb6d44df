/*
 * Wraps the PictureSelector library. Callers fill a PictureSelectBuilder with an activity or
 * fragment and options, then call openCamera2, which uses request code 909, or openGallery2, which
 * uses 188. The activity wins when both are set, and neither call does anything when both are
 * null. Cropping goes through UCrop with the builder's aspect ratio, compression through a
 * DelegatingListener built on the builder. handleResult then maps the matching activity result
 * back to a LocalMedia list.
 */
package com.dalsavan.app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment
import app.listeners.DelegatingListener
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import top.zibin.luban.OnNewCompressListener
import java.io.File

object PictureSelectHelper {
    
    /**
     * 处理图片选择结果
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的数据
     * @return 选中的资源列表，如果非图片选择结果则返回null
     */
    @JvmStatic
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): ArrayList<LocalMedia>? {
        // 188 is the code openGallery2 passes to forResult and 909 the code openCamera2 passes to
        // forResultActivity; any other code, or a result other than RESULT_OK such as a cancel,
        // yields null.
        if (requestCode == 188) {
            if (resultCode == Activity.RESULT_OK) {
                val selectList = PictureSelector.obtainSelectorList(data)
                // 图片选择成功，返回选中的资源列表
                return selectList
            }
        }
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK) {
                val selectList = PictureSelector.obtainSelectorList(data)
                // 拍照成功，返回拍照结果
                return selectList
            }
        }
        return null
    }

    /**
     * The builder under the short name some screens use.
     */
    fun Builder() = PictureSelectBuilder()
    

    /**
     * Settings are plain mutable fields; the open methods read them when called, and the crop
     * engine reads aspectRatioX and aspectRatioY only when a crop actually starts.
     */
    class PictureSelectBuilder() {
        // 上下文（Activity或Fragment）
        var activity: Activity? = null
        var fragment: Fragment? = null
        
        // 媒体类型过滤
        var mimeType: Int = SelectMimeType.ofAll()
        
        // 是否启用裁剪
        var enableCrop: Boolean = false
        
        // 是否显示拍照按钮
        var displayCamera: Boolean = true

        // The same two settings under the picker library's own names.
        @set:JvmName("setIsDisplayCamera")
        var isDisplayCamera: Boolean by this::displayCamera
        // Like isDisplayCamera above, chooseMode reads and writes mimeType through delegation, so
        // setting either name changes what openCamera2 and openGallery2 pass to the picker.
        var chooseMode: Int by this::mimeType
        
        // 是否启用压缩
        var enableCompress: Boolean = true
        
        // 是否启用选择动画
        var selectAnim: Boolean = true
        
        // 最大选择数量
        var maxSelectNum: Int = 1
        
        // 裁剪宽高比（宽）
        var aspectRatioX: Float = 1f
        
        // 裁剪宽高比（高）
        var aspectRatioY: Float = 1f
        
        // 压缩引擎
        private val compressEngine = DelegatingListener(this, 26)


            
        // 图片裁剪引擎
        private val cropEngine = object : CropFileEngine {
            // Called by the picker when a crop is due; srcUri, destinationUri and fragment must be
            // non-null, since the !! assertions throw NullPointerException otherwise.
            override fun onStartCrop(
                fragment: Fragment?,
                srcUri: Uri?,
                destinationUri: Uri?,
                dataSource: ArrayList<String>?,
                requestCode: Int
            ) {
                // 使用UCrop进行图片裁剪
                val options = UCrop.Options().apply {
                    setShowCropGrid(true)
                    setShowCropFrame(true)
                    // 设置裁剪比例
                    withAspectRatio(aspectRatioX, aspectRatioY)
                    // 设置多比例裁剪工具栏
                    setMultipleCropAspectRatio(
                        AspectRatio("1", aspectRatioX, aspectRatioY),
                        AspectRatio("2", aspectRatioX, aspectRatioY),
                        AspectRatio("3", aspectRatioX, aspectRatioY)
                    )
                }

                val uCrop = UCrop.of(srcUri!!, destinationUri!!, dataSource)
                uCrop.setImageEngine(GlideImageEngine())

                uCrop.withOptions(options)
                // The picker's own request code is handed to UCrop so the crop result can be
                // matched when it comes back through that fragment.
                uCrop.start(fragment!!.requireActivity(), fragment, requestCode)
            }
        }

        fun openCamera2() {
            // With the defaults, enableCompress true and enableCrop false, the camera gets the
            // compress engine and no crop engine.
            if (activity != null || fragment != null) {
                // 根据传入的上下文创建选择器
                var selectionModel: PictureSelectionCameraModel? = if (activity != null) {
                    PictureSelector.create(activity)
                } else {
                    PictureSelector.create(fragment)
                }.openCamera(mimeType).setLanguage(-1)
                    .isCameraRotateImage(true)

                // 图片压缩引擎（可选）
                if (enableCompress) {
                    selectionModel?.setCompressEngine(compressEngine)
                }


                // 图片裁剪引擎（可选）
                if (enableCrop) {
                   selectionModel?.setCropEngine(cropEngine)
                }

                // 909 is the code handleResult checks for camera captures, so the caller must pass
                // the activity result on to it.
                selectionModel?.forResultActivity(909)
            }
        }
        fun openGallery2() {
            if (activity != null || fragment != null) {
                // maxSelectNum, displayCamera and selectAnim come from the builder, while the
                // language, selection mode, rotation and single direct return are fixed here.
                var selectionModel: PictureSelectionModel? = if (activity != null) {
                    PictureSelector.create(activity)
                }else {
                    PictureSelector.create(fragment)
                }.openGallery(mimeType)
                    .setLanguage(-1)
                    .setImageEngine(ShapeRadioImageEngine.getInstance())
                    .setMaxSelectNum(maxSelectNum)
                    .isDisplayCamera(displayCamera)
                    .isCameraRotateImage(true)
                    .isDirectReturnSingle(true)

                    .setSelectionMode(2)
                    .isSelectZoomAnim(selectAnim)


                // 图片压缩引擎（可选）
                if (enableCompress) {
                    selectionModel?.setCompressEngine(compressEngine)
                }


                // 图片裁剪引擎（可选）
                if (enableCrop) {
                    selectionModel?.setCropEngine(cropEngine)
                }

                // 设置视频最大时长（可选）
                maxVideoSeconds?.let {
                    // maxVideoSeconds defaults to null, so no video length filter is set unless a
                    // caller assigns one.
                    selectionModel?.setFilterVideoMaxSecond(it)
                }

                selectionModel?.forResult(188)
            }
        }
        var maxVideoSeconds: Int? = null
        
        // 压缩质量
        var quality: Int = 80

        // Bridges a Luban compress result to the picker's key/value callback: success passes the
        // compressed file's absolute path for the source, and an error logs and then passes null
        // for that source.
        class CompressErrorListener(private val listener: OnKeyValueResultCallbackListener?) :
            OnNewCompressListener {
            override fun onStart() {
            }

            override fun onSuccess(source: String?, compressFile: File?) {
                listener?.onCallback(source, compressFile?.absolutePath)
            }

            override fun onError(source: String, e: Throwable) {
                Log.i("sendImageOrVideo", "onError source:$source")
                Log.i("sendImageOrVideo", "onError e:" + e.message)
                listener?.onCallback(source, null)
            }



        }
    }
}
