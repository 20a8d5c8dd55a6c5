/*
 * Lists reference goods rows showing HS code, description and serial number, with live search by
 * description. The constructor keeps the caller's list as the shown list and copies its element
 * references into a snapshot. filter clears the shown list and refills it from that snapshot.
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
import java.util.List;
import java.util.Locale;

public class NewLHPHistoryReferensiBarangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    Intent intent;
    List<NewLHPReferensiBarang> listRefBarang;
    /**
     * Snapshot taken at construction and never changed afterwards. Because filter always rebuilds
     * from it, rows added to listRefBarang after construction do not survive a filter call.
     */
    List<NewLHPReferensiBarang> refBarang;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.newlhp_row_referensi_barang, parent, false);
        return new myViewHolder(view);
    }

    public NewLHPHistoryReferensiBarangAdapter(Context context, List<NewLHPReferensiBarang> listRefBarang) {
        this.context = context;
        this.listRefBarang = listRefBarang;
        this.refBarang = new ArrayList<>();
        // Copying here means the later clear() in filter empties only the shown list, not the
        // snapshot.
        this.refBarang.addAll(listRefBarang);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This local variable hides the refBarang snapshot field inside this method.
        final NewLHPReferensiBarang refBarang = listRefBarang.get(position);
        final myViewHolder viewHolder = (myViewHolder) holder;
        viewHolder.tvHSCode.setText(refBarang.getHsCode());
        viewHolder.tvUraian.setText(refBarang.getUraian());
        viewHolder.tvSeri.setText(refBarang.getSeriBarang());
    }

    @Override
    public int getItemCount() {
        return listRefBarang.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tvHSCode, tvUraian, tvSeri;
        LinearLayout llRefBarang;

        public myViewHolder(View itemView) {
            super(itemView);
            tvHSCode = itemView.findViewById(R.id.tv_hscode);
            tvUraian = itemView.findViewById(R.id.tv_uraian);
            tvSeri = itemView.findViewById(R.id.tv_seri);
            llRefBarang = itemView.findViewById(R.id.ll_refBarang);
        }
    }

    /**
     * Lowercases the query with the default locale and keeps snapshot rows whose description
     * contains it. For example, "kain" keeps "KAIN Katun". An empty query restores all rows. It
     * changes the caller's list in place.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        listRefBarang.clear();
        if (charText.length() == 0) {
            listRefBarang.addAll(refBarang);
        } else {
            for (NewLHPReferensiBarang wp : refBarang) {
                if (wp.getUraian().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listRefBarang.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
