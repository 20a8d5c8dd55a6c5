/*
 * Lists excise tracking statuses (CkStatus) in a RecyclerView, each row showing the process id,
 * the company name and the initiator. Taps go to an optional OnItemClickListener set by the
 * caller. The listener gets the clicked view, the row's CkStatus and the adapter position at the
 * time of the tap.
 */
package id.go.briratra.myceisa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.CkStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Declared with the base ViewHolder type, so onBindViewHolder casts to MyViewHolder. That cast
 * holds because onCreateViewHolder makes only MyViewHolder.
 */
public class TrackingCukaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CkStatus> trackingList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public TrackingCukaiAdapter(List<CkStatus> list) {
        this.trackingList = list;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracking_row, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CkStatus tracking = trackingList.get(position);
        final MyViewHolder vItem = (MyViewHolder) holder;

        // Prepending "" makes the value a String, so setText treats it as text. An int would be
        // taken as a resource id instead.
        vItem.tvNoResi.setText("" + tracking.getIdProses());
        vItem.tvPenerima.setText(tracking.getNmPerusahaan());
        vItem.tvPemberitahu.setText(tracking.getNamaPemrakarsa());

        vItem.lytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so it reflects moves since binding.
                    // It is RecyclerView.NO_POSITION (-1) when the row is being removed.
                    mOnItemClickListener.onItemClick(v, tracking, vItem.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return trackingList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvNoResi, tvPenerima, tvPemberitahu;
        LinearLayout lytParent;

        MyViewHolder(View itemView) {
            super(itemView);
            tvNoResi = itemView.findViewById(R.id.tv_resi);
            tvPenerima = itemView.findViewById(R.id.tv_penerima);
            tvPemberitahu = itemView.findViewById(R.id.tv_pemberitahu);
            lytParent = itemView.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * Set through setOnItemClickListener. It gets the row's model as well as its position, so the
     * caller does not need to look the item up again.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, CkStatus statusCukai, int position);
    }
}
