/*
 * Looks up one manifest entry on a remote service and shows its details. onCreateView binds the
 * input and result views, builds the endpoint from two string resources, and wires the date picker
 * and the search button. A click copies the inputs into public fields, checks the three required
 * ones and calls requestSearch. That method shows the loader and queues a Volley POST whose
 * getParams reads those same fields. The reply either fills the result views and reveals hasilBox,
 * or hides both boxes and shows a message, and the fragment tag lets onDestroy cancel pending
 * requests.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.utils.ImageCaches;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManifesInfoFragment extends Fragment {
    View view;
    /**
     * Result labels filled from the first detail object of a successful reply; they keep their old
     * text until the next success.
     */
    TextView hVoy, hTiba, hKapal, hBc11, hPos, hMbl, hHbl, hMark, hPengirim, hNofif, hPengangkut, hPelabuhan, hPemilik;
    TextView hAddrPengirim, hAddrNotif, hAddrPemilik;
    EditText etVoy, etKppbc, etBl;
    LinearLayout hasilBox;
    LinearLayout loaderBox;

    /**
     * Request parameters, set on each search click and read later by getParams when Volley builds
     * the request body.
     */
    public String src;
    public String noVoy;
    public String kdKantor;
    public String noBl;
    public String tglBl;
    public String urlManifes;

    Button searchButton;
    Calendar myCalendar;
    TextView textDate;


    // Required empty public constructor
    public ManifesInfoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.manifes_fragment_info, container, false);

        textDate = view.findViewById(R.id.et_input_tglhbl);
        etVoy = (EditText) view.findViewById(R.id.et_input_voy);
        etKppbc = (EditText) view.findViewById(R.id.et_input_kppbc);
        etBl = (EditText) view.findViewById(R.id.et_input_hbl);

        hVoy = (TextView) view.findViewById(R.id.hasil_manifes_voy);
        hTiba = (TextView) view.findViewById(R.id.hasil_manifes_tiba);
        hKapal = (TextView) view.findViewById(R.id.hasil_manifes_kapal);
        hBc11 = (TextView) view.findViewById(R.id.hasil_manifes_bc11);
        hPos = (TextView) view.findViewById(R.id.hasil_manifes_pos);
        hMbl = (TextView) view.findViewById(R.id.hasil_manifes_mbl);
        hHbl = (TextView) view.findViewById(R.id.hasil_manifes_hbl);
        hMark = (TextView) view.findViewById(R.id.hasil_manifes_mark);
        hPengirim = (TextView) view.findViewById(R.id.hasil_manifes_pengirim);
        hAddrPengirim = (TextView) view.findViewById(R.id.hasil_manifes_pengirim_alamat);
        hPemilik = (TextView) view.findViewById(R.id.hasil_manifes_pemilik);
        hAddrPemilik = (TextView) view.findViewById(R.id.hasil_manifes_pemilik_alamat);
        hNofif = (TextView) view.findViewById(R.id.hasil_manifes_notif);
        hAddrNotif = (TextView) view.findViewById(R.id.hasil_manifes_notif_alamat);
        hPengangkut = (TextView) view.findViewById(R.id.hasil_manifes_pengangkut);
        hPelabuhan = (TextView) view.findViewById(R.id.hasil_manifes_pelabuhan);

        loaderBox = (LinearLayout) view.findViewById(R.id.loader_box);
        hasilBox = (LinearLayout) view.findViewById(R.id.hasil_box);

        // The endpoint is the public base URL followed by the manifest context path, both from
        // string resources.
        urlManifes = getResources().getString(R.string.url_public) + getResources().getString(R.string.context_manifest);

        searchButton = (Button) view.findViewById(R.id.btn_cari);
        // Both setups use textDate or searchButton, so they run only after the lookups above.
        datePicker();
        btnSearchButtonListener();
        return view;
    }


    private void btnSearchButtonListener() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImageCaches ic = new ImageCaches();
                // src is refreshed from ImageCaches on every click, before the request that sends
                // it.
                src = ic.getImage(getResources().getString(R.string.global_image_resource));
                noVoy = etVoy.getText().toString();
                kdKantor = etKppbc.getText().toString();
                noBl = etBl.getText().toString();

                tglBl = textDate.getText().toString();

                // The date is optional: an empty tglBl passes this check and is sent as empty
                // text, while an empty voyage, office or BL number stops the search with a toast.
                if (noVoy.equals("") || kdKantor.equals("") || noBl.equals("")) {

                    Toast.makeText(getActivity(), "Lengkapi parameter terlebih dahulu.", Toast.LENGTH_SHORT).show();
                } else {
                    requestSearch();
                }

            }
        });
    }

    void datePicker() {
        myCalendar = Calendar.getInstance();
        // myCalendar keeps the last chosen date, so reopening the picker starts from it rather
        // than from today.
        date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // DatePicker months are zero-based like Calendar.MONTH, so the value is stored
                // unchanged; January arrives as 0.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String myFormat = getString(R.string.format_date_month);
                // Locale.US fixes month names and digits whatever the device language, so the text
                // later sent as tglBl keeps one shape.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                textDate.setText(sdf.format(myCalendar.getTime()));
            }
        };
        textDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getContext(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * Assigned by datePicker and reused by every dialog opened from textDate.
     */
    DatePickerDialog.OnDateSetListener date;

    private void requestSearch() {

        // The loader is shown before queuing, so the old result stays hidden while the request
        // runs.
        prosesRequest();

        // Volley delivers both callbacks on the main thread, so they can set views directly.
        StringRequest strReq = new StringRequest(Request.Method.POST, urlManifes, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {

                    JSONObject responseData = new JSONObject(response);
                    // success is compared as text, so any value other than "true" is handled as
                    // data not found.
                    if (responseData.getString("success").equals("true")) {
                        JSONArray detailData = new JSONArray(responseData.getString("detail"));
                        // Only the first detail entry is shown; an empty array makes
                        // getJSONObject(0) throw, which lands in the JSONException handler below.
                        JSONObject data = detailData.getJSONObject(0);

                        hVoy.setText(data.getString("noVoyage"));
                        hBc11.setText(data.getString("noBc11") + " / " + data.getString("tglBc11"));
                        hTiba.setText(data.getString("tglTiba"));
                        hKapal.setText(data.getString("namaSaranaPengangkut"));
                        hPos.setText(data.getString("noPos"));

                        // A missing BL number or date here only raises a toast and leaves hMbl
                        // unchanged, while the remaining fields are still filled.
                        try {

                            hMbl.setText(data.getString("noBl") + " / " + data.getString("tglBl"));

                        } catch (Exception e) {
                            Toast.makeText(getActivity().getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Any other missing key throws JSONException and jumps to the outer catch,
                        // leaving earlier labels set but both boxes hidden.
                        hHbl.setText(data.getString("noHostBl") + " / " + data.getString("tglHostBl"));
                        hMark.setText(data.getString("uraianBarang"));

                        hPengirim.setText(data.getString("namaPengirim"));
                        hAddrPengirim.setText(data.getString("alamatPengirim"));
                        hPemilik.setText(data.getString("namaPemilik"));
                        hAddrPemilik.setText(data.getString("alamatPemilik"));
                        hNofif.setText(data.getString("namaPenerima"));
                        hAddrNotif.setText(data.getString("alamatPenerima"));

                        hPengangkut.setText(data.getString("perusahaanPengangkut"));
                        // Builds three labelled lines, e.g. "Asal : A", "Muat : B", "Bongkar : C",
                        // each ending with a newline.
                        hPelabuhan.setText("Asal : " + data.getString("idPelabuhanAsal") + "\nMuat : " + data.getString("idPelabuhanMuat") + "\nBongkar : " + data.getString("idPelabuhanBongkar") + "\n");

                        // The result box is revealed only after every field is set.
                        loaderBox.setVisibility(View.GONE);
                        hasilBox.setVisibility(View.VISIBLE);
                    } else {
                        errorRequest();
                        showSnackbar(getResources().getString(R.string.data_tidak_ditemukan));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity().getApplicationContext(),
                            "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    errorRequest();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error or timeout both boxes are hidden and a message tells the user.
                VolleyLog.d("TAG", "Error: " + error.getMessage());
                errorRequest();
                showSnackbar(getResources().getString(R.string.transfer_data_failed));
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Volley calls this when it builds the form body, so it sends the field values
                // from the latest click.
                HashMap<String, String> params = new HashMap<>();
                params.put("src", src);
                params.put("doc", "2");
                params.put("noVoy", noVoy);
                params.put("noBl", noBl);
                params.put("tglBl", tglBl);
                params.put("kdKantor", kdKantor);

                return params;
            }

        };

        Log.d("WOOO", "EEEEEE");
        // Each attempt waits 13000 ms and one retry is allowed; with a backoff multiplier of 0 the
        // retry's timeout stays 13000 ms, so an unresponsive server fails after about 26 seconds.
        strReq.setRetryPolicy(new DefaultRetryPolicy(13000, 1, 0));
        // Tagging with the fragment lets onDestroy cancel every pending request from it in one
        // call.
        strReq.setTag(this);
        AppController.getInstance().getRequestQueue().add(strReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A reply after this would read the resources of a detached fragment.
        AppController.getInstance().getRequestQueue().cancelAll(this);
    }

    /**
     * Shared by a rejected reply, a parse failure and a transport failure, so after any of them
     * neither the loader nor a stale result stays on screen.
     */
    private void errorRequest() {
        loaderBox.setVisibility(View.GONE);
        hasilBox.setVisibility(View.GONE);
    }

    private void prosesRequest() {
        loaderBox.setVisibility(View.VISIBLE);
        hasilBox.setVisibility(View.GONE);
    }

    public void showSnackbar(String message) {
        Snackbar snackbar;
        // The bar is made indefinite, then setDuration(2000) overrides that, so it closes after
        // two seconds; it is anchored on the root view, which must still exist.
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setDuration(2000).show();
    }

}
