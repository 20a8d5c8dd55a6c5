/*
 * Shows read-only export inspection details taken from the fragment arguments, with two expandable
 * sections and three file links. onCreateView binds the views, disables the two checkboxes and
 * copies bundle strings into text fields, then wires the click listeners. The file links read
 * their URLs from the stored bundle when clicked and open them through an ACTION_VIEW intent.
 * loadDokumen splits a list of maps into its first three entries and the rest, then attaches an
 * adapter for the first part to rv_dokPelengkap. loadMoreListView wraps its background step in a
 * progress dialog shown before it and dismissed after it.
 */
package id.go.briratra.myceisa.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Holds no state beyond its views and the argument bundle; everything it displays comes from
 * getArguments, not from a request in this class.
 */
public class LhpEksporData3DFragment extends Fragment {
    View view;
    LinearLayout btn_detailDataBarang3D, btn_detailEksportir3D, btn_dokPelengkap3D, btn_tutupEksportir3D, btn_tutupDataBarang3D,
            btn_tutupDokPelengkap3D, detail_barang3D, detail_eksportir3D, ll_fileInv, ll_filePackList, ll_fileShipIns;
    TextView tv_npwpPPJK, et_kantorDaftar, et_eksportir, et_namaSarkut, et_voy, et_kantor_muat_asal, et_kantor_muat_ekspor,
            et_pelabuhan_bongkar, et_jenis, et_jumlah, et_satuan, et_tgl_perkiraan_ekspor, et_nm_pemohon, et_jab_pemohon, et_kota_pengajuan;
    CheckBox cb_fl_bk, cb_fl_aju;
    /**
     * These start as empty strings; src and url are filled in onCreateView, the others keep their
     * initial value in this class.
     */
    String src = "", url = "", peb = "", seqPeb = "", dok = "", brg = "";
    ProgressDialog pDial;
    LhpEksporDatabaseHelper dbHelper;
    RecyclerView rv_dokPelengkap;
    ArrayList<HashMap<String, String>> dokList;
    List<LhpEksporDokPelengkapModel> list, list2;
    LhpEksporDokPelengkapAdapter adp;
    LinearLayoutManager lsm;
    TextView le_noDok, le_nmDok, le_tglDok;
    private boolean load = true;
    int current_page = 1, countVisible, countTotal;
    HashMap<String, String> pebMap = new HashMap<>();
    /**
     * Kept as a field so the file-link listeners can read their URLs when clicked, long after
     * onCreateView has returned.
     */
    private Bundle bundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.lhp_ekspor_fragment_data3d, container, false);
        // src is taken from ImageCaches.getImage with a fixed argument; url appends "LoadData" to
        // the url_lhpekspor resource.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        url = getString(R.string.url_lhpekspor) + "LoadData";

        btn_detailEksportir3D = view.findViewById(R.id.btn_detailEksportir3D);
        btn_detailDataBarang3D = view.findViewById(R.id.btn_detailDataBarang3D);
        btn_tutupEksportir3D = view.findViewById(R.id.btn_tutupEksportir3D);
        btn_tutupDataBarang3D = view.findViewById(R.id.btn_tutupDataBarang3D);
        detail_eksportir3D = view.findViewById(R.id.detail_eksportir3D);
        detail_barang3D = view.findViewById(R.id.detail_barang3D);
        et_kantorDaftar = view.findViewById(R.id.et_kantorDaftar);
        et_eksportir = view.findViewById(R.id.et_eksportir);
        et_namaSarkut = view.findViewById(R.id.et_namaSarkut);
        et_voy = view.findViewById(R.id.et_voy);
        et_kantor_muat_asal = view.findViewById(R.id.et_kantor_muat_asal);
        et_kantor_muat_ekspor = view.findViewById(R.id.et_kantor_muat_ekspor);
        et_pelabuhan_bongkar = view.findViewById(R.id.et_pelabuhan_bongkar);
        et_jenis = view.findViewById(R.id.et_jenis);
        et_jumlah = view.findViewById(R.id.et_jumlah);
        et_satuan = view.findViewById(R.id.et_satuan);
        et_tgl_perkiraan_ekspor = view.findViewById(R.id.et_tgl_perkiraan_ekspor);
        cb_fl_bk = view.findViewById(R.id.cb_fl_bk);
        cb_fl_aju = view.findViewById(R.id.cb_fl_aju);
        ll_fileInv = view.findViewById(R.id.ll_fileInv);
        ll_filePackList = view.findViewById(R.id.ll_filePackList);
        ll_fileShipIns = view.findViewById(R.id.ll_fileShipIns);

        // Both checkboxes are disabled so they only display state and cannot be toggled by the
        // user.
        cb_fl_bk.setEnabled(false);
        cb_fl_aju.setEnabled(false);

        // A missing key gives null, and setText(null) shows an empty field rather than failing.
        // With no arguments at all, every field stays blank and the le_GagalDt toast is shown.
        try{
            bundle = getArguments();
            System.out.println("BUNDLE : " + bundle);
            if (bundle != null) {
                try {
                    et_kantorDaftar.setText(bundle.getString("kdKantor"));
                    et_eksportir.setText(bundle.getString("npwp"));
                    et_namaSarkut.setText(bundle.getString("nmSarkut"));
                    et_voy.setText(bundle.getString("noSarkut"));
                    et_kantor_muat_asal.setText(bundle.getString("kantorMuatAsal"));
                    et_kantor_muat_ekspor.setText(bundle.getString("kantorMuatEkspor"));
                    et_pelabuhan_bongkar.setText(bundle.getString("pelabuhanBongkar"));
                    et_jenis.setText(bundle.getString("jnsBrg")); // jnsBrg
                    et_jumlah.setText(bundle.getString("jmlSatBrg")); // jmlSatBrg
                    et_satuan.setText(bundle.getString("jnsSatBrg")); // jnsSatBrg
                    et_tgl_perkiraan_ekspor.setText(bundle.getString("tglEkspor")); // tglEkspor
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getContext(), R.string.le_GagalDt, Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Listeners are wired only after every view has been found, since each one captures the
        // fields assigned above.
        detailEksportirListener();
        detailBarang3DListener();
        detailFileInv();
        detailPackList();
        detailShipIns();

        return view;
    }

    private void loadDokumen(ArrayList<HashMap<String, String>> plist) {
        // The dialog is shown before parsing and dismissed once plist is non-null.
        ProgressDialog dialog = Utils.showDialog(getContext(), getString(R.string.le_Load));
        dialog.show();

        try{
            // The JSONArray collection constructor wraps each HashMap as a JSONObject, so every
            // getString below reads one map entry by its key.
            JSONArray jArray = new JSONArray(plist);
            if (plist != null) {
                dialog.dismiss();
            }

            list = new ArrayList<>();
            //loop data 3 list pertama untuk menampung data
            for (int i = 0; i < 3; i++) {
                JSONObject jObjs = jArray.getJSONObject(i);
                LhpEksporDokPelengkapModel dmodel = new LhpEksporDokPelengkapModel();
                dmodel.setNmDok(jObjs.getString("nmDok"));
                dmodel.setNoDok(jObjs.getString("noDok"));
                dmodel.setSeqPeb(jObjs.getString("seqPeb"));
                dmodel.setSeriDok(jObjs.getString("seriDok"));
                dmodel.setTglDok(jObjs.getString("tglDok"));

                list.add(dmodel);
            }

            list2 = new ArrayList<>();
            //loop sisa data setelah 3 data pertama
            for (int i = 3; i < jArray.length(); i++) {
                JSONObject jObjs = jArray.getJSONObject(i);
                LhpEksporDokPelengkapModel dmodel = new LhpEksporDokPelengkapModel();
                dmodel.setNmDok(jObjs.getString("nmDok"));
                dmodel.setNoDok(jObjs.getString("noDok"));
                dmodel.setSeqPeb(jObjs.getString("seqPeb"));
                dmodel.setSeriDok(jObjs.getString("seriDok"));
                dmodel.setTglDok(jObjs.getString("tglDok"));

                list2.add(dmodel);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The adapter is built only from list, the first three entries; list2 is held for
        // loadMoreListView.
        adp = new LhpEksporDokPelengkapAdapter(getActivity(), list);
        lsm = new LinearLayoutManager(getActivity());
        lsm.setOrientation(LinearLayoutManager.VERTICAL);

        rv_dokPelengkap.setLayoutManager(lsm);
        rv_dokPelengkap.setHasFixedSize(true);
        rv_dokPelengkap.setAdapter(adp);
    }

    /**
     * Each section works as a pair: the open button shows the detail block and hides itself, and
     * the close button reverses both.
     */
    private void detailEksportirListener() {
        btn_detailEksportir3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_eksportir3D.setVisibility(View.VISIBLE);
                btn_detailEksportir3D.setVisibility(View.GONE);
            }
        });

        btn_tutupEksportir3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_eksportir3D.setVisibility(View.GONE);
                btn_detailEksportir3D.setVisibility(View.VISIBLE);
            }
        });
    }
    //awal
    private void detailFileInv() {
        // Only a non-empty "fileInv" value starts the viewer; an empty or missing one shows a
        // toast.
        ll_fileInv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String file = bundle != null ? bundle.getString("fileInv") : null;
                if(file != null && !file.equals("")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(file));
                    startActivity(intent);
                }else{
                    Toast.makeText(getContext(), "File tidak tersedia", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same flow as the invoice link, reading the "filePklist" argument; a missing bundle, a
     * missing key or an empty value shows the toast.
     */
    private void detailPackList() {
        ll_filePackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String file = bundle != null ? bundle.getString("filePklist") : null;
                if(file != null && !file.equals("")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(file));
                    startActivity(intent);
                }else{
                    Toast.makeText(getContext(), "File tidak tersedia", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Same flow as the invoice link, reading the "fileShipinstr" argument.
     */
    private void detailShipIns() {
        ll_fileShipIns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String file = bundle != null ? bundle.getString("fileShipinstr") : null;
                if(file != null && !file.equals("")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(file));
                    startActivity(intent);
                }else{
                    Toast.makeText(getContext(), "File tidak tersedia", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //akhir

    private void detailBarang3DListener() {
        btn_detailDataBarang3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_barang3D.setVisibility(View.VISIBLE);
                btn_detailDataBarang3D.setVisibility(View.GONE);
            }
        });

        btn_tutupDataBarang3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail_barang3D.setVisibility(View.GONE);
                btn_detailDataBarang3D.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, so the shared pDial field is shown and
     * dismissed there, around doInBackground.
     */
    private class loadMoreListView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            pDial = Utils.showDialog(getContext(), getString(R.string.le_Load));
            pDial.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            new Runnable() {
                @Override
                public void run() {
                    // The runnable body notifies the current adapter, then replaces it with one
                    // built on list2, the entries after the first three.
                    lsm.findFirstVisibleItemPosition();
                    adp.notifyDataSetChanged();
                    adp = new LhpEksporDokPelengkapAdapter(getContext(), list2);
                    rv_dokPelengkap.setAdapter(adp);
                }
            };
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            pDial.dismiss();
        }
    }
}
