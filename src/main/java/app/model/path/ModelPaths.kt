/*
 * Builds absolute paths for a fixed set of model folders under one root directory, each joined to
 * the root and resolved once when the object is constructed.
 */
package app.model.path

import java.io.File

class ModelPaths(rootPath: String) {

    /**
     * A relative rootPath is resolved against the process working directory by absolutePath, so
     * callers needing stable paths should pass an absolute root.
     */
    val faceAttributeModelPath = File(rootPath, "face_attribute_v1.9_model").absolutePath
    val faceDetectLiteModelPath = File(rootPath, "face_detect_lite_v4.0_model").absolutePath
    val faceDetectModelPath = File(rootPath, "face_detect_v4.0_model").absolutePath
    val animojiModelPath = File(rootPath, "animoji_v3.0_model").absolutePath
    val objectDetectModelPath = File(rootPath, "object_detect_v2.0_model").absolutePath
    val segmentModelPath = File(rootPath, "segment_v2.0_model").absolutePath
    val miveRelModelPath = File(rootPath, "miverel_v1.0_model").absolutePath

}
