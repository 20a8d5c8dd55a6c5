/*
 * Saves one text template into the "template" table of the local database. The save button rejects
 * empty input with a toast; otherwise cekCountTable counts the rows, calls the helper's onUpgrade
 * with the table name when any exist, and then inserts. insertTemplate binds the text as a
 * parameter, shows a confirmation and finishes the activity. Both database handles come from one
 * helper, which onDestroy closes.
 */
package id.go.briratra.myceisa.activity;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;

public class LhpEksporTemplateActivity extends AppCompatActivity {

    private EditText et_template;
    private Button bt_saveTemp;


    LhpEksporDatabaseHelper dbHelper;
    SQLiteDatabase dbWrite;
    SQLiteDatabase dbRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lhp_ekspor_template);

        et_template=(EditText)findViewById(R.id.txt_temp);
        bt_saveTemp = (Button) findViewById(R.id.save_temp);


        dbHelper = new LhpEksporDatabaseHelper(this);
        dbWrite = dbHelper.getWritableDatabase();
        dbRead = dbHelper.getReadableDatabase();

        bt_saveTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the exact empty string is rejected; text made of spaces passes and is
                // saved.
                if (!et_template.getText().toString().equals("")) {
                    cekCountTable(et_template.getText().toString());
                } else {
                    Toast.makeText(getApplicationContext(), R.string.msg_template, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shows the up arrow, which onOptionsItemSelected routes to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    private void cekCountTable(String isi) {
        // queryNumEntries returns the row count of the table, e.g. 0 before the first save.
        long count = DatabaseUtils.queryNumEntries(dbRead, "template");
        Log.e("Count template awal", count + "");
        if (count == 0) {
            insertTemplate(isi);
            Log.e("Count template akhir", DatabaseUtils.queryNumEntries(dbRead, "template") + "");
        } else if (count > 0) {
            // Runs before the insert, so the helper's onUpgrade sees the table as it was before
            // the new text is added.
            dbHelper.onUpgrade(dbWrite, "template");

            insertTemplate(isi);
            Log.e("Count template akhir", DatabaseUtils.queryNumEntries(dbRead, "template") + "");

        }
    }

    private void insertTemplate(String isi) {
        // The "?" placeholder binds the text, so quotes or semicolons in the template are stored
        // as typed.
        dbWrite.execSQL("INSERT INTO template (isi) VALUES (?);", new Object[]{isi});
        Toast.makeText(getApplicationContext(), R.string.le_SaveTmplt, Toast.LENGTH_SHORT).show();
        // Each successful save closes the screen; there is no way to save twice without reopening
        // it.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Applied after the default back handling so the exit uses these animations.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);

    }

    @Override
    protected void onDestroy() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

}
