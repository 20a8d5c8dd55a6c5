/*
 * Shows the goods lines of a CK5 document, one ck5_row_detaildokumen row per DokumenCk5Detail.
 * Each row shows the goods description, the reported quantity, and the origin and destination LHP
 * quantities. Binding only sets text and logs the description. Rows get no click handling here.
 */
package id.go.briratra.myceisa.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.DokumenCk5Detail;

import java.util.ArrayList;
import java.util.List;

public class DokumenCk5DetailAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DokumenCk5Detail> DokumenCk5DetailDataList= new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, DokumenCk5Detail obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so the caller must notify the
     * adapter after changing it.
     */
    public DokumenCk5DetailAdapter(List<DokumenCk5Detail> streamList) {
        this.DokumenCk5DetailDataList = streamList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ck5_row_detaildokumen, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Position must be within 0..getItemCount()-1, which RecyclerView guarantees when it calls
        // bind.
        final DokumenCk5Detail dc = DokumenCk5DetailDataList.get(position);
        Log.i("DI ADAPTER", "onBindViewHolder: "+ dc.getUraianJnsBarang());
        ViewHolder vHolder = (ViewHolder) holder;


        vHolder.tvUraianBarang.setText(dc.getUraianJnsBarang());
        // String.valueOf turns each quantity into text, so a number such as 12 is displayed as
        // "12".
        vHolder.tvJmlBarang.setText(String.valueOf(dc.getJmlBarang()));
        vHolder.tvJmlBarangAsal.setText(String.valueOf(dc.getJmlBarangLhpAsal()));
        vHolder.tvJmlBarangTujuan.setText(String.valueOf(dc.getJmlBarangLhpTujuan()));
    }

    /**
     * Gives callers direct access to the backing list element. An index outside the list throws,
     * as List.get does.
     */
    public DokumenCk5Detail getItem(int position){
        return this.DokumenCk5DetailDataList.get(position);

    }

    @Override
    public int getItemCount() {
        return DokumenCk5DetailDataList.size();
    }


    /**
     * Holds the four TextViews of a detail row, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUraianBarang, tvJmlBarang, tvJmlBarangAsal,tvJmlBarangTujuan;

        public ViewHolder(View v) {
            super(v);
            tvUraianBarang = (TextView) v.findViewById(R.id.tv_uraian_barang);
            tvJmlBarang = (TextView) v.findViewById(R.id.tv_jml_barang_dilaporkan);
            tvJmlBarangAsal = (TextView) v.findViewById(R.id.tv_jml_barang_asal);
            tvJmlBarangTujuan = (TextView) v.findViewById(R.id.tv_jml_barang_tujuan);
        }
    }


}
