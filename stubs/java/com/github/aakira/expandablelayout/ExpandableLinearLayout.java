/*
 * Stand-in for the expandable-layout library (com.github.aakira:expandable-layout), which is not served
 * here. A LinearLayout that is shown or hidden by toggle(); it starts collapsed, as the library's does
 * by default. The library animates the height; this one just switches the visibility.
 */
package com.github.aakira.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout that expands and collapses. */
public class ExpandableLinearLayout extends LinearLayout {

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** expands when collapsed, collapses when expanded */
    public void toggle() {
        setVisibility(isExpanded() ? GONE : VISIBLE);
    }

    public boolean isExpanded() {
        return getVisibility() == VISIBLE;
    }
}
