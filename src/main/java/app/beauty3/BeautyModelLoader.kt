/*
 * Loads camera vision models from a map of model key to file path, and hands each model to its own
 * consumer. The face land and face detection pair goes to the ProcessorHolder, the object model to
 * the ObjectDetector singleton, and the face rig set to a registered HeartSubscriber. The segment
 * model goes to SegmentHelper, and the body model to a BodyLandHelper kept on MiveRelState. Each
 * model is checked separately with isPathValid, so a bad path is logged under the beauty-model tag
 * and skipped while the others still load. The face detection key is the inherited fdModelKey.
 */
package app.beauty3

import android.util.Log
import app.miverel.MiveRelState
import app.miverel.ProcessorHolder
import com.galravan.beauty.Constants
import com.galravan.camera.cv.ObjectDetector
import com.galravan.camera.util.BodyLandHelper
import com.galravan.camera.util.FacerigHelper
import com.galravan.camera.util.SegmentHelper
import handler.HeartSubscriber
import java.io.File

class BeautyModelLoader : BeautyModelBase() {

    /**
     * The six keys whose paths loadModels reads.
     */
    override fun getModelKeys(): Array<String> = arrayOf(
        Constants.Model.MMCV_FA_MODEL,
        fdModelKey,
        Constants.Model.MMCV_OD_MODEL,
        Constants.Model.MMCV_FACERIG_MODEL,
        Constants.Model.MMCV_SG_MODEL,
        Constants.Model.MMCV_BODY_MODEL
    )

    override fun supportsFallback(): Boolean = true
    override fun needsModelPaths(): Boolean = true

    override fun loadModels(
        modelMap: HashMap<String, String>,
        processor: ProcessorHolder,
        miveRelState: MiveRelState
    ) {
        // Both the FA and FD paths must pass before either is used. Unlike the other models, this
        // pair is also checked for existing files.
        if (!modelMap[Constants.Model.MMCV_FA_MODEL].isPathValid() || !modelMap[fdModelKey].isPathValid()) {
            Log.e("beauty-model","fa or fd model path is empty.fd:${modelMap[fdModelKey]},fa:${modelMap[Constants.Model.MMCV_FA_MODEL]}")
        } else {
            modelMap[Constants.Model.MMCV_FA_MODEL]!!.let { face_arkit ->
                modelMap[fdModelKey]!!.let { face_detection ->
                    arrayOf(face_arkit, face_detection).takeIf { it.size >= 2 }?.let { emptyArray ->
                        val faceLandResult = emptyArray[0]
                        val faceDetectionResult = emptyArray[1]
                        // The processor is changed only when files exist at both paths; otherwise
                        // it keeps its earlier values. ready is set to false each time a new pair
                        // is stored.
                        if (File(faceLandResult).exists() && File(faceDetectionResult).exists()) {
                            processor.let {
                                it.cachedName = faceLandResult
                                it.cachedValue = faceDetectionResult
                                it.ready = false
                            }
                        }
                    }
                }
            }

        }
        // The object model path is passed on without checking that the file exists.
        if (!modelMap[Constants.Model.MMCV_OD_MODEL].isPathValid()) {
            Log.e("beauty-model","od model path is empty:${modelMap[Constants.Model.MMCV_OD_MODEL]}")
        } else {
            ObjectDetector.getInstance()
                .loadModel(modelMap[Constants.Model.MMCV_OD_MODEL])
        }

        // Face rig needs its own path plus the FD and FA paths, which are passed in that order
        // with 1 as the last argument.
        if (!modelMap[Constants.Model.MMCV_FACERIG_MODEL].isPathValid() || !modelMap[fdModelKey].isPathValid() || !modelMap[Constants.Model.MMCV_FA_MODEL].isPathValid()) {
            Log.e("beauty-model","facerig or fa or fd model path is empty;facerig:${modelMap[Constants.Model.MMCV_FACERIG_MODEL]},fa:${modelMap[Constants.Model.MMCV_FA_MODEL]},fd:${modelMap[fdModelKey]}")
        } else {
            FacerigHelper.registerFaceRigHandler(
                HeartSubscriber(
                    modelMap[Constants.Model.MMCV_FACERIG_MODEL]!!,
                    modelMap[fdModelKey]!!,
                    modelMap[Constants.Model.MMCV_FA_MODEL]!!,
                    1
                )
            )
        }

        if (!modelMap[Constants.Model.MMCV_SG_MODEL].isPathValid()) {
            Log.e("beauty-model","seg model path is empty:${modelMap[Constants.Model.MMCV_SG_MODEL]}")
        } else {
            SegmentHelper.setModelPath(modelMap[Constants.Model.MMCV_SG_MODEL])
        }
        if (!modelMap[Constants.Model.MMCV_BODY_MODEL].isPathValid()) {
            Log.e("beauty-model","boy model path is empty:${modelMap[Constants.Model.MMCV_BODY_MODEL]}")
        } else {
            modelMap[Constants.Model.MMCV_BODY_MODEL]!!.let { body ->
                arrayOf(body).takeIf { it.isNotEmpty() }?.let { model ->
                    miveRelState.apply {
                        // The helper is created once and kept on miveRelState, so later calls only
                        // change its model path.
                        if(landHelper == null){
                            landHelper = BodyLandHelper()
                        }
                        landHelper!!.setModelPath(model[0])
                    }
                }
            }
        }
    }

}
