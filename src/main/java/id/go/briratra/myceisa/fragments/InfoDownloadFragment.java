/*
 * Fetches a list of information items from a POST endpoint, sending the content key
 * "info-download", and shows them in a pull-to-refresh list; tapping a row opens
 * InfoDetailActivity with that item's text. onCreateView reads stored credentials, builds the url
 * and an adapter over infos, then posts the first checkConnection. checkConnection either calls
 * requestData or shows a retry Snackbar. The Volley listener in requestData refills infos and
 * notifies the adapter. Because infos is shared with the adapter by reference, rows change only by
 * mutating that list and then calling notifyDataSetChanged.
 */
package id.go.briratra.myceisa.fragments;

import android.annotation.SuppressLint;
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
import com.android.volley.RetryPolicy;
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

public class InfoDownloadFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, InformationAdapter.InformationAdapterListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private InformationAdapter mAdapter;
    /**
     * Request inputs set once in onCreateView; getParams reads nip, token, firebaseId and src when
     * the POST body is built.
     */
    private String nip, firebaseId, token, deviceId, src, url;
    /**
     * Shared by reference with mAdapter; requestData clears and refills this same instance, and
     * onMessageRowClicked indexes into it.
     */
    private List<Information> infos = new ArrayList<Information>();
    View view;

    public static InfoDownloadFragment newInstance() {
        return new InfoDownloadFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("HardwareIds")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_info, container, false);

        // A missing key leaves nip, token or firebaseId null, and that
        // null goes into the POST params as an empty string.
        SharedPreferences appPref = getActivity().getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        nip = appPref.getString("nip", null);
        token = appPref.getString("token", null);
        firebaseId = appPref.getString("regId", null);
        // Reading ANDROID_ID is what the HardwareIds lint suppression on this method covers.
        deviceId = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Joined from two string resources; requestData both invalidates this url in the cache and
        // posts to it.
        url = getString(R.string.url_public) + getString(R.string.context_info);

        // Computed once per view creation and sent unchanged as the "src" param of each request.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");

        recyclerView = view.findViewById(R.id.recycler_view);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new InformationAdapter(getActivity().getApplicationContext(), infos, this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        // Posting defers the first load until after onCreateView returns and the view is attached,
        // so the spinner that requestData turns on appears on a laid-out view.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                checkConnection();
            }
        });

        return view;
    }

    /**
     * Called by SwipeRefreshLayout on a pull gesture; each pull goes through the same connectivity
     * check as the first load.
     */
    @Override
    public void onRefresh() {
        checkConnection();
    }

    private void checkConnection() {
        if (new ConnectionDetector(getActivity().getApplicationContext()).isConnectingToInternet()) {
            Log.i("Internet Connected", "Yes");
            requestData();
        } else {
            swipeRefreshLayout.setRefreshing(false);
            // The indefinite Snackbar stays until dismissed; its recheck action calls
            // checkConnection again, so an offline user can retry without pulling.
            Snackbar.make(view, R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.recheck, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkConnection();
                        }
                    }).show();
        }
    }

    private void requestData() {
        // Turned on explicitly because the first load comes from a post, not a pull, so the layout
        // has not shown the spinner itself.
        swipeRefreshLayout.setRefreshing(true);

        // Drop any cached response for this url
        AppController.getInstance().getRequestQueue().getCache().invalidate(url, true);

        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.i("RESPONSE : ", response);
                // A response can arrive after the fragment is detached; returning here avoids
                // calling getActivity().getApplicationContext() on null in the toasts below.
                if (getActivity() == null) return;
                try {
                    JSONObject idx = new JSONObject(response);
                    // getString also returns "true" for a JSON boolean, so both true and "true"
                    // take the success branch.
                    String array = idx.getString("result");

                    if (array.equals("true")) {
                        // Cleared before detail is parsed. For example, {"result":"true"} with no
                        // detail throws in the next line, and the outer catch notifies the
                        // adapter, so the list shows zero rows.
                        infos.clear();

                        // detail is read as a string and parsed again, so it may be either a JSON
                        // array or a string holding one.
                        JSONArray jar = new JSONArray(idx.getString("detail"));

                        for (int i = 0; i < jar.length(); i++) {
                            // Per-row try: a row missing any field throws before it is added, so
                            // it is skipped with a toast while the other rows are kept. For
                            // example, five rows where row 3 lacks "url" give four rows.
                            try {
                                JSONObject obj = jar.getJSONObject(i);
                                Information header = new Information();

                                // getInt accepts a number or a numeric string; anything else
                                // throws JSONException for this row.
                                header.setIdContent(obj.getInt("idContent"));
                                header.setTitle(obj.getString("title"));
                                header.setSubTitle(obj.getString("subTitle"));
                                header.setHeadline(obj.getString("headLine"));
                                header.setContent(obj.getString("content"));
                                header.setUrl(obj.getString("url"));
                                header.setUrlFile(obj.getString("urlFile"));
                                header.setWkRekam(obj.getString("wkRekam"));

                                infos.add(header);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity().getApplicationContext(), "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        // A single notify after the loop redraws all rows at once.
                        mAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    } else {
                        // Any result other than "true" leaves the current rows in place and only
                        // shows a toast.
                        Toast.makeText(getActivity().getApplicationContext(),
                                "Gagal terkoneksi ke service. Data tidak sesuai !",
                                Toast.LENGTH_LONG).show();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception err) {
                    // Reached on malformed JSON or a missing result or detail key; the notify
                    // matters when infos was already cleared.
                    err.printStackTrace();
                    mAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity().getApplicationContext(), "Error: " + err.getMessage(), Toast.LENGTH_LONG).show();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called after the retry policy gives up or on an HTTP error; the spinner is
                // stopped and a retry Snackbar is offered.
                VolleyLog.d("Informasi Download", "Error: " + error.getMessage());
                swipeRefreshLayout.setRefreshing(false);
                // The recheck action goes back through checkConnection rather than straight to
                // requestData, so connectivity is tested again first.
                Snackbar.make(recyclerView, R.string.transfer_data_failed, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.recheck, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                checkConnection();
                            }
                        }).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // POST params
                Map<String, String> params = new HashMap<>();
                params.put("content", "info-download");
                params.put("src", src);
                params.put("txtNIP", nip != null ? nip : "");
                params.put("txtToken", token != null ? token : "");
                params.put("txtFirebaseId", firebaseId != null ? firebaseId : "");
                return params;
            }
        };

        // With 2 retries and a backoff multiplier of 2.0, each retry adds timeout × 2 to the
        // timeout: 20000 ms, then 60000, then 180000. That makes up to three attempts before
        // onErrorResponse runs.
        int socketTimeout = 20000;//20 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                2, 2.0f);
        strReq.setRetryPolicy(policy);

        // Adding request to request queue
        AppController.getInstance().getRequestQueue().add(strReq);
    }

    @Override
    public void onMessageRowClicked(int position) {
        // position comes from InformationAdapter and indexes infos directly, so it matches only
        // while the adapter shows this list unchanged.
        Information info = infos.get(position);
        infos.set(position, info);

        // The Label extra is fixed for this fragment; the other four extras come from the tapped
        // item, while url and urlFile are not passed.
        Intent intent = new Intent(getActivity().getApplicationContext(), InfoDetailActivity.class);
        intent.putExtra("Label", "Info Detail Download");
        intent.putExtra("title", info.getTitle());
        intent.putExtra("wkRekam", info.getWkRekam());
        intent.putExtra("headline", info.getHeadline());
        intent.putExtra("content", info.getContent());
        startActivity(intent);
    }
}
