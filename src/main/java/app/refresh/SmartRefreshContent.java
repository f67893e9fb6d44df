/*
 * Adapts a content view for a pull-to-refresh layout. It answers whether a refresh or load-more
 * may start, shifts the content and its fixed or separate header and footer views as the drag
 * offset changes, and scrolls an inner view while an offset animator runs. setScrollOffset must
 * seed scrollOffset before the animator reports, because each update scrolls by the difference
 * from the last value.
 */
package app.refresh;

import app.listeners.PointHelper;

import touch.TouchUtil;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.api.RefreshContent;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

public final class SmartRefreshContent implements RefreshContent, CoordinatorLayoutListener, ValueAnimator.AnimatorUpdateListener {
    public final View contentView;
    public View footerView;
    public View headerView;
    public final PointHelper pointHelper;
    public View scrollableView;
    public int scrollOffset = 0;
    public boolean enableLoadMore = true;
    public boolean enableRefresh = true;
    public View targetView;

    public SmartRefreshContent(View view) {
        // pointHelper.value is read as the PointF touch position, and flag, set true here, is
        // passed as the third argument of the refresh check.
        PointHelper pointHelper = new PointHelper('\0', 2);
        pointHelper.flag = true;
        this.pointHelper = pointHelper;
        this.scrollableView = view;
        this.contentView = view;
        this.targetView = view;
    }

    /**
     * Searches from the last child, the topmost drawn, to the first, and follows only the first
     * child containing the point. That child is returned if it is scrollable and not a ViewPager;
     * otherwise the search descends into it. A miss, or a view that is not a ViewGroup, yields
     * fallback.
     */
    public static View findTouchTarget(View view, PointF point, View fallback) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            PointF childOffset = new PointF();
            for (int childCount = viewGroup.getChildCount(); childCount > 0; childCount--) {
                View child = viewGroup.getChildAt(childCount - 1);
                if (TouchUtil.isPointInChild(viewGroup, child, point.x, point.y, childOffset)) {
                    if (!(child instanceof ViewPager) && TouchUtil.isScrollableView(child)) {
                        return child;
                    }
                    // The point is moved into the child's coordinates for the recursive search and
                    // moved back after, so the caller's PointF ends as it began.
                    point.offset(childOffset.x, childOffset.y);
                    View target = findTouchTarget(child, point, fallback);
                    point.offset(-childOffset.x, -childOffset.y);
                    return target;
                }
            }
            return fallback;
        }
        return fallback;
    }

    public final boolean canRefreshNow() {
        if (this.enableRefresh) {
            PointHelper pointHelper = this.pointHelper;
            return TouchUtil.canRefresh(this.targetView, (PointF) pointHelper.value, pointHelper.flag);
        }
        return false;
    }

    public final boolean canLoadMoreNow() {
        if (this.enableLoadMore) {
            PointHelper pointHelper = this.pointHelper;
            return TouchUtil.canLoadMore(this.targetView, (PointF) pointHelper.value);
        }
        return false;
    }

    /**
     * A positive offset belongs to the header side and a negative one to the footer side, and -1
     * means no fixed view. Example: offset 120 with a fixed header found puts that header at 120,
     * the content at 0 and the header view at 120.
     */
    public final void moveContent(int offset, int fixedHeaderId, int fixedFooterId) {
        boolean fixedMoved;
        float translation;
        View view = this.contentView;
        if (fixedHeaderId != -1) {
            View fixedHeader = view.findViewById(fixedHeaderId);
            if (fixedHeader != null) {
                if (offset > 0) {
                    fixedHeader.setTranslationY(offset);
                    fixedMoved = true;
                } else {
                    if (fixedHeader.getTranslationY() > 0.0f) {
                        fixedHeader.setTranslationY(0.0f);
                    }
                    fixedMoved = false;
                }
            } else {
                fixedMoved = false;
            }
        } else {
            fixedMoved = false;
        }
        if (fixedFooterId != -1) {
            View fixedFooter = view.findViewById(fixedFooterId);
            if (fixedFooter != null) {
                if (offset < 0) {
                    fixedFooter.setTranslationY(offset);
                    fixedMoved = true;
                } else {
                    if (fixedFooter.getTranslationY() < 0.0f) {
                        fixedFooter.setTranslationY(0.0f);
                    }
                }
            }
        }
        // When a fixed header or footer took the offset, the content itself stays in place.
        if (fixedMoved) {
            translation = 0.0f;
        } else {
            translation = offset;
        }
        view.setTranslationY(translation);
        View header = this.headerView;
        if (header != null) {
            header.setTranslationY(Math.max(0, offset));
        }
        View footer = this.footerView;
        if (footer != null) {
            footer.setTranslationY(Math.min(0, offset));
        }
    }

    public final SmartRefreshContent setScrollOffset(int offset) {
        // Stores the offset only if the view can still scroll that way: negative needs room
        // downward, positive needs room upward. A null return, also given for offset 0 or no view,
        // means nothing was stored.
        View view = this.scrollableView;
        if (view != null && offset != 0) {
            if (offset < 0 && view.canScrollVertically(1)) {
                this.scrollOffset = offset;
                return this;
            }
            if (offset > 0 && this.scrollableView.canScrollVertically(-1)) {
                this.scrollOffset = offset;
                return this;
            }
            return null;
        }
        return null;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        try {
            // The change since the last frame, scaled by the view's vertical scale and truncated
            // by the int cast. Example: scrollOffset 0 and frames of 30 then 50 scroll by 30 and
            // then 20.
            float scaleY = (intValue - this.scrollOffset) * this.scrollableView.getScaleY();
            View view = this.scrollableView;
            if (view instanceof AbsListView) {
                AbsListView listView = (AbsListView) view;
                float density = TouchUtil.density;
                listView.scrollListBy((int) scaleY);
            } else {
                view.scrollBy(0, (int) scaleY);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.scrollOffset = intValue;
    }
}
