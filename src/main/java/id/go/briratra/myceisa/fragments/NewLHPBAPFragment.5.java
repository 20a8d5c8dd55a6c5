package id.go.briratra.myceisa.fragments;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPBAP;
import id.go.briratra.myceisa.models.NewLHPBapPendampingModel;
import id.go.briratra.myceisa.models.NewLHPFotoPemeriksaan;
import id.go.briratra.myceisa.models.NewLHPProsesStatus;
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;
import id.go.briratra.myceisa.utils.DataManagerNewLHP;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects the BAP form, checks it against the readiness code kesiapanPeriksa ("S" or "T") and
 * posts it to the LHP service.
 */
public class NewLHPBAPFragment extends Fragment {

    TextView tvTglPemeriksaanBrg2, tvWktPemeriksaanBrg2, tvTglPengeluaranKms1,
            tvWktPengeluaranKms1, tvTglPengeluaranKms2, tvWktPengeluaranKms2;
    String jmlJnsBrgDiperiksa, jmlBrgDiperiksa, jmlPartaiBrg, nomorDokumen, idHeader, idLhpHeader,
            namaGudang, kodeGudang, kodeLokasi, catKesimpulan, jmlContohBrg,
            jnsContohBrg, jmlKemasan, kodeJenisKemasan, nomorKemasan, uraianKendala,
            dimintaKembali, realisasiMemo, kesimpulan, keteranganMemo, kesiapanPeriksa, namaTingkatIp,
            namaTempat, namaJenisKendala, kondisiSegel, idLhpHeaderBaru, statusUpdate, namaAlasanPkb,
            paramProsesStatus, flagMobile, flagBap, flagLhp, penggunaanPalet;
    NewLHPDatabaseHelper newLHPDatabaseHelper;
    boolean adaKontainer;
    ArrayList<ContentValues> listCvPendamping, listCvFoto;
    ArrayList<HashMap<String, String>> mapProsesStatus;
    List<NewLHPFotoPemeriksaan> fotoPemeriksaans;

    List<NewLhpBapPerintahLorong> mListLorong;
    EditText etjumlahBrgDiperiksa, etjumlahJnsBrgDiperiksa, etJmlPartaiBrg, etJmlKemasan,
            etCatKesimpulan, etJmlContohBrg, etJenisContohBrg, etNomorKemasan;
    EditText et_uraianKendala, et_gudang, et_keteranganMemo, et_tingkat, et_namaTempat, et_alasan;
    EditText et_kendala;
    DataManagerNewLHP dataManager;
    ProgressDialog pDialog;
    List<NewLHPBapPendampingModel> mListBapPendamping;
    List<NewLHPProsesStatus> mListProsesStatus;
    private void kirimBAP(final NewLHPBAP paramBap) {

        // With "T", pDialog must already exist here, because it is dismissed without a null check.
        if(kesiapanPeriksa.equals("T")){
            pDialog.dismiss();
        }
        Log.e("idlhpheader status", idLhpHeader +" "+statusUpdate);
        Gson gson = new Gson();
        String paramFinalBap = gson.toJson(paramBap);
        Log.e("param final BAP", paramFinalBap);

        String url = getResources().getString(R.string.url_main_lhp) + getResources().getString(R.string.param_rekam_bap);
        final ProgressDialog loading = Utils.showDialog(getContext(), "Merekam BAP...");
        loading.show();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.e("respons", jsonObject.toString());
                            String message = jsonObject.getString("status");

                            // Success needs status "true" and one of the two exact messages; any
                            // other message, even with status "true", asks the user to record
                            // again.
                            if (message.equals("true")) {
                                String messageAPI = jsonObject.getString("message");
                                if (messageAPI.equals("Data Berhasil Ditambahkan") || messageAPI.equals("Data Berhasil Diubah")) {

                                    Toast.makeText(getContext(), "Rekam BAP berhasil.", Toast.LENGTH_SHORT).show();

                                    // For "S" the server's new idLhpHeader is assigned to the
                                    // field before updateIdLhpHeader and saveIdLhpHeader, so both
                                    // receive the new id and not the previous one.
                                    String seriPeriksa = paramBap.getSeriPeriksa();
                                    if(kesiapanPeriksa.equals("S")) {
                                        idLhpHeaderBaru = jsonObject.getString("idLhpHeader");
                                        idLhpHeader = idLhpHeaderBaru;
                                        statusUpdate = "Y";
                                        dataManager.saveSeriPeriksa(seriPeriksa);
                                        updateIdLhpHeader(idLhpHeader);
                                        dataManager.saveIdLhpHeader(idLhpHeader);
                                        dataManager.saveStatusUpdate(statusUpdate);
                                        Log.e("seri periksa menjadi", "" + dataManager.getSeriPeriksa());
                                    }else {
                                        // For any other kesiapanPeriksa the stored id is reloaded,
                                        // and every local table is cleared for this idHeader,
                                        // idLhpHeader and nomorDokumen before the activity closes,
                                        // so nothing from this document stays on the device.
                                        idLhpHeader = dataManager.getIdLhpH();

                                        newLHPDatabaseHelper.deleteRowTableById("dokumen",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("ip",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("bapperintahlorong",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("memodokumen",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("memoBarang",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("refbarang",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("kontainerperiksa",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("bapprosesstatus",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("fotolhppemeriksaan",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");
                                        newLHPDatabaseHelper.deleteRowTableById("bappendamping",  0, idHeader,
                                                idLhpHeader, nomorDokumen, "", "");

                                        getActivity().finish();
                                    }

                                } else {
                                    Toast.makeText(getContext(), "Ulangi Perekaman", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), "Periksa kembali BAP anda", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        Log.d("TAG", "Error: " + error.getMessage());

                        // networkResponse is null when no HTTP reply arrived, for example on a
                        // timeout or with no connection, so there is no server message to show.
                        NetworkResponse networkReponse = error.networkResponse;
                        if (networkReponse != null) {
                            try {
                                // The error body is read using the charset from the response
                                // headers; if it is not JSON, the failure is only logged and no
                                // toast appears.
                                String htmlBodyError = new String(networkReponse.data,
                                        HttpHeaderParser.parseCharset(networkReponse.headers));
                                JSONObject responseObj = new JSONObject(htmlBodyError);
                                Toast.makeText(getContext(), getString(R.string.error) + " " +
                                        responseObj.optString("message"), Toast.LENGTH_SHORT).show();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getContext(), "Periksa kembali dan ulangi perekaman", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        ) {

            @Override
            public byte[] getBody() throws AuthFailureError {
                if (paramBap == null) return super.getBody();
                // "S" posts the whole NewLHPBAP as Gson JSON; any other value posts only the six
                // fields needed to report unreadiness, together with the photos.
                if (kesiapanPeriksa.equals("S")) {
                    Gson gson = new Gson();
                    String param = gson.toJson(paramBap);
                    // String.getBytes uses the platform default charset, which is UTF-8 on
                    // Android.
                    return param.getBytes();
                } else {

                    JSONObject paramsObj = null;
                    try {

                        paramsObj = new JSONObject();

                        paramsObj.put("uraianKendala", paramBap.getUraianKendala());
                        paramsObj.put("idHeader", paramBap.getIdHeader());
                        paramsObj.put("flagMobile", paramBap.getFlagMobile());
                        paramsObj.put("kesiapanPeriksa", paramBap.getKesiapanPeriksa());
                        paramsObj.put("jenisKendala", paramBap.getJenisKendala());
                        paramsObj.put("fotoLhpPemeriksaan", new JSONArray(paramBap.getFotoLhpPemeriksaan()));

                        Log.e("param ketidak siapan", paramsObj.toString());

                        return paramsObj.toString().getBytes();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached only when building the reduced JSON throws, so the request goes out with
                // Volley's default body.
                return super.getBody();
            }

            @Override
            public String getBodyContentType() {
                String contentType = "application/json";
                return contentType;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                String param = "accept";
                headers.put(param, "application/json");
                headers.put(getString(R.string.key_header_lhp), getString(R.string.value_header_lhp));
                return headers;
            }

        };

        // Volley adds timeout × multiplier before each retry, so a slow server gets two attempts:
        // 40 s, then 80 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                40 * 1000, //40 seconds
                1,
                1.0f));
        // A new request queue is created for every submission.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(stringRequest);
    }

    /**
     * ACTION_SEND goes through a chooser; on a device with no mail app the toast is shown in place
     * of a crash.
     */
    protected void sendEmail(String message, String nip, String kd) {
        Log.i("Send email", "");

        String[] TO = {getString(R.string.email_logLhp)};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Perekaman BAP");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "NIP : "+nip +"\nKode Kantor : "
                +kd+"\n"+message);

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            Log.e("Finished sending email",  "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(),
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only for the exact code "FCL"; any other value, including an empty string, gives false,
     * and a null kodeJenisKemasan throws.
     */
    private boolean adaKontainer() {

        if (kodeJenisKemasan.equals("FCL")) {
            return true;
        } else {
            return false;
        }
    }

    private boolean checkFieldBap() {
        boolean check = false;

        // Must run first so the checks below see the current EditText text and not values left
        // from an earlier attempt.
        setParam();

        if (kesiapanPeriksa.equals("S")) {
            // These fields must be non-null, since equals is called on each; an empty string means
            // the input was not filled.
            if (jmlBrgDiperiksa.equals("") ||
                    jmlJnsBrgDiperiksa.equals("") ||
                    jmlPartaiBrg.equals("") ||
                    kesimpulan.equals("") ||
                    catKesimpulan.equals("") ||
                    kondisiSegel.equals("") ||
                    kodeJenisKemasan.equals("") ||
                    dimintaKembali.equals("") ||
                    penggunaanPalet.equals("")) {

                Toast.makeText(getContext(), getString(R.string.le_LgkpiParam), Toast.LENGTH_SHORT).show();
            } else {

                // The checks short-circuit left to right, so only the first failing check shows
                // its toast and the later ones, including the list rebuilds in cekProsesStatus and
                // cekPendamping, do not run.
                if (cekKodeLokasi() && cekKendala() && cekRealisasiMemo() && cekProsesStatus()
                        && cekPendamping() && cekFotoKontainer() && cekAdaFotoPemeriksaan()
                        && cekPerintahLorong()) {

                    check = true;
                }
            }
        }else {
            // When the exam is not ready, only the readiness and obstacle fields are required.
            check = cekKendala();
        }

        return check;

    }

    private boolean cekPerintahLorong() {
        boolean check = true;

        if (adaKontainer) {
            check = false;
            for (int i = 0; i < mListLorong.size(); i++) {
                // Each pass overwrites check, so after the loop it holds only the result for the
                // last entry; an empty mListLorong leaves it false whenever adaKontainer is set.
                check = !(mListLorong.get(i).getPelaksanaanPerintahLorong().equals("")) != false;
            }
            Log.e("param perintah lorong", new Gson().toJson(mListLorong));
        }
        return check;
    }

    private boolean cekAdaFotoPemeriksaan() {

        boolean check = true;
        // Passes only with two or more entries; a list of one counts as having no photo.
        if (fotoPemeriksaans.size() <= 1) {
            Toast.makeText(getActivity(), "Tambahkan foto pemeriksaan", Toast.LENGTH_SHORT).show();
            check = false;
        }

        return check;
    }

    /**
     * With adaKontainer set, at least one container photo must be stored for this document.
     */
    private boolean cekFotoKontainer() {
        boolean check = true;
        if (adaKontainer) {
            listCvFoto = newLHPDatabaseHelper.filterFotoKontainerDokumen(idHeader, idLhpHeader, nomorDokumen);

            if (listCvFoto.size() <= 0) {
                Toast.makeText(getActivity(), "Tambahkan foto kontainer", Toast.LENGTH_SHORT).show();
                check = false;
            }
        }

        return check;
    }

    /**
     * Always returns true; it only rebuilds mListBapPendamping from the local table, and an empty
     * table leaves the list empty.
     */
    private boolean cekPendamping() {
        boolean check = true;
        mListBapPendamping.clear();
        listCvPendamping = newLHPDatabaseHelper.filterPendamping(idHeader, idLhpHeader, nomorDokumen);

        if (listCvPendamping.size() > 0) {
            NewLHPBapPendampingModel pendampingModel;
            for (int i = 0; i < listCvPendamping.size(); i++) {

                pendampingModel = new NewLHPBapPendampingModel();

                pendampingModel.setId(listCvPendamping.get(i).getAsString("_id"));
                pendampingModel.setIdLhpHeader(listCvPendamping.get(i).getAsString("idLhpHeader"));
                pendampingModel.setIdLhpPendamping(listCvPendamping.get(i).getAsString("idLhpPendamping"));
                pendampingModel.setNamaPendamping(listCvPendamping.get(i).getAsString("namaPendamping"));
                pendampingModel.setUnitPendamping(listCvPendamping.get(i).getAsString("unitPendamping"));
                pendampingModel.setNomorDokumen(listCvPendamping.get(i).getAsString("nomorDokumen"));
                pendampingModel.setIdHeader(listCvPendamping.get(i).getAsString("idHeader"));
                pendampingModel.setBdgPendamping(listCvPendamping.get(i).getAsString("bdgPendamping"));

                mListBapPendamping.add(pendampingModel);
            }
            Log.e("param pendamping", new Gson().toJson(mListBapPendamping));

        }
        return check;
    }

    /**
     * All six date and time views must be non-empty; only then is preparingProsesStatus run and
     * the status list rebuilt from the bapprosesstatus rows.
     */
    private boolean cekProsesStatus() {
        boolean check = false;
        if (tvTglPengeluaranKms1.getText().toString().equals("") ||
                tvWktPengeluaranKms1.getText().toString().equals("") ||
                tvTglPengeluaranKms2.getText().toString().equals("") ||
                tvWktPengeluaranKms2.getText().toString().equals("") ||
                tvTglPemeriksaanBrg2.getText().toString().equals("") ||
                tvWktPemeriksaanBrg2.getText().toString().equals("")) {

            Toast.makeText(getActivity(), "Periksa Kembali Waktu Pemeriksaan", Toast.LENGTH_SHORT).show();
        } else {

            preparingProsesStatus();
            mListProsesStatus.clear();
            mapProsesStatus.clear();

            mapProsesStatus = newLHPDatabaseHelper
                    .filterBapProsesStatus(idHeader, idLhpHeader, nomorDokumen);

            mListProsesStatus = (List<NewLHPProsesStatus>)
                    createListModel(mapProsesStatus, paramProsesStatus);

            Log.e("param proses status", new Gson().toJson(mListProsesStatus));
            check =  true;
        }
        return check;
    }

    /**
     * Updates the existing bapprosesstatus row matched by the four keys; it never inserts, and a
     * false result only shows a toast.
     */
    private void insertProsesStatus(String kodeProses, String waktuMulai, String waktuSelesai) {
        ContentValues contentValues = new ContentValues();

        // only process 314 also records a start time
        if (kodeProses.equals("314")) {
            contentValues.put("waktuMulai", waktuMulai);
            contentValues.put("waktuSelesai", waktuSelesai);
        } else {
            // Other process codes write only waktuSelesai, so any stored waktuMulai is left as it
            // is.
            contentValues.put("waktuSelesai", waktuSelesai);
        }

        String whereArgs = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ? AND kodeProses= ?";
        Log.e("where arg", whereArgs);

        String[] strings = new String[]{
                idHeader, idLhpHeader, nomorDokumen, kodeProses
        };

        Log.e("strings", new Gson().toJson(strings));

        if (!newLHPDatabaseHelper.updateCollumnInTable(contentValues, "bapprosesstatus", whereArgs, strings)) {
            Toast.makeText(getContext(), "Update Proses Status gagal", Toast.LENGTH_SHORT).show();
        }

    }

    private boolean cekRealisasiMemo() {
        boolean check = true;
        // A memo realisation of "T" or "S" requires a remark; any other value needs none.
        if ((realisasiMemo.equals("T") || realisasiMemo.equals("S")) && keteranganMemo.equals("")) {
            Toast.makeText(getActivity(), "Lengkapi Keterangan Realisasi Memo", Toast.LENGTH_SHORT).show();
            check = false;
        }
        return check;
    }

    /**
     * Empty readiness fails; "T" also needs an obstacle type, and the type "Lainnya" also needs a
     * description.
     */
    private boolean cekKendala() {
        boolean check = true;

        if (kesiapanPeriksa.equals("")) {
            Toast.makeText(getActivity(), "Periksa Kembali Kesiapan dan Kendala Pemeriksaan", Toast.LENGTH_SHORT).show();
            check =  false;
        } else {

            if (kesiapanPeriksa.equals("T")) {

                if (namaJenisKendala.equals("")) {
                    Toast.makeText(getActivity(), "Periksa Kembali Kesiapan dan Kendala Pemeriksaan", Toast.LENGTH_SHORT).show();
                    check =  false;
                } else if (namaJenisKendala.equals("Lainnya") && uraianKendala.equals("")) {
                    Toast.makeText(getActivity(), "Lengkapi Uraian Kendala Pemeriksaan", Toast.LENGTH_SHORT).show();
                    check =  false;
                }
            }
        }
        return check;
    }

    /**
     * Location "1" requires kodeGudang and "2" requires namaTempat; any other non-empty code
     * fails.
     */
    private boolean cekKodeLokasi() {

        boolean result = true;
        if (kodeLokasi.equals("")) {
            Toast.makeText(getActivity(), "Periksa Kembali Lokasi Pemeriksaan", Toast.LENGTH_SHORT).show();
            result = false;
        } else {

            if (!((kodeLokasi.equals("2") && !namaTempat.equals(""))
                    || (kodeLokasi.equals("1") && !kodeGudang.equals("")))) {
                Toast.makeText(getActivity(), "Periksa Kembali Lokasi Pemeriksaan", Toast.LENGTH_SHORT).show();
                result = false;
            }
        }

        return result;
    }
    /**
     * flagBap, flagMobile and flagLhp are reset to fixed values on every call, whatever the user
     * entered.
     */
    private void setParam() {

        jmlBrgDiperiksa = etjumlahBrgDiperiksa.getText().toString();
        jmlJnsBrgDiperiksa = etjumlahJnsBrgDiperiksa.getText().toString();
        flagBap = "2";
        jmlKemasan = etJmlKemasan.getText().toString();
        flagMobile = "1";

        jnsContohBrg = etJenisContohBrg.getText().toString();
        namaTempat = et_namaTempat.getText().toString();

        flagLhp ="0";
        jmlPartaiBrg = etJmlPartaiBrg.getText().toString();
        nomorKemasan = etNomorKemasan.getText().toString();
        catKesimpulan = etCatKesimpulan.getText().toString();
        uraianKendala = et_uraianKendala.getText().toString();
        jmlContohBrg = etJmlContohBrg.getText().toString();
        keteranganMemo = et_keteranganMemo.getText().toString();
        namaGudang = et_gudang.getText().toString();
        namaTingkatIp = et_tingkat.getText().toString();
        namaJenisKendala = et_kendala.getText().toString();
        namaAlasanPkb = et_alasan.getText().toString();
    }
}
