/*
 * Inflates the intimacy explanation dialog layout and collects references to its child views into
 * one holder whose fields never change after construction. The static inflate method is the entry
 * point. It inflates the layout without a parent, then looks up each required child by ID in a
 * fixed order, and passes the found views to the constructor. The local id variable is the only
 * state shared across the lookups: it holds the ID of the view being checked, so when a lookup
 * comes back null the error path can name that exact view. getRoot hands back the inflated
 * top-level view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.social.R;

import views.ViewFinder;

/**
 * Every field is public and final, so callers read the views directly; nothing here sets text,
 * listeners or adapters.
 */
public final class DialogIntimacyExplainBinding implements ViewBinding {
	/**
	 * The top-level view of the inflated layout. inflate casts it to ConstraintLayout, so the
	 * layout's root element must be that type or inflate fails with a ClassCastException.
	 */
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final TextView btnMore;

	@NonNull
	public final ImageView finalInterestRateImg;

	@NonNull
	public final TextView finalInterestRateTv;

	@NonNull
	public final ImageView imageBottom;

	@NonNull
	public final ImageView imageBottom2;

	@NonNull
	public final ImageView imageBottom3;

	@NonNull
	public final ImageView imageTask;

	@NonNull
	public final ImageView imageTask2;

	@NonNull
	public final ImageView imageTask3;

	@NonNull
	public final LinearLayout intimacyLevelLayout;

	@NonNull
	public final TextView intimateDiffTv;

	@NonNull
	public final TextView intimateEndTv;

	@NonNull
	public final TextView intimateStartTv;

	/**
	 * Filled from the view with ID intimate_state_ll, not from a view named after this field.
	 */
	@NonNull
	public final LinearLayout intimateStateLayout;

	@NonNull
	public final ImageView ivClose;

	@NonNull
	public final ImageView ivTopImg;

	@NonNull
	public final RecyclerView recyclerTask;

	@NonNull
	public final RecyclerView recyclerViewIncome;

	/**
	 * selfAvatarImg and userAvatarImg are both CircularImageView instances, taken from
	 * self_avatar_img and user_avatar_img respectively.
	 */
	@NonNull
	public final CircularImageView selfAvatarImg;

	@NonNull
	public final ImageView taskHeng;

	@NonNull
	public final ImageView taskHeng2;

	@NonNull
	public final TextView textBottom;

	@NonNull
	public final TextView textBottom2;

	@NonNull
	public final TextView textBottom3;

	@NonNull
	public final TextView textTitle;

	@NonNull
	public final TextView textTitle2;

	@NonNull
	public final TextView textTitle3;

	@NonNull
	public final TextView topIntimateTv;

	@NonNull
	public final TextView tvIntimacyValue;

	@NonNull
	public final CircularImageView userAvatarImg;

	@NonNull
	public final ViewPager2 viewPager2;

	public DialogIntimacyExplainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMore,
			@NonNull ImageView finalInterestRateImg,
			@NonNull TextView finalInterestRateTv, @NonNull ImageView imageBottom, @NonNull ImageView imageBottom2,
			@NonNull ImageView imageBottom3, @NonNull ImageView imageTask, @NonNull ImageView imageTask2,
			@NonNull ImageView imageTask3,
			@NonNull LinearLayout intimacyLevelLayout, @NonNull TextView intimateDiffTv,
			@NonNull TextView intimateEndTv, @NonNull TextView intimateStartTv,
			@NonNull LinearLayout intimateStateLayout, @NonNull ImageView ivClose, @NonNull ImageView ivTopImg,
			@NonNull RecyclerView recyclerTask,
			@NonNull RecyclerView recyclerViewIncome, @NonNull CircularImageView selfAvatarImg,
			@NonNull ImageView taskHeng, @NonNull ImageView taskHeng2, @NonNull TextView textBottom,
			@NonNull TextView textBottom2, @NonNull TextView textBottom3, @NonNull TextView textTitle,
			@NonNull TextView textTitle2, @NonNull TextView textTitle3, @NonNull TextView topIntimateTv,
			@NonNull TextView tvIntimacyValue, @NonNull CircularImageView userAvatarImg,
			@NonNull ViewPager2 viewPager2) {
		this.rootView = rootView;
		this.btnMore = btnMore;
		this.finalInterestRateImg = finalInterestRateImg;
		this.finalInterestRateTv = finalInterestRateTv;
		this.imageBottom = imageBottom;
		this.imageBottom2 = imageBottom2;
		this.imageBottom3 = imageBottom3;
		this.imageTask = imageTask;
		this.imageTask2 = imageTask2;
		this.imageTask3 = imageTask3;
		this.intimacyLevelLayout = intimacyLevelLayout;
		this.intimateDiffTv = intimateDiffTv;
		this.intimateEndTv = intimateEndTv;
		this.intimateStartTv = intimateStartTv;
		this.intimateStateLayout = intimateStateLayout;
		this.ivClose = ivClose;
		this.ivTopImg = ivTopImg;
		this.recyclerTask = recyclerTask;
		this.recyclerViewIncome = recyclerViewIncome;
		this.selfAvatarImg = selfAvatarImg;
		this.taskHeng = taskHeng;
		this.taskHeng2 = taskHeng2;
		this.textBottom = textBottom;
		this.textBottom2 = textBottom2;
		this.textBottom3 = textBottom3;
		this.textTitle = textTitle;
		this.textTitle2 = textTitle2;
		this.textTitle3 = textTitle3;
		this.topIntimateTv = topIntimateTv;
		this.tvIntimacyValue = tvIntimacyValue;
		this.userAvatarImg = userAvatarImg;
		this.viewPager2 = viewPager2;
	}

	/**
	 * Returns the same instance on every call, the view to use as the dialog's content.
	 */
	@Override
	@NonNull
	public final View getRoot() {
		return rootView;
	}

	/**
	 * Each ID is resolved, cast to its expected widget type and null-checked before the next one
	 * is tried. The first missing view ends the pass, and no binding is returned.
	 */
	@NonNull
	public static DialogIntimacyExplainBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent and attachToRoot false, the root's XML layout parameters are not
		// applied and the view is attached nowhere, so the caller owns attaching it.
		View view = inflater.inflate(R.layout.dialog_intimacy_explain_new, null, false);
		// Set before every lookup, so that after a break it names the view that was missing rather
		// than the last one found.
		int id;
		// Breaking out of this labeled block jumps straight to the error path below. Reaching the
		// return inside it is the only way to produce a binding.
		missingId: {
			// base_tv, cl_layout, cslContent, inner_layout, intimate_diff_ll, intimate_end_ll,
			// intimate_start_ll, the linearLayout views, ratio_tv, reward_tv and tvIntimacyDesc
			// must all exist for inflate to succeed, even though the binding keeps no field for
			// them.
			id = R.id.base_tv;
			// The cast happens before the null check. A null passes the cast unchanged, but a view
			// of another type with this ID throws ClassCastException instead of reaching the
			// missing-view message.
			final TextView baseTv = (TextView) ViewFinder.findChildView(id, view);
			if (baseTv == null) {
				break missingId;
			}

			// Example: if the layout has base_tv but no btn_more, id is set to R.id.btn_more here,
			// the lookup returns null, and the break hands that ID to the error message.
			id = R.id.btn_more;
			final TextView btnMore = (TextView) ViewFinder.findChildView(id, view);
			if (btnMore == null) {
				break missingId;
			}

			id = R.id.cl_layout;
			final ConstraintLayout clLayout = (ConstraintLayout) ViewFinder.findChildView(id, view);
			if (clLayout == null) {
				break missingId;
			}

			id = R.id.cslContent;
			final ConstraintLayout cslContent = (ConstraintLayout) ViewFinder.findChildView(id, view);
			if (cslContent == null) {
				break missingId;
			}

			id = R.id.final_interest_rate_img;
			final ImageView finalInterestRateImg = (ImageView) ViewFinder.findChildView(id, view);
			if (finalInterestRateImg == null) {
				break missingId;
			}

			id = R.id.final_interest_rate_tv;
			final TextView finalInterestRateTv = (TextView) ViewFinder.findChildView(id, view);
			if (finalInterestRateTv == null) {
				break missingId;
			}

			id = R.id.image_bottom;
			final ImageView imageBottom = (ImageView) ViewFinder.findChildView(id, view);
			if (imageBottom == null) {
				break missingId;
			}

			id = R.id.image_bottom2;
			final ImageView imageBottom2 = (ImageView) ViewFinder.findChildView(id, view);
			if (imageBottom2 == null) {
				break missingId;
			}

			id = R.id.image_bottom3;
			final ImageView imageBottom3 = (ImageView) ViewFinder.findChildView(id, view);
			if (imageBottom3 == null) {
				break missingId;
			}

			id = R.id.image_task;
			final ImageView imageTask = (ImageView) ViewFinder.findChildView(id, view);
			if (imageTask == null) {
				break missingId;
			}

			id = R.id.image_task2;
			final ImageView imageTask2 = (ImageView) ViewFinder.findChildView(id, view);
			if (imageTask2 == null) {
				break missingId;
			}

			id = R.id.image_task3;
			final ImageView imageTask3 = (ImageView) ViewFinder.findChildView(id, view);
			if (imageTask3 == null) {
				break missingId;
			}

			id = R.id.inner_layout;
			final ConstraintLayout innerLayout = (ConstraintLayout) ViewFinder.findChildView(id, view);
			if (innerLayout == null) {
				break missingId;
			}

			id = R.id.intimacy_level_layout;
			final LinearLayout intimacyLevelLayout = (LinearLayout) ViewFinder.findChildView(id, view);
			if (intimacyLevelLayout == null) {
				break missingId;
			}

			id = R.id.intimate_diff_ll;
			final LinearLayout intimateDiffLl = (LinearLayout) ViewFinder.findChildView(id, view);
			if (intimateDiffLl == null) {
				break missingId;
			}

			id = R.id.intimate_diff_tv;
			final TextView intimateDiffTv = (TextView) ViewFinder.findChildView(id, view);
			if (intimateDiffTv == null) {
				break missingId;
			}

			id = R.id.intimate_end_ll;
			final LinearLayout intimateEndLl = (LinearLayout) ViewFinder.findChildView(id, view);
			if (intimateEndLl == null) {
				break missingId;
			}

			id = R.id.intimate_end_tv;
			final TextView intimateEndTv = (TextView) ViewFinder.findChildView(id, view);
			if (intimateEndTv == null) {
				break missingId;
			}

			id = R.id.intimate_start_ll;
			final LinearLayout intimateStartLl = (LinearLayout) ViewFinder.findChildView(id, view);
			if (intimateStartLl == null) {
				break missingId;
			}

			id = R.id.intimate_start_tv;
			final TextView intimateStartTv = (TextView) ViewFinder.findChildView(id, view);
			if (intimateStartTv == null) {
				break missingId;
			}

			id = R.id.intimate_state_ll;
			final LinearLayout intimateStateLl = (LinearLayout) ViewFinder.findChildView(id, view);
			if (intimateStateLl == null) {
				break missingId;
			}

			id = R.id.ivClose;
			final ImageView ivClose = (ImageView) ViewFinder.findChildView(id, view);
			if (ivClose == null) {
				break missingId;
			}

			id = R.id.ivTopImg;
			final ImageView ivTopImg = (ImageView) ViewFinder.findChildView(id, view);
			if (ivTopImg == null) {
				break missingId;
			}

			id = R.id.linearLayout10;
			final LinearLayout linearLayout10 = (LinearLayout) ViewFinder.findChildView(id, view);
			if (linearLayout10 == null) {
				break missingId;
			}

			id = R.id.linearLayout2;
			final LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildView(id, view);
			if (linearLayout2 == null) {
				break missingId;
			}

			id = R.id.linearLayout3;
			final LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildView(id, view);
			if (linearLayout3 == null) {
				break missingId;
			}

			id = R.id.linearLayout6;
			final LinearLayout linearLayout6 = (LinearLayout) ViewFinder.findChildView(id, view);
			if (linearLayout6 == null) {
				break missingId;
			}

			id = R.id.linearLayout7;
			// Cast to ConstraintLayout despite its name, so the layout must declare linearLayout7
			// as a ConstraintLayout.
			final ConstraintLayout linearLayout7 = (ConstraintLayout) ViewFinder.findChildView(id, view);
			if (linearLayout7 == null) {
				break missingId;
			}

			id = R.id.ratio_tv;
			final TextView ratioTv = (TextView) ViewFinder.findChildView(id, view);
			if (ratioTv == null) {
				break missingId;
			}

			id = R.id.recyclerTask;
			final RecyclerView recyclerTask = (RecyclerView) ViewFinder.findChildView(id, view);
			if (recyclerTask == null) {
				break missingId;
			}

			id = R.id.recyclerView_income;
			final RecyclerView recyclerViewIncome = (RecyclerView) ViewFinder.findChildView(id, view);
			if (recyclerViewIncome == null) {
				break missingId;
			}

			id = R.id.reward_tv;
			final TextView rewardTv = (TextView) ViewFinder.findChildView(id, view);
			if (rewardTv == null) {
				break missingId;
			}

			id = R.id.self_avatar_img;
			final CircularImageView selfAvatarImg = (CircularImageView) ViewFinder.findChildView(id, view);
			if (selfAvatarImg == null) {
				break missingId;
			}

			id = R.id.task_heng;
			final ImageView taskHeng = (ImageView) ViewFinder.findChildView(id, view);
			if (taskHeng == null) {
				break missingId;
			}

			id = R.id.task_heng2;
			final ImageView taskHeng2 = (ImageView) ViewFinder.findChildView(id, view);
			if (taskHeng2 == null) {
				break missingId;
			}

			id = R.id.text_bottom;
			final TextView textBottom = (TextView) ViewFinder.findChildView(id, view);
			if (textBottom == null) {
				break missingId;
			}

			id = R.id.text_bottom2;
			final TextView textBottom2 = (TextView) ViewFinder.findChildView(id, view);
			if (textBottom2 == null) {
				break missingId;
			}

			id = R.id.text_bottom3;
			final TextView textBottom3 = (TextView) ViewFinder.findChildView(id, view);
			if (textBottom3 == null) {
				break missingId;
			}

			id = R.id.text_title;
			final TextView textTitle = (TextView) ViewFinder.findChildView(id, view);
			if (textTitle == null) {
				break missingId;
			}

			id = R.id.text_title2;
			final TextView textTitle2 = (TextView) ViewFinder.findChildView(id, view);
			if (textTitle2 == null) {
				break missingId;
			}

			id = R.id.text_title3;
			final TextView textTitle3 = (TextView) ViewFinder.findChildView(id, view);
			if (textTitle3 == null) {
				break missingId;
			}

			id = R.id.top_intimate_tv;
			final TextView topIntimateTv = (TextView) ViewFinder.findChildView(id, view);
			if (topIntimateTv == null) {
				break missingId;
			}

			id = R.id.tvIntimacyDesc;
			final TextView tvIntimacyDesc = (TextView) ViewFinder.findChildView(id, view);
			if (tvIntimacyDesc == null) {
				break missingId;
			}

			id = R.id.tvIntimacyValue;
			final TextView tvIntimacyValue = (TextView) ViewFinder.findChildView(id, view);
			if (tvIntimacyValue == null) {
				break missingId;
			}

			id = R.id.user_avatar_img;
			final CircularImageView userAvatarImg = (CircularImageView) ViewFinder.findChildView(id, view);
			if (userAvatarImg == null) {
				break missingId;
			}

			// Last lookup. Once viewPager2 passes, every required view has been found and the
			// return below runs.
			id = R.id.viewPager2;
			final ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildView(id, view);
			if (viewPager2 == null) {
				break missingId;
			}

			// The argument order must match the constructor's parameter list exactly. Many
			// neighbouring parameters share a type, so a swap would still compile but would bind
			// the wrong views.
			return new DialogIntimacyExplainBinding((ConstraintLayout) view, btnMore, finalInterestRateImg,
					finalInterestRateTv, imageBottom, imageBottom2, imageBottom3, imageTask, imageTask2, imageTask3,
					intimacyLevelLayout, intimateDiffTv, intimateEndTv, intimateStartTv,
					intimateStateLl, ivClose, ivTopImg,
					recyclerTask, recyclerViewIncome, selfAvatarImg, taskHeng, taskHeng2, textBottom,
					textBottom2, textBottom3, textTitle, textTitle2, textTitle3, topIntimateTv, tvIntimacyValue,
					userAvatarImg, viewPager2);
		}
		// Turns the numeric ID into its full resource name, in the form package:id/entry, so the
		// message shows which view was missing. getResourceName itself throws
		// Resources.NotFoundException if the ID is not a known resource.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
