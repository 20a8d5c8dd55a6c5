/*
 * Lists levy items (DataPungutanModel) in a RecyclerView, one row per item. Each row shows the
 * code joined to the account name, and the amount formatted as rupiah. The list from the
 * constructor is used by reference for both the count and the binding.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.DataPungutanModel;

import java.text.DecimalFormat;
import java.util.List;

public class SappPungutanAdapter extends  RecyclerView.Adapter<SappPungutanAdapter.SappViewHolder> {

    private Context context;
    private List<DataPungutanModel> dataPungutanModelList;

    public SappPungutanAdapter(Context context, List<DataPungutanModel> dataPungutanModelList) {
        this.context                    = context;
        this.dataPungutanModelList      = dataPungutanModelList;
    }

    @Override
    public SappViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.sapp_pungutan_row, parent, false);
        return new SappViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SappViewHolder holder, int position) {
        DataPungutanModel pungutanModel = dataPungutanModelList.get(position);
        // Code "K" and account name "N" show as "K-N".
        holder.tvKode.setText(pungutanModel.getKode()+"-"+pungutanModel.getNamaAkun());

        // Groups digits by three, using the default locale's separators. Because a long is
        // formatted, no fraction digits ever show.
        DecimalFormat df = new DecimalFormat("#,###.##");
        // getNilai must hold a whole number written in digits. For example, "1500000" shows as
        // "Rp. 1,500,000" in a locale that groups with commas. Null, empty or decimal text makes
        // Long.parseLong throw NumberFormatException.
        holder.tvNilai.setText("Rp. "+ df.format(Long.parseLong(pungutanModel.getNilai())));
    }

    @Override
    public int getItemCount() {
        return dataPungutanModelList.size();
    }

    class SappViewHolder extends RecyclerView.ViewHolder {

        TextView tvKode, tvNilai;

        public SappViewHolder(View itemView) {
            super(itemView);
            tvKode          = (TextView) itemView.findViewById(R.id.tv_kode);
            tvNilai         = (TextView) itemView.findViewById(R.id.tv_nilai_pungutan);
        }
    }
}
