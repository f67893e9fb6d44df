package app.listeners

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.presenter.IntimacyPresnter
import com.dalsavan.app.presenter.MainPresenter
import com.dalsavan.app.ui.chat.IntimacyDetailActivity
import com.dalsavan.app.ui.regist.widget.`BirthdayDialog$OnConfirmListener`
import com.dalsavan.app.util.PictureSelectHelper
import com.dalsavan.common.framework.BaseModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import guide.ui.GuideDialog
import top.zibin.luban.Luban

/**
 * One listener object serving several callback interfaces; [target] is the object the
 * callback acts on and [kind] records the caller: 2 a birthday picked on the intimacy detail
 * screen, 21 the guide dialog's window insets, 22 the FCM token of the main presenter, 26 the
 * picture selector's compression. (The interfaces of the media, billing, accessibility and other
 * libraries' own objects that R8 had merged in are gone: nothing in the app hands this listener
 * to them.)
 */
class DelegatingListener(
    val target: Any?,
    val kind: Int
) : `BirthdayDialog$OnConfirmListener`,
    OnApplyWindowInsetsListener,
    OnCompleteListener<Any?>,
    CompressFileEngine {

    /**
     * Failed tasks are ignored, and no token update is sent for them.
     */
    override fun onComplete(task: Task<Any?>) {
        val presenter = target as MainPresenter
        if (task.isSuccessful) {
            val result = task.result as String?
            val model: UserModel = presenter.userModel.value
            val token = result!!
            val service = model.userService
            BaseModel.doRequestWithObserver(service?.updateFcmToken(token, 3), model.lifecycleOwner, null)
        }
    }

    override fun onConfirm(year: Int, month: Int, day: Int) {
        val activity = target as IntimacyDetailActivity
        // Month and day are not zero-padded.
        val date = "$year-$month-$day"
        val presenter = activity.presenter as IntimacyPresnter?
        presenter?.getIntimateRewardList(activity.peerId, date)
    }

    override fun onApplyWindowInsets(v: View, windows: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = target as GuideDialog
        val insets = windows.getInsets(WindowInsetsCompat.Type.systemBars())
        dialog.contentContainer.setPadding(0, 0, 0, insets.bottom)
        // The insets are returned unconsumed, so other listeners still receive them.
        return windows
    }

    /**
     * imgs must be non-null. Each image above builder.quality KB is compressed on Luban's serial
     * executor, and every result, or the error of a failed image, goes to the picture selector's
     * listener; an empty list is reported as an error.
     */
    override fun onStartCompress(c: Context?, imgs: ArrayList<Uri>?, l: OnKeyValueResultCallbackListener?) {
        val builder = target as PictureSelectHelper.PictureSelectBuilder
        Luban.with(c)
            .load(imgs!!)
            .ignoreBy(builder.quality)
            .setCompressListener(PictureSelectHelper.PictureSelectBuilder.CompressErrorListener(l))
            .launch()
    }
}
