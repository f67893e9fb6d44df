package app.anchor

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dalsavan.app.entity.UserProfile
import com.dalsavan.app.presenter.MinePresenter
import com.dalsavan.app.presenter.TaskPresenter
import com.dalsavan.app.presenter.UpdateUserUnionObserver
import com.dalsavan.app.ui.main.ChatGroupActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class RefreshResultCallback(val target: Any, val kind: Int) : OnRefreshListener,
    ActivityResultCallback<Any?> {

    override fun onRefresh(layout: RefreshLayout) {
        when (kind) {
            0 -> (target as ChatGroupActivity).fetchPeerInfo()
            else -> {
                val fragment = target as TaskFragment
                (fragment.presenter as TaskPresenter?)?.loadTaskList()
            }
        }
    }

    override fun onActivityResult(output: Any?) {
        val result = output as ActivityResult?
        val fragment = target as MineFragment
        if (result != null && result.resultCode == android.app.Activity.RESULT_OK) {
            val id = result.data?.getIntExtra("union_id", 0)
            if (id == null || id != 0) {
                val profile = UserProfile()
                profile.union_id = id
                val presenter = fragment.presenter as MinePresenter?
                if (presenter != null) {
                    presenter.getUserModel().updateUserProfile(profile, UpdateUserUnionObserver(presenter, profile))
                }
            } else {
                (fragment.presenter as MinePresenter?)?.applyUnion(null)
            }
        }
    }
}
