/*
 * Stand-in for the timelineview library's TimelineView (com.github.vipulasri:timelineview), which is not
 * served here. A small View drawing one step of a vertical timeline: a round marker with a line above
 * and/or below it, depending on where the row sits in its list.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** One step of a vertical timeline. */
public class TimelineView extends View {

    /** row types from {@link #getTimeLineViewType}: lines on both sides, only below, only above, none */
    private static final int TYPE_MIDDLE = 0;
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_LAST = 2;
    private static final int TYPE_ONLY = 3;

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markerSize;
    private boolean lineAbove = true;
    private boolean lineBelow = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        markerSize = (int) (20 * density);
        markerPaint.setColor(0xFF1976D2);
        linePaint.setColor(0xFF9E9E9E);
        linePaint.setStrokeWidth(2 * density);
    }

    /** The row type of the item at position in a list of totalSize items, for RecyclerView's getItemViewType. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return TYPE_ONLY;
        } else if (position == 0) {
            return TYPE_FIRST;
        } else if (position == totalSize - 1) {
            return TYPE_LAST;
        }
        return TYPE_MIDDLE;
    }

    /** Shows the lines that the row type calls for. */
    public void initLine(int viewType) {
        lineAbove = viewType == TYPE_MIDDLE || viewType == TYPE_LAST;
        lineBelow = viewType == TYPE_MIDDLE || viewType == TYPE_FIRST;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(markerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(markerSize * 2 + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getPaddingLeft() + markerSize / 2f;
        float cy = getHeight() / 2f;
        float r = markerSize / 2f;
        if (lineAbove) {
            canvas.drawLine(cx, 0, cx, cy - r, linePaint);
        }
        if (lineBelow) {
            canvas.drawLine(cx, cy + r, cx, getHeight(), linePaint);
        }
        canvas.drawCircle(cx, cy, r, markerPaint);
    }
}
