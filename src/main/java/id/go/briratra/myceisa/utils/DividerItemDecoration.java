package id.go.briratra.myceisa.utils;

import android.content.Context;

/**
 * The divider line between the rows of a RecyclerView: RecyclerView's own DividerItemDecoration,
 * under the name the screens use.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
