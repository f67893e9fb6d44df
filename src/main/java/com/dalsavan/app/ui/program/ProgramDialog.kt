/*
 * Bottom sheet that lists program anchors in a swipeable list. parseBundle picks the source and
 * the rows, and getRootView checks the layout and builds the binding. initData wires the buttons
 * and swipe menus, and initView may schedule the one-time guide. ProgramMenuListener and
 * DeleteProgramAction change the rows through getAdapter, and hasRealData decides which swipe
 * actions are offered.
 */
package com.dalsavan.app.ui.program

import app.ui.adapter.ProgramAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.LayoutBindings
import com.dalsavan.app.entity.Anchor
import com.dalsavan.app.entity.ProgramEntity
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.ui.view.BroadcastView
import com.dalsavan.app.util.ProgramTipsHelper
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.setupRecyclerView
import com.dalsavan.social.R
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.chat.handlers.ActionClickListener
import app.store.ProgramDataStore
import views.ViewFinder as ViewLookup

class ProgramDialog : BaseBottomDialog() {


    /**
     * Set only by parseBundle from the "program_list" extra; hasRealData reads its flag.
     */
    private var programEntity: ProgramEntity? = null
    var binding: LayoutBindings? = null
    /**
     * Renames the generated getter so it does not clash on the JVM with getAdapter() below.
     */
    @get:JvmName("adapterValue")
    private val adapter by lazy { ProgramAdapter(requireContext()) }
    private val model by lazy { FileModel(lifecycle) }
    /**
     * Defaults to "chat". It is forwarded to the create dialog, which also uses it to pick the
     * analytics event name.
     */
    var source: String = "chat"

    /**
     * True means the list shows anchor_list and the swipe menu offers delete, edit and top; false
     * means anchor_def_list with edit only.
     */
    fun hasRealData(): Boolean {
        return programEntity?.isRealData()!!
    }

    /**
     * Size is 40 by 46 dp, falling back to 80 by 92 pixels when the dialog has no context. Type 1
     * gives the delete icon, 2 the edit icon and 3 the top icon, each with its own background
     * colour.
     */
    fun createSwipeItem(type: Int): SwipeMenuItem {
        val width = context?.run { UIUtils.dpToPx(this, 40) } ?: 80
        val height = context?.run { UIUtils.dpToPx(this, 46) } ?: 92

        var image = 0
        var backgroundColor = 0

        when (type) {
            1 -> {
                image = R.drawable.ic_delete
                backgroundColor = R.color.color_ff3871
            }

            2 -> {
                image = R.drawable.ic_edit
                backgroundColor = R.color.color_FDA343
            }

            3 -> {
                image = R.drawable.ic_top
                backgroundColor = com.dalsavan.common.R.color.white
            }
        }

        return SwipeMenuItem((context)).setHeight(height).setWidth(width)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor))
            .setImage(image)
    }

    /**
     * Opens the create dialog prefilled with the anchor at position, the current source and the
     * real-data flag, then closes this list; position must be a valid adapter index.
     */
    fun editAction(position: Int) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putSerializable("program_entity", adapter.items[position] as Anchor)
        bundle.putBoolean("is_real_data", hasRealData())
        ProgramCreateDialog().showDialog(context, bundle)
        dismissDialog()
    }


    /**
     * Required children are looked up in order, and id always holds the one being checked, so the
     * exception names the first missing view; a layout without rvProgram, for example, throws with
     * that ID. tvProgramTitle is checked but not kept in the binding.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_program, null, false)
        var id = R.id.broadcastView
        val broadcastView = ViewLookup.findChildViewById(R.id.broadcastView, view) as BroadcastView?
        if (broadcastView != null) {
            id = R.id.ivAddProgram
            val ivAddProgram = ViewLookup.findChildViewById(R.id.ivAddProgram, view) as ImageView?
            if (ivAddProgram != null) {
                id = R.id.ivProgramTip
                val ivProgramTip = ViewLookup.findChildViewById(R.id.ivProgramTip, view) as ImageView?
                if (ivProgramTip != null) {
                    id = R.id.rvProgram
                    val rvProgram =
                        ViewLookup.findChildViewById(R.id.rvProgram, view) as SwipeRecyclerView?
                    if (rvProgram != null) {
                        id = R.id.tvEmptyDesc
                        val tvEmptyDesc = ViewLookup.findChildViewById(R.id.tvEmptyDesc, view) as TextView?
                        if (tvEmptyDesc != null) {
                            id = R.id.tvProgramTitle
                            if ((ViewLookup.findChildViewById(R.id.tvProgramTitle, view) as TextView?) != null) {
                                val layout = view as ConstraintLayout
                                binding = LayoutBindings(
                                    layout, broadcastView, ivAddProgram, ivProgramTip, rvProgram, tvEmptyDesc
                                )
                                return layout
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initData() {
        // Requests broadcast data of type 2, handled by BroadcastInfoObserver.
        model.getBroadcast(2, BroadcastInfoObserver(this))

        binding?.apply {
            (secondaryView as ImageView).setOnClickListener(ProgramClickListener(this@ProgramDialog, 0))
            (tertiaryView as ImageView).setOnClickListener(ActionClickListener(29))
            val recyclerView = quinaryView as SwipeRecyclerView
            // Creator and click handler are separate ProgramMenuListener instances; each only
            // reads and changes this dialog, so they behave as one listener.
            recyclerView.setSwipeMenuCreator(ProgramMenuListener(this@ProgramDialog))
            recyclerView.setOnItemMenuClickListener(ProgramMenuListener(this@ProgramDialog))
            recyclerView.setupRecyclerView(
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false),
                adapter,
                true
            )
            // Rows are removed and reordered in place, so the list's size may change with its
            // content.
            recyclerView.setHasFixedSize(false)
        }
    }

    override fun initView(view: View) {
        val activity = requireActivity()
        // Show the guide only once
        if (!ProgramDataStore.instance.getBoolean("show_program_guide")) {
            ProgramTipsHelper.handler.postDelayed({ ProgramGuideDialog().showDialog(activity, null) }, 300L)
            // The flag is stored as soon as the guide is scheduled, so any later opening of this
            // dialog skips it.
            ProgramDataStore.instance.put(true, "show_program_guide")
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or source falls back to "chat"; without "program_list" the adapter gets
        // no data and programEntity stays null.
        source = bundle?.getString("source") ?: "chat"
        bundle?.getSerializable("program_list")?.let {
            programEntity = it as ProgramEntity
            if (hasRealData()) {
                adapter.setData(programEntity?.anchor_list)
            } else {
                adapter.setData(programEntity?.anchor_def_list)
            }
        }
    }

    fun getAdapter(): ProgramAdapter {
        return adapter
    }
}
