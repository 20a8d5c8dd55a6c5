/*
 * Shows the goods reference rows stored locally for one export declaration sequence. onCreateView
 * reads the "SeqPeb" argument and queries LhpEksporDatabaseHelper for rows as string maps.
 * loadRefBarang then turns each map into a LhpEksporReferensiBarangModel through org.json and
 * binds the list to a vertical RecyclerView via LhpEksporRefBarangAdapter. The database helper
 * opened in onCreateView is closed in onDestroyView.
 */
package id.go.briratra.myceisa.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.LhpEksporRefBarangAdapter;
import id.go.briratra.myceisa.models.LhpEksporReferensiBarangModel;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LhpEksporReferensiFragment extends Fragment {
    View view;
    LhpEksporReferensiBarangModel refBarang;
    List<LhpEksporReferensiBarangModel> listrefBarang;
    TextView le_LbhDetail;
    ImageView le_nav_bottom;
    RecyclerView rv_pemeriksaan;
    /**
     * Rows returned by refBarang; stays null when the arguments or SeqPeb are missing, and is then
     * still handed to loadRefBarang.
     */
    ArrayList<HashMap<String, String>> brgList;
    String brg = "";

    private Bundle bundle;
    String src = "";
    String url = "";
    LhpEksporDatabaseHelper dbHelper;
    String seqPeb = "";

    private LhpEksporRefBarangAdapter adapter;

    public LhpEksporReferensiFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.lhp_ekspor_fragment_referensi, container, false);

        // A new helper is made for each created view, and onDestroyView closes it, so the two
        // calls stay paired.
        dbHelper = new LhpEksporDatabaseHelper(getContext());
        try {
            bundle = getArguments();
            // Missing arguments show a failure toast, while a bundle without SeqPeb shows nothing
            // and leaves brgList null.
            if (bundle != null) {
                seqPeb = bundle.getString("SeqPeb");
                if (seqPeb != null) {
                    Log.e("bundle SeqPeb", seqPeb);
                    brgList = dbHelper.refBarang(seqPeb);
                    Gson gson = new Gson();
                    // The JSON text only goes to the log; the list itself is what feeds
                    // loadRefBarang.
                    brg = gson.toJson(brgList);
                    Log.e("brg", brg);
                }
            } else {
                Toast.makeText(getContext(), R.string.le_GagalDt, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rv_pemeriksaan = (RecyclerView) view.findViewById(R.id.rv_referensi);
        le_LbhDetail = (TextView) view.findViewById(R.id.le_LbhDetail);

        le_nav_bottom = (ImageView) view.findViewById(R.id.le_nav_bottom);

        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        url = getString(R.string.url_lhpekspor) + "LoadData";
        // Must run after the RecyclerView lookup above, because loadRefBarang sets its layout
        // manager and adapter.
        loadRefBarang(brgList);


        return view;
    }

    private void loadRefBarang(ArrayList<HashMap<String, String>> arrayList) {
        try {
            // Wrapping the maps in a JSONArray makes each map a JSONObject whose keys are read by
            // name below; a key absent from any row makes getString throw, which aborts the whole
            // loop.
            JSONArray mainObject = new JSONArray(arrayList);
            listrefBarang = new ArrayList<>();
            for (int i = 0; i < mainObject.length(); i++) {
                JSONObject jsonObject = mainObject.getJSONObject(i);
                refBarang = new LhpEksporReferensiBarangModel();

                refBarang.setSeqPeb(jsonObject.getString("seqPeb"));
                refBarang.setSeqBrg(jsonObject.getString("seqBrg"));
                refBarang.setHsCode(jsonObject.getString("hsCode"));
                refBarang.setUrBrg(jsonObject.getString("urBrg"));
                refBarang.setMerk(jsonObject.getString("merk"));
                refBarang.setUkuranBrg(jsonObject.getString("ukuranBrg"));
                refBarang.setTipeBrg(jsonObject.getString("tipeBrg"));
                refBarang.setKdBrg(jsonObject.getString("kdBrg"));
                refBarang.setJmlKoli(jsonObject.getString("jmlKoli"));
                refBarang.setJnsKoli(jsonObject.getString("jnsKoli"));
                refBarang.setJmlSat(jsonObject.getString("jmlSat"));
                refBarang.setJnsSat(jsonObject.getString("jnsSat"));
                // netto goes through getInt, so numeric text is converted, while text that is not
                // a number, such as an empty value, throws and stops every row from showing.
                refBarang.setNetto(jsonObject.getInt("netto"));

                listrefBarang.add(refBarang);
            }

            // The adapter is attached only after every row parsed; any exception above leaves the
            // RecyclerView without an adapter.
            adapter = new LhpEksporRefBarangAdapter(getActivity(), listrefBarang);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rv_pemeriksaan.setLayoutManager(llm);
            // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
            // relaying itself out.
            rv_pemeriksaan.setHasFixedSize(true);
            rv_pemeriksaan.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext().getApplicationContext(), "2131821041" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // dbHelper is still null if onCreateView never ran, hence the check.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroyView();
    }
}
