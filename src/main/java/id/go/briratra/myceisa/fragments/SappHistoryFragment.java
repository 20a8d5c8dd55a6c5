/*
 * Shows the status history of the record open in SappDetailActivity. onCreateView binds an adapter
 * to the shared sappHistoryModels list, then getHistorySapp sends a GET with the record's idHeader
 * through the app's Volley queue. On a "success" reply the list is refilled from the data array
 * and the adapter is notified; failures end in a toast. A progress dialog covers the request and
 * is closed in both callbacks.
 */
package id.go.briratra.myceisa.fragments;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.SappDetailActivity;
import id.go.briratra.myceisa.adapter.SappHistoryAdapter;
import id.go.briratra.myceisa.models.SappHistoryModel;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The History tab of SappDetailActivity: the status changes of the host's SappModel, fetched from
 * the server each time the view is created, like the Mutasi tab.
 */
public class SappHistoryFragment extends Fragment {

    RecyclerView recyclerHistory;
    /**
     * Shared with the adapter by reference; the response handler refills this same list in place,
     * so assigning a new list would leave the adapter showing the old one.
     */
    List<SappHistoryModel> sappHistoryModels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sapp_history_fragment, container, false);
        recyclerHistory = view.findViewById(R.id.recycler_view);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerHistory.setAdapter(new SappHistoryAdapter(getActivity(), sappHistoryModels));

        // The host must be SappDetailActivity, or this cast throws; its model supplies the
        // idHeader.
        getHistorySapp(((SappDetailActivity) getActivity()).getSappModel().getIdHeader());
        return view;
    }

    void getHistorySapp(String idHeader) {
        final ProgressDialog progressDialog = Utils.showDialog(getContext(), "Loading...");
        progressDialog.show();

        // Uri.encode keeps reserved characters in idHeader from breaking the query; for example,
        // "A B&C" is sent as "A%20B%26C".
        String url = getString(R.string.url_sapp) + getString(R.string.endpoint_history_sapp) + "?idHeader=" + Uri.encode(idHeader);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try {
                            JSONObject object = new JSONObject(response);
                            // Any other message leaves the list as it was. A reply without a
                            // message field throws a JSONException, which is caught below.
                            if (object.getString("message").equals("success")) {
                                // Cleared first so that a repeated fetch replaces the rows instead
                                // of appending duplicates.
                                sappHistoryModels.clear();
                                JSONArray array = object.getJSONArray("data");
                                Gson gson = new Gson();
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is turned back into a JSON string, and Gson
                                    // maps it onto SappHistoryModel by field name.
                                    sappHistoryModels.add(gson.fromJson(array.getJSONObject(i).toString(), SappHistoryModel.class));
                                }
                                recyclerHistory.getAdapter().notifyDataSetChanged();
                                // The reply can arrive after the fragment is detached, when
                                // getContext returns null; the toast is skipped in that case.
                                if (sappHistoryModels.isEmpty() && getContext() != null) {
                                    Toast.makeText(getContext(), "Data tidak tersedia", Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        if (getContext() != null) {
                            Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.sapp_api_key));
                return params;
            }
        };

        // Each attempt waits 5000 ms before timing out, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }
}
