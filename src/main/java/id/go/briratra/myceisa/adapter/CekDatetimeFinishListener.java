/*
 * A click listener that shows a long toast with the alert_cek_datetime_finish string, read through
 * the context of the GateKontainerTPSAdapter it holds, whatever view was clicked.
 */
package id.go.briratra.myceisa.adapter;

import android.view.View;
import android.widget.Toast;

import id.go.briratra.myceisa.R;

class CekDatetimeFinishListener implements View.OnClickListener {
    final GateKontainerTPSAdapter adapter;

    CekDatetimeFinishListener(GateKontainerTPSAdapter gateKontainerTPSAdapter) {
        this.adapter = gateKontainerTPSAdapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(v.getContext(), this.adapter.context.getString(R.string.alert_cek_datetime_finish), Toast.LENGTH_LONG).show();
    }
}
