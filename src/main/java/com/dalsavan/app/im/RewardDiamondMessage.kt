/*
 * Converts an unlock-reward message between fields and JSON. Income text, content and the two
 * reward type codes sit at the top level, while the secret message id, resource URL and video path
 * are nested under "secret_msg_extra_info". toJson writes the same keys that parseJson reads, and
 * the preview text is fixed.
 */
package com.dalsavan.app.im

import com.dalsavan.im.entity.CustomMessage
import org.json.JSONObject

/**
 * Description:用户奖励自定义消息
 */
class RewardDiamondMessage : CustomMessage() {

    /**
     * 奖励消息
     */
    var messageIncome: String? = ""

    /**
     * 消息内容
     */
    var messageContent: String? = ""

    /**
     * 奖励类型
     */
    var rewardType: Int? = -1

    /**
     * 客户端奖励消息类型
     */
    var clientRewardType: Int? = -1

    /**
     * 解锁私密资源的消息id
     */
    var secretMsgId: String? = ""

    /**
     * 私密媒体的资源地址
     */
    var resourceUrl: String? = ""


    /**
     * 视频的本地路径
     */
    var videoPath: String? = ""

    override fun parseJson(content: String?) {
        try {
            val jsonObj = JSONObject(content)
            messageIncome = jsonObj.optString("message_income")
            messageContent = jsonObj.optString("message_content")
            rewardType = jsonObj.optInt("reward_type");
            clientRewardType =  jsonObj.optInt("client_reward_type")
            // Top-level fields are assigned before this lookup, so a missing
            // "secret_msg_extra_info" keeps the new top-level values but leaves the three nested
            // fields unchanged. For example, {"message_content":"hi"} yields messageContent "hi",
            // messageIncome "", both type codes 0 rather than -1, and secretMsgId still "". The
            // catch takes any Exception.
            val extraInfo = jsonObj.getJSONObject("secret_msg_extra_info")
            secretMsgId = extraInfo.optString("secret_msg_id")
            resourceUrl = extraInfo.optString("res_url")
            videoPath = extraInfo.optString("video_path")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun short_content(): String {
        return "[ unLock ]"
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("reward_type", rewardType)
        json.put("client_reward_type", clientRewardType)
        json.put("message_income", messageIncome)
        json.put("message_content", messageContent)

        val json1 = JSONObject()
        json1.put("secret_msg_id", secretMsgId)
        json1.put("res_url", resourceUrl)
        json1.put("video_path", videoPath)
        json.put("secret_msg_extra_info", json1)
        return json
    }

    override fun intoDb(): Boolean {
        return true
    }

    override fun appId(): Int {
        return 27
    }

    override fun identity(): Int {
        return 5010
    }

}
