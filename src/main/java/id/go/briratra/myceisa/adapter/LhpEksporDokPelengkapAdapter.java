/*
 * Lists supplementary export documents, one row per document showing its name, number and date.
 * Rows are inflated from the stored context and bound directly from the list by position. A null
 * list counts as empty.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.LhpEksporDokPelengkapModel;

import java.util.ArrayList;
import java.util.List;

public class LhpEksporDokPelengkapAdapter extends RecyclerView.Adapter<LhpEksporDokPelengkapAdapter.ViewHolder> {
    Context context;
    private List<LhpEksporDokPelengkapModel> dokList = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType; LOADING marks the last row when isLoadingAdded
     * is true.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private boolean isLoadingAdded = false;

    public LhpEksporDokPelengkapAdapter(Context context, List<LhpEksporDokPelengkapModel> dokList) {
        this.context = context;
        this.dokList = dokList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating without a parent drops the root's layout_ attributes, so full-width,
        // wrap-height params are set by hand. viewType is not checked, so LOADING and ITEM rows
        // share this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.lhp_ekspor_list_dok_pelengkap, null, false);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nmDok, noDok, tglDok;
        LinearLayout le_lyt_dok;

        public ViewHolder(View itemView) {
            super(itemView);
            nmDok = itemView.findViewById(R.id.le_nmDok);
            noDok = itemView.findViewById(R.id.le_noDok);
            tglDok = itemView.findViewById(R.id.le_tglDok);
            le_lyt_dok = itemView.findViewById(R.id.le_lyt_dok);
            itemView.setFocusable(true);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each call reads dokList.get(position) again, and the three getters supply the name,
        // number and date text.
        holder.nmDok.setText(dokList.get(position).getNmDok());
        holder.noDok.setText(dokList.get(position).getNoDok());
        holder.tglDok.setText(dokList.get(position).getTglDok());

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding is never reached for it.
        if (dokList != null) {
            return dokList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last index can be LOADING. With 5 items and the flag set, position 4 gives
        // LOADING and positions 0 to 3 give ITEM. With the flag false, every position is ITEM.
        return (position == dokList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }
}
