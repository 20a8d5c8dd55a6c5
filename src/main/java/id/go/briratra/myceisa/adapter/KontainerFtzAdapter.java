package id.go.briratra.myceisa.adapter;

import android.content.Context;

import id.go.briratra.myceisa.models.Kontainer;

import java.util.List;

/**
 * Container rows of an FTZ gate document. They are shown as the TPB gate screens show theirs, so
 * this is GateKontainerAdapter under the FTZ screens' name.
 */
public class KontainerFtzAdapter extends GateKontainerAdapter {

    public KontainerFtzAdapter(Context context, List<Kontainer> kontainerList, String jenisTpb) {
        super(context, kontainerList, jenisTpb);
    }
}
