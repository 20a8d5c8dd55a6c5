/*
 * Shows a list of ProfileTmtModel entries as a timeline of profile_timeline_row rows, one getTmt
 * value per row. getItemViewType derives a type from the position and the item count, and
 * onCreateViewHolder hands it to the holder. The holder draws the line for that place, and binding
 * then only sets the text.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.ProfileTmtModel;

import java.util.List;

public class ProfileTmtAdapter extends RecyclerView.Adapter<ProfileTmtAdapter.ViewHolder> {
    Context context;
    List<ProfileTmtModel> list;
    /**
     * Reassigned by each new ViewHolder, so it holds the timeline of the last holder created.
     */
    public TimelineView mTimelineView;

    public ProfileTmtAdapter(Context context, List<ProfileTmtModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.profile_timeline_row, null, false);
        // Because the row was inflated without a parent it has no layout params, so content-sized
        // width and height are set here.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTmt.setText(list.get(position).getTmt());
    }

    @Override
    public int getItemViewType(int position) {
        // With three items, the first row, the inner row and the last row each get their own type,
        // and each type's views are recycled only among themselves.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (list != null) {
            return list.size();
        }
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTmt;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            mTimelineView = (TimelineView) itemView.findViewById(R.id.timeline);
            mTimelineView.initLine(viewType);

            tvTmt = (TextView) itemView.findViewById(R.id.tv_tmt);
        }
    }
}
