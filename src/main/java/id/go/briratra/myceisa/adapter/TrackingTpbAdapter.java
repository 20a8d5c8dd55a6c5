/*
 * Lists TpbTracking documents in a RecyclerView and reports row taps to an optional listener. Each
 * row shows the document's number, NPWP, business name, BC document type and status.
 * onCreateViewHolder inflates the row and MyViewHolder finds its views once. onBindViewHolder
 * formats the entry at the position into those views and attaches a click handler that looks up
 * the listener only when the row is tapped. The list is read directly on every bind and count.
 */
package id.go.briratra.myceisa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.TpbTracking;

import java.util.ArrayList;
import java.util.List;

public class TrackingTpbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, TpbTracking obj, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * The empty list here is replaced by the constructor argument, so the adapter works on the
     * caller's own list from then on.
     */
    private List<TpbTracking> trackingList = new ArrayList<>();

    public TrackingTpbAdapter(List<TpbTracking> trackingList) {
        this.trackingList = trackingList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tpb_row_tracking, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TpbTracking tracking = trackingList.get(position);
        final MyViewHolder vItem = (MyViewHolder) holder;
        // Concatenating with "" turns each value into text, and a null value is shown as the word
        // "null".
        vItem.tvAju.setText("" + tracking.getCar());
        vItem.tvNpwp.setText("" + tracking.getNpwp());
        vItem.tvPerusahaan.setText("" + tracking.getNmPengusaha());
        // A document code of 23, for example, is shown as "Dokumen BC23".
        vItem.tvJenisDok.setText("Dokumen BC" + tracking.getKdDok());
        vItem.tvStatus.setText("Status : " + tracking.getStatus());

        vItem.lytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it follows any moves since binding and
                    // is -1 if the row has been removed.
                    mOnItemClickListener.onItemClick(view, tracking, vItem.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return trackingList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvAju, tvNpwp, tvPerusahaan, tvJenisDok, tvStatus;
        LinearLayout lytParent;

        MyViewHolder(View view) {
            super(view);
            tvAju = view.findViewById(R.id.tv_aju);
            tvNpwp = view.findViewById(R.id.tv_npwp);
            tvPerusahaan = view.findViewById(R.id.tv_perusahaan);
            tvJenisDok = view.findViewById(R.id.tv_jenis_dok);
            tvStatus = view.findViewById(R.id.tv_status);
            lytParent = view.findViewById(R.id.lyt_parent);
        }
    }
}
