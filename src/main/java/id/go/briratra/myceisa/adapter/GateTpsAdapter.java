/*
 * Lists gate entries for the checker, each row showing the values of getKodeGudang and
 * getNamaGudang, and filters them by the getNamaGudang value. The tap handler is set once in the
 * view holder's constructor instead of on each bind, and it starts CheckerActivity with no extras,
 * so every row opens the same screen. filter() rebuilds the displayed list from a copy made at
 * construction and then redraws.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.CheckerActivity;
import id.go.briratra.myceisa.models.DokumenCheckerGateTps;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GateTpsAdapter extends RecyclerView.Adapter<GateTpsAdapter.myViewHolder> {

    Context context;
    /**
     * The caller's list object; filter() clears and refills it in place.
     */
    private List<DokumenCheckerGateTps> tpsList;
    LayoutInflater inflater;
    /**
     * Snapshot of the entries at construction, used as the only source when filtering.
     */
    ArrayList<DokumenCheckerGateTps> arrayList;
    private onItemClickListener mItemClickListener;

    public GateTpsAdapter(Context context, List<DokumenCheckerGateTps> tpsList) {
        this.context = context;
        this.tpsList = tpsList;
        this.inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<DokumenCheckerGateTps>();
        this.arrayList.addAll(tpsList);
    }

    public void setOnItemClickListener(final GateTpsAdapter.onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.checker_list_tps_row, parent, false);
        myViewHolder holder = new myViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        // Both texts come from the displayed list, which after filter() holds only the matching
        // entries.
        holder.kdTps.setText(tpsList.get(position).getKodeGudang());
        holder.nmTps.setText(tpsList.get(position).getNamaGudang());
    }

    @Override
    public int getItemCount() {
        // tpsList must be non-null; either branch returns its size.
        if (tpsList.size() != 0) {
            return tpsList.size();
        } else {
            return 0;
        }
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rowTps;
        TextView kdTps, nmTps;

        public myViewHolder(View itemView) {
            super(itemView);
            kdTps = itemView.findViewById(R.id.kdTps);
            nmTps = itemView.findViewById(R.id.nmTps);
            rowTps = itemView.findViewById(R.id.ll_rowTps);
            // Bound once per holder and never updated on rebind; it uses no position or item, so
            // what it does is the same for every row.
            rowTps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    intent = new Intent(context, CheckerActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Case-insensitive substring match on getNamaGudang in the default locale; an empty query
     * restores all entries. Example: "pri" keeps a name "Gudang Prima". A null name throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        tpsList.clear();
        if (charText.length() == 0) {
            tpsList.addAll(arrayList);
        } else {
            for (DokumenCheckerGateTps gateIn : arrayList) {
                if (gateIn.getNamaGudang().toLowerCase(Locale.getDefault()).contains(charText)) {
                    tpsList.add(gateIn);
                }
            }
        }
        notifyDataSetChanged();
    }

    public interface onItemClickListener {
        void onItemClick(View v, DokumenCheckerGateTps obj, int pos);
    }
}
