/*
 * Shows a profile: the rank and ID number from the arguments, a birth date read from the first
 * eight digits of that number, and a career list taken from a string array resource inside an
 * expandable section. onCreateView binds the views and does all the setup: loadKarir fills the
 * list, and a button toggles the section and turns the arrow icon. Missing arguments show a toast,
 * and any exception during setup is printed while the view is still returned.
 */
package id.go.briratra.myceisa.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.ProfilKarirAdapter;
import id.go.briratra.myceisa.models.ProfilKarirModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProfilBiodataFragment extends Fragment {
    View view;
    String uraianPangkat, nip, kdUnit, karirArr[];
    TextView tv_pangkat, tv_tgl, tv_nip;
    LinearLayout btnPengalaman;
    ExpandableLinearLayout content;
    RecyclerView rv_karir;
    ProfilKarirAdapter adapter;
    ImageView more;

    Bundle bundle;
    ArrayList<ProfilKarirModel> karirList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.profil_dirjen_fragment, container, false);

        tv_pangkat = view.findViewById(R.id.tv_pangkat);
        tv_tgl = view.findViewById(R.id.tv_tgl_lahir);
        tv_nip = view.findViewById(R.id.tv_nip);
        rv_karir = view.findViewById(R.id.rv_karir);
        more = view.findViewById(R.id.more);
        btnPengalaman = view.findViewById(R.id.btnPengalaman);
        content = view.findViewById(R.id.content);

        try {
            bundle = this.getArguments();
            if (bundle != null) {
                uraianPangkat = bundle.getString("uraianPangkat");
                nip = bundle.getString("nip");
                kdUnit = bundle.getString("kdUnit");

                tv_pangkat.setText(uraianPangkat);
                tv_nip.setText(nip);

                // The number must start with yyyyMMdd. For example, "19800215..." gives tahun
                // "1980", bulan "02" and hari "15", and the text "15 Februari 1980". A number
                // shorter than eight characters throws here, and the catch leaves the date empty.
                String tahun = nip.substring(0, 4);
                String bulan = nip.substring(4, 6);
                String hari = nip.substring(6, 8);

                String namaBulan = getMonthName(bulan);

                String tglLahir = hari + " " + namaBulan + " " + tahun;

                // The list is loaded before the date text is set, so an exception in loadKarir
                // also leaves the date unset.
                loadKarir();
                tv_tgl.setText(tglLahir);

                btnPengalaman.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.toggle();
                        // The arrow's rotation is chosen from isExpanded, read right after toggle:
                        // 0 degrees when it reports expanded, 180 otherwise.
                        if (content.isExpanded()) {
                            more.setRotation(0);
                        } else {
                            more.setRotation(180);
                        }
                    }
                });
            } else {
                Toast.makeText(getContext(), R.string.le_GagalDt, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * karirList is a field and is cleared here, so each call fills it with the array's entries
     * once.
     */
    private void loadKarir() {
        karirList.clear();
        karirArr = getResources().getStringArray(R.array.karir);
        List<String> stationList = Arrays.asList(karirArr);

        // Each string in the resource array becomes one row, in array order.
        for (int i = 0; i < stationList.size(); i++) {
            String tmp = stationList.get(i);

            ProfilKarirModel model = new ProfilKarirModel();
            model.setKarir(tmp);

            karirList.add(model);
        }
        Log.e("karirList", new Gson().toJson(karirList));

        adapter = new ProfilKarirAdapter(getActivity(), karirList);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        rv_karir.setLayoutManager(llm);
        // The list is not fixed-size and does not take part in nested scrolling, so its scroll
        // gestures are not passed to a parent as nested scroll events.
        rv_karir.setHasFixedSize(false);
        rv_karir.setNestedScrollingEnabled(false);
        rv_karir.setAdapter(adapter);
    }

    /**
     * Maps a two-digit month to its Indonesian name: "02" parses to 2 and picks index 1,
     * "Februari". Values outside 1 to 12 throw an index exception, and non-digits throw a number
     * format exception; onCreateView catches both.
     */
    private String getMonthName(String value) {
        int monthNumber = Integer.parseInt(value);

        String[] monthName = {"Januari", "Februari", "Maret",
                "April", "Mei", "Juni", "Juli",
                "Agustus", "September", "Oktober", "November",
                "Desember"};
        return monthName[monthNumber - 1];
    }
}
