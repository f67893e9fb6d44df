/*
 * Turns call-invitation events from the Agora RTM SDK into CallInfo objects and fans each one out
 * to every registered listener in CallInfoDispatcher. Invitations this user sends go to
 * localDispatcher, with the caller set to the stored uid. Invitations this user receives go to
 * remoteDispatcher, with the callee set to the stored uid. A fresh CallInfo is built for each
 * event, so listeners never share an instance between events.
 */
package com.dalsavan.app.call.listener

import android.util.Log
import app.store.UserFileStore
import com.dalsavan.app.call.CallInfoDispatcher
import com.dalsavan.app.call.bean.CallInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.RtmCallEventListener

/**
 * Open so a subclass can override single event handlers; every handler that is not overridden
 * still dispatches to the shared CallInfoDispatcher lists.
 */
open class CallListener : RtmCallEventListener {

    /**
     * Callbacks for invitations sent to this user, where the peer is the caller; fed from the
     * onRemoteInvitation* handlers.
     */
    interface CallRemoteListener {
        fun onReceiveInvitation(info: CallInfo?)
        fun onAcceptedInvitation(info: CallInfo?)
        fun onRefusedInvitation(info: CallInfo?)
        fun onCancelInvitationByCaller(info: CallInfo?)
        fun onErrorByCallee(errorCode: Int, info: CallInfo?)
    }

    /**
     * Callbacks for invitations this user sent, where the peer is the callee; fed from the
     * onLocalInvitation* handlers.
     */
    interface CallLocalListener {
        fun onReceiveInvitationByPeer(info: CallInfo?)
        fun onAcceptedByPeer(info: CallInfo?)
        fun onRefusedByPeer(info: CallInfo?)
        fun onCancelBySelf(info: CallInfo?)
        fun onErrorByCaller(errorCode: Int, info: CallInfo?)
    }


    /**
     * The response string from the peer is not copied into CallInfo, so listeners cannot see it.
     */
    override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {
        val info = CallInfo().apply {
            // For a local invitation this user is always the caller; if the invitation is null,
            // only caller is set and callee and channel stay null.
            caller = UserFileStore.getInstance().uid.toString()
            callee = invitation?.calleeId
            channel = invitation?.channelId
            localInvitation = invitation
        }
        for (item in CallInfoDispatcher.localDispatcher) {
            item.onAcceptedByPeer(info)
        }
    }

    override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {
        val info = CallInfo().apply {
            caller = UserFileStore.getInstance().uid.toString()
            callee = invitation?.calleeId
            channel = invitation?.channelId
            localInvitation = invitation
        }
        for (item in CallInfoDispatcher.localDispatcher) {
            item.onCancelBySelf(info)
        }
    }

    /**
     * The errorCode is passed unchanged to each onErrorByCaller alongside the built info.
     */
    override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {
        val info = CallInfo().apply {
            caller = UserFileStore.getInstance().uid.toString()
            callee = invitation?.calleeId
            channel = invitation?.channelId
            localInvitation = invitation
        }
        for (item in CallInfoDispatcher.localDispatcher) {
            item.onErrorByCaller(errorCode, info)
        }
    }

    override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {
        val info = CallInfo().apply {
            caller = UserFileStore.getInstance().uid.toString()
            callee = invitation?.calleeId
            channel = invitation?.channelId
            localInvitation = invitation
        }
        for (item in CallInfoDispatcher.localDispatcher) {
            item.onReceiveInvitationByPeer(info)
        }
    }

    override fun onLocalInvitationRefused(invitation: LocalInvitation?, response: String?) {
        val info = CallInfo().apply {
            caller = UserFileStore.getInstance().uid.toString()
            callee = invitation?.calleeId
            channel = invitation?.channelId
            localInvitation = invitation
        }
        for (item in CallInfoDispatcher.localDispatcher) {
            item.onRefusedByPeer(info)
        }
    }

    /**
     * Remote handlers swap the roles: the sender's callerId becomes caller and the stored uid
     * becomes callee.
     */
    override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {
        val info = CallInfo().apply {
            caller = invitation?.callerId
            callee = UserFileStore.getInstance().uid.toString()
            channel = invitation?.channelId
            // A non-empty content string replaces channelId as the channel. For example, channelId
            // "room1" with content "room2" gives channel "room2", while content "" keeps "room1".
            // With a null invitation, content is null, the check is skipped and channel stays
            // null.
            if (!invitation?.content.isNullOrEmpty()){
                channel = invitation?.content
            }
            remoteInvitation = invitation
        }
        for (item in CallInfoDispatcher.remoteDispatcher) {
            item.onAcceptedInvitation(info)
        }
    }

    override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
        val info = CallInfo().apply {
            caller = invitation?.callerId
            callee = UserFileStore.getInstance().uid.toString()
            channel = invitation?.channelId
            if (!invitation?.content.isNullOrEmpty()){
                channel = invitation?.content
            }
            remoteInvitation = invitation
        }
        for (item in CallInfoDispatcher.remoteDispatcher) {
            item.onCancelInvitationByCaller(info)
        }
    }

    override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {
        val info = CallInfo().apply {
            caller = invitation?.callerId
            callee = UserFileStore.getInstance().uid.toString()
            channel = invitation?.channelId
            if (!invitation?.content.isNullOrEmpty()){
                channel = invitation?.content
            }
            remoteInvitation = invitation
        }
        for (item in CallInfoDispatcher.remoteDispatcher) {
            item.onErrorByCallee(errorCode, info)
        }
    }

    /**
     * This is the only handler that logs, once on entry and once for each listener it notifies,
     * which shows whether any listener was registered.
     */
    override fun onRemoteInvitationReceived(invitation: RemoteInvitation?) {
        Log.i("[ CallListener ]", "onRemoteInvitationReceived")
        val info = CallInfo().apply {
            caller = invitation?.callerId
            callee = UserFileStore.getInstance().uid.toString()
            channel = invitation?.channelId
            if (!invitation?.content.isNullOrEmpty()){
                channel = invitation?.content
            }
            remoteInvitation = invitation
        }
        for (item in CallInfoDispatcher.remoteDispatcher) {
            Log.i("[ CallListener ]", "onRemoteInvitationReceived forEach :$item")
            item.onReceiveInvitation(info)
        }
    }

    override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {
        val info = CallInfo().apply {
            caller = invitation?.callerId
            callee = UserFileStore.getInstance().uid.toString()
            channel = invitation?.channelId
            if (!invitation?.content.isNullOrEmpty()){
                channel = invitation?.content
            }
            remoteInvitation = invitation
        }
        for (item in CallInfoDispatcher.remoteDispatcher) {
            item.onRefusedInvitation(info)
        }
    }
}
