/*
 * Shows an inspector's attendance history in a RecyclerView, one row per AbsenPemeriksa in the
 * caller's list. The holder finds the five text views and the row container once per inflated row.
 * Each bind copies the task date, task count, warehouse group, check-in time and last-update time
 * into them. Only the date gets a label; the other values are shown as the model returns them.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.AbsenPemeriksa;

import java.util.List;

public class AbsenPemeriksaAdapter extends RecyclerView.Adapter<AbsenPemeriksaAdapter.AbsenViewHolder> {

    private Context ctx;
    private List<AbsenPemeriksa> actives;

    public AbsenPemeriksaAdapter(Context ctx, List<AbsenPemeriksa> actives) {
        this.ctx = ctx;
        // The list is kept by reference; getItemCount and each bind read it live, so changes need
        // an adapter notify call.
        this.actives = actives;
    }

    @Override
    public AbsenViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // No parent is passed to inflate, so the row layout's root layout_ attributes are dropped
        // and the layout manager's defaults apply.
        View v = LayoutInflater.from(ctx).inflate(R.layout.absen_pemeriksa_history_list, null);
        return new AbsenViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AbsenViewHolder holder, final int position) {

        AbsenPemeriksa absen = actives.get(position);

        holder.tvTglAbsen.setText("Tanggal Tugas : "+absen.getTanggalTugas());
        holder.tvJmlDokumen.setText(absen.getJumlahTugas());
        holder.tvGudang.setText(absen.getGrupGudang());
        holder.tvWkAbsen.setText(absen.getWaktuAbsenMasuk());
        holder.tvWkSelesaiPeriksa.setText(absen.getWaktuUpdate());


        holder.llListAbsen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }


    @Override
    public int getItemCount() {
        return actives.size();
    }

    class AbsenViewHolder extends RecyclerView.ViewHolder {
        TextView tvTglAbsen,
                 tvJmlDokumen,
                 tvGudang,
                 tvWkAbsen,
                 tvWkSelesaiPeriksa;
        LinearLayout llListAbsen;


        public AbsenViewHolder(View itemView) {
            super(itemView);

            tvTglAbsen = itemView.findViewById(R.id.tv_tgl_absen);
            tvJmlDokumen = itemView.findViewById(R.id.tv_jml_dokumen);
            tvGudang = itemView.findViewById(R.id.tv_gudang);
            tvWkAbsen = itemView.findViewById(R.id.tv_wk_absen);
            tvWkSelesaiPeriksa = itemView.findViewById(R.id.tv_wk_selesai_periksa);
            llListAbsen = itemView.findViewById(R.id.ll_list_absen);
        }
    }

}
