/*
 * Shows a list of SappHistoryModel records in a RecyclerView, one sapp_history_row per record,
 * with its status, its status time and the value of getNipRekam. The list given to the constructor
 * is kept by reference, so the row count and the bound text follow whatever that list holds when
 * RecyclerView asks for them.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.SappHistoryModel;

import java.util.List;

public class SappHistoryAdapter extends  RecyclerView.Adapter<SappHistoryAdapter.SappViewHolder> {

    private Context context;
    /**
     * Never copied. A change made to it by its owner shows on screen only after the adapter is
     * notified.
     */
    private List<SappHistoryModel> SappHistoryModelList;

    public SappHistoryAdapter(Context context, List<SappHistoryModel> SappHistoryModelList) {
        this.context = context;
        this.SappHistoryModelList = SappHistoryModelList;
    }

    @Override
    public SappViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.sapp_history_row, parent, false);
        return new SappViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SappViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount() - 1, so the lookup stays inside
        // the list as long as the list is not changed without a notify.
        SappHistoryModel SappHistory = SappHistoryModelList.get(position);
        holder.tv_status.setText(SappHistory.getStatus());
        holder.tv_tgl_status.setText(SappHistory.getWaktuStatus());
        holder.tv_nip_rekam.setText(SappHistory.getNipRekam());
    }

    @Override
    public int getItemCount() {
        return SappHistoryModelList.size();
    }

    class SappViewHolder extends RecyclerView.ViewHolder {

        TextView tv_status, tv_tgl_status, tv_nip_rekam;

        public SappViewHolder(View itemView) {
            super(itemView);
            tv_status               = (TextView) itemView.findViewById(R.id.tv_status);
            tv_tgl_status           = (TextView) itemView.findViewById(R.id.tv_tgl_status);
            tv_nip_rekam            = (TextView) itemView.findViewById(R.id.tv_nip_rekam);
        }
    }
}
