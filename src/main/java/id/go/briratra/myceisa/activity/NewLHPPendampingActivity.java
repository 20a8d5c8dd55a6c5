/*
 * Shows and adds pendamping rows for one document, in one of two modes chosen by whether the
 * intent has a param extra. With param the screen is read-only: the add form and the save button
 * are hidden and the list comes straight from the intent. Without it, the intent's reference list
 * fills a spinner, each save inserts a row into the bappendamping table, and throwToAdapter
 * reloads the rows for idHeader, idLhpHeader and nomorDokumen into a fresh RecyclerView adapter.
 * checkEmptyAdapter then switches between the list and a no-data view.
 */
package id.go.briratra.myceisa.activity;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPListPendampingAdapter;
import id.go.briratra.myceisa.models.NewLHPBapPendampingModel;
import id.go.briratra.myceisa.models.NewLhpPendamping;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewLHPPendampingActivity extends AppCompatActivity {
    Spinner spnPendamping;
    EditText etNmPendamping;
    Button btSimpan;
    RecyclerView rvDataPendamping;
    RelativeLayout rlNoData;
    NewLHPListPendampingAdapter pendampingAdapter;
    NewLHPDatabaseHelper dbHelper;
    SQLiteDatabase dbWrite, dbRead;

    LinearLayout ll_add;
    TextView tvTtlPendamping;

    String paramPendamping = "pendamping";
    /**
     * bdgPendamping starts as an empty string and idBdgPendamping as null. Both are set only when
     * the spinner reports a selection, so saving before any selection fails checkField.
     */
    String bdgPendamping = "", idBdgPendamping, idHeader, sIdHeader, namaPendamping, sNmPendamping,
            idLhpHeader, sIdLhpheader, sUnitPendamping, sIdPendamping, nomorDokumen, sNoDoc,
            sWktRekam, bidangPendamping, sIdLhpPendamping;
    /**
     * Replaced on each save by the result of createParam.
     */
    ContentValues cvPendamping = new ContentValues();

    ArrayList<HashMap<String, String>> pendampingAL;
    ArrayList<ContentValues> listCvPendamping = new ArrayList<>();

    /**
     * Rows shown by the adapter: taken from the intent in history mode, reloaded from the database
     * by throwToAdapter otherwise.
     */
    List<NewLHPBapPendampingModel> list = new ArrayList<>();
    NewLHPBapPendampingModel mPendamping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_pendamping);
        spnPendamping   = (Spinner) findViewById(R.id.spm_pendamping);
        etNmPendamping  = (EditText) findViewById(R.id.et_nm_pendamping);
        btSimpan        = (Button) findViewById(R.id.bt_simpan);
        rvDataPendamping= (RecyclerView) findViewById(R.id.rv_data_pendamping);
        rlNoData        = (RelativeLayout) findViewById(R.id.rlNoData);
            ll_add      = (LinearLayout) findViewById(R.id.ll_add);
            tvTtlPendamping  = (TextView) findViewById(R.id.tv_tl_pendamping);
        dbHelper = new NewLHPDatabaseHelper(getApplicationContext());
        dbRead   = dbHelper.getReadableDatabase();
        dbWrite  = dbHelper.getWritableDatabase();
        // The same pendampingAL extra carries two types: a list of NewLHPBapPendampingModel in
        // history mode and a list of reference maps otherwise. The caller must match the type to
        // the mode, because the casts are unchecked.
        if ( getIntent().hasExtra("param") ) {
            ll_add.setVisibility(View.GONE);
            list = (List<NewLHPBapPendampingModel>) getIntent().getSerializableExtra("pendampingAL");
        } else {
            pendampingAL = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("pendampingAL");
            // Called for its side effect of filling the spinner; the returned model list is only
            // logged.
            List<NewLhpPendamping> pendampings = createListModel(pendampingAL);
            Log.e("pendampings", new Gson().toJson(pendampings));
        }

        // Read after the mode branch but before throwToAdapter, which in add mode needs these keys
        // to query the saved rows.
        idHeader     = getIntent().getStringExtra("idHeader");
        idLhpHeader   = getIntent().getStringExtra("idLhpHeader");
        nomorDokumen = getIntent().getStringExtra("nomorDokumen");

        throwToAdapter();

        //simpan data
        if ( !getIntent().hasExtra("param") ) {
            btSimpan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an empty reference list the spinner never selects, so idBdgPendamping
                    // stays null and checkField returns false.
                    if ( checkField(idBdgPendamping, etNmPendamping.getText().toString(), bdgPendamping) ) {
                        cvPendamping = createParam();
                        Log.e("cvPendamping", cvPendamping.toString());

                        // Success is judged by the table's row count before and after
                        // insertRowTable. queryNumEntries returns a long that is converted through
                        // its decimal string, so a count above Integer.MAX_VALUE would throw
                        // NumberFormatException.
                        int countPendampingBefore = Integer.parseInt(""+DatabaseUtils
                                .queryNumEntries(dbRead, "bappendamping"));
                        Log.e("count pendamping before", ""+countPendampingBefore);
                        dbHelper.insertRowTable(dbWrite, dbRead, "bappendamping", cvPendamping);
                        int countPendamping = Integer.parseInt(""+DatabaseUtils
                                .queryNumEntries(dbRead, "bappendamping"));
                        Log.e("count pendamping after", ""+countPendamping);

                        // If the count does not rise, no message is shown and the name field keeps
                        // its text.
                        if ( countPendamping > countPendampingBefore ) {
                            Toast.makeText(getApplicationContext(), "Data Berhasil Disimpan", Toast.LENGTH_SHORT).show();
                            etNmPendamping.setText("");
                            throwToAdapter();
                            // The last throwToAdapter rebuilds both list and adapter from the
                            // database, so the view ends on freshly loaded rows, including the one
                            // just inserted; notifyDataSetChanged then acts on that new adapter.
                            list.clear();
                            throwToAdapter();
                            pendampingAdapter.notifyDataSetChanged();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Lengkapi data terlebih dahulu",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // History mode: nothing can be saved from this screen.
            btSimpan.setVisibility(View.GONE);
        }
    }

    /**
     * All three values must be non-empty. A null id fails the check.
     */
    private boolean checkField(String id, String nama, String bdg) {
        // Checks run in order: id, then nama, then bdg. nama and bdg are compared with equals, so
        // they must not be null; the EditText text and bdgPendamping's empty-string start both
        // meet this.
        boolean status = false;
        if ( id != null && !id.equals("") ) {
            if ( !nama.equals("") ) {
                if ( !bdg.equals("") ) {
                    status = true;
                }
            }
        }
        return status;
    }

    /**
     * Builds the model list and, at the same indices, the bdgPendamping labels for the spinner, so
     * spinner position i maps to pendampingList.get(i). An empty map list gives an empty spinner.
     */
    private List<NewLhpPendamping> createListModel(ArrayList<HashMap<String, String>> map) {
        final List<NewLhpPendamping> pendampingList = new ArrayList<>();
        final ArrayList<String> listPendamping = new ArrayList<>();
        for (int i = 0; i < map.size(); i++) {
            NewLhpPendamping pendamping = new NewLhpPendamping();
            pendamping.setIdBdgPendamping(map.get(i).get("idBdgPendamping"));
            pendamping.setBdgPendamping(map.get(i).get("bdgPendamping"));
            pendamping.setNamaPendamping(map.get(i).get("namaPendamping"));
            pendampingList.add(pendamping);
            listPendamping.add(map.get(i).get("bdgPendamping"));
        }
        //adapter spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.simple_row, listPendamping);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnPendamping.setAdapter(adapter);
        spnPendamping.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: selecting position 2 stores the third reference row's label in
                // bdgPendamping and that row's idBdgPendamping, the pair that createParam saves
                // together.
                bdgPendamping = spnPendamping.getSelectedItem().toString();
                idBdgPendamping = pendampingList.get(i).getIdBdgPendamping();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return pendampingList;
    }

    /**
     * Copies the form state into a NewLHPBapPendampingModel and then into ContentValues keyed by
     * column name. The selected spinner id goes into unitPendamping, idLhpPendamping is stored as
     * an empty string, and the model's id "0" is not put into the values.
     */
    private ContentValues createParam() {
        ContentValues cv = new ContentValues();
        mPendamping = new NewLHPBapPendampingModel();
        mPendamping.setIdHeader(idHeader);
        mPendamping.setIdLhpHeader(idLhpHeader);
        mPendamping.setNamaPendamping(etNmPendamping.getText().toString());
        mPendamping.setUnitPendamping(idBdgPendamping);
        mPendamping.setIdLhpPendamping("");
        mPendamping.setNomorDokumen(nomorDokumen);
        mPendamping.setBdgPendamping(bdgPendamping);
        mPendamping.setId("0");

        cv.put("idHeader",        mPendamping.getIdHeader());
        cv.put("idLhpHeader",      mPendamping.getIdLhpHeader());
        cv.put("idLhpPendamping", mPendamping.getIdLhpPendamping());
        cv.put("namaPendamping",  mPendamping.getNamaPendamping());
        cv.put("unitPendamping",  mPendamping.getUnitPendamping());
        cv.put("nomorDokumen",    mPendamping.getNomorDokumen());
        cv.put("bdgPendamping",   mPendamping.getBdgPendamping());

        return cv;
    }

    private List<NewLHPBapPendampingModel> loadPendamping() {
        List<NewLHPBapPendampingModel> listPendamping = new ArrayList<>();

        // filterPendamping may return null, and in that case the result is an empty list.
        listCvPendamping = dbHelper.filterPendamping(idHeader, idLhpHeader, nomorDokumen);
        Log.e("row pendamping", ""+ DatabaseUtils.queryNumEntries(dbRead, "bappendamping"));
        if ( listCvPendamping != null) {
            Log.e("cvPendamping", listCvPendamping.toString());
            for (int i = 0; i < listCvPendamping.size(); i++) {
                ContentValues cv = listCvPendamping.get(i);
                NewLHPBapPendampingModel model = new NewLHPBapPendampingModel();
                model.setIdHeader((String) cv.get("idHeader"));
                model.setIdLhpHeader((String) cv.get("idLhpHeader"));
                model.setIdLhpPendamping((String) cv.get("idLhpPendamping"));
                model.setNamaPendamping((String) cv.get("namaPendamping"));
                model.setUnitPendamping((String) cv.get("unitPendamping"));
                model.setNomorDokumen((String) cv.get("nomorDokumen"));
                model.setBdgPendamping((String) cv.get("bdgPendamping"));
                // _id must come back from the helper as an Integer; it is turned into its decimal
                // string for the model.
                model.setId("" + ((Integer) cv.get("_id")).intValue());
                Log.e("model pendamping", new Gson().toJson(model));
                listPendamping.add(model);
            }
        }
        return listPendamping;
    }
    /**
     * Each call creates a new adapter and layout manager and reattaches them, so it can be called
     * again to refresh. In add mode it first reloads the rows from the database; in history mode
     * it reuses list and passes "history" to the adapter.
     */
    private void throwToAdapter() {
        if (!getIntent().hasExtra("param")) {
            list = loadPendamping();
            Log.e("list ke adapter", new Gson().toJson(list));
            pendampingAdapter = new NewLHPListPendampingAdapter(this, list, "");
        } else {
            pendampingAdapter = new NewLHPListPendampingAdapter(this, list, "history");
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvDataPendamping.setLayoutManager(llm);
        rvDataPendamping.setItemAnimator(new DefaultItemAnimator());
        rvDataPendamping.setAdapter(pendampingAdapter);
        //check adapter has item/no
        checkEmptyAdapter();
    }
    /**
     * Exactly one of the two views is visible: the list when the adapter has items, the no-data
     * layout when it has none.
     */
    private void checkEmptyAdapter() {
        Log.e("rv item", ""+pendampingAdapter.getItemCount());
        if ( pendampingAdapter.getItemCount() > 0 ) {
            rvDataPendamping.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        } else if ( pendampingAdapter.getItemCount() == 0 ) {
            rvDataPendamping.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the helper before the base teardown; dbRead and dbWrite are not used after this.
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen with the open_main / close_next transition.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
