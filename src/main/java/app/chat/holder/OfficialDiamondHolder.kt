/*
 * Renders an official diamond message row. createBinding looks up fifteen child views by ID and
 * packs fourteen of them, plus the root, into a SearchTransitionBinding. If any lookup fails, it
 * throws a NullPointerException naming the first missing ID. bindMessage and bindPayload each call
 * createBinding, so the lookup repeats on every bind. bindMessage fills the title, diamond count,
 * time and avatar, and resets the translation views. It shows the action area and its click
 * handler only for a message that has a title. bindPayload updates only the profit label and the
 * translation line.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SearchTransitionBinding
import com.dalsavan.app.im.OfficialDiamondMessage
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.vanniktech.emoji.EmojiTextView
import views.ViewFinder

class OfficialDiamondHolder(view: View) : BaseChatHolder<SearchTransitionBinding>(view) {

    override fun bindMessage(position: Int, item: IMMessage) {
        // A null message passes this cast; the views set before the null check below are still
        // filled in that case.
        val officialDiamondMessage = item.message as OfficialDiamondMessage?
        val binding = createBinding()

        (binding.searchBarView as TextView).text = officialDiamondMessage?.title
        (binding.toolbarView as TextView).text = officialDiamondMessage?.diamond.toString()

        setTimeText(item.time_stamp, (binding.containerView as TextView))
        loadImage(item.sender_id, (binding.searchLayout as RoundedImageView), null)

        // The translation line, text and icon are reset to gone on every full bind; only
        // bindPayload can show them again.
        binding.iconView.visibility = View.GONE
        (binding.animatorSet as View).visibility = View.GONE
        (binding.motionHelper as View).visibility = View.GONE

        // The action area starts hidden and is shown only at the end of this method, so the early
        // return below leaves it hidden.
        binding.frameView.setGone()

        // A message without a title stops here: jump text, diamond visibility, back button and
        // click handler are all skipped.
        if (officialDiamondMessage == null || officialDiamondMessage.title == null) {
            return
        }

        (binding.searchBar as TextView).text = officialDiamondMessage.jumpText

        // Only a positive count shows the two diamond views; a count of 0 or a negative value
        // hides both.
        if (officialDiamondMessage.diamond > 0) {
            binding.editText.setVisible()
            binding.toolbarView.setVisible()
        } else {
            binding.editText.setGone()
            binding.toolbarView.setGone()
        }

        val jumpText = officialDiamondMessage.jumpText
        if (jumpText == null || jumpText.isEmpty()) {
            // Invisible rather than gone, so the view keeps its space in the layout when there is
            // no jump text.
            binding.backButton.setInvisible()
        } else {
            binding.backButton.setVisible()
        }

        binding.frameView.setVisible()
        // The handler receives the message, this holder and the frame's context, and is set only
        // after the title check above has passed.
        binding.frameView.setOnClickListener(ClickHandler(officialDiamondMessage, this, binding.frameView.context, 3))
    }

    override fun bindPayload(position: Int, item: IMMessage) {
        // As in bindMessage, a null message passes the cast; translation and profit then both stay
        // null.
        val textMessage = item.message as TextMessage?
        val translation = textMessage?.translation
        val profit = textMessage?.profit

        val binding = createBinding()

        // Invisible rather than gone keeps the profit area's space when profit is null or empty.
        if (profit == null || profit.isEmpty()) {
            binding.scrimView.visibility = View.INVISIBLE
        } else {
            binding.scrimView.visibility = View.VISIBLE
        }

        // The label is assigned whatever the visibility and is prefixed with a plus sign; for
        // example, profit "12" shows as "+12".
        binding.titleView.text = "+$profit"

        val translateImg = binding.motionHelper
        val lineView = binding.iconView
        val translateTv = binding.animatorSet

        // With no translation, the line and text collapse and the icon shows its default drawable.
        // Otherwise both appear, the text is set and the icon switches to its selected drawable.
        if (translation == null || translation.isEmpty()) {
            lineView.visibility = View.GONE
            (translateTv as View).visibility = View.GONE
            (translateImg as ImageView).setImageResource(R.drawable.ic_translate_def)
        } else {
            lineView.visibility = View.VISIBLE
            (translateTv as View).visibility = View.VISIBLE
            (translateTv as TextView).text = translation
            (translateImg as ImageView).setImageResource(R.drawable.ic_translate_sel)
        }
    }

    /**
     * Each lookup sets missingId first, so a null result makes return@run fall through to the
     * throw with the ID that failed.
     */
    fun createBinding(): SearchTransitionBinding {
        val itemView = itemView
        var missingId = R.id.avatar_img
        run {
            val avatarImg = ViewFinder.findChildViewById(R.id.avatar_img, itemView) as RoundedImageView?
                ?: return@run
            missingId = R.id.cl_offical_opre
            val clOfficalOpre = ViewFinder.findChildViewById(R.id.cl_offical_opre, itemView) as ConstraintLayout?
                ?: return@run
            missingId = R.id.content_layout
            // content_layout is only checked for presence; its view is not passed into the
            // binding.
            ViewFinder.findChildViewById(R.id.content_layout, itemView) as ConstraintLayout?
                ?: return@run
            missingId = R.id.content_tv
            val contentTv = ViewFinder.findChildViewById(R.id.content_tv, itemView) as EmojiTextView?
                ?: return@run
            missingId = R.id.diamond_num_tv
            val diamondNumTv = ViewFinder.findChildViewById(R.id.diamond_num_tv, itemView) as AppCompatTextView?
                ?: return@run
            missingId = R.id.iv_diamond
            val ivDiamond = ViewFinder.findChildViewById(R.id.iv_diamond, itemView) as AppCompatImageView?
                ?: return@run
            missingId = R.id.iv_go
            val ivGo = ViewFinder.findChildViewById(R.id.iv_go, itemView) as AppCompatImageView?
                ?: return@run
            missingId = R.id.line_view
            val lineView = ViewFinder.findChildViewById(R.id.line_view, itemView)
                ?: return@run
            missingId = R.id.line_view_offical
            val lineViewOffical = ViewFinder.findChildViewById(R.id.line_view_offical, itemView)
                ?: return@run
            missingId = R.id.profit_layout
            val profitLayout = ViewFinder.findChildViewById(R.id.profit_layout, itemView) as LinearLayout?
                ?: return@run
            missingId = R.id.profit_tv
            val profitTv = ViewFinder.findChildViewById(R.id.profit_tv, itemView) as TextView?
                ?: return@run
            missingId = R.id.time_tv
            val timeTv = ViewFinder.findChildViewById(R.id.time_tv, itemView) as TextView?
                ?: return@run
            missingId = R.id.translate_img
            val translateImg = ViewFinder.findChildViewById(R.id.translate_img, itemView) as ImageView?
                ?: return@run
            missingId = R.id.translate_tv
            val translateTv = ViewFinder.findChildViewById(R.id.translate_tv, itemView) as EmojiTextView?
                ?: return@run
            missingId = R.id.tv_go_des
            val tvGoDes = ViewFinder.findChildViewById(R.id.tv_go_des, itemView) as AppCompatTextView?
                ?: return@run
            // Arguments are positional: the root cast to ConstraintLayout, then the found views in
            // lookup order without content_layout. This return leaves createBinding, so the throw
            // below runs only after a failed lookup.
            return SearchTransitionBinding(
                itemView as ConstraintLayout,
                avatarImg,
                clOfficalOpre,
                contentTv,
                diamondNumTv,
                ivDiamond,
                ivGo,
                lineView,
                lineViewOffical,
                profitLayout,
                profitTv,
                timeTv,
                translateImg,
                translateTv,
                tvGoDes
            )
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
