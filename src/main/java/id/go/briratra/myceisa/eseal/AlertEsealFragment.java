/*
 * Shows e-seal alert positions as map markers and as a RecyclerView list, loaded over Volley from
 * an e-seal web API. Loading starts in the map-ready callback set up in onCreateView. That
 * callback clears the map and requests the first page of alert positions. Each item gets a marker
 * whose icon follows its statusAlert, carries InfoWindowData for EsealInfoWindowAdapter, and is
 * mapped to a detail JSON that an info-window click passes to DetailEsealActivity.
 * loadNextDataFromApi does the same for one page of the no-aju list, while getEsealDataList only
 * collects positions into mLatLngList, and every request builds its query string through QueryGet.
 * Each successful marker load clears and refills the shared esealAlertList and binds it to a new
 * EsealAlertAdapter.
 */
package id.go.briratra.myceisa.eseal;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.absen.AbsenMapActivity;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.models.EsealLatestPosition;
import id.go.briratra.myceisa.utils.EndlessRecyclerViewScrollListener;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertEsealFragment extends Fragment {

    private static final String TAG = AbsenMapActivity.class.getSimpleName();
    private static final int REQUEST_PERMISSION_LOCATION = 34839;
    /**
     * Null until onMapReady assigns it; loadNextDataFromApi dereferences it without a check, so it
     * may only run after the map callback has fired.
     */
    private GoogleMap mMap;
    private Button btnAbsen, btnAddPhoto, btnSubmit;

    TextView tvKet;
    RelativeLayout navigationView;
    Dialog dialog;
    /**
     * nip is filled from shared preferences in onCreateView and stays null when no value was
     * stored.
     */
    String nip, lat, lng;

    private RecyclerView recyclerView;
    private GoogleApiClient mGoogleApiClient;
    private GPSTracker gps;
    private EndlessRecyclerViewScrollListener scrollListener;

    private List<Marker> mMarkers = new ArrayList<Marker>();
    private static final String KEY_POINT = "key_points";

    /**
     * Only getEsealDataList writes here, appending one point per item; nothing shown clears it, so
     * repeated calls accumulate points.
     */
    private List<LatLng> mLatLngList = new ArrayList<LatLng>();

    /**
     * Shared by the first-page load and loadNextDataFromApi: each response clears it and refills
     * it, so the list shows one response's items, never several pages together.
     */
    private List<EsealLatestPosition> esealAlertList = new ArrayList<>();

    /**
     * One Gson instance is reused to map each raw item string to an EsealLatestPosition.
     */
    Gson gson = new Gson();

    public AlertEsealFragment() {
    }

    /**
     * A GET whose non-null getParams() go into the URL, since Volley sends them only in a POST
     * body. encode is false for values that are already URL-encoded.
     */
    abstract static class QueryGet extends StringRequest {
        /**
         * When true, each value goes through Uri.encode, so a value such as "TPS A" is sent as
         * "TPS%20A"; when false, values are appended exactly as given.
         */
        private final boolean encode;

        QueryGet(String url, boolean encode, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(Method.GET, url, listener, errorListener);
            this.encode = encode;
        }

        @Override
        public String getUrl() {
            // Starts from the URL passed to the constructor; the parameters are re-appended on
            // every call, since nothing is cached.
            StringBuilder sb = new StringBuilder(super.getUrl());
            try {
                // getParams() is the subclass override; Volley calls getUrl() to open the
                // connection, so the query is built just before sending.
                for (Map.Entry<String, String> entry : getParams().entrySet()) {
                    // A null value leaves its key out entirely, so null filter arguments to
                    // getEsealDataList simply drop those parameters.
                    if (entry.getValue() != null) {
                        // The first appended pair opens with '?', and later ones use '&'. For
                        // example, a base of ".../list-dx" with page=1 and size=10 gives
                        // ".../list-dx?page=1&size=10", in HashMap iteration order. A base that
                        // already holds '?' continues with '&'.
                        sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=')
                                .append(encode ? Uri.encode(entry.getValue()) : entry.getValue());
                    }
                }
            } catch (AuthFailureError e) {
                // If getParams throws, the request falls back to the bare URL with no query at
                // all.
                return super.getUrl();
            }
            return sb.toString();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the host activity deliver options-menu callbacks to this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Takes no arguments, so the fragment needs no Bundle and is equivalent to the public
     * constructor.
     */
    public static AlertEsealFragment newInstance() {
        AlertEsealFragment fragment = new AlertEsealFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.eseal_browse_fragment, container, false);
        getActivity().setTitle("Alert");
        SharedPreferences pref = getActivity().getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        // Read from the app-wide "CeisaPegawaiPref" file; null if the key is absent.
        nip = pref.getString("nip", null);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_browse_eseal_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        System.out.println("================= onCreateView ALERT BANGSAT");
        // The map is a child fragment declared in eseal_browse_fragment; findFragmentById returns
        // it only because that layout was inflated just above.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.browse_map);
        // Every initial load runs inside this callback, so mMap is already set whenever the
        // response listener below adds markers.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mMap.getUiSettings().setZoomControlsEnabled(true);
                // Removes any markers left from an earlier view, so the first page starts on an
                // empty map.
                mMap.clear();

                // Dismissed in both the success and error listeners, so the dialog closes
                // whichever way the request ends.
                final ProgressDialog loading = Utils.showDialog(getContext(), "Memuat...");
                loading.show();

                // encode is false because the filter value in getParams is already
                // percent-encoded; encoding it again would turn each '%' into "%25".
                StringRequest sr = new QueryGet(getString(R.string.url_api_eseal) + "/position/list-dx", false, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        System.out.println("response " + response);

                        // Cleared before parsing, so a response that fails part-way leaves only
                        // the items added before the failure.
                        esealAlertList.clear();
                        JSONObject resObj = null;
                        try {
                            resObj = new JSONObject(response);
                            // A response without "items" throws JSONException here, which the
                            // catch below turns into the "Gagal load data !" toast.
                            JSONArray resArray = new JSONArray(resObj.getString("items"));

                            if (resObj.getString("items") != null) {
                                // An empty items array logs an empty string here and goes on to
                                // bind the cleared, empty list to a new adapter below.
                                System.out.println("============ Data Alert : " + resArray.optString(0));

                                // A new adapter is installed on every response; it renders the
                                // InfoWindowData stored as each marker's tag.
                                EsealInfoWindowAdapter adapter = new EsealInfoWindowAdapter(getContext());
                                mMap.setInfoWindowAdapter(adapter);

                                // the detail JSON of each marker, opened when its info window is clicked
                                final Map<Marker, String> detailByMarker = new HashMap<>();
                                for (int i = 0; i < resArray.length(); i++) {
                                    EsealLatestPosition esealAlert = new EsealLatestPosition();
                                    JSONObject jsonInsideArray = resArray.getJSONObject(i);
                                    JSONObject jTdEseal = jsonInsideArray.getJSONObject("td_eseal");
                                    JSONObject jTdTracking = jsonInsideArray.getJSONObject("td_tracking_start");

                                    String strLat = jsonInsideArray.getString("latitude");
                                    String strLng = jsonInsideArray.getString("longitude");
                                    String statAlert = jsonInsideArray.getString("statusAlert");

                                    // Unknown or unmatched status values keep the normal icon; for
                                    // example "CUT THE ROPE" selects ic_kontainer_cut, while ""
                                    // stays ic_kontainer_normal.
                                    int icon = R.drawable.ic_kontainer_normal;

                                    if (statAlert != null) {
                                        if (statAlert.equals("LATE RESPONSE")) {
                                            icon = R.drawable.ic_kontainer_late;
                                        } else if (statAlert.equals("OPEN THE SEAL")) {
                                            icon = R.drawable.ic_kontainer_open;
                                        } else if (statAlert.equals("CUT THE ROPE")) {
                                            icon = R.drawable.ic_kontainer_cut;
                                        } else if (statAlert.equals("OUT OF GEOFENCE")) {
                                            icon = R.drawable.ic_kontainer_out;
                                        }
                                    }

                                    // Built per item and kept in detailByMarker under this
                                    // item's marker. Its keys mirror the no-aju-list
                                    // item shape (latestPosition, noEseal, noKontainer, nomorAju,
                                    // noPolisi) that loadNextDataFromApi passes under the same
                                    // "jsonDetailEseal" extra. That is why noAju is stored as
                                    // nomorAju here.
                                    final JSONObject latestPositionObject = new JSONObject();
                                    // The item is re-parsed from its string form, so the nested
                                    // latestPosition is a separate copy rather than the same
                                    // object as jsonInsideArray.
                                    latestPositionObject.put("latestPosition", new JSONObject(String.valueOf(jsonInsideArray)));
                                    latestPositionObject.put("idVendor", jTdEseal.getString("idVendor"));
                                    latestPositionObject.put("noKontainer", jTdTracking.getString("noKontainer"));
                                    latestPositionObject.put("jnsKontainer", jTdTracking.getString("jnsKontainer"));
                                    latestPositionObject.put("ukKontainer", jTdTracking.getString("ukKontainer"));
                                    latestPositionObject.put("noPolisi", jTdTracking.getString("noPolisi"));
                                    latestPositionObject.put("nomorAju", jTdTracking.getString("noAju"));
                                    latestPositionObject.put("tpsAsal", jTdTracking.getString("tpsAsal"));
                                    latestPositionObject.put("tpsTujuan", jTdTracking.getString("tpsTujuan"));
                                    latestPositionObject.put("noEseal", jTdEseal.getString("noEseal"));
                                    latestPositionObject.put("address", jsonInsideArray.getString("address"));

                                    Log.d(TAG, "==-=-=-=-= param ke detail: " + latestPositionObject.getString("latestPosition"));

                                    // Anchor (0, 1) pins the icon's bottom-left corner to the
                                    // position, not its bottom-centre.
                                    Marker markers = mMap.addMarker(new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromResource(icon))
                                            .anchor(0.0f, 1.0f)
                                            .position(new LatLng(Double.parseDouble(strLat), Double.parseDouble(strLng)))
                                    );

                                    // Stored as the marker's tag so the info-window adapter can
                                    // read these labelled strings when the marker is tapped.
                                    InfoWindowData info = new InfoWindowData();
                                    info.setNoEseal("No E=Seal : " + jTdEseal.getString("noEseal"));
                                    info.setNoKontainer("No Kontainer : " + jTdTracking.getString("noKontainer"));
                                    info.setNoAju("No Aju : " + jTdTracking.getString("noAju"));
                                    info.setNoPolisi("No Polisi : " + jTdTracking.getString("noPolisi"));
                                    markers.setTag(info);
                                    // Keyed by the Marker object, and the string form is stored,
                                    // because an Intent extra carries the JSON as text.
                                    detailByMarker.put(markers, latestPositionObject.toString());

                                    // The map holds a single info-window listener, so each pass
                                    // replaces the previous one; all of them read the same
                                    // detailByMarker, so the last one set serves every marker of
                                    // this response.
                                    mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                                        @Override
                                        public void onInfoWindowClick(Marker marker) {
                                            Intent detailEseal = new Intent(getContext(), DetailEsealActivity.class);
                                            detailEseal.putExtra("jsonDetailEseal", detailByMarker.get(marker));
                                            startActivity(detailEseal);
                                        }
                                    });

                                    System.out.println("------------ resArray.getString(i) : " + resArray.getString(i));
                                    // The same raw item that produced the marker also becomes the
                                    // list row, so map and list show the same items in the same
                                    // order.
                                    esealAlert = gson.fromJson(resArray.getString(i), EsealLatestPosition.class);
                                    esealAlertList.add(esealAlert);
                                }

                                // A fresh adapter over the refilled list replaces whatever adapter
                                // the RecyclerView held before.
                                EsealAlertAdapter adpt = new EsealAlertAdapter(esealAlertList);
                                recyclerView.setAdapter(adpt);
                            } else {
                                // Shows the server's "detail" text; if that key is missing,
                                // getString throws and the catch shows the generic toast instead.
                                Toast.makeText(getActivity(), resObj.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // Any missing key or non-object item aborts the whole loop; markers
                            // added before the failure stay on the map, but no new adapter is
                            // bound.
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Gagal load data !", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        error.printStackTrace();
                        // The fragment may be detached by the time the error arrives, and the
                        // toast needs a live activity.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Gagal load data !", Toast.LENGTH_LONG).show();
                        }
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        // Always the first page of ten; later pages come through
                        // loadNextDataFromApi.
                        params.put("page", "1");
                        params.put("size", "10");
                        // Passed through unencoded by QueryGet, since encode is false for this
                        // request.
                        params.put("filter", "%5B%5B%22statusAlert%22%2C%22contains%22%2C%22T%22%5D%5D");

                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> params = new HashMap<>();
                        // Each request carries the API key from string resources in this header;
                        // getString needs the fragment to be attached when Volley asks for
                        // headers.
                        params.put("briratra-api-key", getString(R.string.eseal_api_key));
                        return params;
                    }
                };

                // 50-second initial timeout, with Volley's default retry count and backoff
                // multiplier, so a timed-out attempt is retried with a longer timeout.
                sr.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Every call goes through the app's shared queue. Volley
                // delivers both listeners on the main thread, so they can update views directly.
                RequestQueue rQueue = AppController.getInstance().getRequestQueue();
                rQueue.add(sr);

                // Requires the location permission to be granted already; the Maps SDK throws
                // SecurityException from this call when it is not.
                mMap.setMyLocationEnabled(true);
                gps = new GPSTracker(getActivity());
                // Centres on the tracker's current reading at zoom 5, a country-wide view,
                // independent of where the markers land.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps.getLatitude(), gps.getLongitude()), 5f));
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("=============== masuk onActivityCreated");
    }

    /**
     * Sends the seven filter values as query parameters and, on success, only appends each item's
     * top-level latitude and longitude to mLatLngList; no markers or list rows change.
     */
    public void getEsealDataList(String etTpsAsal, String etTpsTujuan, String etAlert, String etArea, String etNoAju, String etNoKontainer, String etNoEseal) {
        final ProgressDialog loading = Utils.showDialog(getContext(), "Memuat...");
        loading.show();

        // encode is true here because the filter values are raw user text and must be escaped for
        // the query string.
        StringRequest sr = new QueryGet("https://api.portal.example/eseal-ws/v1/eseal/no-aju-list-dx", true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                System.out.println("response " + response);
                System.out.println("response " + response);

                JSONObject resObj = null;
                try {
                    resObj = new JSONObject(response);
                    // Items here carry latitude and longitude at the top level, unlike the nested
                    // latestPosition shape read by loadNextDataFromApi.
                    JSONArray resArray = new JSONArray(resObj.getString("items"));

                    if (resObj.getString("items") != null) {
                        System.out.println("============ Data Browse : " + resArray.getString(0));

                        for (int i = 0; i < resArray.length(); i++) {
                            JSONObject jsonInsideArray = resArray.getJSONObject(i);

                            System.out.println("============" +
                                    " LAT LONG : " + Double.parseDouble(jsonInsideArray.getString("latitude")) +
                                    " | " + Double.parseDouble(jsonInsideArray.getString("longitude")));
                            // Each string is parsed to a double, so a value such as "-6.2" becomes
                            // the point (-6.2, ...).
                            mLatLngList.add(new LatLng(Double.parseDouble(jsonInsideArray.getString("latitude")), Double.parseDouble(jsonInsideArray.getString("longitude"))));
                        }
                    } else {
                        Toast.makeText(getActivity(), resObj.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Gagal load data !", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the first-page load, a failure here only closes the dialog and logs, with
                // no toast.
                loading.dismiss();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Null arguments are skipped by QueryGet, so only the filters actually given reach
                // the server.
                Map<String, String> params = new HashMap<String, String>();
                params.put("tpsAsal", etTpsAsal);
                params.put("tpsTujuan", etTpsTujuan);
                params.put("noEseal", etNoEseal);
                params.put("noKontainer", etNoKontainer);
                params.put("statusAlert", etAlert);
                params.put("noAju", etNoAju);
                params.put("area", etArea);

                return params;
            }
        };

        // Shorter 10-second initial timeout than the paged loads, with the same default retries
        // and backoff.
        sr.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue rQueue = AppController.getInstance().getRequestQueue();
        rQueue.add(sr);
    }

    /**
     * Builds a new dialog on each call, so the fields always start empty, with nothing kept from a
     * previous opening.
     */
    public void klikFilter() {
        try {
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.eseal_filter_browse);
            // Set after setContentView so the dialog spans the full screen width and is only as
            // tall as its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            final EditText etTpsAsal = (EditText) dialog.findViewById(R.id.et_tps_asal);
            final EditText etTpsTujuan = (EditText) dialog.findViewById(R.id.et_tps_tujuan);
            final EditText etAlert = (EditText) dialog.findViewById(R.id.et_alert);
            final EditText etArea = (EditText) dialog.findViewById(R.id.et_area);
            final EditText etNoAju = (EditText) dialog.findViewById(R.id.et_no_aju);
            final EditText etNoKontainer = (EditText) dialog.findViewById(R.id.et_no_kontainer);
            final EditText etNoEseal = (EditText) dialog.findViewById(R.id.et_no_eseal);

            Button btnFilter = (Button) dialog.findViewById(R.id.button_filter);
            Button btnClearFilter = (Button) dialog.findViewById(R.id.button_clear_filter);

            btnFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog; the entered values are not read in this handler.
                    dialog.dismiss();
                }
            });

            btnClearFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empties every field but keeps the dialog open, so the user can type new
                    // values.
                    etTpsAsal.setText("");
                    etTpsTujuan.setText("");
                    etAlert.setText("");
                    etArea.setText("");
                    etNoAju.setText("");
                    etNoKontainer.setText("");
                    etNoEseal.setText("");
                }
            });

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * offset is sent as the page number; each successful response replaces the list contents and
     * adds markers for that page only.
     */
    public void loadNextDataFromApi(int offset) {
        final ProgressDialog loading = Utils.showDialog(getContext(), "Memuat...");
        // Uses the base URL from resources, with QueryGet encoding the page and size values.
        StringRequest sr = new QueryGet(getString(R.string.url_api_eseal) + "/eseal/no-aju-list-dx", true, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                System.out.println("response " + response);

                // Clearing here means scrolling to a later page replaces the earlier rows rather
                // than adding to them.
                esealAlertList.clear();
                JSONObject resObj = null;
                try {
                    resObj = new JSONObject(response);
                    JSONArray resArray = new JSONArray(resObj.getString("items"));

                    if (resObj.getString("items") != null) {
                        System.out.println("============ Data Browse : " + resArray.getString(0));

                        EsealInfoWindowAdapter adapter = new EsealInfoWindowAdapter(getContext());
                        mMap.setInfoWindowAdapter(adapter);

                        // the detail JSON of each marker, opened when its info window is clicked
                        final Map<Marker, String> detailByMarker = new HashMap<>();
                        // Reset to null at the top of each pass, so an item without latestPosition
                        // never inherits the previous item's status and icon.
                        String statAlert = null;
                        for (int i = 0; i < resArray.length(); i++) {
                            statAlert = null;
                            EsealLatestPosition esealAlert = new EsealLatestPosition();
                            JSONObject jsonInsideArray = resArray.getJSONObject(i);

                            // default position used when the item has no latest position
                            String strLat = "-6.206460";
                            String strLng = "106.876096";

                            // isNull is true both for a missing key and for an explicit JSON null,
                            // so either case keeps the default position and normal icon.
                            if (!jsonInsideArray.isNull("latestPosition")) {
                                System.out.println("+++++++++++++++ masuk isi " + jsonInsideArray.getString("latestPosition"));
                                JSONObject jsonPosition = jsonInsideArray.getJSONObject("latestPosition");
                                System.out.println("============" +
                                        " LAT LONG : " + Double.parseDouble(jsonPosition.getString("latitude")) +
                                        " | " + Double.parseDouble(jsonPosition.getString("longitude")));

                                strLat = jsonPosition.getString("latitude");
                                strLng = jsonPosition.getString("longitude");
                                // Read only from the nested position object, which is where this
                                // endpoint carries the alert status.
                                statAlert = jsonPosition.getString("statusAlert");
                            }

                            int icon = R.drawable.ic_kontainer_normal;

                            if (statAlert != null) {
                                if (statAlert.equals("LATE RESPONSE")) {
                                    icon = R.drawable.ic_kontainer_late;
                                } else if (statAlert.equals("OPEN THE SEAL")) {
                                    icon = R.drawable.ic_kontainer_open;
                                } else if (statAlert.equals("CUT THE ROPE")) {
                                    icon = R.drawable.ic_kontainer_cut;
                                } else if (statAlert.equals("OUT OF GEOFENCE")) {
                                    icon = R.drawable.ic_kontainer_out;
                                }
                            }

                            // The map is not cleared here, so markers from earlier pages stay
                            // alongside this page's markers.
                            Marker markers = mMap.addMarker(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(icon))
                                    .anchor(0.0f, 1.0f)
                                    .position(new LatLng(Double.parseDouble(strLat), Double.parseDouble(strLng)))
                            );

                            InfoWindowData info = new InfoWindowData();
                            // Keys are read from the item's top level, with "nomorAju" for the aju
                            // number, unlike the td_eseal and td_tracking_start objects of the
                            // first-page load.
                            info.setNoEseal("No E=Seal : " + jsonInsideArray.getString("noEseal"));
                            info.setNoKontainer("No Kontainer : " + jsonInsideArray.getString("noKontainer"));
                            info.setNoAju("No Aju : " + jsonInsideArray.getString("nomorAju"));
                            info.setNoPolisi("No Polisi : " + jsonInsideArray.getString("noPolisi"));
                            markers.setTag(info);
                            // The raw item is the detail JSON here, the same shape the first-page
                            // load builds by hand under "jsonDetailEseal".
                            detailByMarker.put(markers, jsonInsideArray.toString());

                            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                                @Override
                                public void onInfoWindowClick(Marker marker) {
                                    Intent detailEseal = new Intent(getContext(), DetailEsealActivity.class);
                                    detailEseal.putExtra("jsonDetailEseal", detailByMarker.get(marker));
                                    startActivity(detailEseal);
                                }
                            });

                            System.out.println("------------ resArray.getString(i) : " + resArray.getString(i));
                            esealAlert = gson.fromJson(resArray.getString(i), EsealLatestPosition.class);
                            esealAlertList.add(esealAlert);
                        }

                        EsealAlertAdapter adpt = new EsealAlertAdapter(esealAlertList);
                        recyclerView.setAdapter(adpt);
                    } else {
                        Toast.makeText(getActivity(), resObj.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Gagal load data !", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // For example, offset 3 sends page=3&size=10, so the server returns the third
                // block of ten.
                params.put("page", String.valueOf(offset));
                params.put("size", "10");

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                // Same key header as the first-page load; getHeaders is called by Volley on its
                // worker thread while the request is in flight.
                params.put("briratra-api-key", getString(R.string.eseal_api_key));
                return params;
            }
        };

        // Same 50-second initial timeout and default retry settings as the first-page load.
        sr.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue rQueue = AppController.getInstance().getRequestQueue();
        rQueue.add(sr);
    }
}
