/*
 * Shows PabeanTracking records in a RecyclerView and reports row taps to an optional listener.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its aju, NPWP, company and parent
 * views once. onBindViewHolder then fills those views from the list entry at the position and
 * attaches a click handler. The constructor's list is read directly on every bind and count, so
 * the caller's later edits appear once the adapter is notified.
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
import id.go.briratra.myceisa.models.PabeanTracking;

import java.util.List;

public class TrackingPabeanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private List<PabeanTracking> trackingList;

    public interface OnItemClickListener {
        void onItemClick(View view, PabeanTracking obj, int pos);
    }

    /**
     * The listener may be set or replaced at any time, because a bound row reads this field only
     * when it is tapped.
     */
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public TrackingPabeanAdapter(List<PabeanTracking> list) {
        trackingList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tracking_pabean_rowe, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PabeanTracking tracking = trackingList.get(position);

        final MyViewHolder vItem = (MyViewHolder) holder;
        vItem.tvAju.setText(tracking.getAju());
        vItem.tvNpwp.setText(tracking.getNpwp());
        vItem.tvPerusahaan.setText(tracking.getPerusahaan());

        vItem.lytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's position at tap time. This can differ
                    // from the bound position after items move, and it is -1 if the row has left
                    // the adapter.
                    mOnItemClickListener.onItemClick(view, tracking, vItem.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return trackingList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvAju, tvNpwp, tvPerusahaan;
        LinearLayout lytParent;

        MyViewHolder(View view) {
            super(view);
            tvAju = view.findViewById(R.id.tv_aju);
            tvNpwp = view.findViewById(R.id.tv_npwp);
            tvPerusahaan = view.findViewById(R.id.tv_perusahaan);
            lytParent = view.findViewById(R.id.lyt_parent);
        }
    }
}
