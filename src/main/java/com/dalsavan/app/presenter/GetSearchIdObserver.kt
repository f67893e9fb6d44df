/*
 * Reports a user-id search back to FriendPresenter. Code 0 sends the result to the view, and any
 * other code or a failed request posts that code to searchErrorLiveData.
 */
package com.dalsavan.app.presenter

import android.util.Log
import com.dalsavan.app.entity.SearchBeanResult
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class  GetSearchIdObserver(private val _mPresenter: FriendPresenter) : BaseObserver<SearchBeanResult>() {
    override fun onReqSuccess(response: BaseResponse<SearchBeanResult>) {
        if (response.code == 0) {
            // If the code is 0 but the data is null, neither the view nor the error LiveData hears
            // anything.
            response.data?.let { searchResult ->
                _mPresenter.view?.showSearchResult(searchResult)
            }
        } else {
            _mPresenter.searchErrorLiveData.value.postValue(response.code)
        }
    }

    override fun onReqFailure(code: Int, error: String?) {
        Log.e("获取搜索列表", ": $code  ${error}")

        _mPresenter.searchErrorLiveData.value.postValue(code)
    }
}
