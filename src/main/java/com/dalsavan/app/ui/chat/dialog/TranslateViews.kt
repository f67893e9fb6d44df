package com.dalsavan.app.ui.chat.dialog

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.AnchorStatsBinding

// The translate sheet builds its AnchorStatsBinding with layout variant 2, which keeps the sheet's
// views in these slots. The sheet and its listeners read them under the names below.
internal val AnchorStatsBinding.etTranslateText get() = totalNumTv as EditText
internal val AnchorStatsBinding.topEdge get() = etTranslateText
internal val AnchorStatsBinding.ivTranslateClose get() = activeAnchors as ImageView
internal val AnchorStatsBinding.ivTranslateSend get() = todayAnchors as ImageView
internal val AnchorStatsBinding.topRightSize get() = ivTranslateSend
internal val AnchorStatsBinding.tvOriginLanguage get() = activieNumTv as TextView
internal val AnchorStatsBinding.tvTranslateResult get() = invitedRewardTv as TextView
internal val AnchorStatsBinding.bottomLeftCorner get() = tvTranslateResult
internal val AnchorStatsBinding.tvTranslateTo get() = rateTv as TextView
internal val AnchorStatsBinding.topLeftSize get() = tvTranslateTo
internal val AnchorStatsBinding.bottomRightSize get() = view4 as View
