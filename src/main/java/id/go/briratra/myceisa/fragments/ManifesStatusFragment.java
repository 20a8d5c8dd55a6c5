/*
 * Lets the user enter a voyage number, office code and voyage date, then looks up manifest
 * tracking status by POSTing them to a server URL built from string resources. The search click
 * handler copies the inputs into public fields, and getParams reads them later when Volley builds
 * the request body. A JSON reply whose success flag is "true" is parsed into TrackingStatusManifes
 * rows and shown in the RecyclerView. The loader, content, success and failure boxes are shown and
 * hidden by prosesRequest, the success path and errorRequest, and that visibility is the only
 * request state the screen keeps.
 */
package id.go.briratra.myceisa.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.TrackingManifesAdapter;
import id.go.briratra.myceisa.models.TrackingStatusManifes;
import id.go.briratra.myceisa.utils.ImageCaches;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManifesStatusFragment extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Set in onCreateView by joining the base URL and context path resources, and used as the POST
     * target.
     */
    public String urlManifes;
    LinearLayout failedBox;
    LinearLayout hasilBox;
    LinearLayout content;
    LinearLayout loaderBox;
    TextView textDate;
    Button searchButton;
    EditText etVoy, etKppbc;

    //request parameters
    public String noVoy;
    /**
     * Holds whatever text the date field shows when Search is pressed, including the picker's
     * formatted date.
     */
    public String tglVoy;
    public String kppbc;
    /**
     * Filled from ImageCaches using the global image resource string before each search, and sent
     * as the "src" parameter.
     */
    public String src;

    View view;

    /**
     * Starts at the current time and keeps the last picked date, so reopening the dialog starts on
     * that date.
     */
    Calendar myCalendar;
    DatePickerDialog.OnDateSetListener dateSetListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.manifes_fragment_status, container, false);

        searchButton = view.findViewById(R.id.btn_cari);
        textDate = view.findViewById(R.id.et_input_tglvoy);
        etVoy = view.findViewById(R.id.et_input_voy);
        etKppbc = view.findViewById(R.id.et_input_kppbc);
        failedBox = view.findViewById(R.id.failed_box);
        content = view.findViewById(R.id.content);
        loaderBox = view.findViewById(R.id.loader_box);
        hasilBox = view.findViewById(R.id.success_box);
        urlManifes = getResources().getString(R.string.url_public) + getResources().getString(R.string.context_manifest);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        datePicker();

        btnSearchButtonListener();
        return view;
    }

    /**
     * Must run after textDate is bound, since it registers the click listener on that field.
     */
    void datePicker() {
        myCalendar = Calendar.getInstance();
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String tglFormat = getString(R.string.format_date_month);
                // The pattern comes from a resource, and Locale.US keeps month names and digits
                // the same on every device locale.
                SimpleDateFormat sdf = new SimpleDateFormat(tglFormat, Locale.US);
                textDate.setText(sdf.format(myCalendar.getTime()));
            }
        };
        textDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar and DatePicker both use zero-based months, so the fields pass through
                // unchanged.
                new DatePickerDialog(getContext(), dateSetListener, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    public void btnSearchButtonListener(){
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the previous result or error before the inputs are read.
                content.setVisibility(View.GONE);
                failedBox.setVisibility(View.GONE);
                hasilBox.setVisibility(View.GONE);
                try {
                    noVoy   = etVoy.getText().toString();
                    tglVoy  = textDate.getText().toString();
                    kppbc   = etKppbc.getText().toString();
                    src    = new ImageCaches().getImage(getResources().getString(R.string.global_image_resource));

                    // Only the voyage number and office code are required, so an empty date is
                    // still sent as it stands.
                    if(noVoy.equals("") || kppbc.equals("")){
                        Toast.makeText(getActivity(), "Lengkapi parameter terlebih dahulu.", Toast.LENGTH_SHORT).show();
                    } else {
                        requestSearch();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestSearch(){
        // Shows the loader and hides content before queueing, and every response path hides the
        // loader again.
        prosesRequest();
        StringRequest request = new StringRequest(Request.Method.POST, urlManifes, new Response.Listener < String > () {
            @Override
            public void onResponse(String response) {

                Log.i("Response from server", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Compared as a string, because getString also turns a JSON boolean true into
                    // "true".
                    if (obj.getString("success").equals("true")) {

                            // Reading "respon" as a string and parsing it again accepts either an
                            // embedded JSON string or a real array, because getString returns an
                            // array's text.
                            JSONArray json = new JSONArray(obj.getString("respon"));
                            List<TrackingStatusManifes> row = new ArrayList<TrackingStatusManifes>();

                            // Every key is required, so one missing field throws JSONException and
                            // sends the whole reply to the error path. An empty array shows the
                            // success box with an empty list.
                            for(int i=0; i< json.length(); i++){
                                JSONObject data = json.getJSONObject(i);

                                // Parsing json
                                TrackingStatusManifes list = new TrackingStatusManifes();
                                list.setAju(data.getString("aju"));
                                list.setNomor(data.getString("nomor"));
                                list.setWkRespon(data.getString("wkRespon"));
                                list.setStatus(data.getString("status"));
                                list.setKapal(data.getString("kapal"));
                                list.setUraian(data.getString("uraian"));
                                row.add(list);
                            }

                            displayListTracking(row);

                        loaderBox.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                        hasilBox.setVisibility(View.VISIBLE);

                    } else {
                        // Reached when success is anything other than "true", including "false".
                        errorRequest();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shows the parser's message so the user sees why the reply was rejected.
                    Toast.makeText(getActivity().getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    errorRequest();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("TAG", "Error: " + error.getMessage());
                errorRequest();
            }
        }) {

            @Override
            protected Map < String, String > getParams() {
                Map < String, String > params = new HashMap < String, String > ();
                params.put("src", src);
                params.put("doc","1");
                params.put("noVoy", noVoy);
                params.put("tglVoy", tglVoy);
                params.put("kdKantor", kppbc);
                return params;
            }

        };
        Log.d("WOOO", "EEEEEE");
        // Gives a 13000 ms timeout with the default retry count, and the 0 backoff multiplier
        // keeps the timeout from growing between retries.
        request.setRetryPolicy(new DefaultRetryPolicy(13000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 0.0f));
        // Uses the shared queue from AppController, and Volley delivers callbacks on the main
        // thread, so they can change views directly.
        AppController.getInstance().getRequestQueue().add(request);
    }

    private void displayListTracking(List<TrackingStatusManifes> list) {
        // Each search builds a new adapter, which replaces the previous result list instead of
        // appending to it.
        TrackingManifesAdapter adapter = new TrackingManifesAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the failure box inside the content area, while the success box stays hidden from the
     * click handler.
     */
    private void errorRequest(){
        failedBox.setVisibility(View.VISIBLE);
        loaderBox.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the previous content while the request is pending.
     */
    private void prosesRequest(){
        loaderBox.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }
}
