/*
 * Builds a two-column layout of container slots, right (kanan) and left (kiri), stored in a local
 * SQLite database through CheckerDenahDatabaseHelper. When arguments are present, onCreateView
 * calls onUpgrade for jml_kontainer, kanan and kiri and records the container count. It then
 * stamps today's date, shows the slot count and calls checkingFirst. checkingFirst creates empty
 * slots when needed, reads each side back as string maps, and loadDenahKosong turns them through
 * JSON into CheckerDenahList items for each RecyclerView.
 */
package id.go.briratra.myceisa.fragments;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.CheckerDenahAdapter;
import id.go.briratra.myceisa.models.CheckerDenahList;
import id.go.briratra.myceisa.utils.CheckerDenahDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckerDenahFragment extends Fragment {

    /**
     * Holds whichever side was displayed last. Each RecyclerView keeps its own adapter instance.
     */
    private CheckerDenahAdapter adapter;
    private List<CheckerDenahList> denahListsKanan = new ArrayList<>();
    private List<CheckerDenahList> denahListsKiri = new ArrayList<>();
    private RecyclerView rv_denahkanan, rv_denahkiri;
    private TextView nama_tpft, jml_lroom;

    View view;

    CheckerDenahDatabaseHelper dbHelper;
    SQLiteDatabase dbRead, dbWrite;
    Bundle bundle;
    /**
     * Container count taken from the arguments. It stays 0 when no arguments are given, and then
     * createDenahKosong inserts nothing.
     */
    private int row=0;
    /**
     * Today's date formatted with the le_date pattern. createDenahKosong stamps it into every slot
     * row it inserts.
     */
    String tglHrIni;


    public static CheckerDenahFragment newInstance() {
        return new CheckerDenahFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Closes the helper opened in onCreateView. Each new view creation opens a fresh helper, so
     * the two stay paired.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.checker_fragment_denah, container, false);

        nama_tpft = (TextView) view.findViewById(R.id.nama_tpft);
        jml_lroom = (TextView) view.findViewById(R.id.jml_lroom);
        rv_denahkanan = (RecyclerView) view.findViewById(R.id.rv_denahkanan);
        rv_denahkiri = (RecyclerView) view.findViewById(R.id.rv_denahkiri);

        // The helper is opened before the arguments are handled, because onUpgrade, the insert
        // below and checkingFirst all use dbWrite.
        dbHelper = new CheckerDenahDatabaseHelper(getContext());
        dbRead = dbHelper.getReadableDatabase();
        dbWrite = dbHelper.getWritableDatabase();

        // Any exception while handling the arguments is printed and then skipped, so the view is
        // still built from whatever the tables already hold.
        try{
            bundle = getArguments();
            if(bundle != null) {
                // Bundle.getInt returns 0 when the key is absent.
                row = bundle.getInt("jml_kontainer");
                dbHelper.onUpgrade(dbWrite, "jml_kontainer");
                dbHelper.onUpgrade(dbWrite, "kanan");
                dbHelper.onUpgrade(dbWrite, "kiri");

                List<HashMap<String, String>> listKanan = new ArrayList<HashMap<String, String>>();
                List<HashMap<String, String>> listKiri = new ArrayList<HashMap<String, String>>();

                // These reads are only logged here. checkingFirst reads the displayed lists again.
                listKanan = dbHelper.ArrKanan();
                listKiri = dbHelper.ArrKiri();

                Log.e("listKanan", new Gson().toJson(listKanan));
                Log.e("listKiri", new Gson().toJson(listKiri));


                //insert
                dbWrite.execSQL("INSERT INTO jml_kontainer(jumlah)" +
                    "VALUES (?)", new Object[]{row});
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // This must run before checkingFirst, because createDenahKosong writes tglHrIni into each
        // new row. Locale.US keeps the formatted digits consistent regardless of the device
        // locale.
        final String DATE_FORMAT = getString(R.string.le_date);
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Date date = Calendar.getInstance().getTime();
        tglHrIni = dateFormat.format(date);

        Log.e("tglHrIni", tglHrIni);

        // The count is taken before checkingFirst runs, so slots inserted there are not included
        // in the number shown.
        Long panjang = dbHelper.countRow("denah_kanan") + dbHelper.countRow("denah_kiri");

        jml_lroom.setText(panjang+"");


        checkingFirst();

        return view;
    }

    /**
     * Makes sure the slot tables match row, then shows both sides. When the count is zero, slots
     * are built from scratch. When the count differs from row, onUpgrade runs for kanan and kiri
     * and the slots are rebuilt. When the count equals row, the existing slots are kept.
     */
    private void checkingFirst(){
        int isi = dbHelper.countRow();

        if (isi == 0){
            createDenahKosong();
        }else{
            if(isi != row) {
                dbHelper.onUpgrade(dbWrite, "kanan");
                dbHelper.onUpgrade(dbWrite, "kiri");

                List<HashMap<String, String>> listKanan = new ArrayList<HashMap<String, String>>();
                List<HashMap<String, String>> listKiri = new ArrayList<HashMap<String, String>>();

                listKanan = dbHelper.ArrKanan();
                listKiri = dbHelper.ArrKiri();

                Log.e("listKanan", new Gson().toJson(listKanan));
                Log.e("listKiri", new Gson().toJson(listKiri));

                createDenahKosong();
            }
        }

        // Reads each side after any inserts and serializes it with Gson, so loadDenahKosong can
        // parse it as a JSON array.
        List<HashMap<String, String>> listKanan = new ArrayList<HashMap<String, String>>();
        listKanan = dbHelper.ArrKanan();
        String jsonKanan = new Gson().toJson(listKanan);
        Log.e("listKanan", jsonKanan);

        loadDenahKosong("kanan", jsonKanan);

        List<HashMap<String, String>> listKiri = new ArrayList<HashMap<String, String>>();
        listKiri = dbHelper.ArrKiri();
        String jsonKiri = new Gson().toJson(listKiri);
        Log.e("listKiri", jsonKiri);

        loadDenahKosong("kiri", jsonKiri);

    }

    /**
     * Inserts inRow empty slots per side, each with noKontainer Kosong, counter 0 and status -.
     * The right side takes ids 1 to inRow, and the left side continues from inRow+1.
     */
    private void createDenahKosong(){
        int inRow;

        // Half of the containers (rounded up) go to each side
        if(row%2 == 0){
            // For example, row 4 gives 2 slots per side.
            inRow = row/2;
        } else {
            // For example, row 5 gives (5+1)/2 = 3 slots per side, six slots in all, one more than
            // row.
            inRow = (row+1)/2;
        }

        for(int a = 0; a < (inRow); a++){

            //insert
            int idKanan = a + 1;
            dbWrite.execSQL("INSERT INTO denah_kanan(idLR, noKontainer, counter, status, tanggal)" +
                            "VALUES (?, ?, ?, ?, ?)", new Object[]{idKanan, "Kosong", 0, "-", tglHrIni});

            //insert
            int idKiri = a + inRow + 1;

            dbWrite.execSQL("INSERT INTO denah_kiri(idLR, noKontainer, counter, status, tanggal)" +
                            "VALUES (?, ?, ?, ?, ?)",
                    new Object[]{idKiri, "Kosong", 0, "-", tglHrIni});

        }
    }

    /**
     * A posisi of kanan fills the right list; any other value fills the left list.
     */
    private void loadDenahKosong(String posisi, String jsonResponse) {

        List<CheckerDenahList> denahLists = new ArrayList<>();
        try {
            denahLists.clear();
            JSONArray arrayJSON = new JSONArray(jsonResponse);
            for (int i = 0; i < arrayJSON.length(); i++) {

                JSONObject json = arrayJSON.getJSONObject(i);

                CheckerDenahList aktivitas = new CheckerDenahList();
                // Gson serialized maps of strings, so every value arrives as a JSON string and the
                // numeric columns need parseInt. The tanggal column is not read.
                aktivitas.setId_lroom(Integer.parseInt(json.getString("idLR")));
                aktivitas.setNo_kontainer(json.getString("noKontainer"));
                aktivitas.setCounter(Integer.parseInt(json.getString("counter")));
                aktivitas.setStatus_kontainer(json.getString("status"));

                denahLists.add(aktivitas);
            }

            if(posisi.equals("kanan")) {
                displayListKontainerKanan(denahLists);
            }else{
                displayListKontainerKiri(denahLists);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadDenahDummy() {

        List<CheckerDenahList> denahLists = new ArrayList<>();

        CheckerDenahList aktivitas1 = new CheckerDenahList();
        aktivitas1.setNo_kontainer("TCNU1234567");
        aktivitas1.setStatus_kontainer("Diperiksa");

        denahLists.add(aktivitas1);

        CheckerDenahList aktivitas2 = new CheckerDenahList();
        aktivitas2.setNo_kontainer("TCNU1234567");
        aktivitas2.setStatus_kontainer("Belum PKB");

        denahLists.add(aktivitas2);

        CheckerDenahList aktivitas3 = new CheckerDenahList();
        aktivitas3.setNo_kontainer("TCNU1234567");
        aktivitas3.setStatus_kontainer("Selesai Periksa");

        denahLists.add(aktivitas3);

        CheckerDenahList aktivitas4 = new CheckerDenahList();
        aktivitas4.setNo_kontainer("TCNU1234567");
        aktivitas4.setStatus_kontainer("Belum Diperiksa");

        denahLists.add(aktivitas4);

        CheckerDenahList aktivitas5 = new CheckerDenahList();
        aktivitas5.setNo_kontainer("TCNU1234567");
        aktivitas5.setStatus_kontainer("Selesai Stuffing");

        denahLists.add(aktivitas5);

        CheckerDenahList aktivitas6 = new CheckerDenahList();
        aktivitas6.setNo_kontainer("TCNU1234567");
        aktivitas6.setStatus_kontainer("Kontainer Out");

        denahLists.add(aktivitas6);

        CheckerDenahList aktivitas7 = new CheckerDenahList();
        aktivitas7.setNo_kontainer("TCNU1234567");
        aktivitas7.setStatus_kontainer("Selesai Periksa");

        denahLists.add(aktivitas7);

        CheckerDenahList aktivitas8 = new CheckerDenahList();
        aktivitas8.setNo_kontainer("TCNU1234567");
        aktivitas8.setStatus_kontainer("Belum Diperiksa");

        denahLists.add(aktivitas8);

        CheckerDenahList aktivitas9 = new CheckerDenahList();
        aktivitas9.setNo_kontainer("TCNU1234567");
        aktivitas9.setStatus_kontainer("Selesai Stuffing");

        denahLists.add(aktivitas9);

        CheckerDenahList aktivitas10 = new CheckerDenahList();
        aktivitas10.setNo_kontainer("TCNU1234567");
        aktivitas10.setStatus_kontainer("Kontainer Out");

        denahLists.add(aktivitas10);

        displayListKontainerKanan(denahLists);

        displayListKontainerKiri(denahLists);
    }


    /**
     * Replaces the right RecyclerView's adapter with one that uses the right-hand row layout,
     * passing the kanan tag through to CheckerDenahAdapter.
     */
    private void displayListKontainerKanan(List<CheckerDenahList> arrKontainer) {

        Log.e("list", new Gson().toJson(arrKontainer));

        adapter = new CheckerDenahAdapter(getContext(), arrKontainer, R.layout.checker_row_denah_longroomkanan,"kanan");
        rv_denahkanan.setAdapter(adapter);
        rv_denahkanan.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * This mirrors the right side, using the left-hand row layout and the kiri tag on
     * rv_denahkiri.
     */
    private void displayListKontainerKiri(List<CheckerDenahList> arrKontainer) {

        Log.e("list", new Gson().toJson(arrKontainer));

        adapter = new CheckerDenahAdapter(getContext(), arrKontainer, R.layout.checker_row_denah_longroomkiri, "kiri");
        rv_denahkiri.setAdapter(adapter);
        rv_denahkiri.setLayoutManager(new LinearLayoutManager(getContext()));
    }

}
