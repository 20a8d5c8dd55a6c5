/*
 * Lists GateDokumen records in gate_row_dokumen rows with a search filter, and opens
 * GateOutDetailActivity for the tapped record. The three-argument constructor keeps the caller's
 * list as the displayed list and copies its contents into arrayList as the full set. filter clears
 * the displayed list, refills it from that copy, and then redraws. Each row's click reads the
 * record at its bound position in the displayed list and passes that record's fields to the detail
 * screen as intent extras.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.GateOutDetailActivity;
import id.go.briratra.myceisa.models.DokumenGateOut;
import id.go.briratra.myceisa.models.GateDokumen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GateOutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The displayed rows. This is the very list passed to the constructor, so filter changes the
     * caller's list too.
     */
    private List<GateDokumen> gateOutList;
    LayoutInflater inflater;
    private Context context;
    /**
     * Full copy taken at construction. filter reads from it but never changes it, so records added
     * to the caller's list later are not included.
     */
    ArrayList<GateDokumen> arrayList;
    private String param;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, DokumenGateOut dokumen, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public GateOutAdapter(Context context, List<GateDokumen> gateOutList, String param) {
        this.context = context;
        this.gateOutList = gateOutList;
        this.param = param;
        inflater = LayoutInflater.from(context);
        arrayList = new ArrayList<>();
        arrayList.addAll(gateOutList);
    }

    /**
     * Sets only the list, leaving context, inflater and arrayList null.
     */
    public GateOutAdapter(List<GateDokumen> gateOutList) {
        this.gateOutList = gateOutList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gate_row_dokumen,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // Read by index, so the list must still hold an element at position when the row is bound.
        GateDokumen gateDokumen = gateOutList.get(position);

        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.tvNomor.setText(gateDokumen.getNomorDaftar());
        holder.tvKdDokumen.setText(gateDokumen.getNamaDokumen());
        holder.tvTgl.setText(gateDokumen.getTanggalDaftar());
        holder.tvPerusahaan.setText(gateDokumen.getNamaPerusahaan());
        holder.tvNpwp.setText(gateDokumen.getNpwp());

        // The position captured at bind time is used to look up the record again on click. filter
        // rebinds every row through notifyDataSetChanged, so the index matches the list being
        // shown.
        holder.rlDokumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each field goes out as its own extra, under a key named after its getter, for
                // the detail screen to read back by the same key.
                Intent intent = new Intent(context, GateOutDetailActivity.class);
                intent.putExtra("idHeader", gateOutList.get(position).getIdHeader());
                intent.putExtra("idProses", gateOutList.get(position).getIdProses());
                intent.putExtra("kodeDokumen", gateOutList.get(position).getKodeDokumen());
                intent.putExtra("namaDokumen", gateOutList.get(position).getNamaDokumen());
                intent.putExtra("kodeKantor", gateOutList.get(position).getKodeKantor());
                intent.putExtra("kodeJalur", gateOutList.get(position).getKodeJalur());
                intent.putExtra("nomorAju", gateOutList.get(position).getNomorAju());
                intent.putExtra("nomorDaftar", gateOutList.get(position).getNomorDaftar());
                intent.putExtra("idPerusahaan", gateOutList.get(position).getIdPerusahaan());
                intent.putExtra("kodeProses", gateOutList.get(position).getKodeProses());
                intent.putExtra("namaProses", gateOutList.get(position).getNamaProses());
                intent.putExtra("npwp", gateOutList.get(position).getNpwp());
                intent.putExtra("nip", gateOutList.get(position).getNip());
                intent.putExtra("namaPerusahaan", gateOutList.get(position).getNamaPerusahaan());
                intent.putExtra("jumlahKontainer", gateOutList.get(position).getJumlahKontainer());
                intent.putExtra("nomorKontainer", gateOutList.get(position).getNomorKontainer());
                intent.putExtra("tanggalDaftar", gateOutList.get(position).getTanggalDaftar());
                intent.putExtra("waktuAreaTransit", gateOutList.get(position).getWaktuAreaTransit());
                intent.putExtra("waktuBongkar", gateOutList.get(position).getWaktuBongkar());
                intent.putExtra("waktuStuffing", gateOutList.get(position).getWaktuStuffing());
                intent.putExtra("waktuMulaiPfpd", gateOutList.get(position).getWaktuMulaiPfpd());
                intent.putExtra("waktuTerimaHardcopy", gateOutList.get(position).getWaktuTerimaHardcopy());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        // No null check here, unlike the two kontainer adapters.
        return gateOutList.size();
    }

    /**
     * Matches nomorDaftar by case-insensitive substring using the default locale; for example,
     * typing 12 keeps a record numbered 000123. An empty query restores every record, in arrayList
     * order.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared first so that both branches rebuild the displayed list from scratch.
        gateOutList.clear();
        if (charText.length() == 0) {
            gateOutList.addAll(arrayList);
        } else {
            for (GateDokumen ptDok : arrayList) {
                if (ptDok.getNomorDaftar().toLowerCase(Locale.getDefault()).contains(charText)) {
                    gateOutList.add(ptDok);
                }
            }
        }
        // Redraws all rows, since any number of them may have changed.
        notifyDataSetChanged();

    }


    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNomor, tvKdDokumen, tvTgl, tvPerusahaan, tvNpwp, tvJumlah;
        RelativeLayout rlDokumen;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNomor = (TextView) itemView.findViewById(R.id.txt_no_dok);
            tvKdDokumen = (TextView) itemView.findViewById(R.id.txt_jenis_dok);
            tvTgl = (TextView) itemView.findViewById(R.id.txt_tgl);
            tvPerusahaan = (TextView) itemView.findViewById(R.id.txt_perusahaan);
            tvNpwp = (TextView) itemView.findViewById(R.id.txt_npwp);
            rlDokumen = (RelativeLayout) itemView.findViewById(R.id.rl_dokumen);

        }
    }

}
