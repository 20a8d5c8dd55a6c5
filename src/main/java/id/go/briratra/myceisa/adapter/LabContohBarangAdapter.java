/*
 * Shows each sample-goods model of a lab request as one row of a RecyclerView. onCreateViewHolder
 * inflates the row layout and caches its four text views, and onBindViewHolder copies the model's
 * strings into them. The list is held by reference, so the caller must notify the adapter after
 * any change.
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
import id.go.briratra.myceisa.models.LabIdentitasContohBarangModel;

import java.util.List;

/**
 * Read-only list of the sample goods of a lab request: goods name, HS code, packages and form,
 * colour and smell.
 */
public class LabContohBarangAdapter extends RecyclerView.Adapter<LabContohBarangAdapter.MyViewHolder> {

    private Context context;
    private List<LabIdentitasContohBarangModel> contohBarangList;

    public LabContohBarangAdapter(Context context, List<LabIdentitasContohBarangModel> contohBarangList) {
        this.context = context;
        this.contohBarangList = contohBarangList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout parameters, but it is not attached,
        // because the RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.lab_row_contoh_barang, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        LabIdentitasContohBarangModel model = contohBarangList.get(position);
        holder.tvNmBarang.setText(model.getNmBarang());
        holder.tvHs.setText(model.getHs());
        // The package count is passed to setText as it is, so the model must return text here and
        // not a number.
        holder.tvJmlKemasan.setText(model.getJmlKemasan());
        // Form, colour and smell come from a single combined field of the model.
        holder.tvBentukWarnaBau.setText(model.getBentukWarnaBau());
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows. A null list would throw here.
        return contohBarangList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNmBarang, tvHs, tvJmlKemasan, tvBentukWarnaBau;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvNmBarang = itemView.findViewById(R.id.tv_nm_barang);
            tvHs = itemView.findViewById(R.id.tv_hs);
            tvJmlKemasan = itemView.findViewById(R.id.tv_jml_kemasan);
            tvBentukWarnaBau = itemView.findViewById(R.id.tv_bentuk_warna_bau);
        }
    }
}
