/*
 * Deletes contact methods through a lazily created ContactMethodService, bound to this model's
 * lifecycle. The service getter lets callers issue other requests through the same instance.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.ContactMethodService
import com.dalsavan.common.framework.BaseModel
import app.network2.RetrofitProvider

class ContactMethodModel(val lifecycle: Lifecycle?): BaseModel() {

    private val contactMethodServiceLazy = lazy {
        RetrofitProvider.createService(ContactMethodService::class.java)
    }

    /**
     * Reading this creates the service on first access.
     */
    val service: ContactMethodService?
        get() = contactMethodServiceLazy.value

    fun deleteContactMethod(id: Int, observer: BaseObserver<Any>) {
        contactMethodServiceLazy.value?.deleteContactMethod(id).doRequestWithObserver(lifecycle, observer)
    }

}
