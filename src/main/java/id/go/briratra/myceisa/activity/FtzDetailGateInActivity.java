package id.go.briratra.myceisa.activity;

import android.os.Bundle;

/**
 * Gate-in of one FTZ document, opened from the FTZ gate list (GateInAdapter, GateInOutTPSAdapter)
 * and from a document QR code (TrackingTpbScanActivity). FtzDetailGateOutActivity is that screen:
 * it lists the document's containers or packages, saves the gate-in date, time and remark and
 * updates the gate status, so this is it under the name its callers use. A scanned code carries the
 * registration under its own keys, noDaftarScan and tglDaftarScan.
 */
public class FtzDetailGateInActivity extends FtzDetailGateOutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("noDaftarScan")) {
            tvNomor.setText(getIntent().getStringExtra("noDaftarScan"));
            tvNoDok.setText(getIntent().getStringExtra("noDaftarScan"));
            tvTglDaftar.setText(getIntent().getStringExtra("tglDaftarScan"));
        }
    }
}
