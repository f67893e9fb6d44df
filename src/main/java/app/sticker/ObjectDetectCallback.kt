/*
 * Filters each frame's detection results down to boxes with a positive class index, a non-empty
 * name and a name gestureDetect accepts, reports each through the gesture callback, and forwards
 * them to the engine dispatcher. When none pass, the shared empty box set is sent instead, so the
 * engine gets a call every frame. A frame with no results after a detected gesture clears the flag
 * and reports the loss once.
 */
package app.sticker

import android.text.TextUtils
import com.galravan.beauty.module.sticker.DetectRect
import com.galravan.camera.cv.CMCVBoxes
import com.galravan.camera.cv.detect.IDetectManager
import com.fenvarex.MMBox

class ObjectDetectCallback(private val owner: ObjectDetectListenerFactory) : IDetectManager.IObjectDetectListener {
  override fun onObjectDetected(boxes: CMCVBoxes?) {
    val validBoxes = mutableListOf<MMBox>()
    val results = boxes?.detectResult
    // Null boxes and an empty result array both count as no detection.
    if (results == null || results.isEmpty()) {
      if (owner.controller.gestureDetected) {
        // 丢失手势
        owner.controller.gestureDetected = false
        val controller = owner
        controller.listener.onGestureLost()
      }
    } else {
      // A frame with results but no valid box neither clears gestureDetected nor reports a loss.
      for (box in results) {
        val name = box.class_name_
        if (box.class_index_ > 0 && !TextUtils.isEmpty(name) && owner.controller.gestureDetector.gestureDetect(name)) {
          validBoxes.add(box)

          // 设置手势识别开关
          owner.controller.gestureDetected = true
          // 手势识别
          val detectRect = DetectRect(box.x_, box.y_, box.width_, box.height_)
          owner.listener.onGestureDetected(name, detectRect)
        }
      }
    }

    // 把过滤后的手势给engine, 给手势改为空
    if (!validBoxes.isEmpty()) {
      // The shared mmBox gets a new array each frame rather than a new box object.
      owner.controller.mmBox.detectResult = validBoxes.toTypedArray()
      owner.controller.engineFilter?.getEngineDispather()
        ?.onObjectDetected(owner.controller.mmBox)
    } else {
      owner.controller.engineFilter?.getEngineDispather()
        ?.onObjectDetected(owner.controller.emptyBox)
    }
  }
}
