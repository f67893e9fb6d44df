package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import views.ViewFinder;

/**
 * The anchor work page: today's data, the call-time cards, the leader board and the entries
 * around them.
 */
public final class FragmentAnchorBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final TextView tvMore;

	@NonNull
	public final ShapeConstraintLayout sclLevelData;

	@NonNull
	public final ShapeLinearLayout sllHelpCenter;

	@NonNull
	public final RecyclerView rvLeaderBoard;

	@NonNull
	public final TextView tvTodayData;

	@NonNull
	public final TextView tvTotalCallTitle;

	@NonNull
	public final TextView tvAverageCallTitle;

	@NonNull
	public final ShapeLinearLayout sllLeaderBoard;

	@NonNull
	public final ShapeConstraintLayout topCard;

	@NonNull
	public final TextView todayTipsAnchor;

	private FragmentAnchorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMore, @NonNull ShapeConstraintLayout sclLevelData, @NonNull ShapeLinearLayout sllHelpCenter, @NonNull RecyclerView rvLeaderBoard, @NonNull TextView tvTodayData, @NonNull TextView tvTotalCallTitle, @NonNull TextView tvAverageCallTitle, @NonNull ShapeLinearLayout sllLeaderBoard, @NonNull ShapeConstraintLayout topCard, @NonNull TextView todayTipsAnchor) {
		this.rootView = rootView;
		this.tvMore = tvMore;
		this.sclLevelData = sclLevelData;
		this.sllHelpCenter = sllHelpCenter;
		this.rvLeaderBoard = rvLeaderBoard;
		this.tvTodayData = tvTodayData;
		this.tvTotalCallTitle = tvTotalCallTitle;
		this.tvAverageCallTitle = tvAverageCallTitle;
		this.sllLeaderBoard = sllLeaderBoard;
		this.topCard = topCard;
		this.todayTipsAnchor = todayTipsAnchor;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentAnchorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.fragment_anchor, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentAnchorBinding bind(@NonNull View rootView) {
		int id = 0;
		missingId: {
			id = R.id.tv_more;
			TextView tvMore = ViewFinder.findChildViewById(id, rootView);
			if (tvMore == null) {
				break missingId;
			}
			id = R.id.scl_level_data;
			ShapeConstraintLayout sclLevelData = ViewFinder.findChildViewById(id, rootView);
			if (sclLevelData == null) {
				break missingId;
			}
			id = R.id.sll_help_center;
			ShapeLinearLayout sllHelpCenter = ViewFinder.findChildViewById(id, rootView);
			if (sllHelpCenter == null) {
				break missingId;
			}
			id = R.id.rv_leader_board;
			RecyclerView rvLeaderBoard = ViewFinder.findChildViewById(id, rootView);
			if (rvLeaderBoard == null) {
				break missingId;
			}
			id = R.id.tv_today_data;
			TextView tvTodayData = ViewFinder.findChildViewById(id, rootView);
			if (tvTodayData == null) {
				break missingId;
			}
			id = R.id.tv_total_call_title;
			TextView tvTotalCallTitle = ViewFinder.findChildViewById(id, rootView);
			if (tvTotalCallTitle == null) {
				break missingId;
			}
			id = R.id.tv_average_call_title;
			TextView tvAverageCallTitle = ViewFinder.findChildViewById(id, rootView);
			if (tvAverageCallTitle == null) {
				break missingId;
			}
			id = R.id.sll_leader_board;
			ShapeLinearLayout sllLeaderBoard = ViewFinder.findChildViewById(id, rootView);
			if (sllLeaderBoard == null) {
				break missingId;
			}
			id = R.id.top_card;
			ShapeConstraintLayout topCard = ViewFinder.findChildViewById(id, rootView);
			if (topCard == null) {
				break missingId;
			}
			id = R.id.today_tips_anchor;
			TextView todayTipsAnchor = ViewFinder.findChildViewById(id, rootView);
			if (todayTipsAnchor == null) {
				break missingId;
			}
			return new FragmentAnchorBinding((LinearLayout) rootView, tvMore, sclLevelData, sllHelpCenter, rvLeaderBoard, tvTodayData, tvTotalCallTitle, tvAverageCallTitle, sllLeaderBoard, topCard, todayTipsAnchor);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
