/*
 * Card view that repaints its own background from its pressed state: each time Android reports a
 * drawable state change, it picks one of two color resources.
 */
package id.go.briratra.myceisa.activity;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import id.go.briratra.myceisa.R;

public class CustomCardView extends CardView {

    public CustomCardView(@NonNull Context context) {
        super(context);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressed gives primary3. Every other state gives base6, so releasing or cancelling a
        // touch brings back the normal color.
        if (isPressed()) {
            setBackgroundColor(getContext().getResources().getColor(R.color.primary3));
        }
        else {
            setBackgroundColor(getContext().getResources().getColor(R.color.base6));
        }
    }
}
