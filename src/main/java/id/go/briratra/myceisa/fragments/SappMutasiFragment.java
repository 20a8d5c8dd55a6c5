/*
 * Shows a list of records for the header held by the host activity. onCreateView reads the
 * SappModel from SappDetailActivity, builds the base url from two string resources and calls
 * getMutasiSapp with the header id. getMutasiSapp sends a Volley GET whose query string the getUrl
 * override builds from getParams, and it shows a progress dialog until a reply or an error
 * arrives. A successful reply is parsed with Gson into sappMutasiModels and bound to the
 * RecyclerView through a fresh SappMutasiAdapter. The url field must be set before the request
 * runs, so onCreateView sets it first.
 */
package id.go.briratra.myceisa.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.google.gson.Gson;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.SappDetailActivity;
import id.go.briratra.myceisa.adapter.SappMutasiAdapter;
import id.go.briratra.myceisa.models.SappModel;
import id.go.briratra.myceisa.models.SappMutasiModel;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SappMutasiFragment extends Fragment {
    View view;

    /**
     * Replaced in onCreateView by the host activity's model; this initial instance is never read
     * before that replacement.
     */
    SappModel sappModel=new SappModel();
    RecyclerView recyclerMutasi;
    /**
     * Last url built by the getUrl override, query string included; null until the first request
     * has built its url.
     */
    String convertedUrl;
    /**
     * Base endpoint without a query string, made from two concatenated string resources; getUrl
     * appends the parameters to it.
     */
    String url;
    /**
     * Backing list handed to the adapter; it is cleared and refilled on each successful reply, so
     * repeated loads do not append duplicate rows.
     */
    List<SappMutasiModel> sappMutasiModels=new ArrayList<>();
    public static SappMutasiFragment newInstance() {
        return new SappMutasiFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sapp_history_fragment, container, false);
        // The cast requires the fragment to be attached to a SappDetailActivity; any other host
        // throws ClassCastException.
        sappModel=((SappDetailActivity)getActivity()).getSappModel();;
        // Must be set before getMutasiSapp runs, because getUrl reads this field when the queue
        // builds the request.
        url=getString(R.string.url_sapp)+getString(R.string.endpoint_mutasi_sapp);
        recyclerMutasi=view.findViewById(R.id.recycler_view);
        recyclerMutasi.setLayoutManager(new LinearLayoutManager(getContext()));

        sappModel=((SappDetailActivity)getActivity()).getSappModel();
        // The request runs asynchronously; the view is returned at once and the list fills in when
        // the reply arrives.
        getMutasiSapp(sappModel.getIdHeader());
        return view;
    }
    void getMutasiSapp(String idHeader){
        // Prints the url kept from the previous request, since getUrl has not yet run for this
        // one; on the first call it prints null.
        System.out.println("-=-==-=-= masuk getdatasapp : "+convertedUrl);

        // Dismissed in both the success and error listeners, so every completed request closes it.
        final ProgressDialog progressDialog= Utils.showDialog(getContext(),"Loading...");
        progressDialog.show();

        // The url passed here is not what gets requested: the getUrl override below rebuilds it
        // from url and getParams whenever Volley reads the request url.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,convertedUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        try{
                            JSONObject object=new JSONObject(response);

                            // Any other message value leaves the list and adapter as they are,
                            // with no toast; a missing message key throws JSONException and goes
                            // to the catch block.
                            if(object.getString("message").equals("success")){
                                sappMutasiModels.clear();
                                // isNull is true both for a missing key and for a JSON null, and
                                // either one shows the toast below instead of building an adapter.
                                if(!object.isNull("data")){
                                    // Reparses the field's string form, so data must hold a JSON
                                    // array; an object there throws JSONException.
                                    JSONArray array=new JSONArray(object.getString("data"));
                                    for(int i=0;i<array.length();i++){
                                        JSONObject objMutasi=array.getJSONObject(i);

                                        Gson gson=new Gson();
                                        SappMutasiModel sappMutasiModel=gson.fromJson(objMutasi.toString(),SappMutasiModel.class);
                                        // idHeader is taken from the argument rather than the
                                        // payload, so every row carries the header it was
                                        // requested for.
                                        sappMutasiModel.setIdHeader(idHeader);
                                        sappMutasiModels.add(sappMutasiModel);
                                    }

                                    // A new adapter is built for each reply, and setAdapter makes
                                    // the RecyclerView rebind every row.
                                    SappMutasiAdapter sppMutasiAdapter=new SappMutasiAdapter(getActivity(),sappMutasiModels);
                                    sppMutasiAdapter.notifyDataSetChanged();
                                    recyclerMutasi.setAdapter(sppMutasiAdapter);
                                }else{
                                    Toast.makeText(getContext(),"Data tidak tersedia",Toast.LENGTH_LONG).show();
                                }

                            }
                        }catch (JSONException e){
                            // The dialog was already dismissed before parsing started; dismissing
                            // it again has no further effect.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(getContext(),"Error Response : "+e.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // getContext returns null once the fragment is detached, so the toast is
                        // skipped when the error arrives after the user has left.
                        if(getContext()!=null) Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }){
            @Override
            public Map<String, String> getParams() {
                // A fresh map on each call matters, because getUrl removes entries while it
                // iterates.
                Map<String, String> params= new HashMap<String, String>();

                params.put("idHeader",idHeader);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                // Both the header name and its value come from string resources.
                params.put(getString(R.string.key_header_lhp), getString(R.string.sapp_api_key));
                return params;
            }

            // Builds the GET url with the params appended as a query string
            @Override
            public String getUrl() {
                // Example: base url B and idHeader 123 give B?idHeader=123; a second parameter
                // would be joined with an ampersand.
                StringBuilder builder = new StringBuilder(url);
                Iterator<Map.Entry<String,String>> iter = this.getParams().entrySet().iterator();
                int count=1;
                while (iter.hasNext()) {
                    Map.Entry<String,String> entry = iter.next();
                    // The first entry gets a question mark and each later one an ampersand, which
                    // assumes url carries no query string of its own.
                    if(count==1)
                        builder.append("?" + entry.getKey() + "=" + entry.getValue());
                    else {
                        builder.append("&" + entry.getKey() + "=" + entry.getValue());
                    }
                    // This removal only empties the map returned by this getParams call, since
                    // getParams builds a new map every time.
                    iter.remove();
                    count++;
                }
                // Stored so the log in getMutasiSapp can show it on the next call.
                convertedUrl=builder.toString();
                Log.e("convertedUrl", convertedUrl);
                return convertedUrl;
            }
        };

        // 5000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The app's shared queue, not a new one per call.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        // Volley runs the request on its worker threads and delivers both listeners on the main
        // thread.
        requestQueue.add(stringRequest);
    }
}
