package com.dalsavan.app.ui.regist.widget

import android.view.View
import app.store.OneOffStore

/**
 * from 0 only dismisses; every other value runs the confirm path.
 */
class ChoosePicTipClickListener(val dialog: ChoosePicTipDialog, val from: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (from) {
            //取消
            0 -> {
                dialog.dismissAllowingStateLoss()
            }

            //前往里选择图片
            else -> {
                var view = dialog.presenter
                if (view != null) {
                    var owner = view.owner
                    // Stores a flag for mediaType 1 or 2 under its own key; other types store
                    // nothing.
                    if (owner.mediaType == 1) {
                        OneOffStore.invoke().put(true, "tip_choose_avatar")
                    }
                    if (owner.mediaType == 2) {
                        OneOffStore.invoke().put(true, "tip_choose_album")
                    }
                    owner.showPicPicker()
                }
                // Dismisses even without a presenter. Allowing state loss avoids an exception
                // after state is saved.
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
