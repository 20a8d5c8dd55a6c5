/*
 * Lists DokumenCk5Detail rows with their reported, origin and destination quantities, plus an
 * editable inspected quantity that is written back into the item through the default Realm.
 * onBindViewHolder fills the text views and then swaps the row's TextWatcher. The old watcher is
 * removed before the text is set, and a new one tied to this position is added. While the user
 * types, onTextChanged saves the number with commas stripped, and afterTextChanged reformats the
 * field with US thousands separators. A SparseBooleanArray holds per-position checked flags that
 * callers set and read.
 */
package id.go.briratra.myceisa.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.DokumenCk5Detail;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PemeriksaanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    private List<DokumenCk5Detail> DokumenCk5DetailDataList = new ArrayList<>();

    /**
     * Holds checked flags keyed by adapter position; a position that was never set reads as false.
     */
    private SparseBooleanArray checkedState = new SparseBooleanArray();

    public PemeriksaanAdapter(List<DokumenCk5Detail> DokumenCk5DetailDataList) {
        this.DokumenCk5DetailDataList = DokumenCk5DetailDataList;
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ck5_row_detaildokumen, parent, false));
        }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final DokumenCk5Detail dokumenCk5Detail = DokumenCk5DetailDataList.get(position);
        final ViewHolder vItem = (ViewHolder) holder;

        vItem.tvUraianBarang.setText(dokumenCk5Detail.getUraianJnsBarang());
        vItem.tvJmlBarangDilaporkan.setText(String.valueOf(dokumenCk5Detail.getJmlBarang()));
        vItem.tvJmlBarangAsal.setText(String.valueOf(dokumenCk5Detail.getJmlBarangLhpAsal()));
        vItem.tvJmlBarangTujuan.setText(String.valueOf(dokumenCk5Detail.getJmlBarangLhpTujuan()));

        vItem.ll_etPemeriksaan.setVisibility(View.VISIBLE);

        // A recycled holder still carries the watcher of the row it showed before. Removing it
        // first stops the setText below from saving this row's value into that older position.
        if (vItem.watcher != null) {
            vItem.etJumlahPemeriksaan.removeTextChangedListener(vItem.watcher);
        }

        // The stored count is shown with US grouping, e.g. 12345 becomes "12,345".
        vItem.etJumlahPemeriksaan.setText(NumberFormat.getNumberInstance(Locale.US)
                .format(Integer.valueOf(dokumenCk5Detail.getJmlBarangPemeriksaan())));

        // The watcher captures this bind's position, so its edits always go to
        // DokumenCk5DetailDataList.get(position).
        vItem.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change opens the default Realm, writes inside a transaction, then
                // commits and closes it.
                Realm mRealm = Realm.getDefaultInstance();

                mRealm.beginTransaction();
                try {
                    // Empty text saves 0; otherwise commas are removed before parsing, so "12,345"
                    // saves 12345.
                    if(s.toString().isEmpty()){
                        DokumenCk5DetailDataList.get(position).setJmlBarangPemeriksaan(0);
                    }else{
                        DokumenCk5DetailDataList.get(position).setJmlBarangPemeriksaan(Integer.parseInt(s.toString().replace(",", "")));
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }

                mRealm.commitTransaction();
                mRealm.close();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher removes itself so that its own setText below does not call it again
                // recursively; it is re-added at the end.
                vItem.etJumlahPemeriksaan.removeTextChangedListener(this);
                try {
                    String originalString = s.toString();

                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }

                    // Empty text makes parseLong throw, which is caught below, so a cleared field
                    // stays empty rather than showing 0.
                    longval = Long.parseLong(originalString);

                    DecimalFormat formatter = (DecimalFormat)
                            NumberFormat.getInstance(Locale.US);
                    // With this pattern, "1234567" is redisplayed as "1,234,567".
                    formatter.applyPattern("#,###,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    vItem.etJumlahPemeriksaan.setText(formattedString);
                    // Replacing the text moves the cursor, so it is put back at the end of the new
                    // text.
                    vItem.etJumlahPemeriksaan.setSelection(vItem.etJumlahPemeriksaan.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                vItem.etJumlahPemeriksaan.addTextChangedListener(this);

            }
        };
        vItem.etJumlahPemeriksaan.addTextChangedListener(vItem.watcher);

    }

    @Override
    public int getItemCount() {
        return DokumenCk5DetailDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUraianBarang, tvJmlBarangDilaporkan, tvJmlBarangPemeriksaan, tvJmlBarangAsal, tvJmlBarangTujuan;
        public EditText etJumlahPemeriksaan;
        LinearLayout ll_etPemeriksaan;
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_etPemeriksaan = (LinearLayout) itemView.findViewById(R.id.ll_etPemeriksaan);
            tvUraianBarang = (TextView) itemView.findViewById(R.id.tv_uraian_barang);
            tvJmlBarangDilaporkan = (TextView) itemView.findViewById(R.id.tv_jml_barang_dilaporkan);
            tvJmlBarangPemeriksaan = (TextView) itemView.findViewById(R.id.tv_jml_barang_pemeriksaan);
            tvJmlBarangAsal = (TextView) itemView.findViewById(R.id.tv_jml_barang_asal);
            tvJmlBarangTujuan = (TextView) itemView.findViewById(R.id.tv_jml_barang_tujuan);
            etJumlahPemeriksaan = (EditText) itemView.findViewById(R.id.et_jumlah_pemeriksaan);
        }
    }

    public DokumenCk5Detail getItem(int position) {
        return DokumenCk5DetailDataList.get(position);
    }

    public void setCheckedState(int position, boolean isChecked) {
        // Stores the flag for this position, replacing any earlier flag for the same key.
        checkedState.append(position, isChecked);
    }

    public boolean isItemChecked(int position) {
        return checkedState.get(position);
    }

    public SparseBooleanArray getCheckedState() {
        return checkedState;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, DokumenCk5Detail dokumenCk5Detail, int pos);
    }
}
