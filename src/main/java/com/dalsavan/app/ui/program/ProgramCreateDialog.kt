/*
 * Bottom-sheet dialog for creating or editing a program. getRootView inflates the layout and binds
 * its views, parseBundle reads the anchor, source and real-data flag, and initView fills the
 * fields and attaches TitleLengthWatcher and ProgramSaveListener. Saving goes through
 * ProgramSaveListener, which either calls createProgram here or sends an update through
 * ProgramTipsHelper. parseBundle must run before initView, since initView reads the anchor that
 * parseBundle sets.
 */
package com.dalsavan.app.ui.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.store.ConfigStore
import app.ui.binding.LayoutBindings
import com.dalsavan.app.entity.Anchor
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.util.ProgramCreateCallback
import com.dalsavan.app.util.ProgramTipsHelper
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.social.R
import com.google.android.material.textfield.TextInputLayout

class ProgramCreateDialog : BaseBottomDialog() {
    var binding: LayoutBindings? = null

    /**
     * Program used to prefill the form; when null, saving always creates a new program.
     */
    var anchor: Anchor? = null

    /**
     * True when the anchor is an existing program, so saving updates it instead of creating one;
     * null only when parseBundle received no bundle.
     */
    var isRealData: Boolean? = false

    /**
     * Where the dialog was opened from; it picks the analytics event name in ProgramSaveListener
     * and is passed to the program tips.
     */
    var source: String = "chat"


    /**
     * Each required view is looked up by ID, and a missing one throws NullPointerException naming
     * the resource, so a layout change fails at inflate time rather than later in a cast.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        var resId = R.layout.dialog_program_create
        val viewGroup : View? = inflater.inflate(resId, null, false)
        val rootView = viewGroup as ConstraintLayout

        resId = R.id.btnSave

        val secondaryView = viewGroup.findViewById<AnimationButton>(resId)
        if (secondaryView == null) {
            val resName = viewGroup.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        resId = R.id.etCoin

        val tertiaryView = viewGroup.findViewById<AppCompatEditText>(resId)
        if (tertiaryView == null) {
            val resName = viewGroup.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        resId = R.id.etProgramDesc

        val quaternaryView = viewGroup.findViewById<AppCompatEditText>(resId)
        if (quaternaryView == null) {
            val resName = viewGroup.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        resId = R.id.llPrice

        val priceView = viewGroup.findViewById<LinearLayoutCompat>(resId)
        if (priceView == null) {
            val resName = viewGroup.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        resId = R.id.tilProgram

        val quinaryView = viewGroup.findViewById<TextInputLayout>(resId)
        if (quinaryView == null) {
            val resName = viewGroup.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        resId = R.id.tvCoinRange

        val senaryView = viewGroup.findViewById<TextView>(resId)
        if (senaryView == null) {
            val resName = viewGroup.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        resId = R.id.tvCreationDesc

        val septenaryView = viewGroup.findViewById<TextView>(resId)
        if (septenaryView == null) {
            val resName = viewGroup.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        resId = R.id.tvProgramTitle

        val octonaryView = viewGroup.findViewById<TextView>(resId)
        if (octonaryView == null) {
            val resName = viewGroup.resources.getResourceName(resId)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        // Slot mapping relied on by the casts in initView and ProgramSaveListener: secondaryView
        // is the save button, tertiaryView the coin field, quaternaryView the title field
        // (etProgramDesc), quinaryView its TextInputLayout and senaryView the coin-range label.
        binding = LayoutBindings(rootView, secondaryView, tertiaryView, quaternaryView, quinaryView, senaryView, 12)

        return rootView
    }

    override fun parseBundle(bundle: Bundle?) {
        // Falls back to chat when the bundle is null or lacks the key.
        source = bundle?.getString("source") ?: "chat"
        val anchor = bundle?.getSerializable("program_entity")
        isRealData = bundle?.getBoolean("is_real_data")
        // A missing anchor leaves any earlier value in place.
        if (anchor != null) {
            this.anchor = anchor as Anchor
        }
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        val configEntity = ConfigStore.getInstance().getProgramConfig()

        val binding = binding
        if (binding != null) {
            val anchor = anchor
            val etName = binding.quaternaryView as AppCompatEditText
            if (anchor != null) {
                // 创建或编辑节目

                etName.setText(anchor.title)
                val price = anchor.diamonds.toString()
                (binding.tertiaryView as AppCompatEditText).setText(price)
            }

            // Without config, titles are capped at 30 characters and the price label shows 9999; a
            // max_price of 500, for example, renders str_max_price with 500.
            val titleLength = configEntity?.title_length ?: 30
            (binding.quinaryView as TextInputLayout).counterMaxLength = titleLength
            etName.addTextChangedListener(TitleLengthWatcher(configEntity, this))

            // 设置最大金额
            val strMaxPrice = getString(R.string.str_max_price)
            val maxPrice = configEntity?.max_price ?: 9999
            (binding.senaryView as TextView).text = String.format(strMaxPrice, maxPrice)

            val clickListener = ProgramSaveListener(binding, this, configEntity)

            // 保存按钮
            (binding.secondaryView as AnimationButton).setOnClickListener(clickListener)
        }
    }

    companion object {
        /**
         * Sends a create request for the given title and coin number. On success it toasts, shows
         * the program tips for the dialog's source and dismisses the dialog; on failure it only
         * toasts. Toasts are skipped once the dialog is detached, since the reply can come back
         * after it closes.
         */
        fun createProgram(dialog: ProgramCreateDialog, title: String, number: String) {
            val successAction = {
                if (dialog.isAdded) {
                    ToastUtil.show(dialog.getString(R.string.str_create_success))
                }
                val context = dialog.activity
                if (context != null) {
                    ProgramTipsHelper.showProgramTips(context, dialog.source)
                }

                dialog.dismissDialog()
            }

            val failedAction = {
                if (dialog.isAdded) {
                    ToastUtil.show(dialog.getString(R.string.str_create_failed))
                }
            }

            // Requires ProgramTipsHelper.programModel to hold a UserModel, otherwise the cast
            // throws; its lifecycle owner scopes the request.
            val temp = ProgramTipsHelper.programModel.value as UserModel
            val callback = ProgramCreateCallback(successAction, failedAction)

            BaseModel.doRequestWithObserver(
                temp.userService?.createProgram(title, number, "2"),
                temp.lifecycleOwner,
                callback
            )
        }
    }
}
