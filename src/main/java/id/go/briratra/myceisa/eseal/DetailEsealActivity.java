/*
 * Shows one e-seal passed as JSON in the "jsonDetailEseal" intent extra. It fills text views from
 * that object and its nested latestPosition, lists the customs documents, and draws the travel
 * history on a map. onCreate parses the extra first, then reads noEseal, nomorAju and idVendor,
 * which both request paths depend on. For each comma-separated document number, getDetailDokumen
 * queues a Volley GET whose response appends a model to listEsealDokumenModel and refreshes the
 * list. When the map is ready, a history request draws colored segments between consecutive points
 * and a marker at the last one, and two tab views switch between the info panel and the document
 * list.
 */
package id.go.briratra.myceisa.eseal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailEsealActivity extends AppCompatActivity {

    //    Map
    private GPSTracker gps;
    /**
     * Segment colors keyed by statusAlert in the history response. EsealAlertAdapter uses the same
     * ARGB literals for its row colors, so change both places together.
     */
    final int orangeColorValue = 0xfff57f17;
    final int greenColorValue = 0xff00ff00;
    final int redColorValue = 0xffff0000;
    final int blueColorValue = 0xff0000ff;
    final int greyColorValue = 0xff888888;

    TextView tvSpeed, tvBattery, tvDayaAki, tvNoKontainer, tvJnsKontainer, tvUkKontainer, tvNoPolisi, tvNoEseal, tvAlamat, tvGeofence, tvKota, tvProvinsi, tvEvent, tvTpsAsal, tvTpsTujuan, tvAlert, tvNoAju;
    RecyclerView rvDetailDokumenEsealList;

    /**
     * Filled only by getDetailDokumen responses, one entry per successful document lookup, and
     * shown by the RecyclerView adapter set in onCreate.
     */
    ArrayList<EsealDokumenModel> listEsealDokumenModel;

    /**
     * esealDetailObject is the whole parsed extra, and esealLatestPosition is its "latestPosition"
     * value parsed again as its own object.
     */
    JSONObject esealDetailObject, esealLatestPosition;

    /**
     * Copied out of esealDetailObject in onCreate and later used to build both request URLs.
     */
    String noAju, noEseal, idVendor;

    TextView tabInfo, tabDokumen;

    LinearLayout llInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eseal_detail_browse);

        rvDetailDokumenEsealList = findViewById(R.id.rv_detail_dokumen_eseal_list);
        RecyclerView.LayoutManager newLayoutManager = new LinearLayoutManager(this.getApplicationContext());
        rvDetailDokumenEsealList.setLayoutManager(newLayoutManager);
        rvDetailDokumenEsealList.setVisibility(View.VISIBLE);


        tvSpeed = (TextView) findViewById(R.id.tv_speed);
        tvBattery = (TextView) findViewById(R.id.tv_battery);
        tvDayaAki = (TextView) findViewById(R.id.tv_daya_aki);
        tvNoKontainer = (TextView) findViewById(R.id.tv_no_kontainer_dashboard);
        tvJnsKontainer = (TextView) findViewById(R.id.tv_jns_kontainer);
        tvUkKontainer = (TextView) findViewById(R.id.tv_uk_kontainer);
        tvNoPolisi = (TextView) findViewById(R.id.tv_no_polisi);
        tvNoEseal = (TextView) findViewById(R.id.tv_no_eseal_dashboard);
        tvAlamat = (TextView) findViewById(R.id.tv_alamat_dashboard);
        tvGeofence = (TextView) findViewById(R.id.tv_geofence);
        tvKota = (TextView) findViewById(R.id.tv_kota);
        tvProvinsi = (TextView) findViewById(R.id.tv_provinsi);
        tvEvent = (TextView) findViewById(R.id.tv_event);
        tvTpsAsal = (TextView) findViewById(R.id.tv_tps_asal);
        tvTpsTujuan = (TextView) findViewById(R.id.tv_tps_tujuan);
        tvAlert = (TextView) findViewById(R.id.tv_alert);
        tvNoAju = (TextView) findViewById(R.id.tv_no_aju_dashboard);

        tabInfo = (TextView) findViewById(R.id.tab_info);
        tabDokumen = (TextView) findViewById(R.id.tab_dokumen);

        llInfo = (LinearLayout) findViewById(R.id.ll_info);

        try {
            // The extra holds a JSON string, so it is parsed here before anything else reads from
            // it. Every later lookup goes through esealDetailObject.
            esealDetailObject = new JSONObject(getIntent().getExtras().getString("jsonDetailEseal"));

            esealLatestPosition = new JSONObject(esealDetailObject.getString("latestPosition"));

            // getString throws JSONException when a key is absent, so one missing required key
            // skips every setText after it. Only battery and statusAlert are guarded by has() and
            // fall back to "-".
            tvSpeed.setText(esealLatestPosition.getString("speed"));
            if (esealLatestPosition.has("battery"))
            {
                tvBattery.setText(esealLatestPosition.getString("battery"));
            } else {
                tvBattery.setText("-");
            }
            tvDayaAki.setText(esealLatestPosition.getString("dayaAki"));
            tvNoKontainer.setText(esealDetailObject.getString("noKontainer"));
            tvJnsKontainer.setText(esealDetailObject.getString("jnsKontainer"));
            tvUkKontainer.setText(esealDetailObject.getString("ukKontainer"));
            tvNoPolisi.setText(esealDetailObject.getString("noPolisi"));
            tvNoEseal.setText(esealDetailObject.getString("noEseal"));
            tvAlamat.setText(esealDetailObject.getString("address"));
            // Shown as "latitude;longitude", for example "-6.1;106.8".
            tvGeofence.setText(esealLatestPosition.getString("latitude") + ";"+esealLatestPosition.getString("longitude"));
            tvKota.setText(esealLatestPosition.getString("kota"));
            tvProvinsi.setText(esealLatestPosition.getString("provinsi"));
            tvEvent.setText(esealLatestPosition.getString("event"));
            tvTpsAsal.setText(esealDetailObject.getString("tpsAsal"));
            tvTpsTujuan.setText(esealDetailObject.getString("tpsTujuan"));
            if (esealLatestPosition.has("statusAlert"))
            {
                tvAlert.setText(esealLatestPosition.getString("statusAlert"));
            } else {
                tvAlert.setText("-");
            }
            tvNoAju.setText(esealDetailObject.getString("nomorAju"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // These are read again in a separate try, so a missing idVendor leaves noEseal and
            // noAju already set.
            noEseal = esealDetailObject.getString("noEseal");
            noAju = esealDetailObject.getString("nomorAju");
            idVendor = esealDetailObject.getString("idVendor");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        listEsealDokumenModel = new ArrayList<>();

        noAju.replace(" ", "");
        // A value such as "A, B" splits into "A" and " B". The leading space is removed later by
        // the trim in getDetailDokumen.
        String[] listNoAju = noAju.split(",");
        List<String> listNoAjuList = new ArrayList<String>();

        for(String listNoAjuItem : Arrays.asList(listNoAju)) {
            System.out.println("=============== list no aju : " + listNoAjuItem);
            // Each number gets its own asynchronous request. Responses can arrive in any order, so
            // the list order may differ from the order of the numbers here.
            getDetailDokumen(listNoAjuItem);
        }

        // The document requests answer asynchronously, after onCreate returns. So this adapter
        // wraps a list that is still empty here; getDetailDokumen appends to it and notifies.
        final EsealDokumenAdapter adapter = new EsealDokumenAdapter(listEsealDokumenModel);
        rvDetailDokumenEsealList.setAdapter(adapter);

        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.browse_map);
        // Everything below runs only once the map is ready, so the history request is not sent
        // before then.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap mMap) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mMap.getUiSettings().setZoomControlsEnabled(true);
                // Clears any earlier shapes before the history lines and marker are added.
                mMap.clear();
                // The dialog is dismissed in both the success and the error listener, so every
                // path out of the request closes it.
                final ProgressDialog loading = Utils.showDialog(DetailEsealActivity.this, "Memuat...");
                loading.show();

                System.out.println("===== param path perjalanan : " + noAju.replace(", ", ",%20") + "/" +
                        noEseal +
                        "/" +
                        idVendor);

                // The history path is built as
                // /position/history-no-aju/{nomorAju}/{noEseal}/{idVendor}. ", " inside nomorAju
                // becomes ",%20", so "A, B" is sent as "A,%20B".
                StringRequest strReq = new AlertEsealFragment.QueryGet(getString(R.string.url_api_eseal) + "/position/history-no-aju/" +
                        noAju.replace(", ", ",%20") + "/" +
                        noEseal +
                        "/" +
                        idVendor, false,
                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {
                                loading.dismiss();
                                System.out.println("response " + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);

                                    // "items" is read as a string and parsed as an array. Any
                                    // parse failure lands in the catch below and shows the failure
                                    // toast.
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("items"));

                                    if (jsonObject.getString("items") != null) {
                                        // getString(0) throws on an empty array, so a history with
                                        // no points also ends in the catch and its toast, and
                                        // nothing is drawn.
                                        System.out.println("============ Data Detail Browse : " + jsonArray.getString(0));

                                        // n points give n-1 segments plus one marker. With 3
                                        // points, the segments are 0→1 and 1→2, and the marker
                                        // goes at point 2.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            if (i != jsonArray.length() - 1) {
                                                final JSONObject explrObject = jsonArray.getJSONObject(i);
                                                final JSONObject nextObject = jsonArray.getJSONObject(i + 1);
                                                final Double startLat = Double.valueOf(explrObject.getString("latitude"));
                                                final Double startLong = Double.valueOf(explrObject.getString("longitude"));
                                                final Double nextLat = Double.valueOf(nextObject.getString("latitude"));
                                                final Double nextLong = Double.valueOf(nextObject.getString("longitude"));
                                                // An explicit JSON null or a missing key both give a
                                                // null status, which the branch below draws in grey.
                                                final String status = explrObject.isNull("statusAlert") ? null : explrObject.getString("statusAlert");

                                                System.out.println("=============== latlong baru : " + startLat + " ; " + startLong);
                                                System.out.println("=============== latlong baru next : " + nextLat + " ; " + nextLong);

                                                Polyline gmapPolyline = mMap.addPolyline(new PolylineOptions()
                                                        .clickable(false)
                                                        .add(
                                                                new LatLng(startLat, startLong),
                                                                new LatLng(nextLat, nextLong)));

                                                // Each segment is colored by the status of its
                                                // starting point, not its end point.
                                                gmapPolyline.setTag(status);

                                                if (status == null){
                                                    gmapPolyline.setColor(greyColorValue);
                                                } else {
                                                    // A status outside these four cases sets no color,
                                                    // so the segment keeps the polyline's default color.
                                                    switch (status)
                                                    {
                                                        case "LATE RESPONSE":
                                                            gmapPolyline.setColor(orangeColorValue);
                                                            break;
                                                        case "OPEN THE SEAL":
                                                            gmapPolyline.setColor(greenColorValue);
                                                            break;
                                                        case "CUT THE ROPE":
                                                            gmapPolyline.setColor(redColorValue);
                                                            break;
                                                        case "OUT OF GEOFENCE":
                                                            gmapPolyline.setColor(blueColorValue);
                                                            break;
                                                    }
                                                }
                                            } else if (i == jsonArray.length() - 1) {
                                                System.out.println("masuk last point");
                                                final JSONObject explrObject = jsonArray.getJSONObject(i);

                                                final Double startLat = Double.valueOf(explrObject.getString("latitude"));
                                                final Double startLong = Double.valueOf(explrObject.getString("longitude"));

                                                // optString gives a string even when the key is
                                                // absent. A status that matches none of the four
                                                // values below keeps the normal icon.
                                                final String status = explrObject.optString("statusAlert");

                                                int markerIcon = R.drawable.ic_kontainer_normal;
                                                if (status.equals("LATE RESPONSE")) {
                                                    markerIcon = R.drawable.ic_kontainer_late;
                                                } else if (status.equals("OPEN THE SEAL")) {
                                                    markerIcon = R.drawable.ic_kontainer_open;
                                                } else if (status.equals("CUT THE ROPE")) {
                                                    markerIcon = R.drawable.ic_kontainer_cut;
                                                } else if (status.equals("OUT OF GEOFENCE")) {
                                                    markerIcon = R.drawable.ic_kontainer_out;
                                                }

                                                // The anchor (0, 1) pins the icon's bottom-left
                                                // corner to the position.
                                                Marker lastPositionMarker = mMap.addMarker(new MarkerOptions()
                                                        .icon(BitmapDescriptorFactory.fromResource(markerIcon))
                                                        .anchor(0.0f, 1.0f)
                                                        .position(new LatLng(startLat, startLong)));

                                                // Because the marker is added last, the camera ends
                                                // on the latest point at zoom level 18.
                                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startLat, startLong), 18));
                                            }
                                        }
                                    } else {
                                        Toast.makeText(DetailEsealActivity.this, jsonObject.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(DetailEsealActivity.this, "Gagal load data !", Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        error.printStackTrace();
                    }
                }) {
                    // QueryGet puts these into the URL as they are; sort is already URL-encoded.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        final Map<String, String> params = new HashMap<>();
                        params.put("page", "1");
                        // Only page 1 is requested, with size 1000000, so at most that many points
                        // are drawn.
                        params.put("size", "1000000");
                        params.put("sort", "%5B%7B%22selector%22%3A%22wkRekam%22%2C+%22desc%22%3Afalse%7D%5D");

                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        final Map<String, String> headers = new HashMap<>();
                        // The API key header comes from a string resource and is sent with every
                        // retry, because Volley calls getHeaders for each attempt.
                        headers.put("briratra-api-key", getString(R.string.eseal_api_key));
                        return headers;
                    }
                };

                int socketTimeout = 50000;
                // 50000 ms on the first try. With Volley's default single retry and backoff
                // multiplier of 1, the retry's timeout doubles to 100000 ms.
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                strReq.setRetryPolicy(policy);
                // The app's shared queue, not a new one per request.
                RequestQueue queue = AppController.getInstance().getRequestQueue();
                queue.add(strReq);

                // The own-position layer needs the location permission, and without it stays off.
                if (ContextCompat.checkSelfPermission(DetailEsealActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mMap.setMyLocationEnabled(true);
                }
                gps = new GPSTracker(DetailEsealActivity.this);
            }
        });

        // The Info tab shows the info panel and hides the document list. The Dokumen tab below
        // does the reverse, and each swaps the two tab backgrounds.
        tabInfo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                llInfo.setVisibility(View.VISIBLE);
                rvDetailDokumenEsealList.setVisibility(View.GONE);
                tabInfo.setBackgroundColor(R.color.secondary3);
                tabDokumen.setBackgroundColor(R.color.buttonFocused);
            }
        });

        tabDokumen.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {
                llInfo.setVisibility(View.GONE);
                rvDetailDokumenEsealList.setVisibility(View.VISIBLE);
                tabInfo.setBackgroundColor(R.color.buttonFocused);
                tabDokumen.setBackgroundColor(R.color.secondary3);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the finishing activity leaves with these enter and exit
        // animations.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    /**
     * Looks up one customs document by its submission number and appends it to
     * listEsealDokumenModel. It runs asynchronously, so callers get nothing back directly.
     */
    public void getDetailDokumen(String noAju){
        // The number is trimmed to drop the space left by splitting on ",", then appended
        // unencoded as the nomor_aju query value.
        StringRequest strReq = new StringRequest(Request.Method.GET, getString(R.string.url_api_eseal) +
                "/eseal/get-dok-pabean/?nomor_aju=" + noAju.trim(),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("response " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "item" is a JSON string parsed as one object. If it is missing or
                            // not an object, the catch shows the failure toast and nothing is
                            // added.
                            JSONObject jsonDokumenObject = new JSONObject(jsonObject.getString("item"));

                            if (jsonObject.getString("item") != null) {
                                System.out.println("============ Data Detail Dokumen : " + jsonDokumenObject);
                                EsealDokumenModel esealDokumenModel = new EsealDokumenModel();

                                // Maps nomorAju, nomorDaftar, kodeDokumen and tanggalDaftar onto
                                // the model. Any missing key aborts the entry before it is added.
                                esealDokumenModel.setNoAju(jsonDokumenObject.getString("nomorAju"));
                                esealDokumenModel.setNoDokumen(jsonDokumenObject.getString("nomorDaftar"));
                                esealDokumenModel.setJnsDokumen(jsonDokumenObject.getString("kodeDokumen"));
                                esealDokumenModel.setTglDokumen(jsonDokumenObject.getString("tanggalDaftar"));

                                listEsealDokumenModel.add(esealDokumenModel);
                                // The adapter is already attached, because onCreate sets it right
                                // after queueing these requests and responses are delivered later
                                // on the main thread.
                                rvDetailDokumenEsealList.getAdapter().notifyDataSetChanged();
                            } else {
                                Toast.makeText(DetailEsealActivity.this, jsonObject.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(DetailEsealActivity.this, "Gagal load data !", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged. No toast is shown, and the list simply lacks
                // that document.
                error.printStackTrace();
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> headers = new HashMap<>();
                headers.put("briratra-api-key", getString(R.string.eseal_api_key));
                return headers;
            }
        };

        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // The app's shared queue, not a new one per call.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(strReq);
    }
}
