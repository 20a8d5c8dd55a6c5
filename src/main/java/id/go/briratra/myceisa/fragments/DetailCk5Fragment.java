/*
 * Shows one CK5 excise document (header, origin, destination and goods lines), loaded either from
 * the server or from a locally stored Realm draft. onCreateView reads idProses (or "barcode" as a
 * fallback) and flDraft from the host activity's intent extras, wires three collapsible panels,
 * then branches on flDraft. With "false" it expires the cached response and POSTs the id through
 * Volley; with "true" it reads the document and its detail rows from Realm. Both paths end in
 * displayListDetailDokCk5 filling the text views and a DokumenCk5DetailAdapter filling the
 * recycler view. Both also leave the shown document in dokumenCk5, which getDokumenCk5 returns.
 */
package id.go.briratra.myceisa.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.material.snackbar.Snackbar;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.DokumenCk5DetailAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.DokumenCk5;
import id.go.briratra.myceisa.models.DokumenCk5Detail;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.RealmHelper;
import id.go.briratra.myceisa.utils.Utils;

import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailCk5Fragment extends Fragment {

    /**
     * Document currently on screen. The server path first resets it to an empty DokumenCk5 before
     * parsing, so a parse error partway through leaves an empty document here instead of the
     * previous one.
     */
    private DokumenCk5 dokumenCk5;
    private DokumenCk5Detail dokumenCk5Detail;
    /**
     * Detail rows for the draft path; the server path keeps its rows in detailCk5List and on the
     * document instead.
     */
    List<DokumenCk5Detail> listDokumenCk5Detail = new ArrayList<>();
    private RealmHelper realmHelper;
    DokumenCk5DetailAdapter mAdapter;
    /**
     * Text flag from the intent extras: "false" loads from the server and "true" loads from Realm.
     * Any other value loads nothing and leaves the header table hidden.
     */
    private String flDraft;

    private RecyclerView recyclerView;
    private TableLayout ll_detail_header;
    RealmList<DokumenCk5Detail> detailCk5List = new RealmList<>();
    /**
     * Built in onCreateView and only used when a draft is opened.
     */
    RealmConfiguration realmConfiguration;

    private LinearLayout content;
    /**
     * url is the endpoint built from two string resources and is also the cache key expired in
     * checkConnection. src is sent as the "src" form field with every request. idProses identifies
     * the document in both paths.
     */
    private String param, idProses, url, src;

    private TextView tvKantorAju, tvNoPengajuan, tvTglPengajuan, tvNoPendaftaran, tvTglPendaftaran, tvJenisBkc,
            tvPelunasan, tvStatus, tvPemberitahuan, tvFlImpor, tvNpwpAsal, tvNppbkcAsal, tvNamaAsal, tvAlamatAsal,
            tvNmKantorAsal, tvKdKantorAsal, tvIdentitasTujuan, tvNomorIdentitasTujuan, tvNamaTujuan, tvAlamatTujuan,
            tvNmKantorTujuan, tvKdKantorTujuan;

    /**
     * Arrow icons whose rotation mirrors each panel's state: 0 degrees when expanded, 180 when
     * collapsed.
     */
    private ImageView down_btn_asal, down_btn_tujuan, down_btn_barang;
    private NestedScrollView nestedScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.ck5_fragment_one, container, false);
        // Prefers the "idProses" extra and falls back to "barcode"; with neither, idProses stays
        // null.
        if (getActivity().getIntent().getExtras().getString("idProses") != null) {
            idProses = getActivity().getIntent().getExtras().getString("idProses");
        } else {
            if (getActivity().getIntent().getExtras().getString("barcode") != null) {
                idProses = getActivity().getIntent().getExtras().getString("barcode");
            }
        }
        if (getActivity().getIntent().getExtras().getString("flDraft") != null) {
            flDraft = getActivity().getIntent().getExtras().getString("flDraft");
        }
        url = getString(R.string.url_public) + getString(R.string.context_cukai);
        // Obtained once per view creation from ImageCaches and reused by getParams for every
        // request.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");

        // With deleteRealmIfMigrationNeeded, a stored file whose schema does not match version 1
        // is deleted instead of migrated, which drops any drafts saved in default.realm.
        realmConfiguration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(1)
                .name("default.realm")
                .build();

        final ExpandableLinearLayout contentAsal = (ExpandableLinearLayout) view.findViewById(R.id.contentPanelAsal);
        final RelativeLayout layoutToggleAsal = (RelativeLayout) view.findViewById(R.id.accordian_asal);
        final ExpandableLinearLayout contentTujuan = (ExpandableLinearLayout) view.findViewById(R.id.contentPanelTujuan);
        final RelativeLayout layoutToggleTujuan = (RelativeLayout) view.findViewById(R.id.accordian_tujuan);
        final ExpandableLinearLayout contentBarang = (ExpandableLinearLayout) view.findViewById(R.id.contentPanelBarang);
        final RelativeLayout layoutToggleBarang = (RelativeLayout) view.findViewById(R.id.accordian_barang);
        down_btn_asal = (ImageView) view.findViewById(R.id.down_btn_asal);
        down_btn_tujuan = (ImageView) view.findViewById(R.id.down_btn_tujuan);
        down_btn_barang = (ImageView) view.findViewById(R.id.down_btn_barang);
        // The click listeners capture this local variable, not the field of the same name.
        final NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);

        // A header tap toggles its panel and scrolls to a fixed y offset: 900 px for origin, 1500
        // px for destination. It then sets the arrow from what isExpanded reports after the
        // toggle.
        layoutToggleAsal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentAsal.toggle();
                nestedScrollView.smoothScrollTo(0, 900);
                if (contentAsal.isExpanded()) down_btn_asal.setRotation(0.0f);
                else down_btn_asal.setRotation(180.0f);
            }
        });

        layoutToggleTujuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentTujuan.toggle();
                nestedScrollView.smoothScrollTo(0, 1500);
                if (contentTujuan.isExpanded()) down_btn_tujuan.setRotation(0.0f);
                else down_btn_tujuan.setRotation(180.0f);
            }
        });

        // The goods header toggles its panel without scrolling.
        layoutToggleBarang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentBarang.toggle();
                if (contentBarang.isExpanded()) down_btn_barang.setRotation(0.0f);
                else down_btn_barang.setRotation(180.0f);
            }
        });

        // The arrow icons toggle their own panel too, but unlike the headers they never scroll.
        down_btn_asal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentAsal.toggle();
                if (contentAsal.isExpanded()) down_btn_asal.setRotation(0.0f);
                else down_btn_asal.setRotation(180.0f);
            }
        });
        down_btn_tujuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentTujuan.toggle();
                if (contentTujuan.isExpanded()) down_btn_tujuan.setRotation(0.0f);
                else down_btn_tujuan.setRotation(180.0f);
            }
        });

        down_btn_barang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentBarang.toggle();
                if (contentBarang.isExpanded()) down_btn_barang.setRotation(0.0f);
                else down_btn_barang.setRotation(180.0f);
            }
        });

        content = (LinearLayout) view.findViewById(R.id.content);
        tvKantorAju = (TextView) view.findViewById(R.id.tv_kantor_aju);
        tvNoPengajuan = (TextView) view.findViewById(R.id.tv_no_pengajuan);
        tvTglPengajuan = (TextView) view.findViewById(R.id.tv_tgl_pengajuan);

        tvNoPendaftaran = (TextView) view.findViewById(R.id.tv_no_pendaftaran);
        tvTglPendaftaran = (TextView) view.findViewById(R.id.tv_tgl_pendaftaran);
        tvJenisBkc = (TextView) view.findViewById(R.id.tv_jenis_bkc);
        tvPelunasan = (TextView) view.findViewById(R.id.tv_pelunasan);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvPemberitahuan = (TextView) view.findViewById(R.id.tv_pemberitahuan);
        tvFlImpor = (TextView) view.findViewById(R.id.tv_fl_impor);

        tvNpwpAsal = (TextView) view.findViewById(R.id.tv_npwp_asal);
        tvNppbkcAsal = (TextView) view.findViewById(R.id.tv_nppbkc_asal);
        tvNamaAsal = (TextView) view.findViewById(R.id.tv_nama_asal);
        tvAlamatAsal = (TextView) view.findViewById(R.id.tv_alamat_asal);
        tvNmKantorAsal = (TextView) view.findViewById(R.id.tv_nm_kantor_asal);
        tvKdKantorAsal = (TextView) view.findViewById(R.id.tv_kd_kantor_asal);

        tvIdentitasTujuan = (TextView) view.findViewById(R.id.tv_identitas_tujuan);
        tvNomorIdentitasTujuan = (TextView) view.findViewById(R.id.tv_nomor_identitas_tujuan);
        tvNamaTujuan = (TextView) view.findViewById(R.id.tv_nama_tujuan);
        tvAlamatTujuan = (TextView) view.findViewById(R.id.tv_alamat_tujuan);
        tvNmKantorTujuan = (TextView) view.findViewById(R.id.tv_nm_kantor_tujuan);
        tvKdKantorTujuan = (TextView) view.findViewById(R.id.tv_kd_kantor_tujuan);

        // The adapter is attached later, by either the response handler or
        // displayListDokumenCk5Detail.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_uraian_barang);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        // Kept hidden until a document has actually been displayed; both load paths make it
        // visible.
        ll_detail_header = (TableLayout) view.findViewById(R.id.ll_detail_header);
        ll_detail_header.setVisibility(View.GONE);

        // On the server path the request is sent even when checkConnection finds no network; that
        // failure then arrives at the error listener.
        if (flDraft.equals("false")) {
            checkConnection();
            requestData("", idProses);
        } else {
            if (flDraft.equals("true")) {
                realmHelper = new RealmHelper(getContext(), realmConfiguration);
                listDokumenCk5Detail = new RealmList<DokumenCk5Detail>();
                dokumenCk5 = new DokumenCk5();
                // Integer.parseInt needs idProses to be a decimal integer such as "1234". A
                // non-numeric id, for example from the barcode fallback, throws
                // NumberFormatException here.
                dokumenCk5 = realmHelper.getDataDokumenCk5ByIdProses(Integer.parseInt(idProses));
                ll_detail_header.setVisibility(View.VISIBLE);
                displayListDetailDokCk5(dokumenCk5);
                // Detail rows are fetched separately by the same id rather than read from the
                // document.
                listDokumenCk5Detail = realmHelper.getDataDokumenCk5DetailByIdProses(Integer.parseInt(idProses));
                displayListDokumenCk5Detail(listDokumenCk5Detail);
            }
        }
        return view;
    }

    /**
     * Online, it marks the shared queue's cache entry for url fully expired (second argument
     * true), so a stored response under that key is not reused as fresh. Offline, it shows an
     * indefinite snackbar whose action only repeats this check and does not resend the request.
     */
    private void checkConnection() {
        boolean isConnected = new ConnectionDetector(getActivity().getApplicationContext()).isConnectingToInternet();
        if (isConnected) {
            Cache cache = AppController.getInstance().getRequestQueue().getCache();
            cache.invalidate(url, true);
        } else {
            Snackbar snackbar = Snackbar
                    .make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.recheck, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkConnection();
                        }
                    });

            snackbar.show();
        }
    }

    /**
     * Shows a progress dialog, POSTs the form fields from getParams, and parses the reply on the
     * main thread. Both listeners dismiss the dialog, so success, bad JSON, server error and
     * timeout all close it.
     */
    private void requestData(String ajux, final String dValue) {
        Log.i("============ dValue : ", dValue);
        final ProgressDialog pd = Utils.showDialog(getActivity(), "Loading");
        pd.show();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE : ", response);
                pd.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    // Expects {"success": "true", "detail": [...]}; any other success value shows
                    // a toast. getString returns the array's JSON text, which is parsed back into
                    // a JSONArray.
                    if (obj.getString("success").equals("true")) {
                        dokumenCk5 = new DokumenCk5();
                        JSONArray dataArray = new JSONArray(obj.getString("detail"));
                        // Reads only element 0 of detail. An empty array makes getJSONObject
                        // throw, which lands in the catch below.
                        for (int i = 0; i < 1; i++) {
                            JSONObject data = dataArray.getJSONObject(i);
                            // Each element pairs a "ck5" header object with a "detail" array of
                            // goods lines.
                            JSONObject ck5 = data.getJSONObject("ck5");

                            Log.i("Throw That Shit Up : ", ck5.toString());

                            DokumenCk5 dokCk5 = new DokumenCk5();
                            // Each of these keys is required: a missing one throws JSONException
                            // and abandons the whole parse. Only namaTujuan, alamatTujuan and
                            // kdKantorTujuan are optional and default to "".
                            dokCk5.setKdKantor(ck5.getString("kdKantor"));
                            dokCk5.setNoAju(ck5.getString("noAju"));
                            dokCk5.setTglAju(ck5.getString("tglAju"));
                            dokCk5.setNoCk5(ck5.getString("noCk5"));
                            dokCk5.setTglCk5(ck5.getString("tglCk5"));
                            dokCk5.setJnsBkc(ck5.getString("jnsBkc"));
                            dokCk5.setCaraPelunasan(ck5.getString("caraPelunasan"));
                            dokCk5.setStatusCukai(ck5.getString("statusCukai"));
                            dokCk5.setJenisPemberitahuan(ck5.getString("jenisPemberitahuan"));
                            dokCk5.setFlagImpor(ck5.getString("flagImpor"));
                            dokCk5.setNpwp(ck5.getString("npwp"));
                            dokCk5.setNppbkc(ck5.getString("nppbkc"));
                            dokCk5.setSeqNppbkcAsal(ck5.getString("seqNppbkcAsal"));
                            dokCk5.setNmPerusahaan(ck5.getString("nmPerusahaan"));
                            dokCk5.setAlamatAsal(ck5.getString("alamatAsal"));
                            dokCk5.setKdKantor(ck5.getString("kdKantor"));
                            if (ck5.has("namaTujuan")) {
                                dokCk5.setNamaTujuan(ck5.getString("namaTujuan"));
                            } else {
                                dokCk5.setNamaTujuan("");
                            }
                            if (ck5.has("alamatTujuan")) {
                                dokCk5.setAlamatTujuan(ck5.getString("alamatTujuan"));
                            } else {
                                dokCk5.setAlamatTujuan("");
                            }
                            if (ck5.has("kdKantorTujuan")) {
                                dokCk5.setKdKantorTujuan(ck5.getString("kdKantorTujuan"));
                            } else {
                                dokCk5.setKdKantorTujuan("");
                            }
                            // Read as an int and copied onto every detail row below, so the rows
                            // stay linked to their document when it is stored.
                            dokCk5.setIdProses(ck5.getInt("idProses"));

                            //here we get data detail ck5
                            JSONArray detailArray = data.getJSONArray("detail");
                            RealmList<DokumenCk5Detail> list = new RealmList<DokumenCk5Detail>();
                            // One row per detail entry. For example, a three-object array yields
                            // three rows, each carrying dokCk5's idProses. The getInt quantities
                            // also accept numeric strings such as "20".
                            for (int j = 0; j < detailArray.length(); j++) {
                                JSONObject detail = detailArray.getJSONObject(j);
                                DokumenCk5Detail ck5Detail = new DokumenCk5Detail();
                                ck5Detail.setIdDetil(detail.getString("idDetil"));
                                ck5Detail.setJmlBarang(detail.getInt("jmlBarang"));
                                ck5Detail.setJmlBarangLhpAsal(detail.getInt("jmlBarangLhpAsal"));
                                ck5Detail.setJmlBarangLhpTujuan(detail.getInt("jmlBarangLhpTujuan"));
                                ck5Detail.setUraianJnsBarang(detail.getString("uraianJnsBarang"));
                                ck5Detail.setIdProses(dokCk5.getIdProses());

                                Log.i("LIHAT LIHAT", "idDetil: " + detail.getString("idDetil"));
                                list.add(ck5Detail);
                            }
                            // The adapter and the document share this same list, so the rows on
                            // screen are the rows saved with the document.
                            detailCk5List = new RealmList<>();
                            detailCk5List = list;
                            recyclerView.setAdapter(new DokumenCk5DetailAdapter(detailCk5List));


                            dokCk5.setDokumenCk5DetailList(list);
                            dokumenCk5 = dokCk5;

                            // Header table is revealed only after a full parse succeeds.
                            displayListDetailDokCk5(dokCk5);

                            ll_detail_header.setVisibility(View.VISIBLE);

                        }
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "Terjadi kesalahan : gagal mengambil response", Toast.LENGTH_LONG).show();
                    }

                } catch (final JSONException e) {
                    // The dialog was already dismissed before parsing, so only the toast with the
                    // exception message remains.
                    e.printStackTrace();
                    Toast.makeText(getActivity().getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                VolleyLog.d("TAG", "Error: " + error.getMessage());
                // The response can arrive after the fragment's view is gone. Without a view there
                // is nothing to anchor a snackbar, so the handler returns quietly.
                if (getView() == null) {
                    return;
                }
                Snackbar snackbar = Snackbar
                        .make(getView(), R.string.transfer_data_failed, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The action only rechecks connectivity; it does not resend the
                                // request.
                                checkConnection();
                            }
                        });
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as the form-encoded POST body: idProses is the id or barcode value, src
                // comes from ImageCaches, and data is fixed at "1".
                Map<String, String> params = new HashMap<String, String>();
                params.put("idProses", dValue);
                params.put("src", src);
                params.put("data", "1");
                return params;
            }
        };

        // DefaultRetryPolicy grows the timeout by timeout times the backoff multiplier on each
        // retry. With the default single retry and multiplier 1, the attempts wait 5000 ms and
        // then 10000 ms before the error listener fires.
        int socketTimeout = 5000;// 5 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // The request runs on AppController's shared queue.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Shared by both load paths and needs every field set. Some views repeat a value: both origin
     * office views show kdKantor, both destination identity views show nppbkc, and both
     * destination office views show kdKantorTujuan.
     */
    private void displayListDetailDokCk5(DokumenCk5 dokCk5) {
        Log.i("", "displayListDetailDokCk5: yeee dah masuk sini");
        tvKantorAju.setText(dokCk5.getKdKantor());
        tvNoPengajuan.setText(dokCk5.getNoAju());
        tvTglPengajuan.setText(dokCk5.getTglAju());
        tvNoPendaftaran.setText(dokCk5.getNoCk5());
        tvTglPendaftaran.setText(dokCk5.getTglCk5());
        tvJenisBkc.setText(dokCk5.getJnsBkc());
        tvPelunasan.setText(dokCk5.getCaraPelunasan());
        tvStatus.setText(dokCk5.getStatusCukai());
        tvPemberitahuan.setText(dokCk5.getJenisPemberitahuan());
        // Only the exact code "N" reads as domestic; any other value, including "", shows "IMPOR".
        if (dokCk5.getFlagImpor().equals("N")) {
            tvFlImpor.setText("DALAM NEGERI");
        } else {
            tvFlImpor.setText("IMPOR");
        }
        tvNpwpAsal.setText(dokCk5.getNpwp());
        tvNppbkcAsal.setText(dokCk5.getNppbkc());
        tvNamaAsal.setText(dokCk5.getNmPerusahaan());
        tvAlamatAsal.setText(dokCk5.getAlamatAsal());
        tvNmKantorAsal.setText(dokCk5.getKdKantor());
        tvKdKantorAsal.setText(dokCk5.getKdKantor());

        tvIdentitasTujuan.setText(dokCk5.getNppbkc());
        tvNomorIdentitasTujuan.setText(dokCk5.getNppbkc());
        tvNamaTujuan.setText(dokCk5.getNamaTujuan());
        tvAlamatTujuan.setText(dokCk5.getAlamatTujuan());
        tvNmKantorTujuan.setText(dokCk5.getKdKantorTujuan());
        tvKdKantorTujuan.setText(dokCk5.getKdKantorTujuan());
    }

    /**
     * The document shown (server copy or draft); DetailCk5Activity stores it as a draft.
     */
    public DokumenCk5 getDokumenCk5() {
        return dokumenCk5;
    }

    private void displayListDokumenCk5Detail(List<DokumenCk5Detail> list) {
        // A fresh adapter per call; this local shadows the mAdapter field, which is left
        // unassigned.
        DokumenCk5DetailAdapter mAdapter = new DokumenCk5DetailAdapter(list);
        recyclerView.setAdapter(mAdapter);
    }
}
