package id.go.briratra.myceisa.adapter;

import android.content.Context;

import id.go.briratra.myceisa.models.Kemasan;

import java.util.List;

/**
 * Package rows of an FTZ gate document. They are shown as the TPB gate screens show theirs, so
 * this is GateKemasanAdapter under the FTZ screens' name.
 */
public class KemasanFtzAdapter extends GateKemasanAdapter {

    public KemasanFtzAdapter(Context context, List<Kemasan> kemasanList, String jenisTpb) {
        super(context, kemasanList, jenisTpb);
    }
}
