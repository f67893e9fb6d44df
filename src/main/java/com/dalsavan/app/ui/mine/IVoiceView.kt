/*
 * View contract for a voice message, covering its entity, a playable URL, loading state and hiding
 * the player.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.VoiceMsgEntity
import com.dalsavan.common.framework.IBaseView

interface IVoiceView : IBaseView {
    fun showVoiceMsg(voiceMsgEntity: VoiceMsgEntity)
    fun showLoading(show: Boolean)
    fun showVoiceUrl(voiceUrl: String)
    fun hideVoicePlayer()
}
