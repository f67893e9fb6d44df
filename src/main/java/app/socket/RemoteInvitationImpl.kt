/*
 * Presents a caller id, channel id, JSON response object and integer state as a RemoteInvitation,
 * with the state remapped on each read.
 */
package app.socket

import io.agora.rtm.RemoteInvitation
import org.json.JSONObject

class RemoteInvitationImpl(
    private val callerId: String,
    private val channelId: String,
    private val responseObject: JSONObject,
    private val state: Int
) : RemoteInvitation {

    override fun getCallerId(): String = callerId

    override fun getChannelId(): String = channelId

    override fun getContent(): String = channelId

    override fun getResponse(): String = responseObject.toString()

    /**
     * State 1 stays 1 and state 2 becomes 5; any other value, including 0, is reported as 6.
     */
    override fun getState(): Int {
        return if (state == 1) {
            1
        } else if (state == 2) {
            5
        } else {
            6
        }
    }

    override fun setResponse(s: String) {
        // The response always comes from responseObject; new values are ignored
    }
}
