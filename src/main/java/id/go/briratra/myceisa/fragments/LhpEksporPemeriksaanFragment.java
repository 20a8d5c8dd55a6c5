/*
 * Shows and saves the export inspection result form: document number and date, start and end date
 * and time, inspection location and narrative text. On creation it opens the SQLite helper, fills
 * the warehouse autocomplete from local data and, when the arguments carry an earlier inspection,
 * prefills the fields from them. Draft copies the form straight into the local hsl_periksa table.
 * Send checks that every field is filled, shows a confirmation dialog, posts the serialized record
 * with Volley and, on a success reply, stores it locally with the send status. checkParams must
 * run first, because createParams builds lhpe and par from the str* values it snapshots, and both
 * saveHslPeriksa and sendLHP read those.
 */
package id.go.briratra.myceisa.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.LhpEksporRekamActivity;
import id.go.briratra.myceisa.adapter.AutoCompleteTextViewGudangAdapter;
import id.go.briratra.myceisa.models.LHPEksporFinal;
import id.go.briratra.myceisa.models.LhpEksporGudangModel;
import id.go.briratra.myceisa.utils.ImageCaches;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;
import id.go.briratra.myceisa.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LhpEksporPemeriksaanFragment extends Fragment {
    private View view;

    /**
     * par is the Gson JSON of lhpe with every double quote removed, and it is posted as the
     * "detail" parameter. url is the save endpoint, built once the view is created.
     */
    private String src, url, par, param, template = "";
    /**
     * Snapshot of the form taken by checkParams and read by createParams and openDialogValidasi.
     * strLokasi and strKdLokasi come from whichever location input the switch selects.
     */
    private String strNomor, strTgl, strKdLokasi = "", strLokasi, strMulaiTgl, strMulaiWaktu, strSelesaiTgl, strSelesaiWaktu, strNarasi;
    /**
     * nip falls back to null when the preference has no "nip" key, and that null is then written
     * into the record's nip fields.
     */
    private String nip = "", kodeKantor, jnsPeriksa = "";


    private Button btnTemplate, btnCopy, btnDraft, btnSend;
    private Switch swc_kawasan;
    private EditText txtNomor, txtNarasi, txt_lokasi;
    private TextView txtTgl, txtMulaiTgl, txtSelesaiTgl, txtMulaiWaktu, txtSelesaiWaktu;
    private ImageButton btnTgl, btnMulaiTgl, btnSelesaiTgl, btnMulaiWaktu, btnSelesaiWaktu;
    MultiAutoCompleteTextView view_loc;
    private Calendar myCalendar;
    private Bundle bundle;
    private String seqPeb;
    /**
     * Values from the fragment arguments, used only to prefill the form. They are never read back
     * when saving.
     */
    String kdLokasi = "", nipPeriksa = "", wkMulaiPeriksa = "", wkSelesaiPeriksa = "", lokasiPeriksa = "", nipRekam = "", nipUpd = "", uraian = "", wkMulaiRekam = "", noNpe = "", tglNpe = "", kdKantor = "";
    //Gudang
    List<LhpEksporGudangModel> listGudang;
    ArrayList<HashMap<String, String>> gudangArrList;
    //Database
    LhpEksporDatabaseHelper dbHelper;
    SQLiteDatabase dbRead, dbWrite;
    // Model LHP
    LHPEksporFinal lhpe;
    //Param for dialog
    Dialog dialog;

    /**
     * GO_TO_INTENT and NO_INTENT tell showAlert whether OK closes the activity. DRAFT and SEND are
     * written into the status column. SEND and GO_TO_INTENT share the value 1 but are used in
     * different places.
     */
    final int GO_TO_INTENT = 1, NO_INTENT = 0, DRAFT = 2, SEND = 1;

    public LhpEksporPemeriksaanFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is created lazily in onCreateView, so it can still be null here if the view
        // was never built.
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        nip = getActivity().getApplicationContext().getSharedPreferences("CeisaPegawaiPref", Context.MODE_PRIVATE).getString("nip", null);
        kodeKantor = getActivity().getApplicationContext().getSharedPreferences(getString(R.string.KANTOR), Context.MODE_PRIVATE).getString(getString(R.string.KANTOR), "");
        System.out.println("KODE KANTOR DARI SHARED PREFERENCE : " + kodeKantor);

        Log.d("nip & kodeKantor", nip + ";" + kodeKantor);

        view = inflater.inflate(R.layout.lhp_ekspor_fragment_pemeriksaan, container, false);

        txtNomor = (EditText) view.findViewById(R.id.txt_nomor);
        txtTgl = (TextView) view.findViewById(R.id.txt_tgl);
        txtMulaiTgl = (TextView) view.findViewById(R.id.txt_mulai_tgl);
        txtSelesaiTgl = (TextView) view.findViewById(R.id.txt_selesai_tgl);
        txtMulaiWaktu = (TextView) view.findViewById(R.id.txt_mulai_waktu);
        txtSelesaiWaktu = (TextView) view.findViewById(R.id.txt_selesai_waktu);
        txtNarasi = (EditText) view.findViewById(R.id.txt_narasi);
        btnTgl = (ImageButton) view.findViewById(R.id.btn_tgl);
        btnMulaiTgl = (ImageButton) view.findViewById(R.id.btn_mulai_tgl);
        btnSelesaiTgl = (ImageButton) view.findViewById(R.id.btn_selesai_tgl);
        btnMulaiWaktu = (ImageButton) view.findViewById(R.id.btn_mulai_waktu);
        btnSelesaiWaktu = (ImageButton) view.findViewById(R.id.btn_selesai_waktu);
        txt_lokasi = (EditText) view.findViewById(R.id.txt_lokasi);
        btnTemplate = (Button) view.findViewById(R.id.btn_template);
        btnCopy = (Button) view.findViewById(R.id.btn_copy);
        btnDraft = (Button) view.findViewById(R.id.btn_draft);
        btnSend = (Button) view.findViewById(R.id.btn_send);
        swc_kawasan = (Switch) view.findViewById(R.id.swc_kawasan);
        view_loc = (MultiAutoCompleteTextView) view.findViewById(R.id.view_loc);


        //SQLite
        if (dbHelper == null) {
            // The helper is created only once per fragment instance, so recreating the view reuses
            // the same helper and its database handles.
            dbHelper = new LhpEksporDatabaseHelper(getActivity());
        }
        dbRead = dbHelper.getReadableDatabase();
        dbWrite = dbHelper.getWritableDatabase();

        try {
            bundle = getArguments();
            if (bundle != null) {
                seqPeb = bundle.getString("SeqPeb");
                // Only a non-null SeqPeb argument leads to the warehouse load and the prefill.
                // Without it the location autocomplete gets no adapter, and seqPeb stays null for
                // the later database and network calls.
                if (seqPeb != null) {
                    //Ambil data Gudang
                    gudangArrList = dbHelper.gudangAll();
                    Log.e("gudang", new Gson().toJson(gudangArrList));
                    getListGudang(gudangArrList);

                    //FRAGMENT PAGE 2 - PEMERIKSAAN
                    if (!bundle.getString("jnsPeriksa").equals("")) {
                        // Reached only when the jnsPeriksa argument is non-empty. If that key is
                        // missing, the check above throws a NullPointerException, and the catch
                        // below turns it into the load-failure toast.
                        jnsPeriksa = bundle.getString("jnsPeriksa");
                        nipPeriksa = bundle.getString("nipPeriksa");
                        wkMulaiPeriksa = bundle.getString("wkMulaiPeriksa");
                        wkSelesaiPeriksa = bundle.getString("wkSelesaiPeriksa");
                        lokasiPeriksa = bundle.getString("lokasiPeriksa");
                        kdLokasi = bundle.getString("kdLokasi");
                        kdKantor = bundle.getString("kdKantor");
                        nipRekam = bundle.getString("nipRekam");
                        nipUpd = bundle.getString("nipUpd");
                        uraian = bundle.getString("uraian");
                        wkMulaiRekam = bundle.getString("wkMulaiRekam");
                        noNpe = bundle.getString("noNpe");
                        tglNpe = bundle.getString("tglNpe");

                        // The stored timestamps have the shape "dd-MM-yyyy HH:mm:ss", as built by
                        // createParams. Characters 0–10 are the date and 11–16 are HH:mm. A
                        // shorter string throws StringIndexOutOfBoundsException, which is caught
                        // below after only some fields are filled.
                        String tglMulai = wkMulaiPeriksa.substring(0,10);
                        String waktuMulai = wkMulaiPeriksa.substring(11,16);
                        String tglSelesai = wkSelesaiPeriksa.substring(0,10);
                        String waktuSelesai = wkSelesaiPeriksa.substring(11,16);

                        txtNomor.setText(noNpe);
                        txtTgl.setText(tglNpe);
                        txtMulaiTgl.setText(tglMulai);
                        txtSelesaiTgl.setText(tglSelesai);
                        txtMulaiWaktu.setText(waktuMulai);
                        txtSelesaiWaktu.setText(waktuSelesai);

                        // Location code "2" means free-text location (switch on) and "1" means
                        // warehouse autocomplete, the same mapping checkParams writes. Any other
                        // code leaves the switch and both inputs as the layout set them.
                        if(kdLokasi.equals("2")){
                            swc_kawasan.setChecked(true);
                            view_loc.setVisibility(View.GONE);
                            txt_lokasi.setVisibility(View.VISIBLE);
                            txt_lokasi.setText(lokasiPeriksa);
                        }else if(kdLokasi.equals("1")){
                            swc_kawasan.setChecked(false);
                            view_loc.setText(lokasiPeriksa);
                        }

                        txtNarasi.setText(uraian);
                    }
                }
            } else {
                Toast.makeText(getContext(), R.string.le_GagalDt, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), R.string.le_GagalDt, Toast.LENGTH_SHORT).show();
        }




        // This listener is registered after the prefill on purpose, so the setChecked call during
        // prefill does not clear the prefilled location. Every later toggle empties both location
        // inputs.
        swc_kawasan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (swc_kawasan.isChecked()) {
                    view_loc.setText("");
                    view_loc.setVisibility(View.GONE);
                    txt_lokasi.setVisibility(View.VISIBLE);
                    txt_lokasi.setText(null);
                    txt_lokasi.setFocusable(true);

                } else {
                    view_loc.setVisibility(View.VISIBLE);
                    view_loc.setText("");
                    view_loc.setFocusable(true);
                    txt_lokasi.setVisibility(View.GONE);
                    txt_lokasi.setText(null);
                }
            }
        });

        // src is sent as the "src" form parameter on every save request.
        src = new ImageCaches().getImage("n3?&9f3%rdJPaQLjXJ6ge$&");
        url = getString(R.string.url_lhpekspor) + "SaveData";

        //Button Click Listener
        //button ke tab rekam
        btnCopy.setOnClickListener(new View.OnClickListener() {
            // Switches the host activity to its fragment at index 1. The cast assumes the host is
            // LhpEksporRekamActivity.
            @Override
            public void onClick(View view) {
                ((LhpEksporRekamActivity) getActivity()).selectFragment(1);
            }
        });

        //button send
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Send checks all fields and asks for confirmation before any network call.
                // Nothing is written locally until the server replies with success.
                checkParams("send");
            }
        });
        //button draft
        btnDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Draft skips all field checks and writes whatever is in the form, empty fields
                // included.
                checkParams("draft");

            }
        });

        // Each picker setup assigns a new Calendar to the shared myCalendar field. The last call's
        // instance is the one all five dialogs then share, so picking a value in one dialog
        // changes the starting value shown by the others.
        tglPicker();
        tglMulaiPicker();
        tglSelesaiPicker();
        waktuMulaiPicker();
        waktuSelesaiPicker();

        // Restored after the argument prefill, so saved state wins over the arguments. The
        // location inputs and the switch are not part of this saved state.
        if (savedInstanceState != null) {
            txtNomor.setText(savedInstanceState.getString("nomor_s"));
            txtTgl.setText(savedInstanceState.getString("tgl_s"));
            txtMulaiTgl.setText(savedInstanceState.getString("tglMulai_s"));
            txtSelesaiTgl.setText(savedInstanceState.getString("tglSelesai_s"));
            txtMulaiWaktu.setText(savedInstanceState.getString("wktMulai_s"));
            txtSelesaiWaktu.setText(savedInstanceState.getString("wktSelesai_s"));
            txtNarasi.setText(savedInstanceState.getString("narasi_s"));
        }

        btnTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts rows in the local template table. An empty table only shows a toast and
                // leaves the narrative as it is.
                long countTemplate = DatabaseUtils.queryNumEntries(dbRead, "template");
                Log.e("count template awal", "" + countTemplate);
                if (countTemplate == 0) {
                    Toast.makeText(getContext(), getString(R.string.le_BlmTempl), Toast.LENGTH_SHORT).show();
                } else if (countTemplate > 0) {
                    // The stored template replaces the whole narrative text rather than being
                    // appended to it.
                    template = dbHelper.templateAll();
                    txtNarasi.setText(template);
                }

            }
        });

        return view;
    }

    /**
     * Runs each warehouse row through a JSONArray to read its "id" and "nama" fields into models
     * for the autocomplete. A missing key throws, and the catch leaves the list partly built with
     * no adapter attached.
     */
    private void getListGudang(ArrayList<HashMap<String, String>> gudang) {
        try {
            JSONArray data = new JSONArray(gudang);
            listGudang = new ArrayList<>();

            for (int i = 0; i < data.length(); i++) {
                JSONObject c = data.getJSONObject(i);
                LhpEksporGudangModel gudangModel = new LhpEksporGudangModel();
                gudangModel.setIdGudang(c.getString("id"));
                gudangModel.setNmGudang(c.getString("nama"));
                listGudang.add(gudangModel);
            }

            AutoCompleteTextViewGudangAdapter adapter = new AutoCompleteTextViewGudangAdapter(getContext(), listGudang);

            // CommaTokenizer lets the user enter several warehouses separated by commas, each
            // completed on its own.
            view_loc.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            view_loc.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys must match those read back in onCreateView. The location and the switch state
        // are not saved.
        outState.putString("nomor_s", txtNomor.getText().toString());
        outState.putString("tgl_s", txtTgl.getText().toString());
        outState.putString("tglMulai_s", txtMulaiTgl.getText().toString());
        outState.putString("tglSelesai_s", txtSelesaiTgl.getText().toString());
        outState.putString("wktMulai_s", txtMulaiWaktu.getText().toString());
        outState.putString("wktSelesai_s", txtSelesaiWaktu.getText().toString());
        outState.putString("narasi_s", txtNarasi.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * Dates are written as dd-MM-yyyy, the ten-character shape that the prefill substring and
     * createParams both rely on.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    DatePickerDialog.OnDateSetListener tgl, tglMulai, tglSelesai;

    /**
     * The dialog opens at the date currently held by the shared calendar. A chosen date is written
     * back into that calendar, so the next dialog starts from it.
     */
    void tglPicker() {
        myCalendar = Calendar.getInstance();
        tgl = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int date) {
                // Mutating the shared calendar also changes the starting point of the other date
                // and time pickers.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, date);
                txtTgl.setText(sdf.format(myCalendar.getTime()));
            }
        };

        btnTgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getContext(), tgl, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    /**
     * Same as tglPicker, but for the inspection start date field. It also replaces the shared
     * calendar instance.
     */
    void tglMulaiPicker() {
        myCalendar = Calendar.getInstance();
        tglMulai = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int date) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, date);
                txtMulaiTgl.setText(sdf.format(myCalendar.getTime()));
            }
        };

        btnMulaiTgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getContext(), tglMulai, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

    }

    /**
     * Same as tglPicker, but for the inspection end date field.
     */
    void tglSelesaiPicker() {
        myCalendar = Calendar.getInstance();
        tglSelesai = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int date) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, date);
                txtSelesaiTgl.setText(sdf.format(myCalendar.getTime()));

            }
        };

        btnSelesaiTgl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getContext(), tglSelesai, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * 24-hour HH:mm, matching the 24-hour mode passed to both time dialogs. For example, hour 14
     * and minute 5 give "14:05".
     */
    SimpleDateFormat stf = new SimpleDateFormat("HH:mm", Locale.US);
    TimePickerDialog.OnTimeSetListener waktuMulai, waktuSelesai;

    /**
     * Sets up the start-time picker. Only hour and minute are set, so the date part of the shared
     * calendar is untouched.
     */
    void waktuMulaiPicker() {
        myCalendar = Calendar.getInstance();

        waktuMulai = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);
                txtMulaiWaktu.setText(stf.format(myCalendar.getTime()));
            }
        };

        btnMulaiWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final true selects 24-hour mode, keeping the dialog consistent with the
                // HH:mm output format.
                new TimePickerDialog(getContext(), waktuMulai, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
            }
        });
    }

    /**
     * Same as waktuMulaiPicker, but for the end time. This is the last setup call, so its calendar
     * instance is the one all pickers end up sharing.
     */
    void waktuSelesaiPicker() {
        myCalendar = Calendar.getInstance();

        waktuSelesai = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                myCalendar.set(Calendar.MINUTE, minute);
                txtSelesaiWaktu.setText(stf.format(myCalendar.getTime()));
            }
        };

        btnSelesaiWaktu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(getContext(), waktuSelesai, myCalendar.get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
            }
        });
    }

    /**
     * jenis is "draft" or "send". Any other value only refreshes the field snapshot and does
     * nothing else.
     */
    void checkParams(String jenis) {
        strNomor = txtNomor.getText().toString();
        strTgl = txtTgl.getText().toString();
        strMulaiTgl = txtMulaiTgl.getText().toString();
        strMulaiWaktu = txtMulaiWaktu.getText().toString();
        strSelesaiTgl = txtSelesaiTgl.getText().toString();
        strSelesaiWaktu = txtSelesaiWaktu.getText().toString();

        strNarasi = txtNarasi.getText().toString();

            // A draft takes the location text exactly as typed, with no trimming of a warehouse
            // prefix.
            if (jenis.equals("draft")) {
                if (swc_kawasan.isChecked()) {
                    strLokasi = txt_lokasi.getText().toString();
                    strKdLokasi = "2";
                } else {
                    strLokasi = view_loc.getText().toString();
                    strKdLokasi = "1";
                }

                createParams();
                saveHslPeriksa(DRAFT);

            } else if (jenis.equals("send")) {
                if (swc_kawasan.isChecked()) {
                    strLokasi = txt_lokasi.getText().toString();
                    strKdLokasi = "2";
                } else if (view_loc.getText().length() > 7) {
                    // take the location name after the "- " separator
                    int indexKoma = view_loc.getText().toString().indexOf("-");
                    Log.e("lokasi strip", "" + indexKoma);

                    // Keeps the text after the first "-", skipping the dash and the character
                    // after it. For example, "G01 - Gudang A" has the dash at index 4, so the
                    // result starts at index 6 and gives "Gudang A". Text of 7 characters or
                    // fewer, or text with no dash, is sent whole. Math.min keeps the start inside
                    // the string when the dash is last, which yields an empty location that fails
                    // the check below.
                    strLokasi = indexKoma < 0 ? view_loc.getText().toString()
                            : view_loc.getText().toString().substring(Math.min(indexKoma + 2, view_loc.getText().length()), view_loc.getText().length());
                    strKdLokasi = "1";
                } else {
                    strLokasi = view_loc.getText().toString();
                    strKdLokasi = "1";
                }

                // Every field, including the derived location, must be non-empty. Otherwise the
                // user gets an alert that keeps the activity open.
                if (!strNomor.equals("") && !strTgl.equals("")
                        && !strMulaiTgl.equals("") && !strMulaiWaktu.equals("")
                        && !strSelesaiTgl.equals("") && !strSelesaiWaktu.equals("")
                        && strLokasi != null && !strLokasi.equals("") && !strNarasi.equals("")) {
                    openDialogValidasi();
                } else {
                    showAlert(getString(R.string.le_LgkpiParam), NO_INTENT);
                }
            }
    }

    /**
     * Builds a confirmation checklist from the snapshot: form filled, goods selected, narrative
     * present. Only its send button starts the network request.
     */
    private void openDialogValidasi() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lhp_ekspor_popup_validasi_data);

        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        ImageView close = (ImageView) dialog.findViewById(R.id.le_close);

        CheckBox cb1 = (CheckBox) dialog.findViewById(R.id.le_cb_validasi1);
        CheckBox cb2 = (CheckBox) dialog.findViewById(R.id.le_cb_validasi2);
        CheckBox cb3 = (CheckBox) dialog.findViewById(R.id.le_cb_validasi3);

        TextView countBarang = (TextView) dialog.findViewById(R.id.tv_countBarang);
        LinearLayout btnKirim = (LinearLayout) dialog.findViewById(R.id.btn_kirim);

        // cb1 is checked as soon as any one of the fields is non-empty. On the send path every
        // field has already passed the non-empty check, so cb1 always ends up checked there.
        if (!strNomor.equals("") || !strTgl.equals("") || !strMulaiTgl.equals("") || !strMulaiWaktu.equals("") || !strSelesaiTgl.equals("")
                || !strSelesaiWaktu.equals("")|| !strLokasi.equals("")|| !strNarasi.equals("")) {
            cb1.setChecked(true);
        }
        // The narrative counts as present unless it is empty or a single space.
        if (!strNarasi.equals("") && !strNarasi.equals(" ")) {
            cb3.setChecked(true);
        }

        //hitung barang yang sudah dipilih
        int row = dbHelper.countBarangCheckedBySeqpeb(seqPeb);
        // Number of goods rows marked as checked for this seqPeb. The count label is filled only
        // when that number is non-zero.
        if (row == 0) {
            cb2.setChecked(false);
        } else {
            cb2.setChecked(true);
            countBarang.setText("" + row);
        }

        // The dialog is dismissed and an alert shown only when all three checks are unchecked.
        // Otherwise the send button is enabled.
        if(!cb1.isChecked() && !cb2.isChecked() && !cb3.isChecked()){
            dialog.dismiss();
            showAlert("Periksa dan lengkapi data LHP anda kembali", NO_INTENT);
        }else{
            btnKirim.setClickable(true);
            btnKirim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds lhpe and par from the same snapshot right before sending, so the
                    // posted detail matches what was checked.
                    dialog.dismiss();
                    createParams();
                    sendLHP();
                }
            });
        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds lhpe from the snapshot plus the nip and office code from preferences, and serializes
     * it into param and par. The inspection type comes from SQLite by seqPeb and overrides the
     * argument value; when no row is found it is "1".
     */
    private void createParams() {
        //Ambil jnsPeriksa dari SQLite dengan seqPeb sbg parameter
        jnsPeriksa = dbHelper.findJnsPeriksaBySeqPeb(seqPeb);

        lhpe = new LHPEksporFinal();

        if (jnsPeriksa != null) {
            lhpe.setJnsPeriksa(jnsPeriksa);
        } else {
            //jns periksa defaultnya 1
            lhpe.setJnsPeriksa("1");
        }

        lhpe.setNipPeriksa(nip);
        // Times become "dd-MM-yyyy HH:mm:00". For example, start date "01-02-2024" with time
        // "09:30" gives "01-02-2024 09:30:00". The recording start is given the same value as the
        // inspection start.
        lhpe.setWkMulaiPeriksa(strMulaiTgl + " " + strMulaiWaktu + ":00");
        lhpe.setWkSelesaiPeriksa(strSelesaiTgl + " " + strSelesaiWaktu + ":00");
        lhpe.setLokasiPeriksa(strLokasi);
        lhpe.setKdLokasi(strKdLokasi);
        lhpe.setKdKantor(kodeKantor);
        lhpe.setNipRekam(nip);
        lhpe.setNipUpd(nip);
        lhpe.setUraian(strNarasi);
        lhpe.setWkMulaiRekam(strMulaiTgl + " " + strMulaiWaktu + ":00");
        lhpe.setNoNpe(strNomor);
        lhpe.setTglNpe(strTgl);


        param = new Gson().toJson(lhpe);
        // Removing every double quote turns {"noNpe":"12"} into {noNpe:12}. Quotes inside field
        // values, such as the narrative, are removed too.
        par = param.replaceAll("\"", "");
        Log.d("paramGSON", "" + par);
    }

    /**
     * Upserts one hsl_periksa row per seqPeb and inspection type. It inserts when the table is
     * empty or has no row for that pair, and otherwise updates the matching row by _id. jenis goes
     * into the status column: 2 for a draft, 1 for a send.
     */
    private void saveHslPeriksa(int jenis) {
        long row = DatabaseUtils.queryNumEntries(dbRead, "hsl_periksa");
        Log.e("count Hasil Periksa", "" + row);

        if (row == 0) {
            // Values are bound as arguments rather than joined into the SQL. The fifteen
            // placeholders follow the column list in order.
            dbWrite.execSQL("INSERT INTO hsl_periksa(seqPeb, jnsPeriksa, nipPeriksa, wkMulaiPeriksa, wkSelesaiPeriksa, lokasiPeriksa, kdLokasi, kdKantor, nipRekam, nipUpd, uraian, wkMulaiRekam, noNpe, tglNpe, status)" +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{seqPeb, lhpe.getJnsPeriksa(), lhpe.getNipPeriksa(), lhpe.getWkMulaiPeriksa(), lhpe.getWkSelesaiPeriksa(),
                    lhpe.getLokasiPeriksa(), lhpe.getKdLokasi(), lhpe.getKdKantor(), lhpe.getNipRekam(), lhpe.getNipUpd(), lhpe.getUraian(), lhpe.getWkMulaiRekam(), lhpe.getNoNpe(), lhpe.getTglNpe(), jenis});

            if (jenis == SEND) {
                Toast.makeText(getContext(), R.string.le_OkSmpnSend, Toast.LENGTH_SHORT).show();
            } else if (jenis == DRAFT) {
                Toast.makeText(getContext(), R.string.le_OkSmpnDraft, Toast.LENGTH_SHORT).show();
            }
        } else if (row > 0) {
            // The table already has rows, so existing data for this seqPeb and type decides
            // between insert and update.
            int rowSameSeqpeb = dbHelper.countHslPeriksaBySeqPebAndJnsPeriksa(seqPeb, lhpe.getJnsPeriksa());
            Log.e("cek row sama ", "" + rowSameSeqpeb);
            if (rowSameSeqpeb == 0) {
                dbWrite.execSQL("INSERT INTO hsl_periksa(seqPeb, jnsPeriksa, nipPeriksa, wkMulaiPeriksa, wkSelesaiPeriksa, lokasiPeriksa, kdLokasi, kdKantor, nipRekam, nipUpd, uraian, wkMulaiRekam, noNpe, tglNpe, status)" +
                        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{seqPeb, lhpe.getJnsPeriksa(), lhpe.getNipPeriksa(), lhpe.getWkMulaiPeriksa(), lhpe.getWkSelesaiPeriksa(),
                        lhpe.getLokasiPeriksa(), lhpe.getKdLokasi(), lhpe.getKdKantor(), lhpe.getNipRekam(), lhpe.getNipUpd(), lhpe.getUraian(), lhpe.getWkMulaiRekam(), lhpe.getNoNpe(), lhpe.getTglNpe(), jenis});

                if (jenis == SEND) {
                    Toast.makeText(getContext(), R.string.le_OkSmpnSend, Toast.LENGTH_SHORT).show();
                } else if (jenis == DRAFT) {
                    Toast.makeText(getContext(), R.string.le_OkSmpnDraft, Toast.LENGTH_SHORT).show();
                }
            }else if(rowSameSeqpeb > 0){
                // The update targets the single _id returned for this pair and leaves seqPeb and
                // jnsPeriksa as they are.
                int idSame = dbHelper.getIdSameRow(seqPeb, lhpe.getJnsPeriksa());

                ContentValues val = new ContentValues();
                val.put("nipPeriksa", lhpe.getNipPeriksa());
                val.put("wkMulaiPeriksa", lhpe.getWkMulaiPeriksa());
                val.put("wkSelesaiPeriksa", lhpe.getWkSelesaiPeriksa());
                val.put("lokasiPeriksa", lhpe.getLokasiPeriksa());
                val.put("kdLokasi", lhpe.getKdLokasi());
                val.put("kdKantor", lhpe.getKdKantor());
                val.put("nipRekam", lhpe.getNipRekam());
                val.put("nipUpd", lhpe.getNipUpd());
                val.put("uraian", lhpe.getUraian());
                val.put("wkMulaiRekam", lhpe.getWkMulaiRekam());
                val.put("noNpe", lhpe.getNoNpe());
                val.put("tglNpe", lhpe.getTglNpe());
                val.put("status", jenis);

                // The id is an int from the helper, joined into the where clause. The null
                // argument array means no bound values.
                dbWrite.update("hsl_periksa", val, "_id =" + idSame, null);

                if (jenis == SEND) {
                    Toast.makeText(getContext(), getString(R.string.le_OkUpdSend), Toast.LENGTH_SHORT).show();
                } else if (jenis == DRAFT) {
                    Toast.makeText(getContext(), getString(R.string.le_OkUpDraft), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Posts the record as form parameters to url. Only a success reply leads to the local save
     * with send status. Every outcome ends in an alert whose OK closes the activity.
     */
    void sendLHP() {
        final ProgressDialog pDialog = Utils.showDialog(getContext(), getString(R.string.le_Saving));
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                Log.e("response simpanLHP", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // A reply without a "success" field throws JSONException, which takes the same
                    // failure path as an error reply.
                    if (obj.getString("success").equals("success")) {
                        pDialog.dismiss();
                        // The alert does not block, so the local save runs right away. The
                        // activity closes only when the user presses OK.
                        showAlert(getString(R.string.le_OkPemeriksaan), GO_TO_INTENT);
                        saveHslPeriksa(SEND);
                    } else {
                        pDialog.dismiss();
                        // On failure nothing is written locally, but OK still closes the activity,
                        // so the form contents are lost unless they were saved as a draft.
                        showAlert(getString(R.string.le_GgLaporan), GO_TO_INTENT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + e.getMessage(), Toast.LENGTH_SHORT).show();
                    showAlert(getString(R.string.le_GgLaporan), GO_TO_INTENT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(getContext(), getString(R.string.le_ErrorRspn) + error.getMessage(), Toast.LENGTH_SHORT).show();
                showAlert(getString(R.string.le_GgLaporan), GO_TO_INTENT);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this while building the request body, so it reads the par and
                // seqPeb set by the createParams call just before sendLHP.
                Map<String, String> stringMap = new HashMap<>();

                stringMap.put("src", src);
                stringMap.put("content", getString(R.string.le_simpanLhp));
                stringMap.put("seqPeb",seqPeb);
                stringMap.put("detail",par);
                // log the params without the "src" credential
                Map<String, String> logMap = new HashMap<>(stringMap);
                logMap.remove("src");
                Log.e("param", new Gson().toJson(logMap));
                return stringMap;
            }
        };

        // The request times out after 5 s with no retry, so a slow server does not get the same
        // LHP twice.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
        // The app's shared queue, not a new one per send.
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    /**
     * pindah set to GO_TO_INTENT makes OK finish the host activity. Any other value only closes
     * the dialog.
     */
    private void showAlert(String msg, int pindah) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

        alert.setTitle(getString(R.string.le_Title));
        alert.setMessage("" + msg);
        alert.setPositiveButton(getString(R.string.le_Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (pindah == GO_TO_INTENT) {
                    getActivity().finish();
                }
            }
        });
        alert.create().show();
    }

}
