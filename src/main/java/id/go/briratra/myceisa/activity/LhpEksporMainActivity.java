/*
 * Entry screen for recording export examination reports by PEB sequence number, backed by the
 * on-device LhpEksporDatabaseHelper. The record button passes the typed seqPeb, and the PEB number
 * looked up locally for it, to LhpEksporRekamActivity. The draft and sent buttons load the stored
 * reports of one status and show them in a dialog. The template button opens
 * LhpEksporTemplateActivity. The database helper is created in onCreate and closed in onDestroy.
 */
package id.go.briratra.myceisa.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.LhpEksporDraftAdapter;
import id.go.briratra.myceisa.adapter.LhpEksporSendAdapter;
import id.go.briratra.myceisa.models.LhpEksporDraftModel;
import id.go.briratra.myceisa.models.LhpEksporSendModel;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Start of the LHP Ekspor (PEB) reports, opened from the export hub. A report is recorded for a
 * PEB by its seqPeb; the drafts and the sent reports kept on the device (table hsl_periksa,
 * status 2 and 1) are listed in a dialog, and a draft opens again in the recording screen. The
 * narrative template is kept from here too.
 */
public class LhpEksporMainActivity extends AppCompatActivity {

    // status values of hsl_periksa, as the examination tab writes them
    final int DRAFT = 2, SEND = 1;

    private EditText txtSeqPeb;
    private Button btnRekam, btnDraft, btnTerkirim, btnTemplate;
    LhpEksporDatabaseHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lhp_ekspor_main);

        // Built with the application context, so the helper does not hold on to this activity. It
        // is closed in onDestroy.
        dbHelper = new LhpEksporDatabaseHelper(getApplicationContext());

        txtSeqPeb = findViewById(R.id.txt_seq_peb);
        btnRekam = findViewById(R.id.btn_rekam);
        btnDraft = findViewById(R.id.btn_draft);
        btnTerkirim = findViewById(R.id.btn_terkirim);
        btnTemplate = findViewById(R.id.btn_template);

        btnRekam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is trimmed, so spaces alone are refused with the toast instead of
                // opening the recording screen.
                String seqPeb = txtSeqPeb.getText().toString().trim();
                if (seqPeb.equals("")) {
                    Toast.makeText(getApplicationContext(), R.string.le_seqPebKosong, Toast.LENGTH_SHORT).show();
                } else {
                    // a new report: the recording screen gets only SeqPeb and the PEB number
                    // kept on the device for it
                    Intent intent = new Intent(LhpEksporMainActivity.this, LhpEksporRekamActivity.class);
                    intent.putExtra("SeqPeb", seqPeb);
                    // Looked up in the local database at click time. The value goes into the
                    // intent as the helper returns it.
                    intent.putExtra("noPeb", dbHelper.findPebbySeqPeb(seqPeb));
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_next, R.anim.close_main);
                }
            }
        });

        btnDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(DRAFT, "Draft LHP");
            }
        });

        btnTerkirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(SEND, "LHP Terkirim");
            }
        });

        btnTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LhpEksporMainActivity.this, LhpEksporTemplateActivity.class));
                overridePendingTransition(R.anim.open_next, R.anim.close_main);
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The reports of one status in a dialog: a draft opens again in the recording screen (the
     * draft adapter closes the dialog), a sent report is for reading only.
     */
    private void showList(int status, String judul) {
        // Null and an empty result are treated the same way: a no-data toast and no dialog.
        ArrayList<HashMap<String, String>> rows = dbHelper.getDraftSendByStatus(status);
        if (rows == null || rows.isEmpty()) {
            Toast.makeText(getApplicationContext(), R.string.no_data, Toast.LENGTH_SHORT).show();
            return;
        }
        List<LhpEksporDraftModel> list = new ArrayList<>();
        // Every row becomes a draft model, even for sent reports. This compiles only because the
        // draft model is a subtype of the send model, which fill's parameter and the copy on the
        // send branch both rely on.
        for (HashMap<String, String> row : rows) {
            LhpEksporDraftModel model = new LhpEksporDraftModel();
            fill(model, row);
            list.add(model);
        }

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lhp_ekspor_popup_list);
        // The width is set after setContentView, so the dialog spans the screen width while its
        // height follows the list.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvJudul = dialog.findViewById(R.id.tv_judul);
        tvJudul.setText(judul);
        RecyclerView rv = dialog.findViewById(R.id.rv_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        if (status == DRAFT) {
            // Only the draft adapter receives the dialog. The send adapter gets a copy of the list
            // typed as send models and has no handle to close the dialog.
            rv.setAdapter(new LhpEksporDraftAdapter(this, list, dialog));
        } else {
            rv.setAdapter(new LhpEksporSendAdapter(this, new ArrayList<LhpEksporSendModel>(list)));
        }
        dialog.findViewById(R.id.btn_tutup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // one row of getDraftSendByStatus, keyed by column name
    private void fill(LhpEksporSendModel model, HashMap<String, String> row) {
        // HashMap.get returns null for a column absent from the row, so a missing column leaves
        // that field null instead of throwing.
        model.setSeqPeb(row.get("seqPeb"));
        model.setJnsPeriksa(row.get("jnsPeriksa"));
        model.setNipPeriksa(row.get("nipPeriksa"));
        model.setWkMulaiPeriksa(row.get("wkMulaiPeriksa"));
        model.setWkSelesaiPeriksa(row.get("wkSelesaiPeriksa"));
        model.setLokasiPeriksa(row.get("lokasiPeriksa"));
        model.setKdLokasi(row.get("kdLokasi"));
        model.setKdKantor(row.get("kdKantor"));
        model.setNipRekam(row.get("nipRekam"));
        model.setNipUpd(row.get("nipUpd"));
        model.setUraian(row.get("uraian"));
        model.setWkMulaiRekam(row.get("wkMulaiRekam"));
        model.setNoNpe(row.get("noNpe"));
        model.setTglNpe(row.get("tglNpe"));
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
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    protected void onDestroy() {
        if (dbHelper != null) {
            // Closes the database helper opened in onCreate once the screen is destroyed.
            dbHelper.close();
        }
        super.onDestroy();
    }
}
