/*
 * Reads a document number typed by the user, checks whether a draft with that number is stored in
 * the local Realm database, and opens the detail screen with the number and a draft flag. onCreate
 * binds the views, builds the Realm configuration and then wires the button. The click handler
 * parses the field and passes the number to cekIdProses. cekIdProses asks RealmHelper for matching
 * records, starts DetailCk5Activity and closes this screen. Back and the action bar Up button both
 * return to DokumenCK5Activity.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.DokumenCk5;
import id.go.briratra.myceisa.models.DokumenCk5Detail;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.RealmHelper;

import io.realm.RealmConfiguration;
import io.realm.RealmList;

public class InputNoDokumenActivity extends AppCompatActivity {


    Button btnSet;
    EditText etNoDokumen;
    String idProses;
    LinearLayout llInput;
    String url;
    String src;
    Bundle bundleDokumenCk5;

    RealmConfiguration realmConfiguration;
    RealmHelper realmHelper;

    RealmList<DokumenCk5Detail> detailCk5List = new RealmList<>();
    private DokumenCk5 dokumenCk5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_no_dokumen);

        btnSet = (Button) findViewById(R.id.btn_set);
        etNoDokumen = (EditText) findViewById(R.id.txt_noDokumen);

        llInput = (LinearLayout) findViewById(R.id.ll_input);

        idProses = etNoDokumen.getText().toString();

        url = getString(R.string.url_public) + getString(R.string.context_cukai);
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");

        //realm
        realmConfiguration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(1)
                .name("default.realm")
                .build();

        // The listener is wired only after realmConfiguration is built, because the click path
        // hands that configuration to RealmHelper.
        btnSetOnclick();

        //action bar back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The default handling finishes this screen first. DokumenCK5Activity is then started with
     * FLAG_ACTIVITY_CLEAR_TOP, so if it already exists in the task, the activities above it are
     * closed instead of a second copy being stacked.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, DokumenCK5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.open_main,R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar Up button takes the same path as the system back button.
        if( id == android.R.id.home){
            onBackPressed();
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    private void btnSetOnclick() {
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("======= masuk klik set");
                // The field must hold a decimal integer in int range. Empty or non-numeric text
                // gets a message and the screen stays.
                int idProses;
                try {
                    idProses = Integer.parseInt(etNoDokumen.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(InputNoDokumenActivity.this, "Nomor dokumen tidak valid", Toast.LENGTH_SHORT).show();
                    return;
                }
                cekIdProses(idProses);
            }
        });
    }

    /**
     * Any nonzero count of stored records with this idProses marks the detail screen to open from
     * the draft. Both extras are strings: for example, 1234 with one stored record sends idProses
     * "1234" and flDraft "true", and with no record sends "false". finish() removes this input
     * screen, so leaving the detail screen does not return here.
     */
    void cekIdProses(int idProses){
        realmHelper = new RealmHelper(this, realmConfiguration);

        String flDraf = "false";
        int sizeId = realmHelper.getDataSameIdProses(idProses);
        if (sizeId != 0) {
            Toast.makeText(this, "Membuka dari draft penyimpanan " +idProses, Toast.LENGTH_SHORT).show();
            flDraf = "true";
        }

        Intent intent = new Intent(InputNoDokumenActivity.this, DetailCk5Activity.class);
        intent.putExtra("idProses", "" + idProses);
        intent.putExtra("flDraft", flDraf);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next, R.anim.close_main);
        finish();
    }


}
