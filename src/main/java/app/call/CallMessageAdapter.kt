/*
 * Shows a call's chat messages in a RecyclerView, picking a row kind per entry of messages: own
 * text messages, other users' text messages with an inline translation, program messages, and a
 * fallback row for anything else. getItemViewType chooses the type, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder fills it. A received text row starts a
 * translation through TranslateUtils the first time its message id is bound. The translations map,
 * shared across all binds, keeps the same id from being requested twice. The payload overload of
 * onBindViewHolder refreshes only the translation views of a received row.
 */
package app.call

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.render.FourViewBinding
import app.support.WebBinding
import layouts.ContentViewBinding
import app.repository.UserSession
import com.dalsavan.common.AppUtils
import views.ViewFinder as ViewLookup
import com.dalsavan.app.im.ProgramMessage
import com.dalsavan.app.im.TextMessage
import com.dalsavan.common.TranslateUtils
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R
import com.evlato.event.Analytics
import com.vanniktech.emoji.EmojiTextView

class CallMessageAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every entry must be an IMMessage, since each read casts to it and any other type throws
     * ClassCastException; callers fill the list directly, so they must notify the adapter after
     * changing it.
     */
    val messages = ArrayList<Any>()

    /**
     * Read from UserSession on first use, then kept for the life of the adapter.
     */
    val currentUserId: Lazy<Long> = lazy { UserSession.get().userId() }

    /**
     * Row type for text sent by the current user; the three type values only need to differ from
     * each other and from the 0 used for unsupported messages.
     */
    val viewTypeSender = 5971

    val viewTypeReceiver = 5972

    val viewTypeProgram = 5973


    /**
     * Message ids whose translation has already been requested, mapped to their IMMessage; created
     * on first access, and an id present here is not requested again by onBindViewHolder.
     */
    val translations = lazy { hashMapOf<String, Any>() }

    /**
     * Row for messages from other users: the original text plus a divider, an icon and a text view
     * for the translation.
     */
    inner class TranslateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks up the children in order, updating id before each lookup so the exception names
         * the first one missing; the root must be a LinearLayout or the cast throws.
         */
        val binding: FourViewBinding = run {
            // id of the view currently looked up, reported when it is missing
            var id = R.id.content_layout
            // content_layout is only checked for presence and is not kept in FourViewBinding.
            if ((ViewLookup.findChildViewById(R.id.content_layout, view) as ConstraintLayout?) != null) {
                id = R.id.content_tv
                val contentTv = ViewLookup.findChildViewById(R.id.content_tv, view) as EmojiTextView?
                if (contentTv != null) {
                    id = R.id.line_view
                    val lineView = ViewLookup.findChildViewById<View>(R.id.line_view, view)
                    if (lineView != null) {
                        id = R.id.translate_img
                        val translateImg = ViewLookup.findChildViewById(R.id.translate_img, view) as ImageView?
                        if (translateImg != null) {
                            id = R.id.translate_tv
                            val translateTv = ViewLookup.findChildViewById(R.id.translate_tv, view) as EmojiTextView?
                            if (translateTv != null) {
                                return@run FourViewBinding(view as LinearLayout, contentTv, lineView, translateImg, translateTv, 18)
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        /**
         * Language tag passed to the translator, built from the device locale: language en with
         * country US gives en-US; computed once per holder on first use.
         */
        val targetLanguage: Lazy<String> = lazy {
            val locale = AppUtils.getLocale()
            "${locale.language}-${locale.country}"
        }
    }

    /**
     * A TextMessage becomes the sender type when its sender_id equals the current user id as a
     * string (user 42 matches only "42"), otherwise the receiver type; a ProgramMessage maps to
     * the program type and anything else to 0.
     */
    override fun getItemViewType(position: Int): Int {
        val msg = messages[position] as IMMessage
        val sendMine = msg.sender_id == currentUserId.value.toString()
        val message = msg.message
        return if (message is TextMessage) {
            if (sendMine) viewTypeSender else viewTypeReceiver
        } else if (message is ProgramMessage) {
            viewTypeProgram
        } else {
            0
        }
    }

    override fun getItemCount() = messages.size

    /**
     * Partial bind: an empty payload list falls back to the full bind, while a non-empty one
     * updates only a received row's translation area and leaves other holder types unchanged.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (holder is TranslateViewHolder) {
            val msg = messages[position] as IMMessage
            val message = msg.message as TextMessage?
            val translation = message?.translation
            val binding = holder.binding
            // With no translation the divider and translation text are hidden and the idle icon is
            // shown; with one, both become visible and show it.
            if (translation.isNullOrEmpty()) {
                (binding.second as View).visibility = View.GONE
                (binding.fourth as EmojiTextView).visibility = View.GONE
                (binding.third as ImageView).setImageResource(R.drawable.ic_translate_def)
            } else {
                (binding.second as View).visibility = View.VISIBLE
                (binding.fourth as EmojiTextView).visibility = View.VISIBLE
                (binding.fourth as EmojiTextView).text = translation
                (binding.third as ImageView).setImageResource(R.drawable.ic_translate_sel)
            }
            (binding.fourth as EmojiTextView).text =
                if (translation.isNullOrEmpty()) holder.itemView.context.getString(R.string.translation_fail) else translation
        }
    }

    /**
     * Inflates without attaching to parent, because RecyclerView attaches the view itself; any
     * unknown type reuses the sender layout inside UnknownViewHolder, which later shows the
     * app_version_low text.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout: Int
        val holder: RecyclerView.ViewHolder
        if (viewType == viewTypeSender) {
            layout = R.layout.item_call_msg_sender
            holder = SenderViewHolder(LayoutInflater.from(context).inflate(layout, parent, false))
        } else if (viewType == viewTypeReceiver) {
            layout = R.layout.item_call_msg_receiver
            holder =
                TranslateViewHolder(
                    LayoutInflater.from(context)
                        .inflate(layout, parent, false)
                )
        } else if (viewType == viewTypeProgram) {
            layout = R.layout.item_call_program
            holder =
                ProgramViewHolder(
                    LayoutInflater.from(context)
                        .inflate(layout, parent, false)
                )
        } else {
            layout = R.layout.item_call_msg_sender
            holder = UnknownViewHolder(
                LayoutInflater.from(context).inflate(layout, parent, false)
            )
        }
        return holder
    }

    /**
     * Full bind: sender and unknown rows fill one text view, program rows fill name and price, and
     * received rows show the original text before handling translation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SenderViewHolder) {
            val msg = messages[position] as IMMessage
            val message = msg.message as TextMessage?
            val binding = holder.binding
            (binding.contentView as EmojiTextView).text = message?.messageContent
            // anchorType 999 selects the alternate text color; every other value, including a null
            // message, gets #FFFFFF.
            if (message?.anchorType == 999) {
                (binding.contentView as EmojiTextView).setTextColor(Color.parseColor("#FFF76C"))
            } else {
                (binding.contentView as EmojiTextView).setTextColor(Color.parseColor("#FFFFFF"))
            }
        } else if (holder is TranslateViewHolder) {
            val msg = messages[position] as IMMessage

            val message = msg.message as TextMessage?
            val translation = message?.translation
            val binding = holder.binding
            (binding.first as EmojiTextView).text = message?.messageContent
            val msgTranslation =
                holder.itemView.context.getString(R.string.translation)

            val translateTv = binding.fourth as EmojiTextView
            translateTv.text = msgTranslation
            val translateImg = binding.third as ImageView
            val line = binding.second as View

            // Sets up the translation area from any translation already stored on the message.
            if (translation.isNullOrEmpty()) {
                line.visibility = View.GONE
                translateTv.visibility = View.GONE
                translateImg.setImageResource(R.drawable.ic_translate_def)
            } else {
                line.visibility = View.VISIBLE
                translateTv.visibility = View.VISIBLE
                translateTv.text = translation
                translateImg.setImageResource(R.drawable.ic_translate_sel)
            }

            // First bind of a message with no stored translation and no earlier request: the id is
            // recorded before TranslateUtils is called, so rebinding the row while the request is
            // pending does not start a second one. The row also shows the placeholder text and
            // logs a video_translate event. TranslateCallback receives this adapter, the message
            // and the holder.
            if (message?.translation.isNullOrEmpty() && !translations.value.containsKey(msg.message_id)) {
                translateImg.setImageResource(R.drawable.ic_translate_sel)
                translations.value[msg.message_id] = msg
                line.visibility = View.VISIBLE
                translateTv.visibility = View.VISIBLE
                translateTv.text = context.getString(R.string.translation)
                val msgText = message?.messageContent
                TranslateUtils.translate(
                    msgText,
                    holder.targetLanguage.value,
                    TranslateCallback(this, msg, message, holder)
                )
                Analytics.trackEvent("video_translate")
            } else {
                line.visibility = View.VISIBLE
                translateTv.visibility = View.VISIBLE
                translateTv.text = translation
                translateImg.setImageResource(R.drawable.ic_translate_sel)
            }
        } else if (holder is ProgramViewHolder) {
            val msg = messages[position] as IMMessage
            val message = msg.message as ProgramMessage?
            val binding = holder.binding
            (binding.second as EmojiTextView).text = message?.programName
            (binding.third as TextView).text = (message?.programPrice).toString()
        } else if (holder is UnknownViewHolder) {
            (holder.binding.contentView as EmojiTextView).text =
                holder.itemView.context.getString(R.string.app_version_low)
        }
    }


    /**
     * The sender layout's root is itself the EmojiTextView; any other root throws
     * ClassCastException.
     */
    class SenderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ContentViewBinding(10, view as EmojiTextView, view)
    }

    /**
     * Fallback row for unsupported message types; it is built on the sender layout, so it needs
     * the same EmojiTextView root.
     */
    class UnknownViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ContentViewBinding(10, view as EmojiTextView, view)
    }

    class ProgramViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Checks four children in order, setting id before each lookup for the error message;
         * ivCoin and ivProgramIcon only have to exist, while content_tv and tvCoinCount are kept
         * in the WebBinding together with the ConstraintLayout root.
         */
        val binding: WebBinding = run {
            val layout = view as ConstraintLayout
            // id of the view currently looked up, reported when it is missing
            var id = R.id.content_tv
            val contentTv = ViewLookup.findChildViewById(R.id.content_tv, view) as EmojiTextView?
            if (contentTv != null) {
                id = R.id.ivCoin
                if ((ViewLookup.findChildViewById(R.id.ivCoin, view) as ImageView?) != null) {
                    id = R.id.ivProgramIcon
                    if ((ViewLookup.findChildViewById(R.id.ivProgramIcon, view) as ImageView?) != null) {
                        id = R.id.tvCoinCount
                        val coinCountTv = ViewLookup.findChildViewById(R.id.tvCoinCount, view) as TextView?
                        if (coinCountTv != null) {
                            return@run WebBinding(layout, contentTv, coinCountTv, 22)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
