/*
 * Binds an intimacy-value chat row. bindMessage reads an IntimateValueMessage and maps its
 * intimacy value to a point in a Lottie animation. It then fills twelve child views with that
 * value, the content, call and message prices and rewards, and the start, diff and end values.
 * Each view is reached through getBinding, which searches itemView for eighteen ids on every call.
 * It keeps thirteen of them plus the FrameLayout root, and it throws naming the first id it cannot
 * find. The private extension properties give the binding's slots the row's own view names.
 * bindPayload does nothing.
 */
package app.chat.holder

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.binding.AnimatedTransformBinding
import app.ui.listener.ClickDispatchListener
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.im.IntimateValueMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R
import views.ViewFinder

// AnimatedTransformBinding keeps this row's views in its shared slots (constructor order); these
// names read them back.
private val AnimatedTransformBinding.callPriceTv get() = opacity
private val AnimatedTransformBinding.callRewardTv get() = skew
private val AnimatedTransformBinding.contentTv get() = skewAngle
private val AnimatedTransformBinding.cvIntimacy get() = skewRotationMatrix
private val AnimatedTransformBinding.intimateDiffValue get() = startOpacity
private val AnimatedTransformBinding.intimateEndValue get() = endOpacity
private val AnimatedTransformBinding.intimateStartValue get() = skewMatrix
private val AnimatedTransformBinding.intimateValueTv get() = skewInverseMatrix
private val AnimatedTransformBinding.intimateValueView get() = matrixValues
private val AnimatedTransformBinding.msgPriceTv get() = position
private val AnimatedTransformBinding.msgRewardTv get() = scale
/**
 * lineView, passed between intimateValueView and msgPriceTv, gets no name here and is not read in
 * this file.
 */
private val AnimatedTransformBinding.tvIntimacyValue get() = rotation

class IntimateValueHolder(view: View) : BaseChatHolder<AnimatedTransformBinding>(view) {

	var clickListener: (() -> Unit)? = null
	override fun bindMessage(position: Int, message: IMMessage) {

		// This non-null cast throws if message.message is null or is not an IntimateValueMessage.
		val payload = message.message as IntimateValueMessage

		val intimateVal = payload.intimateValues

		// Picks a quarter step of the animation by range: 30 gives .25, 120 gives .5, 900 gives
		// .75, and anything above 1800 gives 1. Values below 0 match no range and also reach else,
		// giving 1.
		val progress = when (intimateVal) {
			in 0..50 -> .25f
			in 51..300 -> .5f
			in 301..1800 -> .75f
			else -> 1f
		}

		// The intimacy value is shown twice: once through the intimate_value_data string resource,
		// and once as "%d" followed by U+2103, the degree Celsius sign, so 120 shows as "120℃".
		// String.format uses the default locale.
		val context = itemView.context
		(getBinding().tvIntimacyValue as TextView).text = context.getString(R.string.intimate_value_data, payload.intimateValues)
		(getBinding().contentTv as TextView).text = payload.content
		(getBinding().intimateValueTv as TextView).text = String.format("%d\u2103", payload.intimateValues)
		(getBinding().intimateValueView as LottieAnimationView).run {
			// Sets a fixed frame instead of playing the animation. maxFrame is scaled and
			// truncated, so with maxFrame 120 and progress .75 the frame is 90.
			frame = (progress * maxFrame).toInt()
		}
		(getBinding().callPriceTv as TextView).text = context.getString(R.string.call_price_value, payload.callPrice.toString())
		(getBinding().callRewardTv as TextView).text = context.getString(R.string.call_price_value, payload.callRewardPrice.toString())

		(getBinding().msgPriceTv as TextView).text = context.getString(R.string.msg_price_value, payload.messagePrice.toString())
		(getBinding().msgRewardTv as TextView).text = context.getString(R.string.msg_price_value, payload.messageRewardPrice.toString())
		(getBinding().cvIntimacy as CardView).setOnClickListener(ClickDispatchListener(this, 3))
		(getBinding().intimateStartValue as TextView).text = payload.intimateStart
		(getBinding().intimateDiffValue as TextView).text = payload.intimateDiff
		(getBinding().intimateEndValue as TextView).text = payload.intimateEnd
	}

	/**
	 * Partial updates leave every view as the last full bind set it.
	 */
	override fun bindPayload(position: Int, message: IMMessage) {
	}

	// Looks up every required child view; reports the first missing id
	// Rows read their views through binding, which builds them anew on every read.
	@get:JvmName("bindingValue")
	val binding get() = getBinding()

	/**
	 * Kotlin would give the binding property's getter the JVM name getBinding, which clashes with
	 * this method; the JvmName annotation above renames it to bindingValue. Each call runs all
	 * eighteen lookups and builds a new binding, and bindMessage calls it twelve times. The five
	 * LinearLayout lookups, call_price_layout, call_reward_layout, linearLayout5, msg_price_layout
	 * and msg_reward_layout, only test that the view is present. id always holds the id being
	 * checked, so the throw names the first view that is missing.
	 */
	fun getBinding(): AnimatedTransformBinding {
		var id = R.id.call_price_layout
		if (ViewFinder.findChildView(R.id.call_price_layout, itemView) as LinearLayout? != null) {
			id = R.id.call_price_tv
			val callPriceTv = ViewFinder.findChildView(R.id.call_price_tv, itemView) as TextView?
			if (callPriceTv != null) {
				id = R.id.call_reward_layout
				if (ViewFinder.findChildView(R.id.call_reward_layout, itemView) as LinearLayout? != null) {
					id = R.id.call_reward_tv
					val callRewardTv = ViewFinder.findChildView(R.id.call_reward_tv, itemView) as TextView?
					if (callRewardTv != null) {
						id = R.id.content_tv
						val contentTv = ViewFinder.findChildView(R.id.content_tv, itemView) as TextView?
						if (contentTv != null) {
							id = R.id.cvIntimacy
							val cvIntimacy = ViewFinder.findChildView(R.id.cvIntimacy, itemView) as CardView?
							if (cvIntimacy != null) {
								id = R.id.intimate_diff_value
								val intimateDiffValue = ViewFinder.findChildView(R.id.intimate_diff_value, itemView) as TextView?
								if (intimateDiffValue != null) {
									id = R.id.intimate_end_value
									val intimateEndValue = ViewFinder.findChildView(R.id.intimate_end_value, itemView) as TextView?
									if (intimateEndValue != null) {
										id = R.id.intimate_start_value
										val intimateStartValue = ViewFinder.findChildView(R.id.intimate_start_value, itemView) as TextView?
										if (intimateStartValue != null) {
											id = R.id.intimate_value_tv
											val intimateValueTv = ViewFinder.findChildView(R.id.intimate_value_tv, itemView) as TextView?
											if (intimateValueTv != null) {
												id = R.id.intimate_value_view
												val intimateValueView = ViewFinder.findChildView(R.id.intimate_value_view, itemView) as LottieAnimationView?
												if (intimateValueView != null) {
													id = R.id.line_view
													val lineView = ViewFinder.findChildView(R.id.line_view, itemView) as View?
													if (lineView != null) {
														id = R.id.linearLayout5
														if (ViewFinder.findChildView(R.id.linearLayout5, itemView) as LinearLayout? != null) {
															id = R.id.msg_price_layout
															if (ViewFinder.findChildView(R.id.msg_price_layout, itemView) as LinearLayout? != null) {
																id = R.id.msg_price_tv
																val msgPriceTv = ViewFinder.findChildView(R.id.msg_price_tv, itemView) as TextView?
																if (msgPriceTv != null) {
																	id = R.id.msg_reward_layout
																	if (ViewFinder.findChildView(R.id.msg_reward_layout, itemView) as LinearLayout? != null) {
																		id = R.id.msg_reward_tv
																		val msgRewardTv = ViewFinder.findChildView(R.id.msg_reward_tv, itemView) as TextView?
																		if (msgRewardTv != null) {
																			id = R.id.tvIntimacyValue
																			val tvIntimacyValue = ViewFinder.findChildView(R.id.tvIntimacyValue, itemView) as TextView?
																			if (tvIntimacyValue != null) {
																				// Argument order decides which slot each view lands
																				// in, and the extension properties above read those
																				// slots. Casting the root to FrameLayout throws
																				// ClassCastException if itemView is another type.
																				return AnimatedTransformBinding(
																					itemView as FrameLayout,
																					callPriceTv,
																					callRewardTv,
																					contentTv,
																					cvIntimacy,
																					intimateDiffValue,
																					intimateEndValue,
																					intimateStartValue,
																					intimateValueTv,
																					intimateValueView,
																					lineView,
																					msgPriceTv,
																					msgRewardTv,
																					tvIntimacyValue
																				)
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
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null.
		val resourceName = itemView.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	companion object {
		const val INTIMATE_VIEW_TYPE = 0
	}

}
