/*
 * Extends the Gson-mapped base with per-call state: caller, source, Agora RTM invitations,
 * per-user data and an ordered record list. setBaseInfo copies the base fields from another
 * instance, and addCallRecord and getCallRecord keep a log without duplicates. Equality depends
 * only on channel, caller and callee.
 */
package com.dalsavan.app.call.bean

import com.dalsavan.app.entity.UserInfo
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation

class CallInfo : CallBaseInfo() {

    var caller: String? = null
    var callSource: String? = null
    var sourceExtra: String? = null
    var localInvitation: LocalInvitation? = null
    var remoteInvitation: RemoteInvitation? = null
    var anchorDataMap: Map<String, UserInfo?>? = null
    var duration: Long = 0
    var isTransfer: Boolean = false
    var isRealCall: Boolean = true
    var cppId: Int = 0

    /**
     * Kept in insertion order; addCallRecord skips entries already present, so a null record
     * appears at most once.
     */
    val callRecords: MutableList<String?> = ArrayList()

    /**
     * A null source resets every base field: strings become null, freeCall false and
     * freeCallSecond 0.
     */
    fun setBaseInfo(tempCall: CallBaseInfo?) {
        agoraId = tempCall?.agoraId
        channel = tempCall?.channel
        callee = tempCall?.callee
        token = tempCall?.token
        freeCall = tempCall?.freeCall?:false
        freeCallSecond = tempCall?.freeCallSecond?:0
    }

    /**
     * 添加通话过程记录（已存在则忽略）。
     *
     * @param record
     */
    fun addCallRecord(record: String?) {
        if (!callRecords.contains(record)) callRecords.add(record)
    }

    fun getCallRecord(index: Int): String? {
        if (callRecords.isEmpty()) return null
        // An index past the end yields null rather than throwing; with two records, index 2 gives
        // null.
        return if (index >= callRecords.size) null else callRecords[index]
    }

    // 是否是故事来电
    fun isStory(): Boolean {
        return this.callSource == "story"
    }

    override fun toString(): String {
        return "CallInfo(caller=$caller, callee=$callee, callSource=$callSource, sourceExtra=$sourceExtra, localInvitation=$localInvitation, remoteInvitation=$remoteInvitation, anchorDataMap=$anchorDataMap, duration=$duration, isTransfer=$isTransfer, isRealCall=$isRealCall, cppId=$cppId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a CallInfo.
        if (other == null || javaClass != other.javaClass) return false

        other as CallInfo

        // Two calls that differ only in duration, invitations or records still compare equal.
        if (channel != other.channel) return false
        if (caller != other.caller) return false
        if (callee != other.callee) return false

        return true
    }

    override fun hashCode(): Int {
        // Built from the same three fields as equals, so equal instances share a hash code.
        var result = channel?.hashCode() ?: 0
        result = 31 * result + (caller?.hashCode() ?: 0)
        result = 31 * result + (callee?.hashCode() ?: 0)
        return result
    }
}
