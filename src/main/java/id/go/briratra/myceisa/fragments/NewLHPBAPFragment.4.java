package id.go.briratra.myceisa.fragments;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.util.Log;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPBAP;
import id.go.briratra.myceisa.models.NewLHPBAPKontainerParam;
import id.go.briratra.myceisa.models.NewLHPBAPKontainerParamFoto;
import id.go.briratra.myceisa.models.NewLHPFotoBAPPemeriksaan;
import id.go.briratra.myceisa.models.NewLHPFotoPemeriksaan;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import id.go.briratra.myceisa.utils.VolleyMultipartRequest;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads examination photos one multipart request at a time, stores the server's photo id in the
 * matching local row, and hands the collected ids on to sendFotoBAP or kirimBAP once the last
 * expected photo has been handled.
 */
public class NewLHPBAPFragment extends Fragment {
    String idHeader,nomorDokumen;
    boolean sent;
    List<NewLHPBAPKontainerParam> mListKontainer;
    List<NewLHPFotoBAPPemeriksaan> mListIdFotoPemeriksaan;
    List<NewLHPBAPKontainerParamFoto> mListFotoKontainer;
    ProgressDialog pDialog;
    String idLhpHeader;

    NewLHPDatabaseHelper newLHPDatabaseHelper;

    /**
     * Positions are zero-based. When the last photo of a container is stored, that container is
     * added to mListKontainer. When the last photo of the last container is stored, the BAP is
     * sent.
     */
    private boolean uploadImage(final ContentValues cv, final int positionFoto, final int sizeFoto, final int positionKontainer,
                                final int sizeKontainer, final NewLHPBAPKontainerParam modelKontainer,
                                final NewLHPBAP paramBap){

        sent = false;
        String LhpFt = getString(R.string.url_main_lhp)+getString(R.string.param_upload_fotohdfs);
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, LhpFt,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse;
                        try {
                            // Volley's parseCharset falls back to ISO-8859-1 when the response
                            // headers name no charset.
                            resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            Log.e("respon", resultResponse);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            resultResponse = null;
                        }

                        try {
                            JSONObject response1 = new JSONObject(resultResponse);
                            String status = response1.getString("status");

                            // Android's org.json getString also turns a boolean true into "true",
                            // so either JSON form passes this check.
                            if (status.equals("true")) {
                                String message = response1.getString("message");
                                // Only this exact message counts as success. Any other message
                                // with status "true" records nothing.
                                if (message.equals("Data Berhasil Ditambahkan")) {
                                    sent=true;
                                    String idLhpFoto = response1.getString("idLhpFoto");
                                    NewLHPBAPKontainerParamFoto idFoto = new NewLHPBAPKontainerParamFoto();
                                    idFoto.setIdLhpFotoKontainer(idLhpFoto);
                                    mListFotoKontainer.add(idFoto);


                                    String idDbFt = cv.getAsString("_id");
                                    ContentValues idMax = new ContentValues();
                                    idMax.put("idLhpFoto", response1.getString("idLhpFoto"));
                                    // The order of the values in whrVl must match the order of the
                                    // four placeholders.
                                    String whrCls = "idHeader= ? AND idLhpHeader= ? AND _id= ? AND nomorDokumen= ?";
                                    String[] whrVl = {idHeader, idLhpHeader, idDbFt,nomorDokumen};
                                    Gson gs2 = new Gson();
                                    String value= gs2.toJson(whrVl);

                                    Log.e("value", value);
                                    if (newLHPDatabaseHelper.updateCollumnInTable(idMax, "fotolhpkontainer", whrCls, whrVl)) {
                                        // With sizeFoto 3 the positions are 0 to 2, so the
                                        // container is complete only when the callback for
                                        // position 2 succeeds.
                                        if (positionFoto == sizeFoto - 1) {
                                            modelKontainer.setFotoLhpKontainer(mListFotoKontainer);
                                            mListKontainer.add(modelKontainer);
                                                // With sizeKontainer 2, the BAP is built only after
                                                // the last photo of container index 1 is stored.
                                                if (positionKontainer == sizeKontainer - 1) {
                                                    Toast.makeText(getContext(), "Foto berhasil diunggah", Toast.LENGTH_SHORT).show();
                                                    paramBap.setIdLhpHeader(idLhpHeader);
                                                    paramBap.setKontainer(mListKontainer);
                                                    sendFotoBAP(paramBap);
                                                }

                                            }

                                        } else {
                                            pDialog.dismiss();
                                            Toast.makeText(getContext(), "Upload foto tidak berhasil", Toast.LENGTH_SHORT).show();
                                            // The concatenation runs left to right, so
                                            // positionFoto + 1 is integer addition and gives
                                            // 1-based counts. Position 0 of 3 logs "1 dari 3".
                                            Log.e("Gagal upload idLhpFoto ", positionFoto + 1 + " dari " + sizeFoto + " Kontainer" + " ke " + (positionKontainer + 1) + " dari " + sizeKontainer + " kontainer.");
                                        }
                                    }

                            }else {

                                // A status other than "true" ends the flow and shows the server's
                                // message.
                                pDialog.dismiss();
                                String message = response1.getString("message");
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException ex) {
                            // This is reached when the body is not JSON or lacks "status",
                            // "message" or "idLhpFoto".
                            pDialog.dismiss();
                            Log.e("error", ex.getMessage());
                            ex.printStackTrace();
                            Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> nama = new HashMap<>();
                // These form fields come from the local photo row. getAsString yields null for a
                // missing column.
                nama.put("keterangan", cv.getAsString("keterangan"));

                nama.put("lokasiRekamFoto", cv.getAsString("lokasiRekamFoto"));
                nama.put("waktuRekamFoto", cv.getAsString("waktuRekamFoto"));

                Gson gs = new Gson();
                String params = gs.toJson(nama);
                Log.e("param1", params);
                return nama;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return super.getBody();
            }

            @Override
            public String getBodyContentType() {
                final String contentType = super.getBodyContentType();

                Log.e("bodycontent", contentType);

                return  contentType;
            }

            @Override
            public String getUrl() {
                // This returns the URL built at the start of the method.
                return LhpFt;
            }

            /*
             *pass file to the byte[] getByteData() method.
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The file name is the container id and the local row id. idLhpKontainer "7" with
                // _id "12" gives "7-12.jpg".
                String nmDt = cv.getAsString("idLhpKontainer") + "-" + cv.getAsString("_id") + ".jpg";
                params.put("file", new DataPart(nmDt, cv.getAsByteArray("fotoKontainer"), "image/jpeg"));
                Gson gs = new Gson();
                String params1 = gs.toJson(params);
                Log.e("param byte[] foto", params1);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                // The header reuses the superclass body content type so the declared type matches
                // the body.
                headers.put("Content-Type", super.getBodyContentType());
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));

                return headers;
            }

        };

        // The timeout is 5000 ms with one retry, so a request is sent at most twice. With the
        // default multiplier of 1, the retry waits 5000 + 5000 × 1 = 10000 ms.
        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //adding the request to volley
        Volley.newRequestQueue(getActivity()).add(volleyMultipartRequest);

        return sent;


    }

    /**
     * Uploads one inspection photo. On success the server id is written to fotolhppemeriksaan and
     * kirimBAP is called after the photo at position sizeFoto - 2.
     */
    private boolean uploadImageBAP(final NewLHPFotoPemeriksaan btKsa, final int positionFoto,
                                   final int sizeFoto, final NewLHPBAP paramBap){

        sent = false;
        String LhpFt = getString(R.string.url_main_lhp)+getString(R.string.param_upload_fotohdfs);
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, LhpFt,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse;
                        try {
                            resultResponse = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            Log.e("respon", resultResponse);

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            resultResponse = null;
                        }

                        try {
                            JSONObject response1 = new JSONObject(resultResponse);
                            String status = response1.getString("status");

                            if (status.equals("true")) {
                                String message = response1.getString("message");
                                if (message.equals("Data Berhasil Ditambahkan")) {
                                    sent=true;
                                    String idLhpFoto = response1.getString("idLhpFoto");
                                    String idDbFt = btKsa.get_id();
                                    ContentValues idMax = new ContentValues();
                                    idMax.put("idLhpFotoPemeriksaan", idLhpFoto);
                                    String whrCls = "idHeader= ? AND idLhpHeader= ? AND _id= ? AND nomorDokumen= ?";
                                    String[] whrVl = {idHeader, idLhpHeader, idDbFt,nomorDokumen};
                                    Gson gs2 = new Gson();
                                    String value= gs2.toJson(whrVl);

                                    Log.e("value", value);

                                    // The id is set on btKsa and appended to
                                    // mListIdFotoPemeriksaan before the database update, so it
                                    // stays in the list even if that update fails.
                                    btKsa.setIdLhpFotoPemeriksaan(idLhpFoto);
                                    NewLHPFotoBAPPemeriksaan aPemeriksaan = new NewLHPFotoBAPPemeriksaan();
                                    aPemeriksaan.setIdLhpFotoPemeriksaan(idLhpFoto);
                                    mListIdFotoPemeriksaan.add(aPemeriksaan);
                                    if (newLHPDatabaseHelper.updateCollumnInTable(idMax, "fotolhppemeriksaan", whrCls, whrVl)) {
                                        // With sizeFoto 4, the BAP is sent after the callback for
                                        // position 2 succeeds.
                                        if (positionFoto == sizeFoto-2) {
                                            pDialog.dismiss();
                                            Toast.makeText(getContext(), "Foto berhasil diunggah", Toast.LENGTH_SHORT).show();
                                            Log.e("ini foto trakhir", "ok");
                                                paramBap.setFotoLhpPemeriksaan(mListIdFotoPemeriksaan);
                                                Log.e("paramBap + foto", gs2.toJson(paramBap));

                                                kirimBAP(paramBap);

                                        }

                                    }else {
                                        pDialog.dismiss();
                                        Toast.makeText(getContext(), "Upload foto tidak berhasil", Toast.LENGTH_SHORT).show();
                                        // The count is 1-based out of sizeFoto - 1. Position 0
                                        // with sizeFoto 4 logs "1 dari 3".
                                        Log.e("fail upload ftpmriksaan", positionFoto + 1 + " dari " + (sizeFoto-1));
                                    }
                                }

                            }else {

                                pDialog.dismiss();
                                String message = response1.getString("message");
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException ex) {

                            // This is reached when the body is not JSON or lacks an expected key.
                            // The dialog is dismissed after the toast.
                            Log.e("error", ex.getMessage());
                            ex.printStackTrace();
                            Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + ex.getMessage(), Toast.LENGTH_SHORT).show();
                            pDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> nama = new HashMap<>();
                nama.put("keterangan", btKsa.getCaption());

                nama.put("lokasiRekamFoto", btKsa.getLokasiRekamFoto());
                nama.put("waktuRekamFoto", btKsa.getWaktuRekamFoto());

                Gson gs = new Gson();
                String params = gs.toJson(nama);
                Log.e("param1", params);
                return nama;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return super.getBody();
            }

            @Override
            public String getBodyContentType() {
                final String contentType = super.getBodyContentType();

                Log.e("bodycontent", contentType);

                return  contentType;
            }

            @Override
            public String getUrl() {
                return LhpFt;
            }

            /*
             *pass file to the byte[] getByteData() method.
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // There is no separator between the header id and the row id. Document "A", header
                // "5" and _id "9" give "A-59.jpg".
                String nmDt = btKsa.getNomorDokumen() + "-" + btKsa.getIdLhpHeader() + btKsa.get_id() + ".jpg";
                params.put("file", new DataPart(nmDt, btKsa.getByteFoto(), "image/jpeg"));
                Gson gs = new Gson();
                String params1 = gs.toJson(params);
                Log.e("param byte[] foto", params1);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("accept", "application/json");
                headers.put("Content-Type", super.getBodyContentType());
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));

                return headers;
            }

        };

        volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //adding the request to volley
        Volley.newRequestQueue(getActivity()).add(volleyMultipartRequest);

        return sent;


    }
}
