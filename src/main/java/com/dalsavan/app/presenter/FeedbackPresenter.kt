/*
 * Holds the feedback screen's upload and submit state. The observer classes post their results
 * into its LiveData fields and append uploaded keys to uploadedFileKeys. Both models are created
 * lazily the first time they are used.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.common.framework.BaseNoUIPresenter

class  FeedbackPresenter:BaseNoUIPresenter() {

    override fun initData() {
    }

    override fun releaseResources() {
    }

    val feedbackModel:Lazy<FileModel> = lazy { FileModel(lifecycle)}
    val friendModel:Lazy<UserModel> = lazy { UserModel(lifecycle)}

    val uploadStatus = MutableLiveData<Boolean>()
    val fileUploadResult = MutableLiveData<UploadResponse>()
    /**
     * Each plural name refers to the same LiveData object as its singular partner, so posting to
     * one is seen through the other.
     */
    val fileUploadResults : MutableLiveData<UploadResponse> = fileUploadResult

    val fileKeyAllPathResult = MutableLiveData<String?>()
    val fileKeyAllPathResults : MutableLiveData<String?> = fileKeyAllPathResult

    val fileKeyResult = MutableLiveData<String?>()

    val submitStatus = MutableLiveData<Boolean>()
    val submitResults : MutableLiveData<Boolean> = submitStatus

    val uploadedFileKeys = ArrayList<String>()

}
