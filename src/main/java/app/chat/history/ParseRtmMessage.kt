package app.chat.history

import com.dalsavan.im.entity.IMMessage
import io.agora.rtm.RtmMessage
import org.json.JSONObject
import java.util.Locale
import storage.DatabaseHolder

/**
 * Parses an inbound RTM message: handles `notify` type via registered
 * custom-notify prototypes, otherwise parses to [IMMessage] and stores it
 * when it is meant to go into the database.
 */
internal class ParseRtmMessage(
    private val message: RtmMessage,
    private val repository: IMCoreManager,
) : () -> Any? {
    override fun invoke(): Any? {
        // JSONObject throws JSONException on text that is not JSON, and nothing here catches it,
        // so the exception propagates out of invoke.
        val json = JSONObject(message.text)
        // A missing "type" yields an empty string and falls to the else branch. Locale.ROOT keeps
        // the lowercasing the same on every device locale.
        val type = json.optString("type").lowercase(Locale.ROOT)
        return if (type == "notify") {
            // optInt gives 0 when notify_type is absent.
            val notifyType = json.optInt("notify_type")
            val customNotifyItems = repository.customNotifies
            val matchingItem = customNotifyItems.firstOrNull { it.notifyType() == notifyType }
            // A fresh object of the prototype's class is built per message, so parsing never
            // writes into the registered prototype. The class needs a no-arg constructor.
            val instance = matchingItem?.let { it::class.java.newInstance() }
            instance?.parseJson(message.text)
            instance
        } else {
            val parsed = repository.parseMessage(message.text)
            if (parsed?.message?.intoDb() == true) {
                DatabaseHolder.getInstance().messageDao().insertOrReplace(parsed)
            }
            parsed
        }
    }
}
