/*
 * Shows PabeanStatus responses as a vertical timeline, one row per response with its time and name
 * beside a TimelineView. getItemViewType computes the row's place in the list, and
 * onCreateViewHolder receives it as viewType to set up the line when the holder is built.
 * RecyclerView reuses holders only for rows of the same type, so onBindViewHolder can leave the
 * line alone and set just the two texts.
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
import id.go.briratra.myceisa.models.PabeanStatus;

import java.util.List;

public class TrackingStatusPabeanAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PabeanStatus> trackingStatusList;
    /**
     * Each ViewHolder constructor replaces this field with its own row's timeline, so it holds the
     * timeline of the last holder created.
     */
    public TimelineView mTimelineView;

    public TrackingStatusPabeanAdapter(List<PabeanStatus> list) {
        trackingStatusList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tracking_pabeanstatus_row, parent, false);
        return new ViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PabeanStatus trackingStatus = trackingStatusList.get(position);

        final ViewHolder statusViewHolder = (ViewHolder) holder;
        statusViewHolder.wkRespon.setText(trackingStatus.getWkRespon());
        statusViewHolder.namaRespon.setText(trackingStatus.getNamaRespon());
    }

    @Override
    public int getItemCount() {
        return trackingStatusList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView wkRespon, namaRespon;

        public ViewHolder(View view, int viewType) {
            super(view);

            mTimelineView = view.findViewById(R.id.timeline);
            // initLine runs once per holder, so the line shape is fixed by the viewType the holder
            // was created for.
            mTimelineView.initLine(viewType);

            wkRespon = view.findViewById(R.id.tv_wk);
            namaRespon = view.findViewById(R.id.tv_nama);
        }
    }
}
