/*
 * A GridView that, once expanded, measures itself tall enough for all its rows instead of the
 * height its parent offers. When not expanded it measures like a plain GridView.
 */
package id.go.briratra.myceisa.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridview extends GridView
{

    /**
     * Off by default; it is read on every measure pass.
     */
    boolean expanded = false;

    public ExpandableHeightGridview(Context context)
    {
        super(context);
    }

    public ExpandableHeightGridview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ExpandableHeightGridview(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (isExpanded())
        {
            // Calculate entire height by providing a very large height hint.
            // View.MEASURED_SIZE_MASK represents the largest height possible.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Writing the measured height into the layout params makes later layout passes use the
            // full height as well.
            params.height = getMeasuredHeight();
        }
        else
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Nothing here requests a layout, so the change takes effect at the next measure pass.
     */
    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }
}
