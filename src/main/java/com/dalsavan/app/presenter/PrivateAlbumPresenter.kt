/*
 * Loads an anchor's private photos or videos through the user service and hands the returned list
 * to the attached album view. Both request methods share one lazily built UserModel and pass its
 * lifecycle owner to BaseModel.doRequestWithObserver, so each reply arrives on one of two inner
 * observers whose handling is the same. A reply with code 0 forwards its list, which may be null,
 * to showAlbum; other codes and failures are dropped without any feedback to the view.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.AnchorPrivateMediaResp
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.chat.IPrivateAlbumView
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse

class PrivateAlbumPresenter : BaseUIPresenter<IPrivateAlbumView>() {

    /**
     * Built on first use by either request method, with a null argument, and reused after that.
     */
    val model: Lazy<UserModel> = lazy { UserModel(null) }

    override fun releaseResources() {
    }

    override fun initData() {
    }

    /**
     * Asks for the anchor's private photos (res_type 1); the list comes back through showAlbum.
     */
    fun getAnchorPrivatePhoto(anchorId: Long) {
        val userModel = model.value
        // userService may be null, in which case a null request is passed on to
        // doRequestWithObserver.
        BaseModel.doRequestWithObserver(userModel.userService?.getAnchorPrivateMedia(1, anchorId), userModel.lifecycleOwner, AnchorPrivatePhotoObserver())
    }

    /**
     * Asks for the anchor's private videos (res_type 2); the list comes back through showAlbum.
     */
    fun getAnchorPrivateVideo(anchorId: Long) {
        val userModel = model.value
        BaseModel.doRequestWithObserver(userModel.userService?.getAnchorPrivateMedia(2, anchorId), userModel.lifecycleOwner, AnchorPrivateVideoObserver())
    }

    inner class AnchorPrivateVideoObserver : BaseObserver<AnchorPrivateMediaResp?>() {
        public override fun onReqSuccess(resp: BaseResponse<AnchorPrivateMediaResp?>) {
            // Only code 0 is treated as success, and the view may have detached before the reply
            // arrives, hence the null check.
            if (resp.code == 0) {
                val view = this@PrivateAlbumPresenter.view
                if (view != null) {
                    view.showAlbum(resp.data?.list)
                }
            }
        }

        /**
         * Failures are ignored, so the view keeps whatever album it last showed.
         */
        public override fun onReqFailure(code: Int, msg: String?) {
        }
    }

    inner class AnchorPrivatePhotoObserver : BaseObserver<AnchorPrivateMediaResp?>() {
        public override fun onReqSuccess(resp: BaseResponse<AnchorPrivateMediaResp?>) {
            if (resp.code == 0) {
                val view = this@PrivateAlbumPresenter.view
                if (view != null) {
                    view.showAlbum(resp.data?.list)
                }
            }
        }

        public override fun onReqFailure(code: Int, msg: String?) {
        }
    }
}
