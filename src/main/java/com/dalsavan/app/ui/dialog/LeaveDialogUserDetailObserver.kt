/*
 * When the user-detail request succeeds, fills the leave dialog with the user's avatar, nickname,
 * level badge, city and a personalised tips line. A failure or a response with no data leaves
 * every view as it was.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R

class LeaveDialogUserDetailObserver(private val dialog: LeaveDialog) : BaseObserver<UserInfo>() {
    override fun onReqFailure(code: Int, error: String?) {

    }

    override fun onReqSuccess(response: BaseResponse<UserInfo>) {
        val data = response.data ?: return
        val binding = dialog.binding
        binding.avatarView.setImageURI(data.avatar)
        binding.secondaryText.setText(data.nickname)
        // Builds a name from levels, e.g. 3 gives ic_user_level_3. The fallback drawable applies
        // when the lookup finds nothing or throws.
        val levelResId = try{
            dialog.resources.getIdentifier("ic_user_level_" + data.levels, "drawable", dialog.activity?.packageName)
                .takeIf { it != 0 } ?: R.drawable.ic_user_level_0
        }
        catch (e:Exception){
            e.printStackTrace()
            R.drawable.ic_user_level_0
        }
        binding.firstImage.setImageResource(levelResId)
        val location = data.location
        // Only an empty city hides the label; a null location or null city takes the else branch
        // and shows the label with null text.
        if(location?.city?.isEmpty() == true){
            binding.tvCity.setGone()
        }
        else{
            binding.tvCity.setVisible()
            binding.tvCity.setText(location?.city)
        }
        // tips is null when the dialog has no context, and the nickname fills the string's
        // placeholder.
        val tips = dialog.context?.getString(R.string.str_leave_tips, data.nickname)
        binding.tertiaryText.setText(tips)
    }
}
