/*
 * Fetches e-seal items from the e-seal API and shows them both as markers on a Google map and as
 * rows in a RecyclerView. When the map is ready, it requests page 1 with size 10, adds one marker
 * per item with an icon chosen by the item's status alert, and parses each item with Gson into
 * EsealHeader for the list. The options menu opens a filter dialog, whose seven fields go to
 * loadFilteredList; that method clears the map and redraws it from the filtered result. The
 * loaders share googleMap, esealHeaderList and one lazily built Volley queue, which onDestroy
 * stops. Handlers that touch googleMap need onMapReady to have run first.
 */
package id.go.briratra.myceisa.eseal;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
import id.go.briratra.myceisa.absen.AbsenMapActivity;
import id.go.briratra.myceisa.adapter.EsealHeaderAdapter;
import id.go.briratra.myceisa.location.GPSTracker;
import id.go.briratra.myceisa.models.EsealHeader;
import id.go.briratra.myceisa.utils.EndlessRecyclerViewScrollListener;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowseEsealFragment extends Fragment {

    private List<Marker> mMarkers = new ArrayList<>();
    /**
     * getEsealDataList appends one LatLng per returned item to this list. Nothing in this class
     * clears it, so repeated calls add to it.
     */
    private List<LatLng> mLatLngList = new ArrayList<>();
    private static final String KEY_POINT = "key_points";
    private static final String TAG = AbsenMapActivity.class.getSimpleName();
    private static final int REQUEST_PERMISSION_LOCATION = 34839;
    private Button btnAddPhoto,btnAbsen,btnSubmit;
    private GoogleApiClient mGoogleApiClient;
    RelativeLayout navigationView;
    Dialog dialog;
    String lat,lng;
    TextView tvKet;
    String nip;
    /**
     * Each successful response gives this view a new EsealHeaderAdapter that is built over
     * esealHeaderList.
     */
    private RecyclerView recyclerView;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Shared by every map-drawing loader. Each response clears it and refills it, and the same
     * list instance is handed to each new adapter, so the list shows only the latest response.
     */
    private List<EsealHeader> esealHeaderList = new ArrayList<>();

    /**
     * Null until onMapReady stores the map. The response handlers in loadNextDataFromApi and
     * loadFilteredList call it without a null check.
     */
    private GoogleMap googleMap;

    /**
     * Turns the JSON string of each item into an EsealHeader for the list.
     */
    Gson gson=new Gson();

    public static BrowseEsealFragment newInstance() {
        return new BrowseEsealFragment();
    }

    /**
     * A GET whose getParams() go into the URL as encoded query parameters, since Volley sends
     * them only in a POST body.
     */
    private abstract static class QueryGet extends StringRequest {
        /**
         * Fixes the HTTP method to GET. Subclasses supply the query values through getParams and
         * the headers through getHeaders.
         */
        QueryGet(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(Method.GET, url, listener, errorListener);
        }

        /**
         * Rebuilds the URL each time Volley asks for it. It appends every getParams entry to the
         * base URL, and Uri.Builder percent-encodes each key and value. For example, page=1 and
         * size=10 give ".../eseal/no-aju-list-dx?page=1&size=10", and a value "A B" becomes
         * "A%20B". The entries come from a HashMap, so the order of the parameters is not fixed.
         */
        @Override
        public String getUrl() {
            Uri.Builder builder = Uri.parse(super.getUrl()).buildUpon();
            try {
                for (Map.Entry<String, String> param : getParams().entrySet()) {
                    builder.appendQueryParameter(param.getKey(), param.getValue());
                }
            } catch (AuthFailureError e) {
                // If getParams throws, the base URL is used with no query at all.
                e.printStackTrace();
                return super.getUrl();
            }
            return builder.build().toString();
        }
    }

    /**
     * setHasOptionsMenu(true) is needed for onCreateOptionsMenu and onOptionsItemSelected to be
     * called for this fragment, so the filter action depends on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates the layout and sets up the list, then only asks for the map asynchronously. The
     * first data load starts inside onMapReady, not here, so googleMap is set before any response
     * handler uses it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eseal_browse_fragment, container, false);
        getActivity().setTitle("Browse");

        SharedPreferences settings = getActivity().getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE);
        // nip stays null when the preference has no value.
        nip = settings.getString("nip", null);

        recyclerView=view.findViewById(R.id.rv_browse_eseal_list);
        // Gives a vertical, single-column list built with the application context.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        System.out.println("================= onCreateView");
        // The map fragment sits inside this fragment's layout, so it is looked up in the child
        // fragment manager. If the layout has no R.id.browse_map, the lookup returns null and
        // getMapAsync fails.
        SupportMapFragment supportMapFragment= (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.browse_map);
        supportMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Saves the map in the field so that the filter and paging loaders can draw on it
                // later.
                BrowseEsealFragment.this.googleMap=googleMap;
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.getUiSettings().setZoomControlsEnabled(true);

                // Clears any earlier markers before the first load adds new ones.
                googleMap.clear();

                // Both the success listener and the error listener dismiss this dialog.
                final ProgressDialog loading = Utils.showDialog(getContext(), "Memuat...");
                loading.show();
                // Initial load. It asks for page 1 with size 10, through getParams below.
                StringRequest strRequest = new QueryGet(getString(R.string.url_api_eseal) + "/eseal/no-aju-list-dx",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The dialog is dismissed before parsing, so it closes even when
                                // the JSON turns out to be bad.
                                loading.dismiss();
                                System.out.println("response " + response);

                                // The list is cleared before parsing. A JSONException therefore
                                // leaves it empty, while the old adapter stays on the view.
                                esealHeaderList.clear();

                                try {
                                    // The "items" value is read as a string and parsed again as an
                                    // array. getString throws instead of returning null, so a
                                    // missing "items" key goes to the catch and its failure toast.
                                    JSONObject resObj = new JSONObject(response);
                                    JSONArray resArray = new JSONArray(resObj.getString("items"));

                                    if (resObj.getString("items") != null) {

                                        // An empty items array logs an empty string here and
                                        // ends in an empty list.
                                        System.out.println("============ Data Browse : " + resArray.optString(0));

                                        // One adapter is installed per response, before any marker
                                        // of that response is added.
                                        EsealInfoWindowAdapter esealInfoWindowAdapter=new EsealInfoWindowAdapter(getContext());

                                        googleMap.setInfoWindowAdapter(esealInfoWindowAdapter);

                                        // the item JSON of each marker, opened when its info window is clicked
                                        final Map<Marker, String> detailByMarker = new HashMap<>();
                                        // Holds the status of the current item and picks its icon.
                                        String statusAlert = null;
                                        for (int i = 0; i < resArray.length(); i++) {

                                            EsealHeader esealHeader=new EsealHeader();
                                            final JSONObject itemsObject = resArray.getJSONObject(i);

                                            // Reset for each item, so an item without
                                            // latestPosition gets the normal icon rather than the
                                            // status of the previous item.
                                            statusAlert = null;

                                            // fallback position for items without a latest position
                                            String lat="-6.206460";
                                            String lng="106.876096";
                                            int idDrawable;

                                            // isNull is true both for a missing key and for a JSON
                                            // null. In either case the item keeps the fallback
                                            // coordinates and has no status.
                                            if(!itemsObject.isNull("latestPosition")){
                                                System.out.println("+++++++++++++++ masuk isi "+itemsObject.getString("latestPosition"));
                                                JSONObject objLatLng = itemsObject.getJSONObject("latestPosition");
                                                // latitude, longitude and statusAlert must all be
                                                // present inside latestPosition, or getString throws
                                                // and the whole response ends in the failure toast.
                                                // Markers already added stay on the map.
                                                System.out.println("============ LAT LONG : "+Double.parseDouble(objLatLng.getString("latitude"))+" | "+Double.parseDouble(objLatLng.getString("longitude")));

                                                lat=objLatLng.getString("latitude");
                                                lng=objLatLng.getString("longitude");
                                                statusAlert=objLatLng.getString("statusAlert");

                                            }

                                            // The icon starts as normal and changes only on an
                                            // exact, case-sensitive match of one of four statuses.
                                            // For example, "OPEN THE SEAL" gives
                                            // ic_kontainer_open, while "open the seal" or any
                                            // unknown status keeps ic_kontainer_normal.
                                            idDrawable = R.drawable.ic_kontainer_normal;

                                            if(statusAlert != null) {
                                                if (statusAlert.equals("LATE RESPONSE")) {
                                                    idDrawable = R.drawable.ic_kontainer_late;
                                                } else if (statusAlert.equals("OPEN THE SEAL")) {
                                                    idDrawable = R.drawable.ic_kontainer_open;
                                                } else if (statusAlert.equals("CUT THE ROPE")) {
                                                    idDrawable = R.drawable.ic_kontainer_cut;
                                                } else if (statusAlert.equals("OUT OF GEOFENCE")) {
                                                    idDrawable = R.drawable.ic_kontainer_out;
                                                }
                                            }

                                            // anchor(0, 1) pins the bottom-left corner of the icon
                                            // to the position. The position comes from the string
                                            // coordinates, either the fallback pair or the values
                                            // from latestPosition.
                                            Marker m=googleMap
                                                    .addMarker(new MarkerOptions()
                                                            .icon(BitmapDescriptorFactory.fromResource(idDrawable))
                                                            .anchor(0, 1)
                                                            .position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));

                                            // Each label joins a fixed prefix to the item's value.
                                            // All four keys must exist, or getString throws
                                            // JSONException.
                                            InfoWindowData info = new InfoWindowData();
                                            info.setNoEseal("No E=Seal : "+itemsObject.getString("noEseal"));
                                            info.setNoKontainer("No Kontainer : "+itemsObject.getString("noKontainer"));
                                            info.setNoAju("No Aju : "+itemsObject.getString("nomorAju"));
                                            info.setNoPolisi("No Polisi : "+itemsObject.getString("noPolisi"));

                                            // The tag carries this item's InfoWindowData on its
                                            // marker.
                                            m.setTag(info);
                                            // Keys the raw JSON of the item by its marker, so the
                                            // click listener can find the matching item.
                                            detailByMarker.put(m, itemsObject.toString());

                                            // The listener is set again on every pass and the last
                                            // one wins. All of them read the same detailByMarker
                                            // map, so a click on any marker of this response opens
                                            // its own item.
                                            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                                                @Override
                                                public void onInfoWindowClick(Marker marker) {
                                                    // DetailEsealActivity gets the JSON string of the
                                                    // clicked item under the "jsonDetailEseal" extra.
                                                    Intent intent=new Intent(getContext(),DetailEsealActivity.class);
                                                    intent.putExtra("jsonDetailEseal",detailByMarker.get(marker));
                                                    startActivity(intent);
                                                }
                                            });

                                            System.out.println("------------ resArray.getString(i) : "+resArray.getString(i));
                                            // Gson reads the same item string again. The
                                            // EsealHeader made at the top of the loop is replaced
                                            // here.
                                            esealHeader=gson.fromJson(resArray.getString(i),EsealHeader.class);
                                            esealHeaderList.add(esealHeader);
                                        }

                                        // A new adapter is made over the shared list instead of
                                        // notifying the old one.
                                        EsealHeaderAdapter esealHeaderAdapter=new EsealHeaderAdapter(esealHeaderList);
                                        recyclerView.setAdapter(esealHeaderAdapter);

                                    } else {
                                        Toast.makeText(getActivity(), resObj.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), "Gagal load data !", Toast.LENGTH_LONG).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            // Network errors only close the dialog and print the trace. The user
                            // sees no message.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loading.dismiss();
                                error.printStackTrace();
                            }
                        }
                ) {
                    // QueryGet moves these values into the URL, giving ?page=1&size=10 in either
                    // order.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("page", "1");
                        params.put("size", "10");
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        // Every call to the e-seal API sends the key from string resources in the
                        // briratra-api-key header.
                        params.put("briratra-api-key", getString(R.string.eseal_api_key));
                        return params;
                    }
                };

                // First timeout of 50000 ms, with Volley's default retry count and backoff
                // multiplier.
                strRequest.setRetryPolicy(new DefaultRetryPolicy(
                        50000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                getRequestQueue().add(strRequest);

                // Showing the user's location needs the location permission to be granted already.
                // Otherwise the Maps API throws SecurityException.
                googleMap.setMyLocationEnabled(true);

                // gps is created here and read at once for the camera position.
                gps = new GPSTracker(getActivity());

                // The camera centres on the coordinates from gps at zoom 15. This runs right after
                // the request is queued, before its response arrives.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps.getLatitude(), gps.getLongitude()), 15));

            }
        });

        return view;
    }

    private GPSTracker gps;

    /**
     * Only logs. No setup depends on this callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("=============== masuk onActivityCreated");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu resource file.
        inflater.inflate(R.menu.eseal_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The filter action opens the dialog and returns true to mark the click as handled. Other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_eseal_filter:
                klikFilter();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the seven filter values to a fixed full URL with a 10000 ms timeout. For each returned
     * item it reads latitude and longitude at the top level of the item and appends a LatLng to
     * mLatLngList. It changes neither the map nor the RecyclerView. Its query names for area and
     * noAju are "area" and "noAju", while loadFilteredList sends "kota" and "nomorAju".
     */
    public void getEsealDataList(String tpsAsal, String tpsTujuan, String alert, String area, String noAju, String noKontainer, String noEseal) {
        final ProgressDialog loading = Utils.showDialog(getContext(), "Memuat...");
        loading.show();

        StringRequest strRequest = new QueryGet("https://api.eseal.example/eseal-ws/v1/eseal/no-aju-list-dx",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        System.out.println("response " + response);
                        System.out.println("response " + response);
                        try {
                            JSONObject resObj = new JSONObject(response);
                            JSONArray resArray = new JSONArray(resObj.getString("items"));

                            if (resObj.getString("items") != null) {

                                // getString(0) throws on an empty array, so an empty result here
                                // ends in the failure toast.
                                System.out.println("============ Data Browse : " + resArray.getString(0));

                                for (int i = 0; i < resArray.length(); i++) {

                                    final JSONObject objLatLng = resArray.getJSONObject(i);

                                    System.out.println("============ LAT LONG : "+Double.parseDouble(objLatLng.getString("latitude"))+" | "+Double.parseDouble(objLatLng.getString("longitude")));

                                    // Non-numeric coordinates make parseDouble throw
                                    // NumberFormatException, which this JSONException catch does
                                    // not handle.
                                    mLatLngList.add(new LatLng(Double.parseDouble(objLatLng.getString("latitude")),Double.parseDouble(objLatLng.getString("longitude"))));
                                }

                            } else {
                                Toast.makeText(getActivity(), resObj.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Gagal load data !", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("tpsAsal", tpsAsal);
                params.put("tpsTujuan", tpsTujuan);
                params.put("noEseal", noEseal);
                params.put("noKontainer", noKontainer);
                params.put("statusAlert", alert);
                params.put("noAju", noAju);
                params.put("area", area);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("briratra-api-key", getString(R.string.eseal_api_key));
                return params;
            }
        };

        strRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(strRequest);
    }

    /**
     * Builds a title-less dialog from eseal_filter_browse with seven text fields and two buttons.
     * The whole body is wrapped in one catch, so any failure while building it only prints a stack
     * trace and shows no dialog.
     */
    public void klikFilter(){

        try {
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.eseal_filter_browse);
            // The width is set after setContentView, so the dialog spans the screen width and
            // wraps its content in height.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            final EditText etTpsAsal=dialog.findViewById(R.id.et_tps_asal);
            final EditText etTpsTujuan=dialog.findViewById(R.id.et_tps_tujuan);
            final EditText etAlert=dialog.findViewById(R.id.et_alert);
            final EditText etArea=dialog.findViewById(R.id.et_area);
            final EditText etNoAju=dialog.findViewById(R.id.et_no_aju);
            final EditText etNoKontainer=dialog.findViewById(R.id.et_no_kontainer);
            final EditText etNoEseal=dialog.findViewById(R.id.et_no_eseal);
            Button btnFilter=dialog.findViewById(R.id.button_filter);
            Button btnClearFilter=dialog.findViewById(R.id.button_clear_filter);

            // Sends all seven field texts, empty ones included, to loadFilteredList and then
            // closes the dialog. The filtered load runs asynchronously after the click returns.
            btnFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ProgressDialog loading=Utils.showDialog(getContext(),"Memuat...");
                    loadFilteredList(etTpsAsal.getText().toString(),etTpsTujuan.getText().toString(),etAlert.getText().toString(),etArea.getText().toString(),etNoAju.getText().toString(),etNoKontainer.getText().toString(),etNoEseal.getText().toString());
                    dialog.dismiss();
                    loading.dismiss();
                }
            });

            // Only empties the fields. No request is made until Filter is pressed.
            btnClearFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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


        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Loads the given page with size 10 and draws it on the map without clearing the markers
     * already there. The list, however, is cleared and shows only this page. googleMap must
     * already be set, because the handler uses it directly.
     */
    public void loadNextDataFromApi(final int page){
        final ProgressDialog loading = Utils.showDialog(getContext(), "Memuat...");
        StringRequest strRequest = new QueryGet(getString(R.string.url_api_eseal) + "/eseal/no-aju-list-dx",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        System.out.println("response " + response);

                        esealHeaderList.clear();

                        try {
                            JSONObject resObj = new JSONObject(response);
                            JSONArray resArray = new JSONArray(resObj.getString("items"));

                            if (resObj.getString("items") != null) {

                                // Uses getString(0), so an empty page throws, shows the failure
                                // toast and leaves the list cleared.
                                System.out.println("============ Data Browse : " + resArray.getString(0));

                                EsealInfoWindowAdapter esealInfoWindowAdapter=new EsealInfoWindowAdapter(getContext());

                                googleMap.setInfoWindowAdapter(esealInfoWindowAdapter);

                                // the item JSON of each marker, opened when its info window is clicked
                                final Map<Marker, String> detailByMarker = new HashMap<>();
                                String statusAlert = null;
                                for (int i = 0; i < resArray.length(); i++) {

                                    EsealHeader esealHeader=new EsealHeader();
                                    final JSONObject itemsObject = resArray.getJSONObject(i);

                                    String lat="-6.206460";
                                    String lng="106.876096";
                                    int idDrawable;

                                    if(!itemsObject.isNull("latestPosition")){
                                        System.out.println("+++++++++++++++ masuk isi "+itemsObject.getString("latestPosition"));
                                        JSONObject objLatLng = itemsObject.getJSONObject("latestPosition");
                                        System.out.println("============ LAT LONG : "+Double.parseDouble(objLatLng.getString("latitude"))+" | "+Double.parseDouble(objLatLng.getString("longitude")));

                                        lat=objLatLng.getString("latitude");
                                        lng=objLatLng.getString("longitude");
                                        statusAlert=objLatLng.getString("statusAlert");

                                    }

                                    idDrawable = R.drawable.ic_kontainer_normal;

                                    if(statusAlert != null) {
                                        if (statusAlert.equals("LATE RESPONSE")) {
                                            idDrawable = R.drawable.ic_kontainer_late;
                                        } else if (statusAlert.equals("OPEN THE SEAL")) {
                                            idDrawable = R.drawable.ic_kontainer_open;
                                        } else if (statusAlert.equals("CUT THE ROPE")) {
                                            idDrawable = R.drawable.ic_kontainer_cut;
                                        } else if (statusAlert.equals("OUT OF GEOFENCE")) {
                                            idDrawable = R.drawable.ic_kontainer_out;
                                        }
                                    }

                                    // Marker, info data and click mapping work as in the initial
                                    // load of onCreateView.
                                    Marker m=googleMap
                                            .addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(idDrawable))
                                                    .anchor(0, 1)
                                                    .position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));

                                    InfoWindowData info = new InfoWindowData();
                                    info.setNoEseal("No E=Seal : "+itemsObject.getString("noEseal"));
                                    info.setNoKontainer("No Kontainer : "+itemsObject.getString("noKontainer"));
                                    info.setNoAju("No Aju : "+itemsObject.getString("nomorAju"));
                                    info.setNoPolisi("No Polisi : "+itemsObject.getString("noPolisi"));

                                    m.setTag(info);
                                    detailByMarker.put(m, itemsObject.toString());

                                    googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                                        @Override
                                        public void onInfoWindowClick(Marker marker) {
                                            Intent intent=new Intent(getContext(),DetailEsealActivity.class);
                                            intent.putExtra("jsonDetailEseal",detailByMarker.get(marker));
                                            startActivity(intent);
                                        }
                                    });

                                    System.out.println("------------ resArray.getString(i) : "+resArray.getString(i));
                                    esealHeader=gson.fromJson(resArray.getString(i),EsealHeader.class);
                                    esealHeaderList.add(esealHeader);
                                }

                                EsealHeaderAdapter esealHeaderAdapter=new EsealHeaderAdapter(esealHeaderList);
                                recyclerView.setAdapter(esealHeaderAdapter);

                            } else {
                                Toast.makeText(getActivity(), resObj.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Gagal load data !", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // For example, page 3 gives ?page=3&size=10.
                params.put("page", String.valueOf(page));
                params.put("size", "10");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("briratra-api-key", getString(R.string.eseal_api_key));
                return params;
            }
        };

        strRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(strRequest);
    }


    /**
     * Requests page 1 with size 1000 together with all seven filter values, then replaces the map
     * and the list with the result. Empty fields are still sent as empty parameters, such as
     * "tpsAsal=".
     */
    public void loadFilteredList(final String tpsAsal,final String tpsTujuan,final String alert,final String area,final String noAju,
                                 final String noKontainer,final String noEseal){

        System.out.println("-++_+_+__+ masuk loadFilteredList");

        if(!tpsAsal.isEmpty()){
            tpsAsal.replace(" ","%20");
        }

        if(!tpsTujuan.isEmpty()){
            tpsTujuan.replace(" ","%20");
        }

        if(!alert.isEmpty()){
            alert.replace(" ","%20");
        }

        if(!area.isEmpty()){
            area.replace(" ","%20");
        }

        // Both listeners dismiss this dialog.
        final ProgressDialog loading = Utils.showDialog(getContext(), "Memuat...");
        StringRequest strRequest = new QueryGet(getString(R.string.url_api_eseal) + "/eseal/no-aju-list-dx",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        System.out.println("response " + response);

                        esealHeaderList.clear();

                        try {
                            JSONObject resObj = new JSONObject(response);
                            JSONArray resArray = new JSONArray(resObj.getString("items"));

                            if (resObj.getString("items") != null) {

                                // optString returns an empty string instead of throwing, so an
                                // empty result still reaches the map clear below.
                                System.out.println("============ Data Browse : " + resArray.optString(0));

                                // An empty items array clears the map. An unparsable response
                                // leaves the previous markers on the map.
                                googleMap.clear();

                                EsealInfoWindowAdapter esealInfoWindowAdapter=new EsealInfoWindowAdapter(getContext());

                                googleMap.setInfoWindowAdapter(esealInfoWindowAdapter);

                                // the item JSON of each marker, opened when its info window is clicked
                                final Map<Marker, String> detailByMarker = new HashMap<>();
                                // Holds the status of each item and decides its marker icon.
                                String statusAlert = null;
                                for (int i = 0; i < resArray.length(); i++) {

                                    EsealHeader esealHeader=new EsealHeader();
                                    final JSONObject itemsObject = resArray.getJSONObject(i);

                                    String lat="-6.206460";
                                    String lng="106.876096";
                                    int idDrawable;

                                    // Items without latestPosition keep the fallback coordinates.
                                    if(!itemsObject.isNull("latestPosition")){
                                        System.out.println("+++++++++++++++ masuk isi "+itemsObject.getString("latestPosition"));
                                        JSONObject objLatLng = itemsObject.getJSONObject("latestPosition");
                                        System.out.println("============ LAT LONG : "+Double.parseDouble(objLatLng.getString("latitude"))+" | "+Double.parseDouble(objLatLng.getString("longitude")));

                                        lat=objLatLng.getString("latitude");
                                        lng=objLatLng.getString("longitude");
                                        statusAlert=objLatLng.getString("statusAlert");

                                    }

                                    // The icon follows the same exact-match status rules as the
                                    // initial load.
                                    idDrawable = R.drawable.ic_kontainer_normal;

                                    if(statusAlert != null) {
                                        if (statusAlert.equals("LATE RESPONSE")) {
                                            idDrawable = R.drawable.ic_kontainer_late;
                                        } else if (statusAlert.equals("OPEN THE SEAL")) {
                                            idDrawable = R.drawable.ic_kontainer_open;
                                        } else if (statusAlert.equals("CUT THE ROPE")) {
                                            idDrawable = R.drawable.ic_kontainer_cut;
                                        } else if (statusAlert.equals("OUT OF GEOFENCE")) {
                                            idDrawable = R.drawable.ic_kontainer_out;
                                        }
                                    }

                                    Marker m=googleMap
                                            .addMarker(new MarkerOptions()
                                                    .icon(BitmapDescriptorFactory.fromResource(idDrawable))
                                                    .anchor(0, 1)
                                                    .position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))));

                                    InfoWindowData info = new InfoWindowData();
                                    info.setNoEseal("No E=Seal : "+itemsObject.getString("noEseal"));
                                    info.setNoKontainer("No Kontainer : "+itemsObject.getString("noKontainer"));
                                    info.setNoAju("No Aju : "+itemsObject.getString("nomorAju"));
                                    info.setNoPolisi("No Polisi : "+itemsObject.getString("noPolisi"));

                                    m.setTag(info);
                                    detailByMarker.put(m, itemsObject.toString());

                                    googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                                        @Override
                                        public void onInfoWindowClick(Marker marker) {
                                            Intent intent=new Intent(getContext(),DetailEsealActivity.class);
                                            intent.putExtra("jsonDetailEseal",detailByMarker.get(marker));
                                            startActivity(intent);
                                        }
                                    });

                                    System.out.println("------------ resArray.getString(i) : "+resArray.getString(i));
                                    esealHeader=gson.fromJson(resArray.getString(i),EsealHeader.class);
                                    esealHeaderList.add(esealHeader);
                                }

                                // The list shows only the filtered items.
                                EsealHeaderAdapter esealHeaderAdapter=new EsealHeaderAdapter(esealHeaderList);
                                recyclerView.setAdapter(esealHeaderAdapter);

                            } else {
                                Toast.makeText(getActivity(), resObj.getString("detail") + ", try again !", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Gagal load data !", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // For example, tpsAsal "A B" and area "X" become tpsAsal=A%20B and kota=X in the
                // URL. The encoding is done by QueryGet.
                params.put("page", String.valueOf(1));
                params.put("size", "1000");
                params.put("tpsAsal", tpsAsal);
                params.put("tpsTujuan", tpsTujuan);
                params.put("statusAlert", alert);
                // The area value goes out under the query name "kota".
                params.put("kota", area);
                // The noAju value goes out under the query name "nomorAju".
                params.put("nomorAju", noAju);
                params.put("noKontainer", noKontainer);
                params.put("noEseal", noEseal);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("briratra-api-key", getString(R.string.eseal_api_key));
                return params;
            }
        };

        strRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(strRequest);
    }

    /**
     * Null until first use, and null again after onDestroy.
     */
    private RequestQueue requestQueue;

    // One queue is shared by the loaders and stopped with the fragment.
    private RequestQueue getRequestQueue() {
        // Made on first use from the application context. getActivity() must be non-null at that
        // point, so this works only while the fragment is attached.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Stopping the queue halts its dispatchers. Setting it to null lets a later call to
     * getRequestQueue build a fresh queue instead of reusing the stopped one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }


}
