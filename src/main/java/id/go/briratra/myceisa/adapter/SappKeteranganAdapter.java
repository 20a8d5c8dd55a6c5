/*
 * Shows a list of KeteranganSappModel entries in a RecyclerView, one row per entry, each with its
 * kind and its description. The list from the constructor is used by reference, and its size is
 * the row count.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.KeteranganSappModel;

import java.util.List;

public class SappKeteranganAdapter extends  RecyclerView.Adapter<SappKeteranganAdapter.SappViewHolder> {

    private Context context;
    private List<KeteranganSappModel> keteranganSappModelList;

    public SappKeteranganAdapter(Context context, List<KeteranganSappModel> keteranganSappModelList) {
        this.context                    = context;
        this.keteranganSappModelList    = keteranganSappModelList;
    }

    @Override
    public SappViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the sapp_pungutan_row layout of SappPungutanAdapter, so both lists share one row
        // look.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.sapp_pungutan_row, parent, false);
        return new SappViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SappViewHolder holder, int position) {
        KeteranganSappModel keteranganList = keteranganSappModelList.get(position);
        holder.tvJenis.setText(keteranganList.getJenisKeterangan());
        holder.tvUraian.setText(keteranganList.getUraian());
    }

    @Override
    public int getItemCount() {
        return keteranganSappModelList.size();
    }

    class SappViewHolder extends RecyclerView.ViewHolder {

        TextView tvJenis, tvUraian;

        public SappViewHolder(View itemView) {
            super(itemView);
            // The ids come from that shared layout, so tv_kode shows the kind and
            // tv_nilai_pungutan shows the description, not a code and an amount.
            tvJenis   = (TextView) itemView.findViewById(R.id.tv_kode);
            tvUraian  = (TextView) itemView.findViewById(R.id.tv_nilai_pungutan);
        }
    }
}
