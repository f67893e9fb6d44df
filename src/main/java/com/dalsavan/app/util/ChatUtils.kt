/*
 * Stateless chat helpers: they test a gift message's labels, copy a UserInfo into an IMUser whose
 * extraMap carries profile fields, copy text to the clipboard with a toast, and choose drawables
 * for a default avatar, an online state and a user level. The methods do not call one another.
 * Each works from its arguments, except that copyToClipboard uses the given context's clipboard
 * service and userLevelIcon looks resources up through the app context from BaseApp.
 */
package com.dalsavan.app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.im.ReviceAskGiftMessage
import com.dalsavan.common.BaseApp
import com.dalsavan.im.entity.IMUser
import com.dalsavan.social.R

object ChatUtils {
    /**
     * The object itself, for callers that reach it through an instance accessor.
     */
    val instance: ChatUtils
        get() = this

    /**
     * labels 为 "@数字@" 且数字在 200..300 之间时返回 false，否则返回 true
     *
     * @param giftMessage giftMessage
     */
    @JvmStatic
    fun isErrorCode(giftMessage: ReviceAskGiftMessage?): Boolean {
        val labels = giftMessage?.labels
        // A null message, null labels or empty labels all count as errors, because
        // TextUtils.isEmpty is true for null as well as for an empty string.
        if (TextUtils.isEmpty(labels)) {
            return true
        }
        // Only labels made entirely of digits between two '@' are parsed: "@250@" becomes 250 and
        // returns false, while "@301@", "@12a@" or "250" all end at true.
        if (labels != null && labels.matches(Regex("^@\\d+@$"))) {
            val code = labels.substring(1, labels.length - 1).toInt()
            if (code in 200..300) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun toIMUser(userInfo: UserInfo?): IMUser? {
        if (userInfo == null) {
            return null
        }
        // A fresh IMUser is filled on each call; the numeric id is stored as a string uid.
        val imUser = IMUser()
        imUser.uid = userInfo.id.toString()
        imUser.name = userInfo.nickname
        imUser.avatar = userInfo.avatar
        val extraMap: MutableMap<String, Any?> = LinkedHashMap()
        val vipState = userInfo.vipState
        // vipState 1 and 2 both count as VIP; 0 or any other value stores false.
        extraMap["isVip"] = vipState == 1 || vipState == 2
        extraMap["level"] = userInfo.levels
        extraMap["intimateValue"] = userInfo.intimate_values
        extraMap["onlineStatus"] = userInfo.online
        extraMap["remarkName"] = userInfo.remark_name.toString()
        extraMap["totalIntimateValue"] = userInfo.total_intimate_values
        extraMap["bonusTask"] = userInfo.bonus_task
        extraMap["isNewUser"] = userInfo.new_user
        extraMap["isBlack"] = userInfo.isBlack
        extraMap["isVipTag"] = userInfo.isVip
        extraMap["displayFreeGift"] = userInfo.displayGiftFree
        extraMap["displayTagDesc"] = userInfo.displayTagDesc
        extraMap["displayTagImg"] = userInfo.displayTagImg
        // city is put only when set, so readers find the key absent instead of mapped to null.
        if (userInfo.user_city != null) {
            extraMap["city"] = userInfo.user_city!!
        }
        imUser.extraMap = extraMap
        return imUser
    }



    /**
     * 复制文本到剪贴板
     */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null text becomes an empty clip, and the toast is shown only after the clip has been
        // set.
        val clip = ClipData.newPlainText("call_id", text ?: "")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, context.getString(R.string.str_copied), Toast.LENGTH_SHORT).show()
    }


    /**
     * 随机返回一个默认圆形头像资源ID
     * @return 头像资源ID
     */
    @JvmStatic
    fun randomAvatarRes(): Int {
        // random() on 1..5 picks each value with equal chance; the else branch takes 5.
        return when ((1..5).random()) {
            1 -> R.drawable.ic_default_circle_avatar_1
            2 -> R.drawable.ic_default_circle_avatar_2
            3 -> R.drawable.ic_default_circle_avatar_3
            4 -> R.drawable.ic_default_circle_avatar_4
            else -> R.drawable.ic_default_circle_avatar_5
        }
    }
    /**
     * 从礼物消息对象中获取等级
     * @param giftMessage 礼物消息对象
     * @return 等级（字段为空时返回 0）
     */
    @JvmStatic
    fun getLevelFromMessage(giftMessage: ReviceAskGiftMessage?): Int? {
        val labelsDesc = giftMessage?.labelsDesc

        // 检查字段是否为空
        if (TextUtils.isEmpty(labelsDesc)) {
            return 0
        }

        // labelsDesc needs at least two '-'-separated parts. "a-7" gives 7. With no '-', or a
        // non-numeric second part, the result is 0. A null message gives 0, not null.
        val parts: List<String> = labelsDesc!!.split("-")

        // 获取第二个部分（索引为1）
        val levelStr: String? = parts.getOrNull(1)

        // Though the return type is Int?, every path yields a number, never null.
        return levelStr?.toIntOrNull() ?: 0
    }
    /**
     * 获取在线状态图标
     * @param onlinestatus 在线状态 (2=忙碌, 3=在线, 其他=离线)
     * @return 在线状态对应的图标
     */
    @JvmStatic
    fun onlineStatusIcon(onlinestatus: Int?): Int = when (onlinestatus) {
        // A null status, like any value other than 2 or 3, gets the offline icon.
        2 -> R.drawable.ic_busy
        3 -> R.drawable.ic_online
        else -> R.drawable.ic_offline
    }


    /**
     * 根据用户等级返回对应的drawable资源ID（ic_user_level_x）
     * @param level 用户等级
     * @return drawable资源ID
     */
    @JvmStatic
    fun userLevelIcon(level: Int?): Int {
        // Only null maps straight to level 0; other levels are resolved by name at run time.
        return when {
            level == null -> {
                R.drawable.ic_user_level_0
            }
            else -> {
                try {
                    // 动态获取resource ID
                    val context = BaseApp.getAppContext()
                    val resources = context.resources
                    val packageName = context.packageName
                    // Level 7 builds ic_user_level_7, which getIdentifier looks up among the app
                    // package's drawables.
                    val resourceName = "ic_user_level_$level"
                    resources.getIdentifier(resourceName, "drawable", packageName)
                } catch (e: Exception) {
                    R.drawable.ic_user_level_10
                }
            }
        }
    }
}
