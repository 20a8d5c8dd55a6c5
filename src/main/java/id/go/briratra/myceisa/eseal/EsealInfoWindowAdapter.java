package id.go.briratra.myceisa.eseal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import id.go.briratra.myceisa.R;

/**
 * Info window of an e-seal marker: the e-seal, container, aju and police numbers from the
 * InfoWindowData kept as the marker's tag, laid out as the list's rows, inside the map's default
 * frame.
 */
public class EsealInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context;

    public EsealInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // the default frame, filled by getInfoContents
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.eseal_header_row, null);
        InfoWindowData data = (InfoWindowData) marker.getTag();
        if (data != null) {
            ((TextView) view.findViewById(R.id.tv_no_eseal)).setText(data.getNoEseal());
            ((TextView) view.findViewById(R.id.tv_no_kontainer)).setText(data.getNoKontainer());
            ((TextView) view.findViewById(R.id.tv_no_aju)).setText(data.getNoAju());
            ((TextView) view.findViewById(R.id.tv_no_polisi)).setText(data.getNoPolisi());
        }
        return view;
    }
}
