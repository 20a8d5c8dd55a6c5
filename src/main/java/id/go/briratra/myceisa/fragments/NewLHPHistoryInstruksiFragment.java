/*
 * Shows a read-only record of a past inspection instruction, built entirely from the fragment's
 * arguments. It fills four header texts, five disabled checkboxes and a memo text from the memo
 * header list, and two popup dialogs that list the inspected containers and the per-item memos,
 * each with its own search box. onCreateView inflates the layout and binds the views in
 * declareView, then getBundle reads the arguments, fills the header, builds both dialogs and makes
 * two rows open them. onResume calls getBundle again, so on first display it runs twice, and each
 * run replaces the dialogs, adapters and shared popup fields.
 */
package id.go.briratra.myceisa.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPKontainerAdapter;
import id.go.briratra.myceisa.adapter.NewLHPMemoPerBarangAdapter;
import id.go.briratra.myceisa.models.NewLHPMemoBarangModel;
import id.go.briratra.myceisa.models.NewLHPMemoHeaderModel;
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;

import java.util.ArrayList;
import java.util.List;

public class NewLHPHistoryInstruksiFragment extends Fragment {

    View view;
    /**
     * popupTitle is shared by both dialogs: each open method points it at its own dialog's title,
     * so after getBundle it holds the memo dialog's title.
     */
    TextView tvNoDokumen, tvTglDokumen, tvPerusahaan, tvTingkatPemeriksaan,
            tvMemoHeader, popupTitle;
    AppCompatCheckBox cbLabelKemasan, cbContohBarang,
            cbLabelBarang, cbFoto, cbKatalog;
    /**
     * searchView, btnPilih and rv_data are also reassigned by each open method, so the listeners
     * capture final locals and each dialog keeps its own views.
     */
    SearchView searchView;
    Button btnPilih;
    SwipeRefreshLayout swpRefresh;
    /**
     * Both are built in getBundle and shown only from the click listeners on the two layout rows.
     * They are not cancelable, so their Pilih button is the only way to close them.
     */
    Dialog popupKontainer, popupMemoBarang;
    RecyclerView rv_data;
    //Layout
    LinearLayout llKontainerDiperiksa,
            llMemoPerBarang;

    //adapter
    NewLHPKontainerAdapter adapterKontainer;
    NewLHPMemoPerBarangAdapter adapterMemoBarang;

    //Lists
    List<NewLhpBapPerintahLorong> listLorong = new ArrayList<>();
    /**
     * These list fields start empty, and getBundle replaces them with the lists read from the
     * arguments under the History keys.
     */
    List<NewLHPMemoBarangModel> listMemobarang = new ArrayList<>();
    List<NewLHPMemoHeaderModel> listMemoheader = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.newlhp_fragment_instruksi, container, false);

        // declareView must run before getBundle, which writes into the text views and checkboxes
        // that declareView binds.
        declareView(view);
        getBundle();
        return view;
    }

    private void declareView(View view) {
        tvNoDokumen = view.findViewById(R.id.tv_no_doc);
        tvTglDokumen = view.findViewById(R.id.tv_tgl_doc);
        tvPerusahaan = view.findViewById(R.id.tv_perusahaan);
        tvTingkatPemeriksaan = view.findViewById(R.id.tv_tingkat_ip);
        tvMemoHeader = view.findViewById(R.id.tv_memo_header);


        llKontainerDiperiksa = view.findViewById(R.id.ll_kontainer_diperiksa);
        llMemoPerBarang = view.findViewById(R.id.ll_memo_barang);

        //checkbox
        cbContohBarang = view.findViewById(R.id.cb_aju_cobar);
        cbFoto = view.findViewById(R.id.cb_aju_foto);
        cbLabelKemasan = view.findViewById(R.id.cb_aju_kemasan);
        cbLabelBarang = view.findViewById(R.id.cb_aju_barang);
        cbKatalog = view.findViewById(R.id.cb_aju_katalog);
        swpRefresh = view.findViewById(R.id.swp_refresh);
        // Pull-to-refresh is switched off because the screen only shows data passed in through the
        // arguments.
        swpRefresh.setEnabled(false);

        // The checkboxes are disabled so the user can see, but not change, the flags that
        // setMemoHeader writes.
        cbContohBarang.setEnabled(false);
        cbFoto.setEnabled(false);
        cbLabelKemasan.setEnabled(false);
        cbLabelBarang.setEnabled(false);
        cbKatalog.setEnabled(false);

    }

    /**
     * Builds the container dialog but does not show it. It is a full-width popup whose
     * RecyclerView lists the given entries through NewLHPKontainerAdapter, and whose search box
     * filters that adapter each time the text changes.
     */
    private void openDialogKontainer(List<NewLhpBapPerintahLorong> list) {
        popupKontainer = new Dialog(getContext());
        // The no-title feature has to be requested before setContentView, or Android throws.
        popupKontainer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches don't close the dialog; only the Pilih button does.
        popupKontainer.setCancelable(false);
        popupKontainer.setContentView(R.layout.newlhp_popup);
        // The window size is applied after the content is set: full width, with a height that fits
        // the list.
        popupKontainer.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupTitle = popupKontainer.findViewById(R.id.txt_judul);
        popupTitle.setText("Kontainer yang diperiksa");

        rv_data = popupKontainer.findViewById(R.id.rv_data);
        searchView = popupKontainer.findViewById(R.id.sv_search);
        searchView.setQueryHint(getContext().getString(R.string.hint_kontainer));
        // Final copies keep this dialog's own views for the button listener, because the fields
        // are overwritten when the memo dialog is built.
        final Dialog dialog = popupKontainer;
        final SearchView search = searchView;

        adapterKontainer = new NewLHPKontainerAdapter(getContext(), list);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        rv_data.setLayoutManager(llm);
        rv_data.setHasFixedSize(true);
        rv_data.setAdapter(adapterKontainer);

        btnPilih = popupKontainer.findViewById(R.id.btn_pilih);
        btnPilih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the query fires onQueryTextChange with an empty string, so the adapter
                // is filtered with "" before the dialog closes, and the next show has an empty
                // search box.
                search.setQuery("", false);
                dialog.dismiss();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView, since filtering
                // already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The field is read when the text changes, so it uses the adapter from the latest
                // openDialogKontainer call.
                adapterKontainer.filter(s);
                return false;
            }
        });
    }

    /**
     * Built the same way as openDialogKontainer, but with the memo-per-item adapter, title and
     * hint. It runs after openDialogKontainer and leaves the shared popup fields pointing at this
     * dialog's views.
     */
    private void openDialogMemoB(List<NewLHPMemoBarangModel> list) {
        popupMemoBarang = new Dialog(getContext());
        popupMemoBarang.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupMemoBarang.setCancelable(false);
        popupMemoBarang.setContentView(R.layout.newlhp_popup);
        popupMemoBarang.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        popupTitle = popupMemoBarang.findViewById(R.id.txt_judul);
        popupTitle.setText("Memo Barang");

        rv_data = popupMemoBarang.findViewById(R.id.rv_data);
        searchView = popupMemoBarang.findViewById(R.id.sv_search);
        searchView.setQueryHint(getContext().getString(R.string.hint_memobarang));
        final Dialog dialog = popupMemoBarang;
        final SearchView search = searchView;

        adapterMemoBarang = new NewLHPMemoPerBarangAdapter(getContext(), list);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        rv_data.setLayoutManager(llm);
        rv_data.setHasFixedSize(true);
        rv_data.setAdapter(adapterMemoBarang);

        btnPilih = popupMemoBarang.findViewById(R.id.btn_pilih);
        btnPilih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in the container dialog, clearing the query refilters with an empty string
                // before the dialog is dismissed.
                search.setQuery("", false);
                dialog.dismiss();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapterMemoBarang.filter(s);
                return false;
            }
        });
    }

    /**
     * Reads the History keys from the fragment's arguments, which the caller has to supply before
     * the view is created.
     */
    private void getBundle() {
        Bundle bundle = this.getArguments();

        // Builds one entry per argument in the form [key]=[value](SimpleClassName), for example
        // [History Perusahaan]=[value](String), and writes them all as a single error-level log
        // line.
        StringBuilder builder = new StringBuilder();

        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            builder.append("[").append(key).append("]=").append("[").append(value).append("]");
            builder.append("(").append(value != null ? value.getClass().getSimpleName() : "null").append("), ");
        }
        Log.e("History bundle frag IP", builder.toString());

        String tmpTingkatip = bundle.getString("History Tingkat IP");
        tvTingkatPemeriksaan.setText(tmpTingkatip);

        String tmpPerusahaan = bundle.getString("History Perusahaan");
        tvPerusahaan.setText(tmpPerusahaan);

        String tmpTglDok = bundle.getString("History Tgl Dokumen");
        tvTglDokumen.setText(tmpTglDok);

        String tmpNoDok = bundle.getString("History Nomor Dokumen");
        tvNoDokumen.setText(tmpNoDok);

        // These are unchecked casts: the arguments must hold List instances of these element types
        // under these keys.
        listLorong = (List<NewLhpBapPerintahLorong>) bundle.getSerializable("History Lorong");
        Log.e("list lorong IP", new Gson().toJson(listLorong));

        listMemobarang = (List<NewLHPMemoBarangModel>) bundle.getSerializable("History Memo B");
        Log.e("list memo barang", new Gson().toJson(listMemobarang));

        listMemoheader = (List<NewLHPMemoHeaderModel>) bundle.getSerializable("History Memo H");
        Log.e("list memo header", new Gson().toJson(listMemoheader));

        // The memo dialog is built last, so the shared popup fields end up holding its views. In
        // between, the header flags are set from the memo header list.
        openDialogKontainer(listLorong);
        setMemoHeader(listMemoheader);
        openDialogMemoB(listMemobarang);
        // The listeners only show dialogs that are already built, so a click after a resume shows
        // the dialogs from the latest getBundle run.
        llKontainerDiperiksa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupKontainer.show();
            }
        });
        llMemoPerBarang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMemoBarang.show();
            }
        });
    }

    /**
     * Each entry overwrites all five checkboxes and the memo text, so the last entry in the list
     * decides what is shown. For example, label kemasan flags "Y" then "N" leave that box
     * unchecked. Any value other than exactly "Y", including "y", unchecks a box. An empty list
     * leaves the views as they were.
     */
    private void setMemoHeader(List<NewLHPMemoHeaderModel> list) {
        NewLHPMemoHeaderModel memoHeaderModel;
        for (int i = 0; i < list.size(); i++) {
            memoHeaderModel = list.get(i);
            if (memoHeaderModel.getAjukanLabelKemasan().equals("Y"))
                cbLabelKemasan.setChecked(true);
            else cbLabelKemasan.setChecked(false);

            if (memoHeaderModel.getAjukanLabelBarang().equals("Y"))
                cbLabelBarang.setChecked(true);
            else cbLabelBarang.setChecked(false);

            if (memoHeaderModel.getAjukanKatalogBarang().equals("Y"))
                cbKatalog.setChecked(true);
            else cbKatalog.setChecked(false);

            if (memoHeaderModel.getAjukanFoto().equals("Y"))
                cbFoto.setChecked(true);
            else cbFoto.setChecked(false);

            if (memoHeaderModel.getAjukanContohBarang().equals("Y"))
                cbContohBarang.setChecked(true);
            else cbContohBarang.setChecked(false);

            tvMemoHeader.setText(memoHeaderModel.getMemoHeader());
        }

    }

    @Override
    public void onResume() {
        // getBundle runs before super.onResume, so the dialogs and row listeners are rebuilt on
        // every resume.
        getBundle();
        super.onResume();
    }

}
