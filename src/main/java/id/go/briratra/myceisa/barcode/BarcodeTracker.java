/*
 * Passes each newly tracked barcode that has a display value to the context, which acts as the
 * callback.
 */
package id.go.briratra.myceisa.barcode;

import android.content.Context;

import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

class BarcodeTracker extends Tracker<Barcode> {
    private BarcodeGraphicTrackerCallback mListener;

    BarcodeTracker(Context context) {
        // The context must implement BarcodeGraphicTrackerCallback, or this cast throws
        // ClassCastException when the tracker is built.
        mListener = (BarcodeGraphicTrackerCallback) context;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        if (item.displayValue != null) {
            mListener.onDetectedQrCode(item);
        }
    }

    public interface BarcodeGraphicTrackerCallback {
        void onDetectedQrCode(Barcode barcode);
    }

}
