/*
 * Lists leave-request tasks (CutiDataDetil) in a RecyclerView. Each row shows the leave type, the
 * period with its length, the employee name and the process step. Tapping a row starts
 * TaskCutiDetailActivity and passes that row's fields as intent extras. The adapter opens the
 * detail screen itself and does not call the OnItemClickListener.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.TaskCutiDetailActivity;
import id.go.briratra.myceisa.models.CutiDataDetil;

import java.util.ArrayList;
import java.util.List;

public class TaskCutiAdapter extends RecyclerView.Adapter<TaskCutiAdapter.ViewHolder> {

    /**
     * Starts empty so the context-only constructor gives zero rows. The other constructors replace
     * it with the caller's list.
     */
    private List<CutiDataDetil> CutiDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public TaskCutiAdapter(Context context) {
        this.context = context;
    }

    public TaskCutiAdapter(Context context, List<CutiDataDetil> CutiDataList) {
        this.context = context;
        this.CutiDataList = CutiDataList;
    }

    /**
     * Leaves context null. This works because row clicks start the activity from the clicked
     * view's context.
     */
    public TaskCutiAdapter(List<CutiDataDetil> CutiDataList) {
        this.CutiDataList = CutiDataList;
    }

    /**
     * Only stored. Nothing shown here calls it, so setting it does not change what a tap does.
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.cuti_row_task, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Log.i("PARAMS", "DI ADAPTER: " + CutiDataList.get(position).getIdFlowCuti() + CutiDataList.get(position).getIdFlowData());
        holder.jenis_cuti.setText(CutiDataList.get(position).getNmCutiJenis());
        // Start "A", end "B" and length 3 show as "A s/d B (3 Hari)".
        holder.periode_cuti.setText(CutiDataList.get(position).getTglAwal()+" s/d "+CutiDataList.get(position).getTglAkhir()+" ("+CutiDataList.get(position).getLamaCuti()+" Hari)");
        holder.nama_nip.setText(CutiDataList.get(position).getNmPegawai());
        holder.status_cuti.setText(CutiDataList.get(position).getNmProses());

        // position is the one captured at bind time. If rows are added or removed without a
        // rebind, a tap reads the item now at that index.
        holder.lytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the clicked view's context, so this works even when the adapter was built
                // without one.
                Intent intent = new Intent(v.getContext(), TaskCutiDetailActivity.class);
                intent.putExtra("nipPegawai",CutiDataList.get(position).getNip());
                intent.putExtra("nmPegawai",CutiDataList.get(position).getNmPegawai());
                intent.putExtra("jenisCuti",CutiDataList.get(position).getNmCutiJenis());
                intent.putExtra("lamaCuti",CutiDataList.get(position).getLamaCuti());
                intent.putExtra("tglAwal",CutiDataList.get(position).getTglAwal());
                intent.putExtra("tglAkhir",CutiDataList.get(position).getTglAkhir());
                intent.putExtra("alamat",CutiDataList.get(position).getAlamat());
                intent.putExtra("alasan",CutiDataList.get(position).getAlasan());
                // Each extra key must match the name TaskCutiDetailActivity reads it back under.
                intent.putExtra("sisaCuti",CutiDataList.get(position).getSisaCuti());
                intent.putExtra("idFlowCuti",CutiDataList.get(position).getIdFlowCuti());
                intent.putExtra("idFlowData",CutiDataList.get(position).getIdFlowData());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list passed as null shows zero rows instead of throwing. With zero rows,
        // onBindViewHolder is never called on it.
        if (CutiDataList != null) {
            return CutiDataList.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView jenis_cuti, periode_cuti, nama_nip, status_cuti;
        LinearLayout lytParent;

        ViewHolder(View itemView) {
            super(itemView);

            jenis_cuti = itemView.findViewById(R.id.tv_jns_cuti);
            periode_cuti = itemView.findViewById(R.id.tv_periode_cuti_lama_cuti);
            nama_nip = itemView.findViewById(R.id.tv_nama_nip);
            status_cuti = itemView.findViewById(R.id.tv_status_cuti);
            lytParent = itemView.findViewById(R.id.lyt_parent_task_cuti);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CutiDataDetil cutiData, int position);
    }

}
