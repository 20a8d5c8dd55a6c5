/*
 * Shows one export declaration record stored on the device, found by the "SeqPeb" argument,
 * together with its supporting documents. onCreateView reads a field map and a document list from
 * LhpEksporDatabaseHelper, copies the map into text views, and fills a RecyclerView with the first
 * three documents while holding the rest back in list2. Paired open and close buttons show and
 * hide the detail sections. The supporting-document button runs loadMoreListView, which moves the
 * held-back documents into the shown list and sets a new adapter. The database helper is closed in
 * onDestroyView.
 */
package id.go.briratra.myceisa.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.LhpEksporDokPelengkapAdapter;
import id.go.briratra.myceisa.models.LhpEksporDokPelengkapModel;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LhpEksporPPBFragment extends Fragment {
    View view;
    LhpEksporDatabaseHelper dbHelper;
    LinearLayout btn_detailEksportir, btn_tutupEksportir, btn_detailPEB, btn_tutupPEB, btn_dokPelengkap, btn_tutupDokPelengkap,
            btn_detailPPJK, btn_tutupPPJK, detail_eksportir, detail_PPJK, detail_PEB;
    TextView et_npwpEksportir, et_alamatEksportir, et_npwpPPJK, et_namaPPJK, et_alamatPPJK, et_noPEB,
            et_tglPEB, et_noAju, et_jenisEkspor, et_noPPB, et_tglPPB, et_namaEksportir, et_noPokokPPJK, tv_npwpPPJK;
    TextView le_nmDok, le_noDok, le_tglDok;
    RecyclerView rv_dokPelengkap;
    LhpEksporDokPelengkapAdapter adp;
    LinearLayoutManager lsm;
    ProgressDialog pDial;
    /**
     * list backs the adapter; list2 holds documents from index 3 onward until the load-more button
     * moves them into list.
     */
    List<LhpEksporDokPelengkapModel> list, list2;
    /**
     * Both are read from the layout manager on each press of the supporting-document button,
     * before the load-more task has run.
     */
    int countVisible, countTotal;
    ArrayList<HashMap<String, String>> dokList;
    /**
     * peb and dok hold JSON copies of the record and document list, used only for logging; src and
     * url are filled in onCreateView.
     */
    String src = "", url = "", peb = "", seqPeb = "", dok = "", brg = "";
    private Bundle bundle;
    /**
     * Starts true and is set false once, when every item was already on screen at a button press.
     */
    private boolean load = true;
    /**
     * Starts empty, so if no SeqPeb arrives each lookup in the field-filling block returns null.
     */
    HashMap<String, String> pebMap = new HashMap<>();
    int current_page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.lhp_ekspor_fragment_ppb, container, false);
        dbHelper = new LhpEksporDatabaseHelper(getContext());

        try {
            this.bundle = getArguments();
            if (bundle != null) {
                seqPeb = bundle.getString("SeqPeb");// id peb diambil dari bundle
                if (seqPeb != null) {
                    Log.e("bundle SeqPeb", seqPeb);
                    // Replaces the empty default map with the database row for this sequence id;
                    // the text views are filled from it further down.
                    pebMap = dbHelper.pebDok(seqPeb);
                    peb = new Gson().toJson(pebMap);
                    Log.e("peb", peb);
                    dokList = dbHelper.dokPelengkap(seqPeb);
                    dok = new Gson().toJson(dokList);
                    Log.e("dok", dok);

                    // Found before loadDokumen is called, because loadDokumen sets its layout
                    // manager and adapter on this view.
                    rv_dokPelengkap = view.findViewById(R.id.rv_dokPelengkap);
                    loadDokumen(dokList);
                }
            } else {
                // With no arguments at all, only this toast is shown and the document list keeps
                // no adapter.
                Toast.makeText(getContext(), R.string.le_GagalDt, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exc) {
            // Any failure here is only printed, and the view is still built with whatever pebMap
            // and dokList hold.
            exc.printStackTrace();
        }

        // src is fetched from ImageCaches by a fixed key, and url is the lhp ekspor base string
        // resource followed by "LoadData".
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        url = getString(R.string.url_lhpekspor) + "LoadData";

        btn_detailEksportir = view.findViewById(R.id.btn_detailEksportir);
        btn_tutupEksportir = view.findViewById(R.id.btn_tutupEksportir);

        btn_detailPPJK = view.findViewById(R.id.btn_detailPPJK);
        btn_tutupPPJK = view.findViewById(R.id.btn_tutupPPJK);

        btn_detailPEB = view.findViewById(R.id.btn_detailPEB);
        btn_tutupPEB = view.findViewById(R.id.btn_tutupPEB);

        btn_dokPelengkap = view.findViewById(R.id.btn_dokPelengkap);
        btn_tutupDokPelengkap = view.findViewById(R.id.btn_tutupDokPelengkap);

        detail_eksportir = view.findViewById(R.id.detail_eksportir);
        detail_PPJK = view.findViewById(R.id.detail_PPJK);
        detail_PEB = view.findViewById(R.id.detail_PEB);

        et_noPPB = view.findViewById(R.id.et_noPPB);
        et_tglPPB = view.findViewById(R.id.et_tglPPB);
        et_namaEksportir = view.findViewById(R.id.et_namaEksportir);
        et_npwpEksportir = view.findViewById(R.id.et_npwpEksportir);
        et_alamatEksportir = view.findViewById(R.id.et_alamatEksportir);
        et_npwpPPJK = view.findViewById(R.id.et_npwpPPJK);
        et_namaPPJK = view.findViewById(R.id.et_namaPPJK);
        et_alamatPPJK = view.findViewById(R.id.et_alamatPPJK);
        et_noPokokPPJK = view.findViewById(R.id.et_noPokokPPJK);
        et_noPEB = view.findViewById(R.id.et_noPEB);
        et_tglPEB = view.findViewById(R.id.et_tglPEB);
        et_noAju = view.findViewById(R.id.et_noAju);
        et_jenisEkspor = view.findViewById(R.id.et_jenisEkspor);

        tv_npwpPPJK = view.findViewById(R.id.tv_npwpPPJK);

        le_nmDok = view.findViewById(R.id.le_nmDok);
        le_noDok = view.findViewById(R.id.le_noDok);
        le_tglDok = view.findViewById(R.id.le_tglDok);

        // Each key matches a column name in the map returned by pebDok.
        try {
            et_noPPB.setText(pebMap.get("noPpb"));
            et_tglPPB.setText(pebMap.get("tglPpb"));
            et_namaEksportir.setText(pebMap.get("nmPerusahaan"));
            et_npwpEksportir.setText(pebMap.get("idEks"));
            et_alamatEksportir.setText(pebMap.get("alPerusahaan"));
            et_npwpPPJK.setText(pebMap.get("idPpjk"));
            et_namaPPJK.setText(pebMap.get("nmPpjk"));
            et_alamatPPJK.setText(pebMap.get("alPpjk"));
            et_noPEB.setText(pebMap.get("noDaftar"));
            et_tglPEB.setText(pebMap.get("tglDaftar"));
            et_noAju.setText(pebMap.get("noAju"));
            et_jenisEkspor.setText(pebMap.get("jenisPeb"));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Wired last because every listener uses fields that are only assigned by the findViewById
        // calls above.
        detailEksportirListener();
        detailPPJKListener();
        detailPEBListener();
        detailDokPelengkapListener();

        return view;
    }

    /**
     * Turns each map into a JSONObject through JSONArray and copies its five fields into a model.
     * For example, with five documents, indices 0 to 2 go to list and 3 to 4 go to list2. If there
     * are fewer than three documents, getJSONObject throws once i reaches the size. The exception
     * is caught, so list keeps what was read and list2 stays null. A missing key throws the same
     * way.
     */
    private void loadDokumen(ArrayList<HashMap<String, String>> dokList) {
        ProgressDialog pDialog = Utils.showDialog(getContext(), getString(R.string.le_Load));
        pDialog.show();

        // tiga dokumen pertama ditampilkan, sisanya disimpan di list2
        try {
            JSONArray jsarr = new JSONArray(dokList);

            if (dokList != null) {
                pDialog.dismiss();
            }

            list = new ArrayList<>();

            for (int i = 0; i < 3 ; i++) {
                final JSONObject jobj = jsarr.getJSONObject(i);
                LhpEksporDokPelengkapModel model = new LhpEksporDokPelengkapModel();
                model.setNmDok(jobj.getString("nmDok"));
                model.setNoDok(jobj.getString("noDok"));
                model.setSeqPeb(jobj.getString("seqPeb"));
                model.setSeriDok(jobj.getString("seriDok"));
                model.setTglDok(jobj.getString("tglDok"));

                list.add(model);
            }

            list2 = new ArrayList<>();
            for (int i = 3; i < jsarr.length(); i++){
                final JSONObject jobj2 = jsarr.getJSONObject(i);
                LhpEksporDokPelengkapModel model = new LhpEksporDokPelengkapModel();
                model.setNmDok(jobj2.getString("nmDok"));
                model.setNoDok(jobj2.getString("noDok"));
                model.setSeqPeb(jobj2.getString("seqPeb"));
                model.setSeriDok(jobj2.getString("seriDok"));
                model.setTglDok(jobj2.getString("tglDok"));

                list2.add(model);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try, so the RecyclerView gets an adapter even when parsing stopped early,
        // using whatever list holds.
        adp = new LhpEksporDokPelengkapAdapter(getActivity(), list);
        lsm = new LinearLayoutManager(getActivity());
        lsm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_dokPelengkap.setLayoutManager(lsm);
        // Tells RecyclerView that adapter changes do not resize the view itself.
        rv_dokPelengkap.setHasFixedSize(true);
        rv_dokPelengkap.setAdapter(adp);
    }

    /**
     * Opening shows the exporter section and hides the open button; closing reverses both, so
     * exactly one of the two is visible.
     */
    private void detailEksportirListener() {
        btn_detailEksportir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_eksportir.setVisibility(view.VISIBLE);
                btn_detailEksportir.setVisibility(view.GONE);
            }
        });

        btn_tutupEksportir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_eksportir.setVisibility(view.GONE);
                btn_detailEksportir.setVisibility(view.VISIBLE);
            }
        });
    }

    /**
     * Besides the section, the PPJK tax-number label and value are shown and hidden with it.
     */
    private void detailPPJKListener() {
        btn_detailPPJK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_PPJK.setVisibility(view.VISIBLE);
                tv_npwpPPJK.setVisibility(view.VISIBLE);
                et_npwpPPJK.setVisibility(view.VISIBLE);
                btn_detailPPJK.setVisibility(view.GONE);
            }
        });

        btn_tutupPPJK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_PPJK.setVisibility(view.GONE);
                tv_npwpPPJK.setVisibility(view.GONE);
                et_npwpPPJK.setVisibility(view.GONE);
                btn_detailPPJK.setVisibility(view.VISIBLE);
            }
        });
    }

    /**
     * Same open and close pattern for the declaration section.
     */
    private void detailPEBListener() {
        btn_detailPEB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_PEB.setVisibility(view.VISIBLE);
                btn_detailPEB.setVisibility(view.GONE);
            }
        });

        btn_tutupPEB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detail_PEB.setVisibility(view.GONE);
                btn_detailPEB.setVisibility(view.VISIBLE);
            }
        });
    }

    /**
     * On a press, the held-back documents are appended and the open button is swapped for the
     * close button.
     */
    private void detailDokPelengkapListener() {
        btn_dokPelengkap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // adp is null when loadDokumen never ran, as when no SeqPeb was given, so the
                // press does nothing.
                if (adp == null) {
                    return;
                }
                // execute returns at once, so the counts below describe the list as it was before
                // the merge.
                new loadMoreListView().execute();

                countVisible = lsm.getChildCount();
                countTotal = lsm.getItemCount();

                // Example: three rows shown out of three items gives 3 >= 3, so load becomes
                // false.
                if (load && countVisible >= countTotal) {
                    load = false;
                }

                btn_tutupDokPelengkap.setVisibility(View.VISIBLE);
                btn_dokPelengkap.setVisibility(View.GONE);
            }
        });

        // Closing only swaps the buttons back; documents already merged stay in the list.
        btn_tutupDokPelengkap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_tutupDokPelengkap.setVisibility(View.GONE);
                btn_dokPelengkap.setVisibility(view.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Null check covers a view destroyed before onCreateView assigned the helper.
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroyView();
    }

    /**
     * The dialog is shown in onPreExecute and dismissed in onPostExecute, both on the UI thread.
     * doInBackground posts the list change to the UI thread, because the adapter and RecyclerView
     * must be touched there.
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            pDial = Utils.showDialog(getContext(), getString(R.string.le_Load));
            pDial.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    lsm.findFirstVisibleItemPosition();

                    // list2 is null when loadDokumen stopped before creating it. Clearing it makes
                    // a later press add nothing: five documents grow list from 3 to 5 on the first
                    // press and leave it at 5 on the second.
                    if (list2 != null) {
                        list.addAll(list2);
                        list2.clear();
                    }
                    // A fresh adapter over the same list makes the RecyclerView redraw with the
                    // merged items.
                    adp = new LhpEksporDokPelengkapAdapter(getContext(), list);
                    rv_dokPelengkap.setAdapter(adp);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // pDial is the dialog that onPreExecute assigned for this run.
            pDial.dismiss();
        }
    }
}
