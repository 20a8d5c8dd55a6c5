/*
 * Shows a list of billing records fetched over HTTP with Volley, and lets the user narrow it by
 * office and date range through a filter dialog. On start and on each swipe refresh, two GET
 * requests go out on one shared queue: one for billing rows of the fixed default office for
 * today's date, and one for the office reference list that feeds the filter's autocomplete. Each
 * request builds its query string in an overridden getUrl from its own parameter map, and reads
 * "data" only when the JSON field "message" equals "success". The filter menu item needs the
 * reference list to have loaded at least once, and its search button re-runs the billing request
 * with the chosen office and dates. Any network error or JSON parse error shows a toast and closes
 * the activity.
 */
package id.go.briratra.myceisa.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.BillingAdapter;
import id.go.briratra.myceisa.adapter.ReferensiKantorAutoCompleteAdapter;
import id.go.briratra.myceisa.models.Billing;
import id.go.briratra.myceisa.models.ReferensiKantor;
import id.go.briratra.myceisa.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingActivity extends AppCompatActivity {

    // Deklarasi Objek
    String url, convertedUrl, urlReferensiKantor, nipPegawai, kodeKantor;

    /**
     * Replaced by a new list on each successful billing response, and the adapter is then
     * recreated around that new list.
     */
    List<Billing> billingList;
    BillingAdapter adapter;

    /**
     * Stays null until a reference response with message "success" arrives, and
     * onOptionsItemSelected checks it to decide whether the filter dialog may open. A successful
     * response with an empty data array leaves it as an empty, non-null list.
     */
    List<ReferensiKantor> referensiKantorList;
    /**
     * Recreated each time the filter dialog opens; the search button reads the chosen office code
     * from it.
     */
    ReferensiKantorAutoCompleteAdapter adapterKantor;

    // Variable untuk datepicker
    String currentDate;
    /**
     * Year, zero-based month and day shared by both date pickers: reset to today when the filter
     * dialog opens, then overwritten by whichever picker was last confirmed, so the other picker
     * opens on that date.
     */
    int mday;
    int mmonth;
    int myear;
    /**
     * Start-date and end-date pickers; each is replaced by a new instance on every click of its
     * text field.
     */
    DatePickerDialog dpd;
    DatePickerDialog dpd2;
    private SwipeRefreshLayout swpRefresh;
    /**
     * Created in onCreate and stopped in onDestroy; both request methods add to it.
     */
    RequestQueue requestQueue;

    // Deklarasi Komponen UI
    RecyclerView recylcerView;
    /**
     * Shown when a successful billing response has an empty data array, hidden when it has rows.
     */
    RelativeLayout rlNoData;
    /**
     * Point at views inside the most recently opened filter dialog. The date listeners write into
     * these, so they are only set after klikFilter has run.
     */
    TextView tv_tgl_awal, tv_tgl_akhir;
    AutoCompleteTextView tv_kantor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billing_activity_listdokumen);

        // Memetakan Komponen UI dengan Objek
        swpRefresh = (SwipeRefreshLayout) findViewById(R.id.swp_refresh);
        recylcerView = (RecyclerView) findViewById(R.id.recylcerView);
        rlNoData = (RelativeLayout) findViewById(R.id.rlNoData);

        nipPegawai = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE).getString("nip", null);
        requestQueue = Volley.newRequestQueue(this);
        // Default office code for the first load and every swipe refresh. A search from the filter
        // passes its own code as an argument and leaves this field unchanged, so a later refresh
        // returns to this office.
        kodeKantor = "009000";

        // URL Browse Billing
        url = getResources().getString(R.string.url_main_perben) + getResources().getString(R.string.param_billing) + getResources().getString(R.string.sub_param_browse_billing);

        // URL referensi kantor
        urlReferensiKantor = getResources().getString(R.string.url_main_perben)
                + getResources().getString(R.string.param_referensi)
                + getResources().getString(R.string.sub_param_list_kantor);

        swpRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once because each request shows its own progress dialog
                // instead.
                swpRefresh.setRefreshing(false);
                // Start and end are both today's date in dd-MM-yyyy form.
                getListBilling(kodeKantor, getCurrentDate(), getCurrentDate());
                getReferensiKantor(kodeKantor);
            }
        });

        // Same pair of requests as a refresh. They run on the queue independently and may finish
        // in either order, and each dismisses only its own dialog.
        getListBilling(kodeKantor, getCurrentDate(), getCurrentDate());
        getReferensiKantor(kodeKantor);

    }

    // Method untuk mendapatkan list referensi kantor
    private void getReferensiKantor(final String kodeKantor) {
        // Each call opens its own dialog, which is dismissed on success, on a parse error or on a
        // network error.
        final ProgressDialog dialogLoading = Utils.showDialog(this, "Loading...");
        dialogLoading.show();

        // The URL actually fetched comes from the getUrl override below, which appends the query
        // string to urlReferensiKantor. The null argument means the request has no JSON body.
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, convertedUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialogLoading.dismiss();

                        try {
                            // getString throws JSONException when "message" is absent, which lands
                            // in the catch below and closes the activity. Any message other than
                            // "success" leaves referensiKantorList as it was.
                            String status = response.getString("message");
                            if (status.equals("success")) {
                                referensiKantorList = new ArrayList<>();
                                // Reading "data" as a string and parsing it again accepts it
                                // either as a JSON array value or as a string holding JSON array
                                // text.
                                JSONArray arrJSon = new JSONArray(response.getString("data"));
                                if (arrJSon.length() != 0) {
                                    Log.e("msg", "ada data");
                                    for (int i = 0; i < arrJSon.length(); i++) {
                                        JSONObject objJson = arrJSon.getJSONObject(i);
                                        ReferensiKantor referensiKantor = new ReferensiKantor();
                                        // optString yields an empty string for a missing key, so
                                        // incomplete entries are still added instead of failing
                                        // the parse.
                                        referensiKantor.setKodeKantor(objJson.optString("kodeKantor"));
                                        referensiKantor.setNamaKantorPanjang(objJson.optString("namaKantorPanjang"));
                                        referensiKantor.setNamaKantorPendek(objJson.optString("namaKantorPendek"));

                                        referensiKantorList.add(referensiKantor);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            dialogLoading.dismiss();
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                            // Closing the activity on a parse failure means the user must reopen
                            // the screen to try again.
                            finish();

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogLoading.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                        // Volley calls this after the retry policy is exhausted and for
                        // non-success HTTP statuses; both end the activity.
                        finish();
                    }
                }


        ) {


            @Override
            public Map<String, String> getParams() {
                // A fresh map is built on every call; search and kantor are fixed, and only
                // kodeKantor comes from the method's argument.
                Map<String, String> params = new HashMap<String, String>();
                params.put("search", "04");
                params.put("kantor", "PENERBIT");
                params.put("kodeKantor", kodeKantor);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getResources().getString(R.string.val_header_billing));
                return params;
            }


            @Override
            public String getUrl() {
                // Menyusun parameter sebagai query string pada URL
                StringBuilder urlString = new StringBuilder(urlReferensiKantor);
                // getParams returns a new HashMap each time, so removing entries while iterating
                // only empties that temporary map, and every call to getUrl rebuilds the same
                // query. HashMap order is not defined, so the pairs appear in no fixed order: the
                // first gets "?" and the rest "&", for example
                // base?kantor=PENERBIT&search=04&kodeKantor=009000 in some arrangement.
                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                int i = 1;
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    if (i == 1) {
                        urlString.append("?" + entry.getKey() + "=" + entry.getValue());
                    } else {
                        urlString.append("&" + entry.getKey() + "=" + entry.getValue());
                    }
                    iterator.remove();
                    i++;
                }
                String requestUrl = urlString.toString();
                // Both request types write this field, so it holds whichever URL was built last;
                // the request's own URL is returned.
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;

            }
        };

        // Five-second initial timeout with Volley's default retry count and backoff multiplier. A
        // retry resends the same request, so getUrl yields the same query again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The activity's single queue is used for every call.
        requestQueue.add(stringRequest);
    }

    /**
     * Formats today in the same dd-MM-yyyy shape that setTglTpb and setTglTpb2 put into the
     * filter's date fields, so default loads and filtered searches send dates alike. The device's
     * default locale and time zone apply.
     */
    private String getCurrentDate() {
        // Mendapatkan Tanggal hari ini
        final String dateFormat = "dd-MM-yyyy";
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormatSDF = new SimpleDateFormat(dateFormat, Locale.getDefault());

        // Format Tanggal
        return dateFormatSDF.format(currentDate);
    }

    // Method get List Billing
    private void getListBilling(final String kodeKantor, final String start, final String end) {
        // Same dialog handling as the reference request: one dialog per call, dismissed on every
        // outcome.
        final ProgressDialog dialogLoading = Utils.showDialog(this, "Loading...");
        dialogLoading.show();

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, convertedUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        dialogLoading.dismiss();

                        try {
                            String status = response.getString("message");
                            // A non-success message changes nothing on screen, so rows from the
                            // previous successful load stay visible.
                            if (status.equals("success")) {
                                billingList = new ArrayList<>();
                                JSONArray arrJSon = new JSONArray(response.getString("data"));
                                // An empty result shows the panel and detaches the current
                                // adapter, so earlier rows are cleared.
                                if (arrJSon.length() == 0) {
                                    rlNoData.setVisibility(View.VISIBLE);
                                    recylcerView.setAdapter(null);
                                } else {
                                    Log.e("msg", "ada data");
                                    rlNoData.setVisibility(View.GONE);
                                    for (int i = 0; i < arrJSon.length(); i++) {
                                        JSONObject objJson = arrJSon.getJSONObject(i);
                                        Billing billing = new Billing();
                                        billing.setIdBilling(objJson.optString("idBilling"));
                                        billing.setKodeBilling(objJson.optString("kodeBilling"));
                                        billing.setTanggalBilling(objJson.optString("tanggalBilling"));
                                        billing.setStatus(objJson.optString("status"));
                                        billing.setIdWajibBayar(objJson.optString("idWajibBayar"));
                                        billing.setNamaWajibBayar(objJson.optString("namaWajibBayar"));
                                        billing.setKantor(objJson.optString("kantor"));
                                        // Unlike the other fields, getString throws when
                                        // tanggalExpired is missing, so a single such entry fails
                                        // the whole response and closes the activity through the
                                        // catch below.
                                        billing.setTanggalExpired(objJson.getString("tanggalExpired"));

                                        billingList.add(billing);

                                    }

                                    // A new adapter and layout manager are attached on every
                                    // successful load, replacing the previous list in one step
                                    // instead of updating it.
                                    adapter = new BillingAdapter(BillingActivity.this, billingList);
                                    LinearLayoutManager llm = new LinearLayoutManager(BillingActivity.this);
                                    llm.setOrientation(LinearLayoutManager.VERTICAL);
                                    recylcerView.setHasFixedSize(true);
                                    recylcerView.setLayoutManager(llm);
                                    recylcerView.setAdapter(adapter);

                                }
                            }
                        } catch (JSONException e) {
                            dialogLoading.dismiss();
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                            finish();

                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogLoading.dismiss();
                        Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }


        ) {


            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // start and end are passed through as the dd-MM-yyyy text they were given.
                params.put("kodeKantor", kodeKantor);
                params.put("start", start);
                params.put("end", end);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getResources().getString(R.string.val_header_billing));
                return params;
            }


            @Override
            public String getUrl() {
                // Menyusun parameter sebagai query string pada URL
                StringBuilder urlString = new StringBuilder(url);
                // Same query building as the reference request: a fresh map per call, unordered
                // keys, "?" before the first pair and "&" before the rest.
                Iterator<Map.Entry<String, String>> iterator = getParams().entrySet().iterator();
                int i = 1;
                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    if (i == 1) {
                        urlString.append("?" + entry.getKey() + "=" + entry.getValue());
                    } else {
                        urlString.append("&" + entry.getKey() + "=" + entry.getValue());
                    }
                    iterator.remove();
                    i++;
                }
                String requestUrl = urlString.toString();
                convertedUrl = requestUrl;
                Log.e("convertedUrl", requestUrl);
                return requestUrl;

            }
        };

        // Same timeout and retry settings as the reference request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_billing, menu);
        return true;
    }

    // Method untuk menampilkan dialog filter
    public void klikFilter(final List<ReferensiKantor> referensiKantorList) {
        // A new dialog is built on every call, so only the activity fields it rebinds carry over
        // between filter sessions.
        final Dialog dialogFilter = new Dialog(this);
        dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFilter.setContentView(R.layout.billing_popup_filter);

        dialogFilter.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Memetakan objek UI
        TextView tv_selesai = (TextView) dialogFilter.findViewById(R.id.tv_selesai);
        TextView tv_kembali = (TextView) dialogFilter.findViewById(R.id.tv_kembali);

        // The layout's two other actions are hidden, leaving the search button as the only control
        // that runs a search.
        tv_kembali.setVisibility(View.GONE);
        tv_selesai.setVisibility(View.GONE);

        // Rebinding these fields to the new dialog's views is what lets setTglTpb and setTglTpb2
        // write into the dialog currently on screen.
        tv_tgl_awal = (TextView) dialogFilter.findViewById(R.id.tv_tgl_awal);
        tv_tgl_akhir = (TextView) dialogFilter.findViewById(R.id.tv_tgl_akhir);
        tv_kantor = (AutoCompleteTextView) dialogFilter.findViewById(R.id.tv_kantor);
        Button btn_cari = (Button) dialogFilter.findViewById(R.id.btn_cari);

        // Melakukan set Adapter untuk daftar Kantor
        ArrayList<ReferensiKantor> listKantor = new ArrayList<>(referensiKantorList);
        adapterKantor = new ReferensiKantorAutoCompleteAdapter(dialogFilter.getContext(), listKantor);
        tv_kantor.setAdapter(adapterKantor);

        // Mendapatkan tanggal sekarang
        final Calendar mcurrentDate;
        // Both pickers start from today each time the dialog opens. After one is confirmed, the
        // shared fields make the other open on the chosen date.
        mcurrentDate = Calendar.getInstance();
        myear = mcurrentDate.get(Calendar.YEAR);
        mmonth = mcurrentDate.get(Calendar.MONTH);
        mday = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        tv_tgl_awal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inisiasi Datepickerdialog
                String tanggalBillingTxt = "Tanggal Billing";
                // dpl writes the confirmed date into tv_tgl_awal.
                dpd = DatePickerDialog.newInstance(dpl, myear, mmonth, mday);
                dpd.setThemeDark(false);
                dpd.showYearPickerFirst(false);

                dpd.setAccentColor(ContextCompat.getColor(dialogFilter.getContext(), R.color.colorPrimary));
                dpd.setTitle(tanggalBillingTxt);
                dpd.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });

        tv_tgl_akhir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inisiasi Datepickerdialog
                String tanggalBillingTxt = "Tanggal Billing";
                // dpl2 writes the confirmed date into tv_tgl_akhir; both pickers are shown under
                // the same fragment tag.
                dpd2 = DatePickerDialog.newInstance(dpl2, myear, mmonth, mday);
                dpd2.setThemeDark(false);
                dpd2.showYearPickerFirst(false);

                dpd2.setAccentColor(ContextCompat.getColor(dialogFilter.getContext(), R.color.colorPrimary));
                dpd2.setTitle(tanggalBillingTxt);
                dpd2.show(getSupportFragmentManager(), "DatePickerDialog");
            }
        });

        btn_cari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This local code shadows the kodeKantor field, so the chosen office applies only
                // to this request, and a later swipe refresh goes back to the default office.
                String kodeKantor = adapterKantor.getKodeKantor();
                Log.e("kodeKantor yang dipilih", kodeKantor);
                // If the office code or either date field is empty, a toast asks the user to
                // complete the form and the dialog stays open.
                if (kodeKantor.equals("") || tv_tgl_awal.getText().toString().equals("") || tv_tgl_akhir.getText().toString().equals("")) {
                    Toast.makeText(dialogFilter.getContext(), "Mohon lengkapi form", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog closes as soon as the request is queued; results or an error
                    // arrive later through getListBilling's listeners.
                    getListBilling(kodeKantor, tv_tgl_awal.getText().toString(), tv_tgl_akhir.getText().toString());
                    dialogFilter.dismiss();
                }


            }
        });


        dialogFilter.show();

    }

    /**
     * The picker's month is zero-based, so one is added before formatting. The parameters shadow
     * the fields, so the stored mmonth stays zero-based for reopening the picker. Day and month
     * are padded to two digits: month index 2 and day 7 give "07-03-" followed by the year.
     */
    private void setTglTpb2(int myear, int mmonth, int mday) {
        mmonth = mmonth + 1;
        String tahun = String.valueOf(myear);
        String bulan = String.valueOf(mmonth < 10 ? "0" + mmonth : mmonth);
        String hari = String.valueOf(mday < 10 ? "0" + mday : mday);
        String dateString = hari + "-" + bulan + "-" + tahun;
        tv_tgl_akhir.setText(dateString);
    }

    /**
     * Confirming the end-date picker saves the date in the shared fields and fills tv_tgl_akhir.
     */
    public DatePickerDialog.OnDateSetListener dpl2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {

            myear = year;
            mmonth = monthOfYear;
            mday = dayOfMonth;
            setTglTpb2(myear, mmonth, mday);
        }
    };


    /**
     * Same formatting as setTglTpb2, but fills tv_tgl_awal.
     */
    public void setTglTpb(int myear, int mmonth, int mday) {

        mmonth = mmonth + 1;

        String tahun = String.valueOf(myear);
        String bulan = String.valueOf(mmonth < 10 ? "0" + mmonth : mmonth);
        String hari = String.valueOf(mday < 10 ? "0" + mday : mday);

        String dateString = hari + "-" + bulan + "-" + tahun;

        tv_tgl_awal.setText(dateString);
    }

    /**
     * Start-date listener. It updates the same shared fields as dpl2, so the end picker then opens
     * on the chosen start date.
     */
    public DatePickerDialog.OnDateSetListener dpl = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {

            myear = year;
            mmonth = monthOfYear;
            mday = dayOfMonth;
            setTglTpb(myear, mmonth, mday);
        }
    };

    // Method untuk membuat efek transisi  mode sliding
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide animation replaces the default exit transition of the
        // finishing activity.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so queued requests are not processed
        // once the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle filter and navigation icon press
        if (item.getItemId() == R.id.action_filter) {
            // Non-null only after a successful reference response. Until then the filter cannot
            // open, and the user is told to refresh.
            if (referensiKantorList != null) {
                Log.e("referensikantor", new Gson().toJson(referensiKantorList));
                klikFilter(referensiKantorList);
            } else {
                Toast.makeText(BillingActivity.this, "Referensi Kantor tidak ditemukan, mohon refresh halaman ini", Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.action_kode_billing) {
            // Opens the tracking screen on top of this one, which stays on the back stack.
            startActivity(new Intent(BillingActivity.this, TrackingBillingActivity.class));
        } else if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button, including the slide animation.
            onBackPressed();
            return true;

        }
        // true is returned for every item, including items not handled above, so the system does
        // not process any of them further.
        return true;
    }


}
