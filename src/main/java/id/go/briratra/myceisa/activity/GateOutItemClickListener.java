/*
 * Handles a tap on a recognized-text item by clearing the activity's mTextView and then showing
 * the text that the activity's adapter holds at that position.
 */
package id.go.briratra.myceisa.activity;

import android.view.View;

import id.go.briratra.myceisa.utils.RecyclerItemClickListener;

class GateOutItemClickListener implements RecyclerItemClickListener.OnItemClickListener {
    final GateOutDetailActivity activity;

    GateOutItemClickListener(GateOutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int i) {
        activity.mTextView.setText("");
        activity.mTextView.setText(activity.adapter.getItemString(i));
    }
}
