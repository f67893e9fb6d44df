/*
 * Builds one frame layer from a JSON object, reading each entry of its obj array into a
 * FrameElement and keeping the list sorted by z.
 */
package app.frame

import app.media.alpha.FrameRect

import org.json.JSONObject

class FrameLayer(obj: JSONObject) {
    val id: Int
    val elements: ArrayList<FrameElement> = ArrayList()

    init {
        // getInt and getJSONArray throw JSONException when a key is missing, so one malformed
        // entry fails the whole layer.
        id = obj.getInt("i")
        val elements = obj.getJSONArray("obj")
        val count = elements?.length() ?: 0
        for (i in 0 until count) {
            val element = elements?.getJSONObject(i)
            if (element != null) {
                val frameElement = FrameElement()
                frameElement.srcId = element.getString("srcId")
                frameElement.z = element.getInt("z")
                // frame and mFrame must each hold at least four integers, passed in order to
                // FrameRect.
                val frame = element.getJSONArray("frame")
                frameElement.frame = FrameRect(
                    frame.getInt(0), frame.getInt(1), frame.getInt(2), frame.getInt(3)
                )
                val mFrame = element.getJSONArray("mFrame")
                frameElement.maskFrame = FrameRect(
                    mFrame.getInt(0), mFrame.getInt(1), mFrame.getInt(2), mFrame.getInt(3)
                )
                frameElement.type = element.getInt("mt")
                frameElement?.let { this.elements.add(it) }
            }
        }
        // The sort is stable, so elements with equal z keep their JSON order, e.g. z values 2, 1,
        // 2 end as 1, 2, 2.
        if (this.elements.size > 1) {
            this.elements.sortWith(ZOrderComparator())
        }
    }
}
