/*
 * Shows the signed-in employee's profile and offers log out. The profile is fetched from the staff
 * web service using the nip kept in the "CeisaPegawaiPref" preferences. onCreate binds the views,
 * wires the back, photo and log-out handlers, then checkConnection starts loadPegawaiDetail only
 * when the device is online and the session reports a login. The detail response fills the text
 * fields, builds the five career-date rows through loadTmt, stores the name back into the same
 * preferences and loads the photo with Glide. Tapping the photo repeats the same detail request to
 * show the photo enlarged in a dialog, while log out wipes those preferences and restarts from the
 * splash screen.
 */
package id.go.briratra.myceisa.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.ProfileTmtAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.ProfileTmtModel;
import id.go.briratra.myceisa.utils.ConnectionDetector;
import id.go.briratra.myceisa.utils.SessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NavProfilActivity extends AppCompatActivity {

    /**
     * Employee number read once in onCreate and appended to both detail URLs; when the preference
     * is missing it is null, and string concatenation puts the text null into the URL.
     */
    private String nip;

    private ImageView fotoPegawai;
    private TextView nipPegawai;
    private TextView nmPegawai;
    private TextView tglLahir;
    private TextView tmpLahir;
    private TextView agama;
    private TextView status;
    private TextView jns_jbtn;
    private TextView ur_pangkat;
    private TextView nm_unitOrganisasi;
    private TextView ur_jabatan;
    private TextView pendAwal;
    private TextView tgl_pendAwal;
    private TextView pendAkhir;
    private TextView tgl_pendAkhir;
    /**
     * Backing list for the career-date rows; loadTmt only appends to it, so after one successful
     * load it holds five entries.
     */
    ArrayList<ProfileTmtModel> tmtList = new ArrayList<>();
    RecyclerView rv_tmt;
    ProfileTmtAdapter adapter;
    /**
     * Editor shared by the name write after loading and the clear on log out; each use first takes
     * a fresh edit() from the preferences.
     */
    SharedPreferences.Editor editor;
    SessionManager session;
    Button btnLogOut;

    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_nav_profil);

        SharedPreferences sharedPreferences = getApplicationContext().
                getApplicationContext().getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE);
        nip = sharedPreferences.getString("nip", null);

        fotoPegawai = (ImageView) findViewById(R.id.imgProfileUrlFotoDetail);
        nipPegawai = (TextView) findViewById(R.id.tv_nip);
        nmPegawai = (TextView) findViewById(R.id.tv_nama);
        tglLahir = (TextView) findViewById(R.id.tv_tgl_lahir);
        tmpLahir = (TextView) findViewById(R.id.tv_tempat_lahir);
        agama = (TextView) findViewById(R.id.tv_agama);
        status = (TextView) findViewById(R.id.tv_status);
        jns_jbtn = (TextView) findViewById(R.id.tv_jenis_jabatan);
        ur_pangkat = (TextView) findViewById(R.id.tv_uraian_pangkat);
        nm_unitOrganisasi = (TextView) findViewById(R.id.tv_unit_organisasi);
        ur_jabatan = (TextView) findViewById(R.id.tv_uraian_jabatan);
        pendAwal = (TextView) findViewById(R.id.tv_pendidikan_awal);
        tgl_pendAwal = (TextView) findViewById(R.id.tv_pendidikan_awal_tgl);
        pendAkhir = (TextView) findViewById(R.id.tv_pendidikan_akhir);
        tgl_pendAkhir = (TextView) findViewById(R.id.tv_pendidikan_akhir_tgl);
        rv_tmt = (RecyclerView) findViewById(R.id.rv_tmt);

        back = (ImageView) findViewById(R.id.iv_back);
        btnLogOut = (Button) findViewById(R.id.btn_logout);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fotoClick(fotoPegawai);

        session = new SessionManager(getApplicationContext().getApplicationContext());
        session.cekRegisteredUserSso2();

        // Must run after session is created, because checkConnection asks it whether the user is
        // logged in.
        checkConnection();

        btnLogOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLogOut();
            }
        });

    }

    //CHECK CONN
    private void checkConnection(){
        boolean isInternetPresent = new ConnectionDetector(getApplicationContext()).isConnectingToInternet();
        // When offline or logged out no request is made, and every view keeps its layout text.
        if (isInternetPresent){
            Log.i("Internet Connected","Yes");
            if (session.isLoggedIn()){
                loadPegawaiDetail();
            }
        }
    }

    private void loadPegawaiDetail(){
        Log.i("loadPegawaiDetail","mulai proses");

        // The URL is the configured service address followed by "?content=detail/" and the nip, so
        // a nip of 12345 ends the URL with ?content=detail/12345.
        StringRequest strReq = new StringRequest(Request.Method.GET,
                getString(R.string.url_cehris_pegawai)+"?content=detail/"+nip, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
            try {
                JSONObject obj = new JSONObject(response);

                // The nip shown comes from the preferences, not the response. The fields are then
                // set one by one, and getString throws JSONException on a missing key. A missing
                // field therefore leaves the earlier fields filled and skips everything after it,
                // including the career rows, the stored name and the photo.
                nipPegawai.setText(nip);
                nmPegawai.setText(obj.getString("nmPegawai"));
                tmpLahir.setText(obj.getString("lokasiLahir"));
                tglLahir.setText(obj.getString("tglLahir"));
                agama.setText(obj.getString("nmJenisAgama"));
                status.setText(obj.getString("nmStatusPerkawinan"));
                jns_jbtn.setText(obj.getString("nmJenisJabatan"));
                ur_pangkat.setText(obj.getString("uraianPangkat"));
                nm_unitOrganisasi.setText(obj.getString("nmUnitOrganisasi"));
                ur_jabatan.setText(obj.getString("uraianJabatan"));
                pendAwal.setText(obj.getString("nmPendidikanAwal"));
                tgl_pendAwal.setText(obj.getString("tglIjazahAwal"));
                pendAkhir.setText(obj.getString("nmPendidikanAkhir"));
                tgl_pendAkhir.setText(obj.getString("tglIjazahAkhir"));

                //Set TMT---------------------------------------------------------------------------
                String[] karirTmt = {"TMT CPNS\n"+obj.getString("tmtCpns"),
                        "TMT PNS\n"+obj.getString("tmtPns"),
                        "TMT JABATAN\n"+obj.getString("tmtJabatan"),
                        "TMT PANGKAT\n"+obj.getString("tmtPangkat"),
                        "TMT ESELON\n"+obj.getString("tmtEselon")};
                // Each of the five entries is a label, a line break, then the raw text from the
                // response, e.g. "TMT PNS" above whatever tmtPns holds; loadTmt turns them into
                // rows in this order.
                loadTmt(karirTmt);


                //SharedPreferences
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE);
                // The name is saved under "nama" in the same preferences file that holds the nip;
                // commit writes it synchronously before the photo is loaded.
                editor = sharedPreferences.edit();
                editor.putString("nama", obj.getString("nmPegawai"));
                editor.commit();

                //SET FOTO
                try {
                    // Android's JSONObject returns a JSON null from getString as the text "null",
                    // so both a null field and that literal text select the placeholder image from
                    // url_foto_unknown.
                    if (obj.getString("urlFoto").equals("null")) {
                        Glide.with(getApplicationContext())
                                .load(getString(R.string.url_foto_unknown))
                                .into(fotoPegawai);
                    } else {
                        Glide.with(getApplicationContext())
                                .load(obj.getString("urlFoto"))
                                .into(fotoPegawai);
                    }

                }catch (Exception e){
                    // This inner catch keeps a photo failure, including a missing urlFoto key,
                    // from reaching the outer handler; the text fields and stored name are already
                    // set by then.
                    e.printStackTrace();
                }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            // A network or server error is ignored here, so the screen keeps its layout text.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");

    }

    //MUNCULIN FOTO DALAM POPUP SAAT DIKLIK
    void fotoClick(ImageView fotoView){
        // Each tap opens a new dialog and sends a fresh detail request just to read urlFoto. That
        // request goes to the shared AppController queue.
        fotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the activity rather than the application context, because
                // a dialog window needs an activity to attach to.
                final Dialog dialog = new Dialog(NavProfilActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Order matters: setCanceledOnTouchOutside(true) below turns cancelable back on,
                // so the back key closes the dialog as well as a touch outside it.
                dialog.setCancelable(false);

                dialog.setContentView(R.layout.popup_detail_foto);
                // setLayout comes after setContentView, so the window spans the full width and is
                // only as tall as its content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCanceledOnTouchOutside(true);

                ImageView ivDetailFoto = (ImageView) dialog.findViewById(R.id.iv_detail_foto);
                // The dialog is shown before the request returns; ivDetailFoto gets the photo only
                // when the response arrives and stays empty if the request fails.
                dialog.show();

                final StringRequest stringRequest = new StringRequest(Request.Method.GET,
                        getString(R.string.url_cehris_pegawai)+"?content=detail/"+nip, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            try {
                                // Same JSON-null test as in loadPegawaiDetail: a null or "null"
                                // urlFoto shows the placeholder image.
                                if (obj.getString("urlFoto").equals("null")) {
                                    Glide.with(getApplicationContext())
                                            .load(getString(R.string.url_foto_unknown))
                                            .into(ivDetailFoto);
                                } else {
                                    Glide.with(getApplicationContext())
                                            .load(obj.getString("urlFoto"))
                                            .into(ivDetailFoto);
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                AppController.getInstance().addToRequestQueue(stringRequest, "tag_json_obj");

            }
        });
    }

    //SET BANNER KARIR
    private void loadTmt(String[] karir) {
        // Arrays.asList wraps the array without copying it; the loop wraps each string in a
        // ProfileTmtModel and appends it to tmtList in array order.
        List<String> Tmt = Arrays.asList(karir);
        for (int i=0;i<Tmt.size();i++){
            String tmt = Tmt.get(i);

            ProfileTmtModel profilTmtModel = new ProfileTmtModel();
            profilTmtModel.setTmt(tmt);

            tmtList.add(profilTmtModel);
        }
        // The whole accumulated list is logged as JSON at error level.
        Gson gson = new Gson();
        Log.e("karirList",gson.toJson(tmtList));
        // A new adapter over the shared list is attached on each call; rows from earlier calls
        // stay, because the list is never cleared.
        adapter = new ProfileTmtAdapter(getApplicationContext(), tmtList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_tmt.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size.
        rv_tmt.setHasFixedSize(true);
        rv_tmt.setNestedScrollingEnabled(true);
        rv_tmt.setAdapter(adapter);

    }

    //LOG OUT FUNCT
    private void dialogLogOut(){
        // Confirmation dialog: "Ya" logs out, and "Tidak" only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Apakah Anda ingin Log Out?");

        builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                //CLEAR SHARED PREF
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("CeisaPegawaiPref",MODE_PRIVATE);
                editor = sharedPreferences.edit();
                // clear() removes every key in "CeisaPegawaiPref", including the nip and nama this
                // screen reads and writes.
                editor.clear();
                editor.commit();

                Intent i1=new Intent(NavProfilActivity.this, SplashScreenActivity.class);
                // NEW_TASK combined with CLEAR_TASK finishes every activity in the task before the
                // splash screen starts, so back cannot return to the profile.
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i1);
            }
        });

        builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        final AlertDialog dialogLogOut = builder.create();
        dialogLogOut.show();

    }
}
