/*
 * Extends the tap-only row listener with long presses: the parent's gesture detector reports taps
 * through onSingleTapUp, while onLongPress here finds the row under the press point and passes it
 * with its adapter position to onItemLongClick.
 */
package id.go.briratra.myceisa.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the rows of a RecyclerView (the LHP Ekspor photo grid) as
 * onItemClick / onItemLongClick with the row view and its adapter position.
 */
public class LhpEksporRecyclerItemClickListener extends RecyclerItemClickListener {

    /**
     * Adds the long-press callback to the tap callback, so one listener object handles both.
     */
    public interface OnItemClickListener extends RecyclerItemClickListener.OnItemClickListener {
        void onItemLongClick(View view, int position);
    }

    public LhpEksporRecyclerItemClickListener(Context context, final RecyclerView recyclerView,
                                              final OnItemClickListener listener) {
        super(context, listener, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the parent treat the lifted finger as a tap and call
                // onItemClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    // A row being removed or not yet bound has no adapter position and is skipped.
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemLongClick(child, position);
                    }
                }
            }
        });
    }
}
