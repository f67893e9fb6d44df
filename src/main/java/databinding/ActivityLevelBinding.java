/*
 * Groups the level screen's views, all handed in through the public constructor: three level
 * images, two plain View lines, three RecyclerViews, two shape containers and thirteen text views.
 * The class finds nothing itself, so whoever builds it decides which view fills each field, and
 * getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * The level screen: level, rewards, call data and the call record lists.
 */
public final class ActivityLevelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public final RoundedImageView ivLevel;
    public final RoundedImageView ivLevelChart;
    public final ImageView ivYouLevelTag;
    public final View lineHor;
    public final View lineVer;
    /**
     * None of the three lists gets an adapter or layout manager here; the owning screen must set
     * both before any items show.
     */
    public final RecyclerView recyclerView;
    public final RecyclerView rvMatchCall;
    public final RecyclerView rvPrivateCall;
    public final ShapeConstraintLayout sclFirst;
    public final ShapeLinearLayout sllAnnouncement;
    public final TextView tvAnnouncementContent;
    public final TextView tvAnnouncementTitle;
    public final TextView tvAverageCallData;
    public final TextView tvAverageCallDuration;
    public final TextView tvCallDurationRule;
    public final TextView tvDate;
    public final TextView tvIncomeData;
    public final TextView tvLevelRewardData;
    public final TextView tvLevelRewardRule;
    public final TextView tvRefreshTime;
    public final TextView tvTotalCall;
    public final TextView tvTotalCallData;
    public final TextView tvWorkDurationTodayData;

    /**
     * Stores each argument in the field of the same name, with no null checks or lookups. All
     * parameters are positional and many share a type, so swapping two TextView arguments, such as
     * tvTotalCall and tvTotalCallData, still compiles and binds the wrong views.
     */
    public ActivityLevelBinding(@NonNull LinearLayout root, RoundedImageView ivLevel, RoundedImageView ivLevelChart, ImageView ivYouLevelTag, View lineHor, View lineVer, RecyclerView recyclerView, RecyclerView rvMatchCall, RecyclerView rvPrivateCall, ShapeConstraintLayout sclFirst, ShapeLinearLayout sllAnnouncement, TextView tvAnnouncementContent, TextView tvAnnouncementTitle, TextView tvAverageCallData, TextView tvAverageCallDuration, TextView tvCallDurationRule, TextView tvDate, TextView tvIncomeData, TextView tvLevelRewardData, TextView tvLevelRewardRule, TextView tvRefreshTime, TextView tvTotalCall, TextView tvTotalCallData, TextView tvWorkDurationTodayData) {
        this.root = root;
        this.ivLevel = ivLevel;
        this.ivLevelChart = ivLevelChart;
        this.ivYouLevelTag = ivYouLevelTag;
        this.lineHor = lineHor;
        this.lineVer = lineVer;
        this.recyclerView = recyclerView;
        this.rvMatchCall = rvMatchCall;
        this.rvPrivateCall = rvPrivateCall;
        this.sclFirst = sclFirst;
        this.sllAnnouncement = sllAnnouncement;
        this.tvAnnouncementContent = tvAnnouncementContent;
        this.tvAnnouncementTitle = tvAnnouncementTitle;
        this.tvAverageCallData = tvAverageCallData;
        this.tvAverageCallDuration = tvAverageCallDuration;
        this.tvCallDurationRule = tvCallDurationRule;
        this.tvDate = tvDate;
        this.tvIncomeData = tvIncomeData;
        this.tvLevelRewardData = tvLevelRewardData;
        this.tvLevelRewardRule = tvLevelRewardRule;
        this.tvRefreshTime = tvRefreshTime;
        this.tvTotalCall = tvTotalCall;
        this.tvTotalCallData = tvTotalCallData;
        this.tvWorkDurationTodayData = tvWorkDurationTodayData;
    }

    /**
     * Returns the LinearLayout type rather than View, so callers get the concrete root without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
