/*
 * Describes a video message with the media URL, local file path and blur flag at the top level. A
 * "secret_video" object holds the video URL, unlock cost, self-destruct time and lock flag. toJson
 * writes the same keys that parseJson reads, and the preview is a fixed label.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * Description:视频消息
 */
class VideoMessage : CustomMessage() {
    /**
     * 媒体路径
     */
    var mediaUrl: String? = null

    /**
     * 本地文件路径
     */
    var filePath: String? = null

    /**
     * 模糊控制
     */
    var blurred = true

    /**
     * 解锁状态
     */
    var locked = true

    /**
     * 媒体路径
     */
    var videoUrl: String? = null

    /**
     * 解锁价格
     */
    var unlockCost: Int? = null

    /**
     * 自毁时长
     */
    var selfDestructTime: Int? = null


    override fun parseJson(content: String?) {

        try {
            val jsonObj = JSONObject(content)
            mediaUrl = jsonObj.optString("media_url", "")
            filePath = jsonObj.optString("file_path", "")
            // A missing "is_blur" leaves the video blurred by default, and "is_lock" below
            // likewise falls back to true.
            blurred = jsonObj.optBoolean("is_blur", true);
            // Top-level fields are assigned first; without "secret_video" this throws, and the
            // four nested fields keep their old values. When the object exists but lacks the cost
            // or time key, optInt stores 0 rather than null.
            val secretVideo = jsonObj.getJSONObject("secret_video")
            videoUrl = secretVideo.optString("video_url")
            unlockCost = secretVideo.optInt("video_unlock_cost")
            selfDestructTime = secretVideo.optInt("video_self_destruct")
            locked = secretVideo.optBoolean("is_lock", true)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return "[ Video ]"
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("media_url", mediaUrl)
        json.put("file_path", filePath)
        json.put("is_blur", blurred)
        val json1 = JSONObject()
        json1.put("video_url", videoUrl)
        json1.put("video_unlock_cost", unlockCost)
        json1.put("video_self_destruct", selfDestructTime)
        json1.put("is_lock", locked)
        json.put("secret_video", json1)
        return json
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 5
    }
}
