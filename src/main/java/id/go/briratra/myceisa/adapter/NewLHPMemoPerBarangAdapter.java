/*
 * Lists goods with their memo text and filters them by description. The constructor snapshots the
 * given list into listAL. filter then clears and refills that same caller-owned list, so the
 * caller sees the filtered contents too.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPMemoBarangModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewLHPMemoPerBarangAdapter extends RecyclerView.Adapter<NewLHPMemoPerBarangAdapter.myViewHolder> {

    Context context;
    List<NewLHPMemoBarangModel> list;
    /**
     * Full unfiltered copy taken once at construction. Items added to list later are not in it and
     * are dropped by the next filter call.
     */
    ArrayList<NewLHPMemoBarangModel> listAL = new ArrayList<>();

    public NewLHPMemoPerBarangAdapter(Context context, List<NewLHPMemoBarangModel> list) {
        this.context = context;
        this.list = list;
        listAL.addAll(list);
    }

    @NonNull
    @Override
    public NewLHPMemoPerBarangAdapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newlhp_row_popup_ip, parent, false);
        return new myViewHolder(view);
    }

    /**
     * Matching is a case-insensitive substring test on the description under the default locale;
     * for example "kain" keeps an item described "KAIN KATUN". An empty query restores every
     * snapshot item. charText must be non-null.
     */
    public void filter(String charText) {
        charText = charText .toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(listAL);
        } else {
            for (NewLHPMemoBarangModel doc: listAL) {
                if (doc.getUraian().toLowerCase(Locale.getDefault())
                        .contains(charText)){
                    list.add(doc);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NewLHPMemoPerBarangAdapter.myViewHolder holder, final int position) {
        holder.tvUraian.setText(list.get(position).getUraian());
        holder.tvKetMemo.setText(list.get(position).getMemoBarang());
    }

    @Override
    public int getItemCount() {
        // Yields the current, possibly filtered, size.
        return list.size() != 0 ? list.size() : 0;
    }

    public class myViewHolder extends RecyclerView.ViewHolder {

        TextView tvUraian, tvKetMemo;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);

            tvUraian    = itemView.findViewById(R.id.tv_item);
            tvKetMemo   = itemView.findViewById(R.id.tv_sub_item);
        }
    }
}
