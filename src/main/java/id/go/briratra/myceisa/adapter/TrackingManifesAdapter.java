/*
 * Lists manifest tracking statuses (TrackingStatusManifes) in a RecyclerView. Each row shows the
 * aju value, the vessel, the status, the number, the response time and the description. Taps go to
 * an optional OnItemClickListener with the clicked view, the row's model and its current adapter
 * position. The list from the constructor is used by reference for both the row count and the
 * binding.
 */
package id.go.briratra.myceisa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.TrackingStatusManifes;

import java.util.ArrayList;
import java.util.List;

public class TrackingManifesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is replaced right away by the constructor. A null passed there makes
     * getItemCount throw.
     */
    private List<TrackingStatusManifes> trackingList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public TrackingManifesAdapter(List<TrackingStatusManifes> list) {
        this.trackingList = list;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.manifes_row_status, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TrackingStatusManifes tracking = trackingList.get(position);
        // Safe to cast because onCreateViewHolder only ever returns MyViewHolder, whatever the
        // view type.
        final MyViewHolder vItem = (MyViewHolder) holder;

        vItem.tvAju.setText(tracking.getAju());
        vItem.tvKapal.setText(tracking.getKapal());
        // Status and number get fixed label prefixes. For example, status "S" shows as "Status :
        // S".
        vItem.tvStatus.setText("Status : "+ tracking.getStatus());
        vItem.tvNopen.setText("Nomor : "+ tracking.getNomor());
        vItem.tvWk.setText(tracking.getWkRespon());
        vItem.tvUraian.setText(tracking.getUraian());

        // A new listener is set on every bind. A recycled row therefore always reports the model
        // it currently shows, not the one from its earlier use.
        vItem.lytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read when the tap happens, not at bind time. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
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

        TextView tvAju, tvKapal, tvNopen, tvWk, tvStatus, tvUraian;
        LinearLayout lytParent;

        /**
         * The child views are looked up once per holder, so binding does not search the layout
         * again.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            tvAju = itemView.findViewById(R.id.tv_aju);
            tvKapal = itemView.findViewById(R.id.tv_kapal);
            tvNopen = itemView.findViewById(R.id.tv_nopen);
            tvWk = itemView.findViewById(R.id.tv_wk);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvUraian = itemView.findViewById(R.id.tv_uraian);
            lytParent = itemView.findViewById(R.id.lyt_parent);
        }
    }

    /**
     * Set through setOnItemClickListener. With no listener, a row tap does nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, TrackingStatusManifes trackingStatusManifes, int position);
    }
}
