/*
 * Shows CkStatusDetil entries as a vertical timeline, each row holding a time, a status text and a
 * TimelineView. getItemViewType classifies each row by its place in the list, and RecyclerView
 * passes that type to onCreateViewHolder. The ViewHolder constructor uses the type to set up the
 * timeline line once, then onBindViewHolder fills in only the two texts.
 */
package id.go.briratra.myceisa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.CkStatusDetil;

import java.util.List;

public class TrackingStatusCukaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CkStatusDetil> trackingStatusList;
    /**
     * Each ViewHolder constructor overwrites this field with its own row's timeline, so it refers
     * to the most recently created row.
     */
    public TimelineView mTimelineView;

    public TrackingStatusCukaiAdapter(List<CkStatusDetil> list) {
        trackingStatusList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tracking_status_row, parent, false);
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CkStatusDetil trackingStatus = trackingStatusList.get(position);

        final ViewHolder statusViewHolder = (ViewHolder) holder;

        // Show the finish time unless it is "-", otherwise the start time
        if (!"-".equals(trackingStatus.getWkSelesai())) {
            statusViewHolder.tvWk.setText(trackingStatus.getWkSelesai());
        } else {
            statusViewHolder.tvWk.setText(trackingStatus.getWkMulai());
        }
        statusViewHolder.tvKet.setText(trackingStatus.getStatus());
    }

    @Override
    public int getItemCount() {
        return trackingStatusList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both the position and the item count, so the first and last rows of
        // a list get types different from the rows between them.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvWk, tvKet;

        public ViewHolder(View view, int viewType) {
            super(view);

            mTimelineView = view.findViewById(R.id.timeline);
            mTimelineView.initLine(viewType);

            tvWk = view.findViewById(R.id.tv_wk);
            tvKet = view.findViewById(R.id.tv_ket);
        }
    }
}
