/*
 * Shows a bottom sheet of a user's profile details: birthday, figure, language, location, an
 * optional single-choice grid of tags and, in one case, a diamond count. getRootView inflates the
 * layout and builds the binding, parseBundle reads the user, initData fills the tag grid, and
 * initView fills the text rows and wires the close button. Both initData and initView read the
 * lateinit binding, so getRootView must run first. initData also needs selectedLabel, and labels
 * if any, to be set by the caller beforehand.
 */
package com.dalsavan.app.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AnchorStatsBinding
import com.dalsavan.app.entity.Label
import com.dalsavan.app.entity.SubLabel
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.ui.regist.adapter.LabelAdapter
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.setupRecyclerView
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import app.store.UserFileStore
import app.dispatch.StringUtils2
import views.ViewFinder as ViewLookup

class MoreUserDataDialog : BaseBottomDialog() {
    private lateinit var binding: AnchorStatsBinding
    private lateinit var userInfo: UserInfo
    /**
     * Must be assigned before initData runs, or reading it throws because it is lateinit.
     */
    lateinit var selectedLabel: String

    /**
     * Tag groups whose sub-labels feed the grid; when null, the grid stays hidden.
     */
    var labels: List<Label>? = null
    /**
     * Created on first use, which needs the dialog to be attached to a context.
     */
    private val labelAdapter: LabelAdapter by lazy {
        LabelAdapter(requireContext())
    }


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = inflater.inflate(R.layout.dialog_more_user_data, null, false)
        // Id of the required view that was not found
        var missingId = R.id.ivClose
        val ivClose = ViewLookup.findChild(R.id.ivClose, rootView) as ImageView?
        if (ivClose != null) {
            missingId = R.id.llCoinNum
            val llCoinNum = ViewLookup.findChild(R.id.llCoinNum, rootView) as ShapeLinearLayout?
            if (llCoinNum != null) {
                missingId = R.id.rvTag
                val rvTag = ViewLookup.findChild(R.id.rvTag, rootView) as RecyclerView?
                if (rvTag != null) {
                    missingId = R.id.tvBirthday
                    val tvBirthday = ViewLookup.findChild(R.id.tvBirthday, rootView) as TextView?
                    if (tvBirthday != null) {
                        missingId = R.id.tvCoinNum
                        val tvCoinNum = ViewLookup.findChild(R.id.tvCoinNum, rootView) as TextView?
                        if (tvCoinNum != null) {
                            missingId = R.id.tvCoinNumTitle
                            val tvCoinNumTitle = ViewLookup.findChild(R.id.tvCoinNumTitle, rootView) as TextView?
                            if (tvCoinNumTitle != null) {
                                missingId = R.id.tvFigure
                                val tvFigure = ViewLookup.findChild(R.id.tvFigure, rootView) as TextView?
                                if (tvFigure != null) {
                                    missingId = R.id.tvLanguage
                                    val tvLanguage = ViewLookup.findChild(R.id.tvLanguage, rootView) as TextView?
                                    if (tvLanguage != null) {
                                        missingId = R.id.tvLocation
                                        val tvLocation = ViewLookup.findChild(R.id.tvLocation, rootView) as TextView?
                                        if (tvLocation != null) {
                                            missingId = R.id.tvMoreTitle
                                            // Checked as a required view but not passed to the
                                            // binding.
                                            if (ViewLookup.findChild(R.id.tvMoreTitle, rootView) as TextView? != null) {
                                                missingId = R.id.tvPersonalTagTitle
                                                val tvPersonalTagTitle =
                                                    ViewLookup.findChild(R.id.tvPersonalTagTitle, rootView) as TextView?
                                                if (tvPersonalTagTitle != null) {
                                                    missingId = R.id.viewLine
                                                    val viewLine = ViewLookup.findChild<View>(R.id.viewLine, rootView)
                                                    if (viewLine != null) {
                                                        // The cast requires the layout's root to be a
                                                        // ShapeConstraintLayout.
                                                        val root = rootView as ShapeConstraintLayout
                                                        binding = AnchorStatsBinding(
                                                            root, ivClose, llCoinNum, rvTag, tvBirthday,
                                                            tvCoinNum, tvCoinNumTitle, tvFigure, tvLanguage,
                                                            tvLocation, tvPersonalTagTitle, viewLine
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; for example, a layout without tvBirthday fails
        // here with a message naming that id.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun parseBundle(arguments: Bundle?) {
        // Falls back to an empty UserInfo when there are no arguments or no "userInfo" entry, so
        // the later reads of userInfo still have an object.
        userInfo = arguments?.getParcelable<UserInfo>("userInfo") ?: UserInfo()
    }

    override fun initData() {

        val items = mutableListOf<SubLabel>()
        // Keeps, across all groups, each sub-label for which setSelected with selectedLabel
        // returns true; with no match the tag views stay as they were.
        labels?.forEach {
            it.sub.forEach { lbl ->
                if (lbl.setSelected(selectedLabel)) items.add(lbl)
            }
        }
        // The tag views are shown and the grid is set up, three columns wide, only when at least
        // one label was kept.
        if (items.isNotEmpty()) {
            (binding.todayAnchors as View).setVisible()
            (binding.transformTv as View).setVisible()
            (binding.todayAnchors as RecyclerView).setupRecyclerView(
                GridLayoutManager(context, 3),
                labelAdapter,
                true
            )
            // Turns off the adapter's multiSelect before the kept sub-labels become its data.
            labelAdapter.multiSelect = false
            labelAdapter.setData(items)
        }
    }

    /**
     * The click listener with id 0 makes DispatchClickListener dismiss this dialog.
     */
    override fun initView(view: View) {

        (binding.activeAnchors as View).setOnClickListener(
            DispatchClickListener(
                this,
                0
            )
        )

        // Each row passes its value as the argument of a format string resource and writes the
        // result into the matching binding view.
        val valueBirthday = userInfo.birthday
        val titleResourceBirthday = R.string.str_birthdate_s
        val titleValueBirthday = getString(titleResourceBirthday, valueBirthday)
        (binding.activieNumTv as TextView).text = titleValueBirthday

        // Height, a slash and weight are handed to StringUtils2.concat as three parts.
        val valueFigure = StringUtils2.concat(userInfo.height, "/",userInfo.weight)
        val titleResourceFigure = R.string.str_figure_s
        val titleValueFigure = getString(titleResourceFigure, valueFigure)
        (binding.todayNumTv as TextView).text = titleValueFigure

        // A null language tag, or a missing location or city, becomes an empty string in the row.
        val valueLanguage = userInfo.lang_tags ?: ""
        val titleResourceLanguage = R.string.str_language_s
        val titleValueLanguage = getString(titleResourceLanguage, valueLanguage)
        (binding.totalAnchors as TextView).text = titleValueLanguage

        val valueLocation = userInfo.location?.city ?: ""
        val titleResourceLocation = R.string.str_location_s
        val titleValueLocation = getString(titleResourceLocation, valueLocation)
        (binding.totalNumTv as TextView).text = titleValueLocation

        // The extra row appears only when viewing someone other than the stored uid and the stored
        // "gender" value, read with -1 as its default, is 2.
        if(userInfo.id != UserFileStore.shared.getUid() &&
            UserFileStore.Provider.get().getInt(-1, "gender") == 2) {
            // The viewed user's gender must also be 3 before the two views appear and the diamonds
            // count is written.
            if(userInfo.gender == 3) {
                (binding.view4 as View).setVisible()
                (binding.rateTv as View).setVisible()
                (binding.invitedRewardTv as TextView).text = userInfo.diamonds.toString()
            }
        }

    }
}
