/*
 * Lists SappModel documents in sapp_row rows showing type, due date, status, company, number, date
 * and total. Tapping a row opens SappDetailActivity for that row. onBindViewHolder formats the
 * fields and sets a fresh click listener on every bind, so a recycled row always opens the model
 * it currently shows.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.SappDetailActivity;
import id.go.briratra.myceisa.models.SappModel;

import java.text.DecimalFormat;
import java.util.List;

public class SappAdapter extends RecyclerView.Adapter<SappAdapter.SappViewHolder> {
    private Context context;
    private List<SappModel> sappList;

    class SappViewHolder extends RecyclerView.ViewHolder {
        TextView tvJnsDok, tvExpired, tvStatus, tvPerusahaan, tvNoDok, tvTglDok, tvTotNilai;
        LinearLayout llDokumen;

        public SappViewHolder(View view) {
            super(view);
            tvJnsDok = (TextView) view.findViewById(R.id.tv_jns_dokumen);
            tvExpired = (TextView) view.findViewById(R.id.tv_expired);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            tvPerusahaan = (TextView) view.findViewById(R.id.tv_perusahaan);
            tvNoDok = (TextView) view.findViewById(R.id.tv_no_doc);
            tvTglDok = (TextView) view.findViewById(R.id.tv_tgl_doc);
            tvTotNilai = (TextView) view.findViewById(R.id.tv_tot_nilai);

            llDokumen = (LinearLayout) view.findViewById(R.id.ll_dokumen);
        }
    }

    public SappAdapter(Context context, List<SappModel> sappList) {
        this.context = context;
        this.sappList = sappList;
    }

    @Override
    public SappViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sapp_row, parent, false);

        return new SappViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SappViewHolder holder, int position) {
        SappModel listSapp = sappList.get(position);

        holder.tvJnsDok.setText(listSapp.getJenisDokumen());
        holder.tvExpired.setText(listSapp.getTanggalJatuhTempo());
        // A status that is the literal text "null" is shown as "-".
        holder.tvStatus.setText(listSapp.getStatus().equals("null") ? "-" : listSapp.getStatus());
        holder.tvPerusahaan.setText(listSapp.getNamaPerusahaan());
        holder.tvNoDok.setText(listSapp.getNomorDokumen());
        holder.tvTglDok.setText(listSapp.getTanggalDokumen());
        // total_nilai must be a whole-number string, since Long.parseLong throws on anything else.
        // For example, "1500000" shows as "Rp. 1,500,000" when the default locale groups digits
        // with commas.
        DecimalFormat df = new DecimalFormat("#,###.##");
        holder.tvTotNilai.setText("Rp. " +df.format(Long.parseLong(listSapp.getPungutanSapp().getTotal_nilai())));

        holder.llDokumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SappDetailActivity.class);
                // The whole model is passed under the key "sappModel", so the detail screen gets
                // the row's data without another lookup.
                intent.putExtra("sappModel", listSapp);

                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return sappList.size();
    }


}
