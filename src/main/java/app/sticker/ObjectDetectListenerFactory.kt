/*
 * Lazy initializer for FaceMaskController; each invoke builds a new ObjectDetectCallback bound to
 * this controller and gesture callback.
 */
package app.sticker

import com.cm.beauty.sticker.StickerModuleImpl

class ObjectDetectListenerFactory(
  val controller: FaceMaskController,
  val listener: StickerModuleImpl.GestureCallback
) : (() -> Any) {
  override fun invoke(): Any {
    return ObjectDetectCallback(this)
  }
}
