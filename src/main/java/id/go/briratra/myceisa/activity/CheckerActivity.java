/*
 * Hosts the long-room map fragment for a given container count. On first creation it reads the
 * last count from CheckerDenahDatabaseHelper, fills the input and lays out the map. Later, the
 * button lays it out again for the typed count. Every layout replaces the fragment with a new one
 * carrying the count as "jml_kontainer".
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.fragments.CheckerDenahFragment;
import id.go.briratra.myceisa.utils.CheckerDenahDatabaseHelper;

/**
 * The checker's long-room map (CheckerDenahFragment). It opens laid out for the container count
 * used last time; the checker can lay it out again for another count.
 */
public class CheckerActivity extends AppCompatActivity {

    EditText etJmlKontainer;
    Button btnTampil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checker);

        etJmlKontainer = (EditText) findViewById(R.id.et_jml_kontainer);
        btnTampil = (Button) findViewById(R.id.btn_tampil);

        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and the input keeps its text.
        if (savedInstanceState == null) {
            CheckerDenahDatabaseHelper dbHelper = new CheckerDenahDatabaseHelper(this);
            int jumlah = dbHelper.getJumlahKontainer();
            // The helper is closed right after the single read.
            dbHelper.close();
            etJmlKontainer.setText(String.valueOf(jumlah));
            tampilDenah(jumlah);
        }

        btnTampil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String jumlah = etJmlKontainer.getText().toString().trim();
                // Empty input, including input of only spaces (trimmed above), shows an error and
                // keeps the current map.
                if (jumlah.isEmpty()) {
                    etJmlKontainer.setError(getString(R.string.checker_isi_jumlah));
                    return;
                }
                tampilDenah(Integer.parseInt(jumlah));
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Replaces whatever fragment is in fl_denah, so only one map exists at a time. Calling it with
     * the same count still builds a new fragment.
     */
    private void tampilDenah(int jumlahKontainer) {
        Bundle bundle = new Bundle();
        bundle.putInt("jml_kontainer", jumlahKontainer);
        CheckerDenahFragment fragment = CheckerDenahFragment.newInstance();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_denah, fragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar Up arrow acts exactly like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
