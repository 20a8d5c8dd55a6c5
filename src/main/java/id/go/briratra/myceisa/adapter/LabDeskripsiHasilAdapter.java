/*
 * Shows each lab test result model as one RecyclerView row. onCreateViewHolder inflates the result
 * row layout and caches its three text views, and onBindViewHolder copies the goods description,
 * result description and conclusion into them. The list is held by reference.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.LabHasilPengujianModel;

import java.util.List;

/**
 * Read-only list of the lab test results: goods tested, result description and conclusion.
 */
public class LabDeskripsiHasilAdapter extends RecyclerView.Adapter<LabDeskripsiHasilAdapter.MyViewHolder> {

    private Context context;
    private List<LabHasilPengujianModel> hasilList;

    public LabDeskripsiHasilAdapter(Context context, List<LabHasilPengujianModel> hasilList) {
        this.context = context;
        this.hasilList = hasilList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached, because RecyclerView attaches it when it
        // lays out the row.
        View view = LayoutInflater.from(context).inflate(R.layout.lab_row_deskripsi_hasil, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        LabHasilPengujianModel model = hasilList.get(position);
        holder.tvUraianBarang.setText(model.getUraianBarang());
        holder.tvDeskripsiHasil.setText(model.getDeskripsiHasil());
        // Each field is set on every bind, so a recycled row never keeps text from the result it
        // showed before.
        holder.tvKesimpulanPendapat.setText(model.getKesimpulanPendapat());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size on every call, so rows added later appear once the
        // adapter is notified.
        return hasilList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvUraianBarang, tvDeskripsiHasil, tvKesimpulanPendapat;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvUraianBarang = itemView.findViewById(R.id.tv_uraian_barang);
            tvDeskripsiHasil = itemView.findViewById(R.id.tv_deskripsi_hasil);
            tvKesimpulanPendapat = itemView.findViewById(R.id.tv_kesimpulan_pendapat);
        }
    }
}
