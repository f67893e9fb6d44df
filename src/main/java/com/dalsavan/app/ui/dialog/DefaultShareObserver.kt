/*
 * Handles the share-content response for a SharePosterDialog: it sets the dialog's share text,
 * picks one poster URL at random, prefetches that image at 340 by 170 and hands the bitmap to a
 * PosterSaveTask run on CoreThreadPool. A request failure or a null bitmap shows a failure toast
 * and closes both the loading dialog and the share dialog.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Bitmap
import com.dalsavan.app.entity.share.ShareInvitedContent
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.thread.CoreThreadPool
import com.dalsavan.imageloader.ImageLoader
import com.dalsavan.social.R
import java.util.Collections

class DefaultShareObserver(val dialog:SharePosterDialog) : BaseObserver<ShareInvitedContent>() {
    override fun onReqFailure(errorCode: Int, errorMsg: String?) {
        ToastUtil.show(R.string.str_share_failure)
        dialog.loadingDialog?.dismissDialog()
        dialog.dismissDialog()
    }

    override fun onReqSuccess(response: BaseResponse<ShareInvitedContent?>) {

        val result = response.data

        dialog.text = result?.share_content
        //随机取出一张海报  加载完就进行下载保存
        result?.res_url_list?.let { Collections.shuffle(it) }


        val poster_url = (result?.res_url_list?.firstOrNull()?:"")

        ImageLoader.getInstance().prefetchImage(poster_url, 340, 170) { bitmap: Bitmap? ->

            if(bitmap==null){

                ToastUtil.show(R.string.str_share_failure)
                dialog.loadingDialog?.dismissDialog()
                dialog.dismissDialog()

            }else{

                //下载海报
                val posterSave = Thread(PosterSaveTask(dialog, bitmap,1))

                posterSave.name = "SharePosterDownload"

                CoreThreadPool.executor.execute(posterSave)

            }


        }


    }

}
