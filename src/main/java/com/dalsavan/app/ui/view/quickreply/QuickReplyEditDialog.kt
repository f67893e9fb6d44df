/*
 * Bottom dialog for writing a quick reply, used either to create a new one in a group or to edit
 * an existing one. parseBundle reads the item, mode, sort and group id, and initView fills the
 * text field, caps its counter with a configured length and wires Cancel and Save. Save rejects
 * empty text, then sends either a create request or an update through MessageHelper's message
 * model. Each path posts its own EventBus code on success, and the dialog closes only on success.
 */
package com.dalsavan.app.ui.view.quickreply

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.entity.CreateQuickReplyEntity
import com.dalsavan.app.entity.QuickReplyItemEntity
import com.dalsavan.app.entity.UpdateQuickReplyEntity
import com.dalsavan.app.util.MessageHelper
import com.dalsavan.app.util.QuickReplyCreateCallback
import com.dalsavan.app.util.QuickReplyEditCallback
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.social.R
import com.google.android.material.textfield.TextInputLayout
import com.evlato.event.Analytics
import app.ui.binding.QuickReplyEditBinding
import app.store.ConfigStore
import views.ViewFinder

class QuickReplyEditDialog : BaseBottomDialog() {
    private var binding: QuickReplyEditBinding? = null
    private var quickReplyItemEntity: QuickReplyItemEntity? = null
    /**
     * When true, Save takes the create path even if an item was passed in.
     */
    private var isCreate: Boolean = false
    /**
     * Holds -1 until parseBundle runs. After that it is the bundle's sort, which is 0 when the key
     * is absent and null when there is no bundle.
     */
    private var sort: Int? = -1
    /**
     * Group the new reply is created in, 0 without a bundle or key.
     */
    private var groupId = 0

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_quick_reply_edit, container, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var id = R.id.btnSave
        val btnSave = ViewFinder.findChildViewById(R.id.btnSave, view) as TextView?
        if (btnSave != null) {
            id = R.id.etQuickReply
            val etQuickReply = ViewFinder.findChildViewById(R.id.etQuickReply, view) as AppCompatEditText?
            if (etQuickReply != null) {
                id = R.id.tilQuickReply
                val tilQuickReply = ViewFinder.findChildViewById(R.id.tilQuickReply, view) as TextInputLayout?
                if (tilQuickReply != null) {
                    id = R.id.tvQuickReplyCancel
                    val tvQuickReplyCancel = ViewFinder.findChildViewById(R.id.tvQuickReplyCancel, view) as TextView?
                    if (tvQuickReplyCancel != null) {
                        val root = view as ConstraintLayout
                        binding = QuickReplyEditBinding(root, btnSave, etQuickReply, tilQuickReply, tvQuickReplyCancel)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun parseBundle(bundle: Bundle?) {
        // An absent entry or bundle leaves the item null, and that forces the create path on Save.
        quickReplyItemEntity = bundle?.getSerializable("quick_reply_item") as QuickReplyItemEntity?
        isCreate = bundle?.getBoolean("is_create") ?: false
        sort = bundle?.getInt("sort")
        groupId = bundle?.getInt("group_id") ?: 0
    }

    override fun initView(view: View) {
        binding?.apply {
            // The same value sets both the counter limit and the exact length at which the
            // over-limit toast appears.
            val quickReplyCount = ConfigStore.instance.getInt(-1, "quick_reply_count")
            tilQuickReply.counterMaxLength = quickReplyCount
            val quickReply = quickReplyItemEntity
            etQuickReply.apply {
                quickReply?.let {
                    // Prefills only in edit or when an item is given, and this happens before the
                    // watcher is added, so the prefill itself never triggers the toast.
                    setText(it.content)
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Fires only when the length equals the limit exactly. For example, with a
                        // limit of 50, typing the 50th character shows the toast, while a paste
                        // that jumps from 49 to 60 characters skips it.
                        if (s?.length == quickReplyCount) {
                            val string = getString(R.string.str_excess_number)
                            ToastUtil.show(string)
                        }
                    }
                })
            }
            tvQuickReplyCancel.setOnClickListener {
                //取消
                dismissDialog()
            }
            btnSave.setOnClickListener {
                //保存
                val content = etQuickReply.text
                // TextUtils.isEmpty treats null and zero-length text alike, so both stop here with
                // a toast and nothing is sent. Text made only of spaces still passes.
                if (TextUtils.isEmpty(content)) {
                    val string = getString(R.string.str_fill_edit)
                    ToastUtil.show(string)
                    return@setOnClickListener
                }
                val item = quickReplyItemEntity
                // Edit runs only when there is an item and isCreate is false. Every other
                // combination creates a new reply from the typed text.
                item?.let {
                    if (!isCreate) {
                        doEdit(it, content.toString())
                    } else {
                        //添加
                        doCreate(content.toString())
                    }
                } ?: run {
                    doCreate(content.toString())
                }
            }
        }
    }

    override fun initData() {

    }

        private fun doCreate(it: String) {
        // The new reply goes to the group id read from the bundle, with only the typed text as
        // content.
        val qrId = groupId
        // On success this tracks the event, shows a toast, posts Event(6200), and opens
        // QuickReplyDialog before this one closes.
        val success = {
            val map = linkedMapOf("Quick_name" to it)
            Analytics.trackEventWithParams("Quick_create", map)
            if (isAdded) {
                // isAdded guards getString and requireActivity, which need the dialog attached.
                // When detached, the toast and the follow-up dialog are skipped, but the event is
                // still posted and the dialog dismissed.
                val str = getString(R.string.str_create_success)
                ToastUtil.show(str)
            }
            EventBus.getInstance().post(Event(6200))
            // 打开常用短语
            if (isAdded) {
                QuickReplyDialog().showDialog(requireActivity(), null)
            }
            dismissDialog()
        }
        // Failure only shows a toast and leaves this dialog open with its text.
        val fail = {
            if (isAdded) {
                val str = getString(R.string.str_create_failed)
                ToastUtil.show(str)
            }
        }
        val callback = QuickReplyCreateCallback(success, fail)
        val messageModel = MessageHelper.messageModel.value
        // request is null when messageService is null, and it is passed on unchanged.
        val request = messageModel.messageService?.createQuickReply(CreateQuickReplyEntity(qrId, it))
        BaseModel.doRequestWithObserver(request, messageModel.lifecycleOwner, callback)
    }

    /**
     * Sends the entity's own id and sort together with the new text.
     */
    private fun doEdit(it: QuickReplyItemEntity, content: String) {
        val id = it.id
        val sort = it.sort
        // Success posts Event(6208) and closes the dialog. No failure action is given here.
        val success = {
            EventBus.getInstance().post(Event(6208))
            dismissDialog()
        }
        val callback = QuickReplyEditCallback(success)
        MessageHelper.messageModel.value
            .updateQuickReply(
                UpdateQuickReplyEntity(id, content, sort), callback)
    }

}
