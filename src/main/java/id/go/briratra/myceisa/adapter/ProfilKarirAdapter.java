/*
 * Shows a career history as a vertical timeline of profil_dirjen_row rows, one ProfilKarirModel
 * per row. getItemViewType asks TimelineView for a type based on the position and the item count.
 * RecyclerView passes that type to onCreateViewHolder, and the holder uses it to draw the line for
 * that spot in the list. onBindViewHolder then only sets the career text.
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
import id.go.briratra.myceisa.models.ProfilKarirModel;

import java.util.List;

public class ProfilKarirAdapter extends RecyclerView.Adapter<ProfilKarirAdapter.ViewHolder> {
    Context context;
    List<ProfilKarirModel> list;
    /**
     * Points at the timeline view of the most recently created holder; each new ViewHolder
     * overwrites it.
     */
    public TimelineView mTimelineView;

    public ProfilKarirAdapter(Context context, List<ProfilKarirModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View view = mLayoutInflater.inflate(R.layout.profil_dirjen_row, null, false);
        // The view was inflated with no parent, so it has no layout params; full width and content
        // height are set explicitly.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view, viewType);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.uraian_karir.setText(list.get(position).getKarir());
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on where the row sits, such as first, last, in between or the only one.
        // Rows are therefore recycled only into views whose line was drawn for the same kind of
        // spot.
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
        TextView uraian_karir;
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            mTimelineView = (TimelineView) itemView.findViewById(R.id.timeline);
            // The line shape is fixed here at creation from the view type, which is why binding
            // never touches the timeline.
            mTimelineView.initLine(viewType);
            uraian_karir = (TextView) itemView.findViewById(R.id.uraian_karir);
        }
    }
}
