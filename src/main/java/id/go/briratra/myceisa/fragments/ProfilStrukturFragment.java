/*
 * Shows three collapsible lists of officials for the organisation unit passed in the fragment
 * arguments. Each header button toggles its own RecyclerView open, closes the other two, and on
 * opening sends a Volley POST whose form fields name the unit and the list group, with session ids
 * from shared preferences sent as headers. Every response refills the single shared pejabatList
 * and binds a new adapter to whichever RecyclerView asked for it. One progress dialog is shown
 * before each request and hidden on success, on a parse failure or on a network error.
 */
package id.go.briratra.myceisa.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.PejabatAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.Pejabat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfilStrukturFragment extends Fragment {

    private ImageView imgProfileUrlFoto;
    private TextView txtProfileNmPegawai, txtProfileUraianJabatan, txtProfileUraianPangkat, txtProfileKdUnitOrganisasi, txtProfileNip;

    private ProgressDialog pDialog;

    /**
     * Read in onCreateView and sent as request headers; each is null when its preference key has
     * never been stored.
     */
    private String cehrisId;
    private String tokenId;
    private String firebaseId;

    private LinearLayout btnProfileEselonDua, btnProfileBpib, btnProfilePangsarop;

    private TabLayout tl_profil;
    private ViewPager vp_profil;

    View view;
    RecyclerView rv_esII, rv_bpib, rv_pangsarop;
    Bundle bundle;

    private ImageView more1, more2, more3, less1, less2, less3;

    List<Pejabat> pejabatList;
    RecyclerView recyclerView;

    //BUNDLE STRING
    private String nama = "", uraianPangkat = "", nip = "", kdUnit = "";

    public ProfilStrukturFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.profil_struktur_fragment, container, false);

        try {
            bundle = getArguments();

            // Bundle.getString returns null for an absent key, so a present bundle can still leave
            // a field null; without a bundle the fields keep "" and the lists are requested with
            // an empty unit code.
            if (bundle != null) {
                this.nama = bundle.getString("nama");
                this.uraianPangkat = bundle.getString("uraianPangkat");
                this.nip = bundle.getString("nip");
                this.kdUnit = bundle.getString("kdUnit");
            } else {
                Toast.makeText(getContext(), R.string.le_GagalDt, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The session ids the list requests send as headers
        SharedPreferences preferences = getActivity().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        cehrisId = preferences.getString("nip", null);
        tokenId = preferences.getString("token", null);
        firebaseId = preferences.getString("regId", null);

        // One dialog is shared by all three loads; being cancelable, the user can dismiss it with
        // back while a request is still running.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading data...");
        pDialog.setCancelable(true);

        rv_esII = view.findViewById(R.id.rv_esII);
        rv_bpib = view.findViewById(R.id.rv_bpib);
        rv_pangsarop = view.findViewById(R.id.rv_pangsarop);

        btnProfileEselonDua = view.findViewById(R.id.btnProfileEselonDua);
        btnProfileBpib = view.findViewById(R.id.btnProfileBpib);
        btnProfilePangsarop = view.findViewById(R.id.btnProfilePangsarop);

        more1 = view.findViewById(R.id.more1);
        more2 = view.findViewById(R.id.more2);
        more3 = view.findViewById(R.id.more3);

        less1 = view.findViewById(R.id.less1);
        less2 = view.findViewById(R.id.less2);
        less3 = view.findViewById(R.id.less3);

        // Shared by all three sections and cleared on each response, so it only ever holds the
        // rows of the most recent load.
        pejabatList = new ArrayList<>();

        btnProfileEselonDua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening refetches the list every time, even if it was loaded before, and hides
                // the other two lists; closing only hides this list and swaps the more/less icons
                // back without any request.
                if (rv_esII.getVisibility() == View.GONE) {

                    rv_esII.setVisibility(View.VISIBLE);
                    rv_bpib.setVisibility(View.GONE);
                    rv_pangsarop.setVisibility(View.GONE);

                    more1.setVisibility(View.GONE);
                    less1.setVisibility(View.VISIBLE);

                    //LOAD
                    loadEselon(kdUnit, "eselon", rv_esII);


                } else if (rv_esII.getVisibility() == View.VISIBLE) {
                    rv_esII.setVisibility(View.GONE);
                    rv_bpib.setVisibility(View.GONE);
                    rv_pangsarop.setVisibility(View.GONE);

                    more1.setVisibility(View.VISIBLE);
                    less1.setVisibility(View.GONE);
                }
            }
        });

        btnProfileBpib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same toggle as the first section, but for the "bpib" group and the second pair
                // of more/less icons.
                if (rv_bpib.getVisibility() == View.GONE) {
                    rv_esII.setVisibility(View.GONE);
                    rv_bpib.setVisibility(View.VISIBLE);
                    rv_pangsarop.setVisibility(View.GONE);

                    //LOAD
                    loadEselon(kdUnit, "bpib", rv_bpib);

                    more2.setVisibility(View.GONE);
                    less2.setVisibility(View.VISIBLE);

                } else if (rv_bpib.getVisibility() == View.VISIBLE) {
                    rv_esII.setVisibility(View.GONE);
                    rv_bpib.setVisibility(View.GONE);
                    rv_pangsarop.setVisibility(View.GONE);

                    more2.setVisibility(View.VISIBLE);
                    less2.setVisibility(View.GONE);
                }
            }
        });

        btnProfilePangsarop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Same toggle again for the "pangsarop" group and the third pair of icons.
                if (rv_pangsarop.getVisibility() == View.GONE) {
                    rv_esII.setVisibility(View.GONE);
                    rv_bpib.setVisibility(View.GONE);
                    rv_pangsarop.setVisibility(View.VISIBLE);

                    //LOAD
                    loadEselon(kdUnit, "pangsarop", rv_pangsarop);


                    more3.setVisibility(View.GONE);
                    less3.setVisibility(View.VISIBLE);

                } else if (rv_pangsarop.getVisibility() == View.VISIBLE) {
                    rv_esII.setVisibility(View.GONE);
                    rv_bpib.setVisibility(View.GONE);
                    rv_pangsarop.setVisibility(View.GONE);

                    more3.setVisibility(View.VISIBLE);
                    less3.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    /**
     * Expects a JSON array of objects, each with the string keys urlFoto, kdUnitOrganisasi,
     * nmPegawai, uraianJabatan and kdEselon. getString throws JSONException when any key is
     * missing, and so does a body that is not an array; both cases land in the catch, which hides
     * the dialog and shows a toast. An empty array gives an empty list.
     */
    private void loadEselon(final String kdUnitOrganisasi, final String kdKantorGroup, final RecyclerView rv) {

        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST, getString(R.string.url_cehris_pegawai),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Profile", response);
                        try {
                            JSONArray json = new JSONArray(response);

                            System.out.println("response eselon dua " + response);
                            // Clearing first keeps rows from an earlier section out of this one;
                            // for example, opening Eselon and then BPIB leaves only the BPIB rows
                            // in the list.
                            if (!pejabatList.isEmpty()) {
                                pejabatList.clear();
                            }

                            for (int i = 0; i < json.length(); i++) {

                                JSONObject obj = json.getJSONObject(i);
                                System.out.println("pejabat kuo " + obj.getString("kdUnitOrganisasi"));

                                pejabatList.add(new Pejabat(
                                        obj.getString("urlFoto"),
                                        obj.getString("kdUnitOrganisasi"),
                                        obj.getString("nmPegawai"),
                                        obj.getString("uraianJabatan"),
                                        obj.getString("kdEselon")
                                ));

                            }

                            // A new adapter and layout manager are made per response and replace
                            // whatever the RecyclerView had before.
                            PejabatAdapter adapter = new PejabatAdapter(getActivity(), pejabatList);
                            adapter.notifyDataSetChanged();

                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            rv.setLayoutManager(manager);
                            rv.setHasFixedSize(true);
                            rv.setAdapter(adapter);

                            hidepDialog();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hidepDialog();
                            Toast.makeText(getActivity(), R.string.le_GagalDt, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
            // A network or HTTP error only closes the dialog; the list keeps its previous contents
            // and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {
                hidepDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to the employee url
                Map<String, String> params = new HashMap<>();

                // The same endpoint serves other content types; "pejabats" selects the officials
                // list, filtered by unit and by group.
                params.put("content", "pejabats");
                params.put("txtKdUnitOrganisasi", kdUnitOrganisasi);
                params.put("txtKdKantorGroup", kdKantorGroup);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // Null values are put into the map as they are when the preferences were empty.
                params.put("txtCehrisId", cehrisId);
                params.put("txtTokenId", tokenId);
                params.put("txtFirebaseId", firebaseId);

                return params;
            }

        };

        // Volley grows the timeout by timeout × multiplier on each retry, so the attempts wait
        // 5000 ms, then 15000 ms, then 45000 ms, making three tries in total before
        // onErrorResponse.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                2,
                2.0f));

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");
    }

    /**
     * The guard stops a second load from showing the same dialog again while it is already up.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * The guard makes this call harmless when the dialog was already dismissed, for instance by
     * the user cancelling it.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
