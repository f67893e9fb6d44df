/*
 * Bottom sheet listing the user's contact methods, each with a swipe menu to delete or edit it and
 * an add button for empty ones. initData loads the list from the service, and ContactMenuHelper
 * reads and changes the shared adapter. Once the edit dialog saves, it reloads the list through
 * RefreshContactsAction. A row counts as filled only when its info is non-null, which decides its
 * menu, its visible views and its text.
 */
package com.dalsavan.app.ui.mine.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalsavan.app.entity.ContactMethod
import com.dalsavan.app.model.ContactMethodModel
import com.dalsavan.app.ui.dialog.ClickDispatchListener
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.social.R
import com.dalsavan.social.databinding.DialogContactMethodBinding
import com.dalsavan.social.databinding.ItemContactMethodDialogBinding
import com.yanzhenjie.recyclerview.SwipeMenuItem

class ContactMethodDialog : BaseBottomDialog() {

    /**
     * Created lazily on first use and bound to this dialog's lifecycle; ContactMenuHelper also
     * uses it for deletes.
     */
    val viewModel: ContactMethodModel by lazy {
        ContactMethodModel(lifecycle)
    }

    private var binding: DialogContactMethodBinding? = null
    var adapter: ContactMethodAdapter? = null


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogContactMethodBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun initData() {
        loadContacts()
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initView(view: View) {
        // Stays null when the dialog has no context, leaving the list without an adapter.
        adapter = context?.let { ContactMethodAdapter(it) }
        binding?.apply {
            // Two separate ContactMenuHelper instances serve as menu creator and menu click
            // listener; the helper keeps no state beyond the dialog, so they behave alike.
            recyclerView.setSwipeMenuCreator(ContactMenuHelper(this@ContactMethodDialog))
            recyclerView.setOnItemMenuClickListener(ContactMenuHelper(this@ContactMethodDialog))
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

            closeBtn.setOnClickListener {
                dismiss()
            }
        }
    }

    fun loadContacts() {
        (activity as? BaseActivity<*, *>)?.showLoadingDialog()
        val model = viewModel
        val callback = GetContactCallback(this)
        val service = model.service
        BaseModel.request(service?.getAllContactMethod(), model.lifecycle, callback)
    }

    fun createItem(direction: Int): SwipeMenuItem {
        // Without a context, sizes fall back to raw pixel values: 40 * 2 = 80 wide and 46 * 2 = 92
        // high.
        val width = context?.let { UIUtils.dp2px(it, 40) } ?: 40 * 2
        val height = context?.let { UIUtils.dp2px(it, 46) } ?: 46 * 2
        val image: Int
        val color: Int
        // Direction 1 gives the red delete item and 2 the edit item; ContactMenuHelper adds them
        // in that order.
        when (direction) {
            1 -> {
                image = R.drawable.ic_delete
                color = R.color.color_ff3871
            }

            2 -> {
                image = R.drawable.ic_edit
                color = R.color.color_FDA343
            }

            else -> {
                image = 0
                color = 0
            }
        }

        return SwipeMenuItem(context).setHeight(height).setWidth(width).setBackgroundColor(
            ContextCompat.getColor(requireContext(), color)
        ).setImage(image)
    }

    /**
     * The item travels as a Parcelable under "info" with the add flag under "isAdd"; saving
     * reloads this dialog's list.
     */
    fun showEditDialog(isAdd: Boolean, item: ContactMethod) {
        val dialog = ContactMethodEditDialog()
        val bundle = Bundle()
        bundle.putBoolean("isAdd", isAdd)
        bundle.putParcelable("info", item)
        dialog.showDialog(context, bundle)
        dialog.callback = RefreshContactsAction(this)
    }

    inner class ContactMethodAdapter(context: Context) :
        BaseAdapter<ContactMethod, ItemContactMethodDialogBinding>(context) {
        override fun createHolder(parent: ViewGroup): BaseHolder<ItemContactMethodDialogBinding> {
            return ContactMethodHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_contact_method_dialog,
                    parent,
                    false
                )
            )
        }

        override fun bindItemData(
            item: Any?,
            position: Int,
            holder: BaseHolder<*>
        ) {
            item as ContactMethod
            holder as BaseHolder<ItemContactMethodDialogBinding>
            holder.getBinding().contactImg.setImageURI(item.icon)
            holder.getBinding().contactNameTv.text = item.name

            // Empty rows show only the add button; INVISIBLE rather than GONE keeps the space of
            // the verify views, so the row layout does not shift.
            if(item.info == null){
                holder.getBinding().addBtn.visibility = View.VISIBLE
                holder.getBinding().verifyTv.visibility = View.INVISIBLE
                holder.getBinding().verifyImg.visibility = View.INVISIBLE
            }else {
                holder.getBinding().addBtn.visibility = View.INVISIBLE
                holder.getBinding().verifyTv.visibility = View.VISIBLE
                holder.getBinding().verifyImg.visibility = View.VISIBLE
                // Verified info gets a green label and icon, and unverified info gets a red
                // verifying label.
                if (item.info!!.verified) {
                    holder.getBinding().verifyTv.text = getString(R.string.str_verified)
                    holder.getBinding().verifyTv.setTextColor(Color.parseColor("#03D95D"))
                    holder.getBinding().verifyImg.setImageResource(R.drawable.ic_verify_account)
                } else {
                    holder.getBinding().verifyTv.text = getString(R.string.str_verifying)
                    holder.getBinding().verifyTv.setTextColor(Color.parseColor("#FF2D2B"))
                    holder.getBinding().verifyImg.setImageResource(R.drawable.ic_verfiing_account)
                }
            }

            if(item.info == null){
                holder.getBinding().priceTv.text = "--"
                holder.getBinding().contactAccountTv.text = "--"
            } else {
                holder.getBinding().priceTv.text = "${item.info?.price}"
                holder.getBinding().contactAccountTv.text = "${item.info?.contact_info}"
            }

            // Set on every bind, so a recycled holder's button always carries the current row's
            // item.
            holder.getBinding().addBtn.setOnClickListener(ClickDispatchListener(5,this@ContactMethodDialog, item))
        }

        private inner class ContactMethodHolder(view: View) :
            BaseHolder<ItemContactMethodDialogBinding>(view) {
            override fun getBinding(): ItemContactMethodDialogBinding {
                // Binds to the view inflated from item_contact_method_dialog in createHolder.
                return ItemContactMethodDialogBinding.bind(itemView)
            }
        }
    }
}
