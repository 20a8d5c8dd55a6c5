/*
 * Lists goods references with HS code, description and unit code, reusing the row layout of the
 * reference list. A tapped row goes to an optional listener instead of opening a screen here. The
 * list is the caller's own and is neither copied nor filtered.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPReferensiBarang;

import java.util.ArrayList;

public class NewLHPSalinReferensiBarangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    Intent intent;
    ArrayList<NewLHPReferensiBarang> arlist;
    /**
     * May be null, which makes taps do nothing. It is read at tap time, so it can be set after
     * rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newlhp_row_referensi_barang, parent, false);
        return new myViewHolder(view);
    }

    public NewLHPSalinReferensiBarangAdapter(Context context, ArrayList<NewLHPReferensiBarang> arlist) {
        this.context = context;
        this.arlist = arlist;
    }

    /**
     * Receives the tapped view, the item bound to that row, and the adapter position read at tap
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, NewLHPReferensiBarang doc, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NewLHPReferensiBarang doc = arlist.get(position);
        // The cast holds because onCreateViewHolder only creates myViewHolder.
        final myViewHolder vItem = (myViewHolder) holder;
        vItem.tvHSCode.setText(doc.getHsCode());
        vItem.tvUraian.setText(doc.getUraian());
        // This row shows the unit code where the reference list shows the series number.
        vItem.tvSatuan.setText(doc.getKodeSatuanBarang());
        vItem.llRefBarang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, doc, vItem.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // arlist must be non-null; its live size is used.
        return arlist.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {

        TextView tvHSCode, tvUraian, tvSatuan;
        LinearLayout llRefBarang;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);

            tvHSCode        = itemView.findViewById(R.id.tv_hscode);
            tvUraian        = itemView.findViewById(R.id.tv_uraian);
            tvSatuan        = itemView.findViewById(R.id.tv_satuan);
            llRefBarang     = itemView.findViewById(R.id.ll_refBarang);
        }
    }
}
