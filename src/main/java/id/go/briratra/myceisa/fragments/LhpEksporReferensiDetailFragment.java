/*
 * Inflates the detail layout for one reference goods item and keeps handles to its image and text
 * views in fields; nothing in the shown code writes values into those views. The lifecycle
 * onCreateView hands off to an overload that also takes a position, always passing 0.
 */
package id.go.briratra.myceisa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.LhpEksporReferensiBarangModel;

import java.util.ArrayList;
import java.util.List;

public class LhpEksporReferensiDetailFragment extends Fragment {

    /**
     * Root view from the latest inflation; each call of the overload replaces it together with
     * every view field below.
     */
    View view;
    ImageView image;

    TextView seri;
    TextView nmBrg;
    TextView le_kodeHS;
    TextView le_merk;
    TextView le_ukuranBrg;
    TextView le_TipeBrg;
    TextView le_KdBrg;
    TextView le_JmlKoli;
    TextView le_JlSatuan;
    TextView le_JenisKoli;
    TextView le_JenisSatuan;
    TextView le_Netto;
    private List<LhpEksporReferensiBarangModel> refBarangList = new ArrayList<>();

    /**
     * The framework re-creates fragments through this no-argument constructor, so state cannot
     * come from constructor parameters.
     */
    public LhpEksporReferensiDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always passes position 0, so the view built here never varies by position.
        return onCreateView(inflater, container, savedInstanceState, 0);
    }

    // Extra position parameter: this overload is not the Fragment lifecycle callback
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int position) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.lhp_ekspor_fragment_detail_referensi, container, false);

        // Every lookup runs against the freshly inflated view, so the layout must hold each of
        // these ids with a matching widget type, or the cast throws or the field stays null.
        image = (ImageView) view.findViewById(R.id.image);
        seri = (TextView) view.findViewById(R.id.seri);
        nmBrg = (TextView) view.findViewById(R.id.nmBrg);
        le_kodeHS = (TextView) view.findViewById(R.id.le_kodeHS);
        le_merk = (TextView) view.findViewById(R.id.le_merk);
        le_ukuranBrg = (TextView) view.findViewById(R.id.le_ukuranBrg);
        le_TipeBrg = (TextView) view.findViewById(R.id.le_TipeBrg);
        le_KdBrg = (TextView) view.findViewById(R.id.le_KdBrg);
        le_JmlKoli = (TextView) view.findViewById(R.id.le_JmlKoli);
        le_JlSatuan = (TextView) view.findViewById(R.id.le_JlSatuan);
        le_JenisKoli = (TextView) view.findViewById(R.id.le_JenisKoli);
        le_JenisSatuan = (TextView) view.findViewById(R.id.le_JenisSatuan);
        le_Netto = (TextView) view.findViewById(R.id.le_Netto);

        return view;
    }
}
