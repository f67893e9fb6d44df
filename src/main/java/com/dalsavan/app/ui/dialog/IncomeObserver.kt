/*
 * Fills the share poster dialog's views from the income response, then after a delay renders the
 * skewRotationMatrix view into a bitmap and saves it through a PosterSaveTask on CoreThreadPool. A
 * failed request shows a toast and closes the loading dialog and the share dialog, while a null
 * data payload leaves the views untouched and starts no snapshot.
 */
package com.dalsavan.app.ui.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import com.dalsavan.app.entity.share.ShareIncomeInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.thread.CoreThreadPool
import com.dalsavan.social.R

class IncomeObserver(val dialog:SharePosterDialog) : BaseObserver<ShareIncomeInfo>() {

    override fun onReqSuccess(response: BaseResponse<ShareIncomeInfo?>) {

        val data = response.data

        data?.let {

            dialog.binding.skewInverseMatrix.setImageURI(data.avatar)

            dialog.binding.skewMatrix.text = it.date

            // Prefixes the amount with a dollar sign, so a show_income of 12.5 displays as $12.5.
            dialog.binding.anchorPoint.text = "$"+it.show_income

            dialog.binding.endOpacity.text = it.call_income

            dialog.binding.matrixValues.text = it.gift_income

            dialog.binding.scale.text = it.reward

            dialog.binding.position.text = dialog.context?.getString(R.string.str_my_code_data,it.union_code)

            dialog.text = data.share_content

            // The snapshot runs 1000 ms later on the view's UI thread; ARGB_8888 takes 4 bytes per
            // pixel, so a 1080 by 1920 view needs 8,294,400 bytes, and a zero width or height
            // makes createBitmap throw IllegalArgumentException.
            dialog.binding.skewRotationMatrix.postDelayed({

                //创建一个和 ConstraintLayout 相同大小的 Bitmap
                val bitmap = Bitmap.createBitmap(
                    dialog.binding.skewRotationMatrix.width,
                    dialog.binding.skewRotationMatrix.height, Bitmap.Config.ARGB_8888
                )

                //创建一个 Canvas 来绘制 Bitmap
                val canvas = Canvas(bitmap)

                //将 ConstraintLayout 绘制到 Canvas 中
                dialog.binding.skewRotationMatrix.draw(canvas)

                //下载海报
                val posterSave = Thread(PosterSaveTask(dialog, bitmap,0))

                posterSave.name = "SharePosterCanvas"

                CoreThreadPool.executor.execute(posterSave)

            }, 1000)

        }

    }

    override fun onReqFailure(errorCode: Int, errorMsg: String?)
    {
        ToastUtil.show(R.string.str_share_failure)
        dialog.loadingDialog?.dismissDialog()
        dialog.dismissDialog()
    }

}
