/*
 * Loads the head of one unit with a single GET request and fills the name, position, unit and
 * photo from the answer. The pager adapter and the two tab titles are set only after that answer
 * parses, so a failed request leaves the tabs empty. The unit code comes from kdUnit(), which
 * ProfileDjbcDetailActivity overrides to show another unit on the same screen.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.ProfilPagerAdapter;
import id.go.briratra.myceisa.app.AppController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile of the DJBC: the official heading it, with the tabs Biodata (rank, NIP, birth date,
 * career) and Struktur (the officials of the units below it).
 */
public class ProfileDjbcActivity extends AppCompatActivity {

    private ImageView ivFoto;
    private TextView tvNama, tvJabatan, tvUnit;
    private TabLayout tlProfil;
    private ViewPager vpProfil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_djbc);
        setTitle("Profil DJBC");

        ivFoto = (ImageView) findViewById(R.id.iv_djbc_foto);
        tvNama = (TextView) findViewById(R.id.tv_djbc_nama);
        tvJabatan = (TextView) findViewById(R.id.tv_djbc_jabatan);
        tvUnit = (TextView) findViewById(R.id.tv_djbc_unit);
        tlProfil = (TabLayout) findViewById(R.id.tl_profil);
        vpProfil = (ViewPager) findViewById(R.id.vp_profil);

        // kdUnit() is called through the override, so a subclass picks the unit before the request
        // is built.
        loadPejabat(kdUnit());
    }

    /** the unit whose head is shown: the DJBC itself */
    protected String kdUnit() {
        return getString(R.string.kd_unit_djbc);
    }

    private void loadPejabat(final String kdUnit) {
        StringRequest strReq = new StringRequest(Request.Method.GET,
                getString(R.string.url_cehris_pegawai) + "?content=pejabat/" + kdUnit, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    tvNama.setText(obj.getString("nmPegawai"));
                    tvJabatan.setText(obj.getString("uraianJabatan"));
                    tvUnit.setText(obj.getString("nmUnitOrganisasi"));
                    // getString turns a JSON null into the text "null", so a null urlFoto loads
                    // the placeholder image from url_foto_unknown.
                    if (obj.getString("urlFoto").equals("null")) {
                        Glide.with(getApplicationContext()).load(getString(R.string.url_foto_unknown)).into(ivFoto);
                    } else {
                        Glide.with(getApplicationContext()).load(obj.getString("urlFoto")).into(ivFoto);
                    }

                    // The bundle gives the pager's pages the official's name, rank and nip, plus
                    // the unit code this screen was opened with.
                    Bundle bundle = new Bundle();
                    bundle.putString("nama", obj.getString("nmPegawai"));
                    bundle.putString("uraianPangkat", obj.getString("uraianPangkat"));
                    bundle.putString("nip", obj.getString("nip"));
                    bundle.putString("kdUnit", kdUnit);

                    vpProfil.setAdapter(new ProfilPagerAdapter(getSupportFragmentManager(), bundle));
                    // setupWithViewPager creates the tabs from the adapter's pages, so their
                    // titles can only be set after it.
                    tlProfil.setupWithViewPager(vpProfil);
                    tlProfil.getTabAt(0).setText("Biodata");
                    tlProfil.getTabAt(1).setText("Struktur");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // getString throws on a missing key, so views filled before that key stay
                    // filled and the pager is not set.
                    Toast.makeText(getApplicationContext(), R.string.le_GagalDt, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), R.string.transfer_data_failed, Toast.LENGTH_SHORT).show();
            }
        });
        // The request goes through the app-wide queue under the tag "tag_json_obj".
        AppController.getInstance().addToRequestQueue(strReq, "tag_json_obj");
    }
}
