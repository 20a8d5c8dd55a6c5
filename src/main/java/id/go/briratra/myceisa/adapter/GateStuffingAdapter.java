/*
 * Lists gate documents for the stuffing step, each row showing registration number, document name,
 * date, company, NPWP and container count. A tap starts GateStuffingDetailActivity with the
 * document's fields copied into extras one by one. filter() keeps the rows whose registration
 * number contains the query, rebuilding the displayed list from a copy made in the constructor and
 * then redrawing.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.GateStuffingDetailActivity;
import id.go.briratra.myceisa.models.GateDokumen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GateStuffingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Backing list for the rows; the constructor replaces this default with the caller's list
     * object, so filtering changes the caller's list as well.
     */
    List<GateDokumen> stuffingList = new ArrayList<>();
    LayoutInflater inflater;
    Intent intent;
    /**
     * Filter source, filled once from the caller's list in the constructor and never changed
     * afterwards.
     */
    ArrayList<GateDokumen> arrayList;
    onItemClickListener mItemClickListener;


    public GateStuffingAdapter (Context context, List<GateDokumen> stuffingList){
        this.context = context;
        this.stuffingList = stuffingList;
        this.inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<GateDokumen>();
        this.arrayList.addAll(stuffingList);
    }

    public void setOnItemClickListener (final GateStuffingAdapter.onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Rows use gate_row_dokumen; MyViewHolder looks up its ids.
        View v = inflater.inflate(R.layout.gate_row_dokumen, parent, false);
        RecyclerView.ViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GateDokumen obj = stuffingList.get(position);
        // Safe to cast: onCreateViewHolder returns MyViewHolder for every view type.
        final MyViewHolder viewHolder = (MyViewHolder)holder;
        viewHolder.tvNomor.setText(obj.getNomorDaftar());
        viewHolder.tvKdDokumen.setText(obj.getNamaDokumen());
        viewHolder.tvTgl.setText(obj.getTanggalDaftar());
        viewHolder.tvPerusahaan.setText(obj.getNamaPerusahaan());
        viewHolder.tvNpwp.setText(obj.getNpwp());
        viewHolder.tvJumlah.setText(obj.getJumlahKontainer());

        // Rebinding replaces this listener, so the captured position always matches the item
        // currently shown in the row.
        viewHolder.rlDokumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GateStuffingDetailActivity.class);

                // Each field is sent under a key that equals its name; GateStuffingDetailActivity
                // gets plain values, not the GateDokumen object.
                intent.putExtra("idHeader", stuffingList.get(position).getIdHeader());
                intent.putExtra("idProses", stuffingList.get(position).getIdProses());
                intent.putExtra("namaDokumen", stuffingList.get(position).getNamaDokumen());
                intent.putExtra("kodeDokumen", stuffingList.get(position).getKodeDokumen());
                intent.putExtra("kodeKantor", stuffingList.get(position).getKodeKantor());
                intent.putExtra("nomorAju", stuffingList.get(position).getNomorAju());
                intent.putExtra("nomorDaftar", stuffingList.get(position).getNomorDaftar());

                intent.putExtra("kodeProses", stuffingList.get(position).getKodeProses());
                intent.putExtra("namaProses", stuffingList.get(position).getNamaProses());
                intent.putExtra("npwp", stuffingList.get(position).getNpwp());
                intent.putExtra("namaPerusahaan", stuffingList.get(position).getNamaPerusahaan());
                intent.putExtra("jumlahKontainer", stuffingList.get(position).getJumlahKontainer());

                intent.putExtra("tanggalDaftar", stuffingList.get(position).getTanggalDaftar());
                intent.putExtra("waktuAreaTransit", stuffingList.get(position).getWaktuAreaTransit());
                intent.putExtra("waktuBongkar", stuffingList.get(position).getWaktuBongkar());
                intent.putExtra("waktuStuffing", stuffingList.get(position).getWaktuStuffing());
                intent.putExtra("waktuMulaiPfpd", stuffingList.get(position).getWaktuMulaiPfpd());
                intent.putExtra("waktuTerimaHardcopy", stuffingList.get(position).getWaktuTerimaHardcopy());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        if(stuffingList != null){
            return stuffingList.size();
        }else{
            return 0;
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNomor, tvTgl, tvPerusahaan, tvKdDokumen, tvNpwp, tvJumlah;
        RelativeLayout rlDokumen;

        MyViewHolder(View itemView) {
            super(itemView);
            tvNomor = itemView.findViewById(R.id.txt_no_dok);
            tvTgl = itemView.findViewById(R.id.txt_tgl);
            tvPerusahaan = itemView.findViewById(R.id.txt_perusahaan);
            tvKdDokumen = itemView.findViewById(R.id.txt_jenis_dok);
            tvNpwp = itemView.findViewById(R.id.txt_npwp);
            tvJumlah = itemView.findViewById(R.id.txt_jumlah);
            rlDokumen = itemView.findViewById(R.id.rl_dokumen);
        }
    }

    public interface onItemClickListener {
        void onItemClick(View v, GateDokumen obj, int pos);
    }

    /**
     * Lowercases the query in the default locale, clears the displayed list, then either copies
     * everything back when the query is empty or keeps only items whose registration number
     * contains it.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        stuffingList.clear();
        if (charText.length() == 0) {
            stuffingList.addAll(arrayList);
        } else {
            for (GateDokumen gateIn : arrayList) {
                // Example: the query "77" keeps the numbers "000077" and "177001" but not "7-7". A
                // null number throws here.
                if (gateIn.getNomorDaftar().toLowerCase(Locale.getDefault()).contains(charText)) {
                    stuffingList.add(gateIn);
                }
            }
        }
        // A full redraw is requested because any number of rows may have appeared or disappeared.
        notifyDataSetChanged();
    }

}
