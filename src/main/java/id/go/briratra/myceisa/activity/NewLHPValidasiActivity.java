/*
 * Marks one locally stored document as sent. onCreate reads idHeader, idLhpHeader and nomorDokumen
 * from the intent, and the validate button calls sendData. sendData sets flagDokumen to sent on
 * the dokumen rows that match all three values. On success it closes this screen and opens
 * NewLHPDaftarDokumenActivity; on failure it shows a toast and leaves the screen open.
 */
package id.go.briratra.myceisa.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;

public class NewLHPValidasiActivity extends AppCompatActivity {
    NewLHPDatabaseHelper dbHelper;
    /**
     * Filled from intent extras in onCreate and used together as the row key in sendData.
     */
    String idHeader, idLhpHeader, idProses, nomorDokumen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_validasi);
        dbHelper = new NewLHPDatabaseHelper(this);
        idHeader = getIntent().getStringExtra("idHeader");
        idLhpHeader = getIntent().getStringExtra("idLhpHeader");
        nomorDokumen = getIntent().getStringExtra("nomorDokumen");
        findViewById(R.id.bt_validasi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendData();
            }
        });
    }

    /**
     * Only the flagDokumen column is written; other columns of the matching rows are left
     * unchanged.
     */
    void sendData(){
        ContentValues values = new ContentValues();
        values.put("flagDokumen", "sent");

        String tableName = "dokumen";
        String whereClause = "idHeader= ? AND idLhpHeader= ? AND nomorDokumen= ?";
        Log.e("where arg",whereClause);
        // The argument order must match the three placeholders: header id, LHP header id, then
        // document number.
        String[] whereArgs = {idHeader,idLhpHeader,nomorDokumen};
        Log.e("strings",new Gson().toJson(whereArgs));
        // The boolean comes from NewLHPDatabaseHelper and decides between the success and failure
        // branches.
        if (dbHelper.updateCollumnInTable(values, tableName, whereClause, whereArgs)) {
            Toast.makeText(this, "Berhasil menyimpan", Toast.LENGTH_SHORT).show();
            // finish does not stop this method, so the document list activity still starts
            // afterwards and replaces this screen.
            finish();
            startActivity(new Intent(getApplicationContext(), NewLHPDaftarDokumenActivity.class));
        } else {
            Toast.makeText(this, "Gagal menyimpan", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.open_main,R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home ) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
