/*
 * Draws itemsVisibleCount rows from an ArrayWheelAdapter, centred on the selected index. The
 * middle row uses paintCenter and sits between two divider lines, and the other rows use
 * paintOuter. Row height is the text size times lineSpacingMultiplier, and onMeasure asks for
 * exactly that many rows. onTouchEvent turns vertical drag into whole rows counted from the item
 * held at touch-down, then reports the result to the listener on release. Setters that change size
 * call requestLayout, and those that only change looks call invalidate.
 */
package com.dalsavan.app.ui.regist.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import app.adapter.ArrayWheelAdapter;

/**
 * A vertical picker wheel: the selected item is drawn in the middle between two divider lines, with
 * the neighbouring items above and below it. Dragging moves the selection one row per row height and
 * reports the item it settles on.
 */
public class WheelView extends View {

    /**
     * onDraw only tells FILL apart from the rest. FILL spans the full width, while FILL_INSIDE and
     * WRAP are both inset by a sixth of the width on each side.
     */
    public enum DividerType {
        FILL, FILL_INSIDE, WRAP
    }

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private boolean cyclic = true;
    private int gravity = Gravity.CENTER;
    private DividerType dividerType = DividerType.FILL;
    /**
     * Row height is the text size times this value: 16sp at a density of 2 gives 32px × 1.6 =
     * 51.2px.
     */
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisibleCount = 5;
    /**
     * These hold the touch-down position and item, and each move is measured from them rather than
     * from the previous move.
     */
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16f);
        paintCenter.setColor(Color.BLACK);
        paintOuter.setColor(Color.GRAY);
        paintDivider.setColor(Color.LTGRAY);
        paintDivider.setStrokeWidth(1f);
    }

    /**
     * A null adapter counts as 0 items, so currentItem resets to 0. Otherwise it resets only when
     * it is out of range for the new adapter.
     */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        if (currentItem >= itemCount()) {
            currentItem = 0;
        }
        requestLayout();
        invalidate();
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * There is no range check and no listener call here; getCurrentItem clamps the value when it
     * is read.
     */
    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getCurrentItem() {
        int count = itemCount();
        if (count == 0) {
            return 0;
        }
        // With 3 items, 7 reads as 2 and -1 reads as 0.
        return Math.max(0, Math.min(currentItem, count - 1));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // Values under 1 become 1, so a row is never shorter than the text.
        this.lineSpacingMultiplier = Math.max(1f, lineSpacingMultiplier);
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        // Kept odd, so that the selected item has as many rows above as below it.
        this.itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setTextSize(float sp) {
        // Both paints share one size, so rowHeight, which is taken from paintCenter, also fits the
        // outer rows.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        return paintCenter.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows of 51.2px give ceil(256.0) = 256, and resolveSize then fits this to the
        // parent's spec.
        int height = (int) Math.ceil(rowHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemCount();
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - row / 2f;
        float bottom = centerY + row / 2f;
        float inset = dividerType == DividerType.FILL ? 0f : getWidth() / 6f;
        canvas.drawLine(inset, top, getWidth() - inset, top, paintDivider);
        canvas.drawLine(inset, bottom, getWidth() - inset, bottom, paintDivider);
        if (count == 0) {
            return;
        }
        int selected = getCurrentItem();
        int half = itemsVisibleCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = selected + offset;
            if (cyclic) {
                // Java's % keeps the sign of the dividend, so adding count wraps negatives: with
                // 10 items, -2 becomes (-2 + 10) % 10 = 8.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                // Without cyclic, rows past either end are left blank.
                continue;
            }
            String text = String.valueOf(adapter.getItem(index));
            Paint paint = offset == 0 ? paintCenter : paintOuter;
            float textWidth = paint.measureText(text);
            float x;
            // The mask keeps only the horizontal bits, so START and END reduce to LEFT and RIGHT
            // here, and any other value centres the text.
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2f;
            }
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // until the text's middle sits on the row's middle. Each step of offset moves the text
            // by one row.
            float baseline = centerY + offset * row - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(text, x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = itemCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = getCurrentItem();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (count > 0) {
                    // Dragging up selects later items: with downY 300, y 200 and rows of 51.2px,
                    // round(1.95) gives 2 rows.
                    int moved = Math.round((downY - event.getY()) / rowHeight());
                    int item = downItem + moved;
                    currentItem = cyclic ? ((item % count) + count) % count : Math.max(0, Math.min(item, count - 1));
                    invalidate();
                }
                // The listener hears only the release, once per gesture. ACTION_CANCEL goes to the
                // default branch and keeps the moved selection without a call.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // The release also counts as a click, and the override below only delegates.
                    performClick();
                    if (onItemSelectedListener != null && count > 0) {
                        onItemSelectedListener.onItemSelected(getCurrentItem());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
