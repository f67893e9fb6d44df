/*
 * Lays out each child with a frame of a fixed width/height ratio, centred in the container. Until
 * a ratio is set, layout falls back to plain FrameLayout behaviour. setAspectRatio stores the
 * ratio and requests a layout pass, which onLayout then reads.
 */
package com.galravan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 固定宽、高比的帧布局
 */
public class AspectFrameLayout extends FrameLayout {
    private static final String TAG = "-AFL";
    /**
     * -1.0 means no ratio is set. setAspectRatio rejects negatives, so this value only occurs
     * before its first call.
     */
    private double mTargetAspect = -1.0;

    public AspectFrameLayout(Context context) {
        super(context);
        // onLayout can give a child a frame reaching past the container, so children are not
        // clipped to their bounds.
        setClipChildren(false);
    }

    public AspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }


    /**
     * Sets the aspect ratio of the layout frame to 'width' / 'height'.
     * 设定容器宽/高比为 'width'/'height'，不能为负数
     * @param ratio the desired ratio; must not be negative
     */
    public void setAspectRatio(double ratio) {
        if (ratio < 0) {
            throw new IllegalArgumentException();
        }

        Log.d(TAG, "Setting aspect ratio to " + ratio + " (was " + mTargetAspect + ")");
        // Only a changed ratio calls requestLayout, so repeating the same value adds no layout
        // pass.
        if (mTargetAspect != ratio) {
            mTargetAspect = ratio;
            requestLayout();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if (mTargetAspect == -1.0) {
            //如果没有预设宽/高比的话，就按默认方式布局
            super.onLayout(changed, left, top, right, bottom);
            return;
        }

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            final int measuredWidth = getMeasuredWidth();// 容器的宽度
            final int measuredHeight = getMeasuredHeight();// 容器的高度
            int childWidth = child.getMeasuredWidth();// 子view的宽度
            int childHeight = child.getMeasuredHeight();// 子view的高度
            float heightScale = 1.0f;
            float childAspect = 1.0f * childWidth / childHeight;// 子view的宽/高比
            double aspect = mTargetAspect;//目标宽/高比


            // Example: container 1000x500, ratio 1.0, child 400x800 (aspect 0.5) gives
            // childWidth=1000, childHeight=1000 and heightScale=0.5. It is shown at 500x500 with
            // x1=250, y1=0. A child whose aspect equals the ratio keeps its measured size, at
            // scale 1.
            if (childAspect < mTargetAspect) {
                // The child is too tall, fit according to width
                //如果子控件的宽/高比 小于目标宽/高比,按目标宽/高比,用容器宽度算出子控件的高度
                childWidth = measuredWidth;
                childHeight = (int) (childWidth / aspect);
                heightScale = measuredHeight * 1.0f / childHeight;
            } else if (childAspect > mTargetAspect) {
                // The child is too wide, fit according to height
                //如果子控件的宽/高比 大于目标宽/高比,按目标宽/高比,用容器高度算出子控件的宽度
                childHeight = measuredHeight;
                childWidth = (int) (childHeight * aspect);
                // Example: in the same container, a child of 800x400 (aspect 2) gives
                // childHeight=500, childWidth=500 and heightScale=2. It is shown at 1000x1000 with
                // y1=-250, past the top and bottom.
                heightScale = measuredWidth * 1.0f / childWidth;
            }
            //按上面的heightScale重新设置子控件的宽度和高度值
            int showWidth = (int) (childWidth * heightScale);
            int showHeight = (int) (childHeight * heightScale);

            int x1 = (measuredWidth - showWidth) / 2;
            int y1 = (measuredHeight - showHeight) / 2;
            //根据新的w-h，重新设置子控件的位置
            child.layout(x1, y1, x1 + showWidth,
                    y1 + showHeight);

        }
    }
}
