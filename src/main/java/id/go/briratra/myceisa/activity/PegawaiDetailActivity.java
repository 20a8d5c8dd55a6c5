/*
 * Shows one employee's profile for the nip passed in the launching Intent. onCreate binds the
 * views and shows the nip straight away. loadPegawaiDetail then fetches the detail JSON through
 * the AppController queue and fills the text views, the four TMT rows (through loadTmt) and the
 * photo. fotoClick makes the photo open a popup that fetches the same detail endpoint again to
 * show the picture larger. The toolbar's send item passes the nip, name and position, as read from
 * the views, to PegawaiSendActivity, so it carries the loaded values only after the detail
 * response has arrived.
 */
package id.go.briratra.myceisa.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
import id.go.briratra.myceisa.utils.SecureTransportLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PegawaiDetailActivity extends AppCompatActivity {

    /**
     * These are filled from the detail response, except txtNip, which is set from the Intent extra
     * and is later read back by the send menu item.
     */
    private TextView txtNama, txtPangkat, txtNip, txtJabatan, txtKantor, txtTempat, txtTgl, txtStatus, txtAgama, txtNpwp, txtMasaKerja;
    private ImageView ivBack;
    /**
     * Holds the four TMT labels in display order and is rebuilt on each detail response.
     */
    private String[] tmtArr;
    private ImageView imgPeg;
    private SecureTransportLayer secureTransport;
    /**
     * Backing list for the TMT RecyclerView; loadTmt appends to it rather than replacing it.
     */
    ArrayList<ProfileTmtModel> tmtList = new ArrayList<>();
    ProfileTmtAdapter adapter;
    RecyclerView rv_tmt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pegawai_activity_profil);
        secureTransport = new SecureTransportLayer();

        Toolbar toolbarPegawai = findViewById(R.id.toolbar_detail);
        setSupportActionBar(toolbarPegawai);

        // This is null when the Intent lacks the extra, and it is then used as is in the text view
        // and in the request URL.
        final String nip = getIntent().getStringExtra("nip");


        imgPeg = findViewById(R.id.img_pegawai);
        txtNama = findViewById(R.id.tv_nama);
        txtNip = findViewById(R.id.tv_nip);
        txtPangkat = findViewById(R.id.tv_uraian_pangkat);
        txtJabatan = findViewById(R.id.tv_jenis_jabatan);
        txtKantor = findViewById(R.id.tv_unit_organisasi);
        txtTempat = findViewById(R.id.tv_tempat_lahir);
        txtTgl = findViewById(R.id.tv_tgl_lahir);
        txtStatus = findViewById(R.id.tv_status);
        txtAgama = findViewById(R.id.tv_agama);
        txtNpwp = findViewById(R.id.tv_npwp);
        txtMasaKerja = findViewById(R.id.tv_masa_kerja);
        rv_tmt = findViewById(R.id.rv_tmt);
        ivBack = findViewById(R.id.iv_back);

        txtNip.setText(nip);

        // The request is asynchronous, so the other views keep their layout text until the
        // response arrives.
        loadPegawaiDetail(nip);
        // Only registers the click listener; no popup request is sent until the user taps the
        // image.
        fotoClick(imgPeg, nip);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, which also finishes the activity.
                onBackPressed();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the send item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.pegawai_menu_detail, menu);
        return true;
    }

    /**
     * Sends a GET to the employee endpoint with content=detail/<nip> and fills the screen in the
     * response callback. For nip "123" the URL ends with "?content=detail/123". The error listener
     * does nothing, so a failed request leaves the screen as it was.
     */
    private void loadPegawaiDetail(final String nip) {
        StringRequest strReq = new StringRequest(Request.Method.GET,
                getString(R.string.url_cehris_pegawai) + "?content=detail/" + nip, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    Log.d("detailPegawai", object.toString());
                    // getString throws JSONException for a missing key, which skips every later
                    // assignment, including the TMT list and the photo.
                    txtNama.setText(object.getString("nmPegawai"));
                    txtPangkat.setText(object.getString("uraianPangkat"));
                    txtJabatan.setText(object.getString("nmJenisJabatan"));
                    txtKantor.setText(object.getString("nmUnitOrganisasi"));
                    txtTempat.setText(object.getString("lokasiLahir"));
                    txtTgl.setText(object.getString("tglLahir"));
                    txtStatus.setText(object.getString("nmStatusPerkawinan"));
                    txtAgama.setText(object.getString("nmJenisAgama"));
                    txtNpwp.setText(object.getString("npwp"));
                    // Builds the length-of-service text from two fields; mkGolTahun 5 and
                    // mkGolBulan 3 give "5 tahun, 3 bulan".
                    String masa_kerja = object.getString("mkGolTahun") + " tahun, " + object.getString("mkGolBulan") + " bulan";
                    txtMasaKerja.setText(masa_kerja);


                    String tmtCpns = "TMT CPNS\n" + object.getString("tmtCpns");
                    String tmtPns = "TMT PNS\n" + object.getString("tmtPns");
                    String tmtJabatan = "TMT JABATAN\n" + object.getString("tmtJabatan");
                    String tmtPangkat = "TMT PANGKAT\n" + object.getString("tmtPangkat");

                    // Index 0 is shown first, so the rows read pangkat, jabatan, PNS, CPNS, the
                    // reverse of the order in which they are built above.
                    tmtArr = new String[4];
                    tmtArr[3] = tmtCpns;
                    tmtArr[2] = tmtPns;
                    tmtArr[1] = tmtJabatan;
                    tmtArr[0] = tmtPangkat;

                    loadTmt(tmtArr);

                    // Nested so that a missing urlFoto key falls back to the placeholder image
                    // instead of reaching the outer JSONException handler.
                    try {
                        // Android's org.json returns a JSON null as the text "null", so this check
                        // covers a null photo URL as well as that literal string.
                        if (object.getString("urlFoto").equals("null")) {
                            Glide.with(getApplicationContext())
                                    .load(getString(R.string.url_foto_unknown))
                                    .into(imgPeg);
                        } else {
                            Glide.with(getApplicationContext())
                                    .load(object.getString("urlFoto"))
                                    .into(imgPeg);
                        }
                    } catch (Exception e) {
                        Glide.with(getApplicationContext())
                                .load(getString(R.string.url_foto_unknown))
                                .into(imgPeg);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // Uses the shared AppController queue, as the photo popup does.
        AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");
    }

    /**
     * Attaches a tap handler to the given image. The handler opens a full-width popup and loads
     * the employee photo into it from a fresh detail request for nip, sent on every tap.
     */
    void fotoClick(ImageView imgIDCard, final String nip) {
        imgIDCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog myDialog = new Dialog(PegawaiDetailActivity.this);
                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                myDialog.setCancelable(false);
                myDialog.setContentView(R.layout.popup_detail_foto);
                myDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Because this is called after setCancelable(false), a tap outside the popup still
                // closes it.
                myDialog.setCanceledOnTouchOutside(true);
                final ImageView iv_detail_foto = (ImageView)myDialog.findViewById(R.id.iv_detail_foto);
                // The popup appears before the request completes, so its image keeps its layout
                // default until Glide loads the photo.
                myDialog.show();

                StringRequest strReq = new StringRequest(Request.Method.GET,
                        getString(R.string.url_cehris_pegawai) + "?content=detail/" + nip, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            Log.d("detailPegawai", object.toString());
                            try {
                                // Uses the same null and missing-key fallback as
                                // loadPegawaiDetail, but here Glide is bound to the activity
                                // rather than the application context.
                                if (object.getString("urlFoto").equals("null")) {
                                    Glide.with(PegawaiDetailActivity.this)
                                            .load(getString(R.string.url_foto_unknown))
                                            .into(iv_detail_foto);
                                } else {
                                    Glide.with(PegawaiDetailActivity.this)
                                            .load(object.getString("urlFoto"))
                                            .into(iv_detail_foto);
                                }
                            } catch (Exception e) {
                                Glide.with(PegawaiDetailActivity.this)
                                        .load(getString(R.string.url_foto_unknown))
                                        .into(iv_detail_foto);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

                AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");
            }
        });
    }

    /**
     * Wraps each label in a ProfileTmtModel, appends it to tmtList, then creates a fresh adapter
     * and attaches it. With the four-element array from loadPegawaiDetail, the list gains four
     * rows.
     */
    private void loadTmt(String[] tmt) {
        List<String> list = Arrays.asList(tmt);
        for (int l = 0; l < list.size(); l++) {
            String tmtResult = list.get(l);
            ProfileTmtModel pojoTmt = new ProfileTmtModel();
            pojoTmt.setTmt(tmtResult);
            tmtList.add(pojoTmt);
        }

        // Logs the whole accumulated list as JSON, not just the rows added by this call.
        Log.e("karirList", new Gson().toJson(tmtList));

        adapter = new ProfileTmtAdapter(this, tmtList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_tmt.setLayoutManager(linearLayoutManager);
        rv_tmt.setHasFixedSize(true);
        rv_tmt.setNestedScrollingEnabled(false);
        rv_tmt.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Passes the nip, name and position as currently shown. Before the detail response
        // arrives, these are the Intent's nip and the layout's initial text.
        if (item.getItemId() == R.id.menuPegawaiSend) {
            Intent send = new Intent(this, PegawaiSendActivity.class);
            send.putExtra("nip", txtNip.getText().toString());
            send.putExtra("nama", txtNama.getText().toString());
            send.putExtra("jabatan", txtJabatan.getText().toString());
            startActivity(send);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity in the default case; the explicit
        // finish also closes it when that does not happen.
        finish();
    }
}
