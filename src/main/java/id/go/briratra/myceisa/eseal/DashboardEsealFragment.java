/*
 * Shows a map of e-seal containers fetched from the e-seal API, with one marker per item and a
 * detail screen per marker. When the child map is ready, the callback clears it, shows a progress
 * dialog and queues a GET request that carries the API key header. The response listener parses
 * the items array, picks a marker icon from each item's alert status, tags the marker with
 * InfoWindowData for EsealInfoWindowAdapter and keeps each item's raw JSON keyed by marker.
 * Clicking an info window passes that JSON to DetailDashboardEsealActivity, and Gson also parses
 * each item into esealHeaderList. The Volley queue is created on first use and stopped in
 * onDestroy.
 */
package id.go.briratra.myceisa.eseal;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.models.EsealHeader;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardEsealFragment extends Fragment {

    Dialog dialog;
    RelativeLayout navigationView;
    TextView tvKet;
    private Button btnAddPhoto, btnAbsen, btnSubmit;
    private GPSTracker gps;
    private GoogleMap mMap;
    private List<Marker> mMarkers = new ArrayList<>();
    /**
     * Created lazily in the first map-ready callback and reused by later loads; onDestroy stops it
     * and resets it to null.
     */
    private RequestQueue requestQueue;

    private List<LatLng> mLatLngList = new ArrayList<>();
    /**
     * Refilled from scratch on each successful response, with one EsealHeader per element of the
     * items array.
     */
    private List<EsealHeader> esealHeaderList = new ArrayList<>();
    private GoogleApiClient mGoogleApiClient;
    /**
     * Read from the CeisaPegawaiPref preferences when the view is created; it is null when no nip
     * is stored there.
     */
    String nip;
    String lat, lng;
    Gson gson = new Gson();

    /**
     * Takes no arguments, so the fragment carries no argument bundle.
     */
    public static DashboardEsealFragment newInstance() {
        return new DashboardEsealFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eseal_dashboard_fragment, container, false);
        getActivity().setTitle("Dashboard");
        nip = getActivity().getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE).getString("nip", null);

        // The map fragment is looked up in the child fragment manager because it sits inside this
        // fragment's inflated layout; if the layout has no dashboard_map, map is null here.
        SupportMapFragment map = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.dashboard_map);

        map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap mMap) {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                mMap.getUiSettings().setZoomControlsEnabled(true);
                // Removes the markers of any earlier load before the new request adds its own.
                mMap.clear();

                // Both the success listener and the error listener dismiss this dialog first, so
                // it closes whatever the outcome.
                final ProgressDialog loading = Utils.showDialog(getContext(), "Memuat...");
                loading.show();

                StringRequest request = new StringRequest(Request.Method.GET, getString(R.string.url_api_eseal) + "/eseal/no-aju-list-dx",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loading.dismiss();
                                System.out.println("response " + response);

                                // Cleared before parsing so that a reload does not add to the
                                // entries of the previous response.
                                esealHeaderList.clear();
                                try {
                                    // A body that is not JSON, or that has no items, throws
                                    // JSONException into the catch below. An item with a missing
                                    // key throws mid-loop, and markers already added for earlier
                                    // items stay on the map.
                                    JSONObject mainObject = new JSONObject(response);
                                    JSONArray jsonArray = new JSONArray(mainObject.getString("items"));

                                    if (mainObject.getString("items") != null) {
                                        // On an empty items array, optString(0) logs an empty
                                        // string and the loop adds no markers.
                                        System.out.println("============ Data Browse : " + jsonArray.optString(0));
                                        // alert is reset for each item and only set when the item
                                        // has a latestPosition.
                                        String latEseal, longEseal, alert = null;

                                        EsealInfoWindowAdapter adapter = new EsealInfoWindowAdapter(getContext());
                                        mMap.setInfoWindowAdapter(adapter);

                                        // detail JSON of each marker, opened when its info window is clicked
                                        final Map<Marker, String> detailByMarker = new HashMap<>();

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            EsealHeader esealHeader = new EsealHeader();
                                            final JSONObject itemsObject = jsonArray.getJSONObject(i);
                                            // Items without latestPosition keep these fixed
                                            // default coordinates and a null alert, so they still
                                            // get a marker with the normal icon.
                                            latEseal = "-6.206460";
                                            longEseal = "106.876096";
                                            alert = null;

                                            if (!itemsObject.isNull("latestPosition")) {
                                                System.out.println("+++++++++++++++ masuk isi " + itemsObject.getString("latestPosition"));
                                                JSONObject positionObject = itemsObject.getJSONObject("latestPosition");
                                                System.out.println("============ LAT LONG : " + Double.parseDouble(positionObject.getString("latitude")) + " | " +Double.parseDouble(positionObject.getString("longitude")) );
                                                latEseal = positionObject.getString("latitude");
                                                longEseal = positionObject.getString("longitude");
                                                alert = positionObject.getString("statusAlert");
                                            }

                                            // A null statusAlert, or any value other than the four
                                            // strings below, keeps the normal container icon; the
                                            // comparisons are exact and case-sensitive.
                                            int iconEseal = R.drawable.ic_kontainer_normal;
                                            if (alert != null) {
                                                if (alert.equals("LATE RESPONSE")) {
                                                    iconEseal = R.drawable.ic_kontainer_late;
                                                } else if (alert.equals("OPEN THE SEAL")) {
                                                    iconEseal = R.drawable.ic_kontainer_open;
                                                } else if (alert.equals("CUT THE ROPE")) {
                                                    iconEseal = R.drawable.ic_kontainer_cut;
                                                } else if (alert.equals("OUT OF GEOFENCE")) {
                                                    iconEseal = R.drawable.ic_kontainer_out;
                                                }
                                            }

                                            // anchor(0, 1) pins the icon's bottom-left corner to
                                            // the coordinates. A non-numeric latitude or longitude
                                            // makes parseDouble throw NumberFormatException, which
                                            // is not a JSONException and so is not handled by the
                                            // catch below.
                                            Marker marker = mMap.addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(iconEseal))
                                                    .anchor(0.0f, 1.0f)
                                                    .position(new LatLng(Double.parseDouble(latEseal), Double.parseDouble(longEseal))));

                                            // The marker tag carries these labelled strings for
                                            // the info window. A missing key throws before the tag
                                            // is set, which leaves that marker untagged.
                                            InfoWindowData infoWindowData = new InfoWindowData();
                                            infoWindowData.setNoEseal("No E=Seal : " + itemsObject.getString("noEseal"));
                                            infoWindowData.setNoKontainer("No Kontainer : " + itemsObject.getString("noKontainer"));
                                            infoWindowData.setNoAju("No Aju : " + itemsObject.getString("nomorAju"));
                                            infoWindowData.setNoPolisi("No Polisi : " + itemsObject.getString("noPolisi"));

                                            marker.setTag(infoWindowData);
                                            // Keeps the full item JSON for the detail screen,
                                            // keyed by the marker object itself.
                                            detailByMarker.put(marker, itemsObject.toString());

                                            // The map holds one info-window click listener, so
                                            // each iteration replaces the previous one. Every
                                            // listener reads the same detailByMarker map, so the
                                            // last one set serves all markers.
                                            mMap.setOnInfoWindowClickListener(
                                                    new GoogleMap.OnInfoWindowClickListener() {
                                                        @Override
                                                        public void onInfoWindowClick(Marker clickedMarker) {
                                                            Intent intent = new Intent(getContext(), DetailDashboardEsealActivity.class);
                                                            intent.putExtra("jsonDetailEseal", detailByMarker.get(clickedMarker));
                                                            startActivity(intent);
                                                        }
                                                    }
                                            );

                                            System.out.println("------------ itemsObject : " + itemsObject);

                                            // Gson parses the same item a second time, and the
                                            // result replaces the EsealHeader created at the top
                                            // of the loop.
                                            esealHeader = gson.fromJson(jsonArray.getString(i), EsealHeader.class);
                                            esealHeaderList.add(esealHeader);
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), mainObject.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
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
                        // The fragment can be detached by the time Volley reports an error;
                        // getActivity() then returns null and no toast is shown.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Gagal load data !", Toast.LENGTH_LONG).show();
                        }
                    }
                }) {
                    // Fixed paging values: page 1 with size 10.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("page", "1");
                        params.put("size", "10");
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        // Each request carries the API key from the string resources in this
                        // header.
                        params.put("briratra-api-key", getString(R.string.eseal_api_key));
                        return params;
                    }
                };

                // Sets a 50000 ms initial socket timeout, while the retry count and backoff
                // multiplier keep Volley's defaults.
                int socketTimeout = 50000;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                request.setRetryPolicy(policy);

                //adding the string request to request queue
                if (requestQueue == null) {
                    // Built once with the activity context; later map-ready callbacks reuse it
                    // until onDestroy clears it.
                    requestQueue = Volley.newRequestQueue(getActivity());
                }
                requestQueue.add(request);

                // setMyLocationEnabled throws SecurityException when location permission has not
                // been granted.
                mMap.setMyLocationEnabled(true);
                gps = new GPSTracker(getActivity());
                // The camera moves right after the request is queued, before any response arrives.
                // It centres on the GPSTracker position at zoom 15.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(gps.getLatitude(), gps.getLongitude()), 15));
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("=============== masuk onActivityCreated");
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts dispatch of pending requests. Nulling it makes a later
        // map-ready callback build a fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

}
