/*
 * Turns a list of string maps, passed in the arguments under "refBarangAll", into reference-item
 * models and shows them in a searchable RecyclerView. onCreateView calls getBundle first, which
 * converts the maps through getRefBarang into refBarang, and then creates the adapter from that
 * list. The search listener is registered before the adapter exists, but it only fires once the
 * user types, and by then the adapter has been set.
 */
package id.go.briratra.myceisa.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPReferensiBarangAdapter;
import id.go.briratra.myceisa.models.NewLHPReferensiBarang;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewLHPReferensiBarangFragment extends Fragment {

    SearchView svSearch;
    Bundle bundle;
    View view;
    NewLHPReferensiBarangAdapter adapter;
    RecyclerView recyclerView;
    ArrayList<NewLHPReferensiBarang> refBarang;
    /**
     * Raw maps as stored in the arguments; refBarang holds the models built from them.
     */
    ArrayList<HashMap<String, String>> refBarangAll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.newlhp_fragment_referensi_barang, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);

        getBundle();

        svSearch = view.findViewById(R.id.sv_search);
        svSearch.setQueryHint("Cari berdasarkan uraian barang");
        search();

        // Created after getBundle so it receives the converted list. If getBundle found no
        // arguments, refBarang keeps its earlier value, which is null on the first view.
        adapter = new NewLHPReferensiBarangAdapter(getActivity(), refBarang);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void search() {
        svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on every keystroke; the adapter is assigned later in onCreateView,
                // before any text can be typed.
                adapter.filter(s);
                return false;
            }
        });
    }

    /**
     * Wraps the maps in a JSONArray, so each map becomes a JSONObject, and copies fourteen named
     * string fields into a new model for each entry. getString throws when a key is missing, and
     * the catch then returns null for the whole list, dropping the entries already built. For
     * example, three maps where the second lacks "posTarif" give null, not one item.
     */
    private ArrayList<NewLHPReferensiBarang> getRefBarang(ArrayList<HashMap<String, String>> value) {
        ArrayList<NewLHPReferensiBarang> barang = new ArrayList<>();
        JSONArray json;
        try {
            json = new JSONArray(value);

            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonRefHeader = json.getJSONObject(i);
                NewLHPReferensiBarang refBarang = new NewLHPReferensiBarang();

                refBarang.set_id(jsonRefHeader.getString("_id"));
                refBarang.setIdBarang(jsonRefHeader.getString("idBarang"));
                refBarang.setIdHeader(jsonRefHeader.getString("idHeader"));
                refBarang.setHsCode(jsonRefHeader.getString("hsCode"));
                refBarang.setSeriBarang(jsonRefHeader.getString("seriBarang"));
                refBarang.setPosTarif(jsonRefHeader.getString("posTarif"));
                refBarang.setUraian(jsonRefHeader.getString("uraian"));
                refBarang.setJumlahSatuan(jsonRefHeader.getString("jumlahSatuan"));
                refBarang.setJumlahKemasan(jsonRefHeader.getString("jumlahKemasan"));
                refBarang.setKodeSatuanBarang(jsonRefHeader.getString("kodeSatuanBarang"));
                refBarang.setNamaSatuanBarang(jsonRefHeader.getString("namaSatuanBarang"));
                refBarang.setKodeKemasan(jsonRefHeader.getString("kodeKemasan"));
                refBarang.setNegaraAsal(jsonRefHeader.getString("negaraAsal"));
                refBarang.setNegaraPemasok(jsonRefHeader.getString("negaraPemasok"));

                barang.add(refBarang);
            }
            return barang;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Without arguments nothing changes. Any exception in the cast, the conversion or the logging
     * is printed and dropped, leaving refBarang at its previous value unless its assignment had
     * already run.
     */
    private void getBundle() {
        try {
            bundle = this.getArguments();

            if (bundle != null) {

                refBarangAll = (ArrayList<HashMap<String, String>>) bundle.getSerializable("refBarangAll");
                Log.e("bundleRef", new Gson().toJson(refBarangAll));

                refBarang = getRefBarang(refBarangAll);
                Log.e("getRef", refBarang.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
