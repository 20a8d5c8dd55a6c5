/*
 * Fetches one billing with a GET and fills three tabs with it. onCreate builds the tabs and links
 * them to the pager both ways, then calls getDetailBilling with the "idBilling" extra. The
 * response is parsed with Gson into the detail object and two typed lists. These go in one Bundle
 * to BillingPagerAdapter, so the pager has no adapter until data arrives. Any failure toasts and
 * closes the screen. The request queue this screen creates is stopped in onDestroy.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.BillingPagerAdapter;
import id.go.briratra.myceisa.models.BillingDetail;
import id.go.briratra.myceisa.models.BillingHistory;
import id.go.briratra.myceisa.models.BillingPungutan;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail of one billing, opened from BillingActivity with the extra "idBilling". Loads the billing
 * with its levies and history, then shows them in three tabs (BillingPagerAdapter): document,
 * levies, history.
 */
public class BillingDetailActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Created fresh for each load. Kept in a field so onDestroy can stop it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_sapp_main);
        setTitle("Detail Billing");

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Dokumen"));
        tabLayout.addTab(tabLayout.newTab().setText("Pungutan"));
        tabLayout.addTab(tabLayout.newTab().setText("History"));
        viewPager = (ViewPager) findViewById(R.id.pager);
        // Swiping the pager moves the selected tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tapping a tab moves the pager, completing the two-way link with the line above.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        getDetailBilling(getIntent().getStringExtra("idBilling"));
    }

    private void getDetailBilling(String idBilling) {
        // The loading dialog must be dismissed in both listeners, since it is shown before the
        // request starts.
        final ProgressDialog dialogLoading = Utils.showDialog(this, "Loading...");
        dialogLoading.show();

        // The URL is built from resources plus the encoded id. Example: "A B/1" becomes
        // "A%20B%2F1", so spaces and slashes cannot break the query.
        String url = getString(R.string.url_main_perben) + getString(R.string.param_billing)
                + getString(R.string.sub_param_detail_billing) + "?idBilling=" + Uri.encode(idBilling);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialogLoading.dismiss();
                        try {
                            // Only the message "success" is treated as data. Any other message is
                            // shown as the toast text, and the screen closes.
                            if (response.getString("message").equals("success")) {
                                JSONObject data = response.getJSONObject("data");
                                Gson gson = new Gson();
                                // the tabs read these three from one argument Bundle
                                Bundle bundle = new Bundle();
                                // The whole data object maps onto BillingDetail. The "pungutan"
                                // and "history" arrays are parsed separately, with TypeTokens, so
                                // Gson builds lists of the right element type.
                                bundle.putSerializable("billingDetail", gson.fromJson(data.toString(), BillingDetail.class));
                                ArrayList<BillingPungutan> pungutan = gson.fromJson(data.getJSONArray("pungutan").toString(),
                                        new TypeToken<ArrayList<BillingPungutan>>() { }.getType());
                                bundle.putSerializable("billingPungutanList", pungutan);
                                ArrayList<BillingHistory> history = gson.fromJson(data.getJSONArray("history").toString(),
                                        new TypeToken<ArrayList<BillingHistory>>() { }.getType());
                                bundle.putSerializable("billingHistoryList", history);

                                // The tab count is 3, from the tabs added in onCreate. The adapter
                                // is set only here, so the pages exist only after a successful
                                // load.
                                viewPager.setAdapter(new BillingPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), bundle));
                            } else {
                                Toast.makeText(getApplicationContext(), response.getString("message"), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                            // A missing "data", "pungutan" or "history" key lands here, and the
                            // screen closes rather than showing partial tabs.
                            finish();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogLoading.dismiss();
                        // Any Volley failure shows the no-internet message, whatever its cause.
                        Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("accept", "application/json");
                // The header name and value both come from string resources. The "accept" header
                // asks for JSON, which JsonObjectRequest needs to parse the reply.
                params.put(getString(R.string.key_header_lhp), getString(R.string.val_header_billing));
                return params;
            }
        };

        // 5000 ms timeout, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A private queue for this screen, separate from the app-wide one, so stopping it affects
        // nothing else.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops this queue's dispatcher threads when the screen goes away. The null check
            // covers a destroy before any load was started.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
