/*
 * Shows a pull-to-refresh list of general information items fetched from a server, and opens a
 * detail screen when an item is tapped. onCreateView reads session values, wires the list to the
 * adapter and posts a first checkConnection. Swipe gestures and the Snackbar retry actions also
 * call checkConnection. checkConnection calls requestData only when ConnectionDetector reports
 * connectivity, and requestData sends a form POST through the AppController request queue. A
 * successful response refills the infos list that the adapter renders, and onMessageRowClicked
 * reads from that same list by position.
 */
package id.go.briratra.myceisa.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.InfoDetailActivity;
import id.go.briratra.myceisa.adapter.InformationAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.Information;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.DividerItemDecoration;
import id.go.briratra.myceisa.utils.ImageCaches;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own swipe listener and as the adapter's row-click listener, so both a refresh
 * gesture and a row tap come back into this fragment.
 */
public class InfoUmumFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, InformationAdapter.InformationAdapterListener {
    private String nip, token, firebaseId, deviceId, url, src;
    /**
     * Created once in the constructor and handed to the adapter by reference; requestData clears
     * and refills this same list instead of replacing it, so the adapter always sees the current
     * items.
     */
    private List<Information> infos;
    private InformationAdapter mAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    View view;

    public static InfoUmumFragment newInstance() {
        InfoUmumFragment fragment = new InfoUmumFragment();
        return fragment;
    }

    public InfoUmumFragment() {
        // The list must exist before onCreateView passes it to the adapter, so it is created here
        // rather than in onCreateView.
        infos = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_info, container, false);

        // These session values are read from "CeisaPegawaiPref" and are null when a key is absent.
        // They go into the POST body, with absent values sent as empty strings.
        SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nip = sharedPreferences.getString("nip", null);
        token = sharedPreferences.getString("token", null);
        firebaseId = sharedPreferences.getString("regId", null);

        deviceId = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Joins two string resources; the result is both the POST target and the cache key that
        // requestData invalidates.
        url = getString(R.string.url_public) + getString(R.string.context_info);
        // The value comes from ImageCaches.getImage with a fixed argument and is sent unchanged as
        // the "src" POST parameter.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new InformationAdapter(getActivity().getApplicationContext(), infos, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        // Posting to the layout queues the first load on the UI thread to run after the view is
        // attached, so the spinner and Snackbar act on a view that is already on screen.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        checkConnection();
                    }
                }
        );
        return view;
    }

    @Override
    public void onRefresh() {
        checkConnection();
    }

    private void checkConnection() {
        // Offline handling does not retry by itself; it only offers the indefinite Snackbar, whose
        // action calls this method again, so the user can retry as often as they like.
        final boolean isConnected = new ConnectionDetector(getActivity().getApplicationContext()).isConnectingToInternet();
        if (isConnected) {
            Log.i("Internet Connected", "Yes");
            requestData();
        } else {
            // A swipe gesture turns the spinner on before onRefresh runs, so it has to be turned
            // off here when no request will be made.
            swipeRefreshLayout.setRefreshing(false);
            Snackbar.make(view, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.recheck, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkConnection();
                        }
                    })
                    .show();
        }
    }

    private void requestData() {
        swipeRefreshLayout.setRefreshing(true);
        // Marks any cache entry stored under url as fully expired before queueing, so the list is
        // built from a fresh server reply rather than from a stored one.
        AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);

        StringRequest strReq = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("RESPONSE : ", response);
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // Only the exact string "true" counts as success; any other value
                            // takes the toast branch and leaves the current list unchanged.
                            String status = jObj.getString("result");

                            if (status.equals("true")) {
                                // The old items are cleared only after the reply reports success,
                                // so a failed or rejected reply keeps the previous list on screen.
                                infos.clear();
                                JSONArray jArray = new JSONArray(jObj.getString("detail"));
                                for (int i = 0; i < jArray.length(); i++) {
                                    // Each item is parsed in its own try block, so an item that
                                    // lacks a key is skipped with a toast while the rest still
                                    // load. For example, with 5 items where item 2 has no "url", 4
                                    // items are shown.
                                    try {
                                        JSONObject jObjs = jArray.getJSONObject(i);
                                        Information inf = new Information();

                                        // getInt throws if "idContent" is missing or not numeric,
                                        // which drops just this item through the inner catch.
                                        inf.setIdContent(jObjs.getInt("idContent"));
                                        inf.setTitle(jObjs.getString("title"));
                                        inf.setSubTitle(jObjs.getString("subTitle"));
                                        inf.setHeadline(jObjs.getString("headLine"));
                                        inf.setContent(jObjs.getString("content"));
                                        inf.setUrl(jObjs.getString("url"));
                                        inf.setUrlFile(jObjs.getString("urlFile"));
                                        inf.setWkRekam(jObjs.getString("wkRekam"));
                                        infos.add(inf);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Toast.makeText(getActivity().getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                                // notifying list adapter about data changes
                                // so that it renders the list view with updated data
                                mAdapter.notifyDataSetChanged();
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                Toast.makeText(getActivity().getApplicationContext(), "Gagal terkoneksi ke service. Data tidak sesuai !", Toast.LENGTH_LONG).show();
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.notifyDataSetChanged();
                            if (getActivity() != null) {
                                Toast.makeText(getActivity().getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors end up here; the spinner stops and an indefinite
                // Snackbar on the list offers a retry through checkConnection.
                VolleyLog.d("Informasi Umum", "Error: " + error.getMessage());
                swipeRefreshLayout.setRefreshing(false);
                Snackbar.make(recyclerView, R.string.transfer_data_failed, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkConnection();
                            }
                        })
                        .show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("content", "info-umum");
                params.put("src", src);
                params.put("txtNIP", nip != null ? nip : "");
                params.put("txtToken", token != null ? token : "");
                params.put("txtFirebaseId", firebaseId != null ? firebaseId : "");
                return params;
            }

        };

        // Uses a 20 s first timeout and up to 2 retries with backoff multiplier 2. Volley grows
        // each timeout by timeout × 2, so the attempts wait 20 s, 60 s and 180 s.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, 2, 2.0f));
        AppController.getInstance().getRequestQueue().add(strReq);
    }

    @Override
    public void onMessageRowClicked(int position) {
        // The position comes from the adapter and indexes the same infos list that it renders.
        Information info = infos.get(position);
        infos.set(position, info);
        // Only the title, timestamp, headline and content are passed on, together with a fixed
        // "Label" string for the detail screen.
        Intent intent = new Intent(getActivity().getApplicationContext(), InfoDetailActivity.class);
        intent.putExtra("Label", "Info Detail Umum");
        intent.putExtra("title", info.getTitle());
        intent.putExtra("wkRekam", info.getWkRekam());
        intent.putExtra("headline", info.getHeadline());
        intent.putExtra("content", info.getContent());

        startActivity(intent);
    }
}
