/*
 * Declares the results a call manager reports for sending, cancelling, accepting and refusing
 * invitations, plus callbacks for remote peer actions and errors on either side.
 */
package com.dalsavan.app.call.listener

interface CallManagerCallback {
    /**
     * The argument order differs between methods: here it is (channelId, callerId, calleeId), but
     * acceptInvitedCallSuccess takes (channelId, calleeId, callerId), so check the order at every
     * call site.
     */
    fun invitedCallSuccess(channelId: String, callerId: String, calleeId: String)
    fun invitedCallFailure(calleeId: String, channelId: String)
    fun cancelInvitedCallSuccess(calleeId: String)
    fun cancelInvitedCallFailure(calleeId: String, channelId: String, isCallee: Boolean)
    fun acceptInvitedCallSuccess(channelId: String, calleeId: String, callerId: String)
    fun acceptInvitedCallFailure(channelId: String, calleeId: String, isCaller: Boolean)
    fun refuseInvitedCallSuccess(calleeId: String)
    fun refuseInvitedCallFailure(channelId: String, calleeId: String, isCallee: Boolean)

    /**
     * The callbackRemote* methods report what the peer did, while the methods above report the
     * outcome of this side's own request.
     */
    fun callbackRemoteAccept(callerId: String, calleeId: String)
    fun callbackRemoteRefuse(callerId: String)
    fun callbackRemoteCancel(callerId: String)
    fun callbackRemoteAcceptFailure()
    fun callbackCalleeError(error: Int, callerId: String)
    fun callbackCallerError(error: Int, calleeId: String)
}
