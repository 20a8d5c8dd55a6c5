/*
 * Lists TPS gate-in/out documents in a RecyclerView with a search on nomor daftar, and opens a
 * detail screen for the tapped row. Rows are drawn from gateInOutList, the caller's own list.
 * arrayList holds a copy taken in the five-argument constructor, and filter searches that copy and
 * rebuilds the list from it. The three string parameters travel with every tap: parJenisTPS picks
 * the target activity, and together with parGetBy and paramKon it is added to the Intent extras
 * after the item's own fields.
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
import id.go.briratra.myceisa.activity.FtzDetailGateInActivity;
import id.go.briratra.myceisa.activity.GateDetailTPSActivity;
import id.go.briratra.myceisa.models.DokumenGateIn;
import id.go.briratra.myceisa.models.GateDokumen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GateInOutTPSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Shared by all rows; each tap overwrites it with a fresh Intent before starting the activity.
     */
    Intent intent;
    private List<GateDokumen> gateInOutList;
    /**
     * parJenisTPS is compared with "FTZ" on each tap, so it must be non-null. parGetBy is sent as
     * the "flag" extra and paramKon as "nomorKontainer".
     */
    private String parGetBy, parJenisTPS, paramKon;

    /**
     * Typed with GateInAdapter's listener interface, so setOnItemClickListener accepts the same
     * listener as GateInAdapter rather than the interface declared below.
     */
    private GateInAdapter.OnItemClickListener mOnItemClickListener;
    LayoutInflater inflater;
    private ArrayList<GateDokumen> arrayList;

    public interface OnItemClickListener {
        void onItemClick(View view, DokumenGateIn detailGateIn, int pos);
    }

    public void setOnItemClickListener(GateInAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Keeps gateInOutList by reference and copies it into arrayList. Later filtering clears and
     * refills the caller's list, while the copy stays fixed.
     */
    public GateInOutTPSAdapter(Context context, List<GateDokumen> gateInOutList, String parJenisTPS, String parGetBy, String paramKon) {
        this.context = context;
        this.gateInOutList = gateInOutList;
        this.parJenisTPS = parJenisTPS;
        this.parGetBy = parGetBy;

        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<GateDokumen>();
        this.arrayList.addAll(gateInOutList);

        this.paramKon = paramKon;

    }

    public GateInOutTPSAdapter(List<GateDokumen> gateInOutList) {
        this.gateInOutList = gateInOutList;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {

        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gate_row_dokumen, viewGroup, false);

        return new MyViewHolder(row);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int pos) {

        final GateDokumen gateDokumen = gateInOutList.get(pos);

        MyViewHolder holder = (MyViewHolder) viewHolder;

        holder.tvNomor.setText(gateDokumen.getNomorDaftar());
        holder.tvKdDokumen.setText(gateDokumen.getNamaDokumen());
        // getTanggalDaftar must be non-null; the literal text "null" is displayed as "-".
        holder.tvTgl.setText(gateDokumen.getTanggalDaftar().equals("null") ? "-" : gateDokumen.getTanggalDaftar());
        holder.tvPerusahaan.setText(gateDokumen.getNamaPerusahaan());
        holder.tvNpwp.setText(gateDokumen.getNpwp());


        holder.rlDokumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an exact "FTZ" goes to FtzDetailGateInActivity; every other value opens
                // GateDetailTPSActivity.
                if (parJenisTPS.equals("FTZ")) {
                    intent = new Intent(context, FtzDetailGateInActivity.class);

                } else {
                    intent = new Intent(context, GateDetailTPSActivity.class);

                }

                // Item fields are read at tap time by the bound position. filter's
                // notifyDataSetChanged rebinds the rows, so pos matches the current list.
                intent.putExtra("idHeader", gateInOutList.get(pos).getIdHeader());
                intent.putExtra("idProses", gateInOutList.get(pos).getIdProses());
                intent.putExtra("kodeDokumen", gateInOutList.get(pos).getKodeDokumen());
                intent.putExtra("namaDokumen", gateInOutList.get(pos).getNamaDokumen());
                intent.putExtra("kodeKantor", gateInOutList.get(pos).getKodeKantor());
                intent.putExtra("kodeJalur", gateInOutList.get(pos).getKodeJalur());
                intent.putExtra("nomorAju", gateInOutList.get(pos).getNomorAju());
                intent.putExtra("nomorDaftar", gateInOutList.get(pos).getNomorDaftar());
                intent.putExtra("idPerusahaan", gateInOutList.get(pos).getIdPerusahaan());
                intent.putExtra("kodeProses", gateInOutList.get(pos).getKodeProses());
                intent.putExtra("namaProses", gateInOutList.get(pos).getNamaProses());
                intent.putExtra("npwp", gateInOutList.get(pos).getNpwp());
                intent.putExtra("nip", gateInOutList.get(pos).getNip());
                intent.putExtra("namaPerusahaan", gateInOutList.get(pos).getNamaPerusahaan());
                intent.putExtra("jumlahKontainer", gateInOutList.get(pos).getJumlahKontainer());
                intent.putExtra("nomorKontainer", gateInOutList.get(pos).getNomorKontainer());
                intent.putExtra("tanggalDaftar", gateInOutList.get(pos).getTanggalDaftar());
                intent.putExtra("waktuAreaTransit", gateInOutList.get(pos).getWaktuAreaTransit());
                intent.putExtra("waktuBongkar", gateInOutList.get(pos).getWaktuBongkar());
                intent.putExtra("waktuStuffing", gateInOutList.get(pos).getWaktuStuffing());
                intent.putExtra("waktuMulaiPfpd", gateInOutList.get(pos).getWaktuMulaiPfpd());
                intent.putExtra("waktuTerimaHardcopy", gateInOutList.get(pos).getWaktuTerimaHardcopy());
                intent.putExtra("flag", parGetBy);
                // putExtra replaces an earlier value under the same key, so the detail screen
                // receives paramKon as nomorKontainer, not the item's getNomorKontainer value set
                // above.
                intent.putExtra("nomorKontainer", paramKon);
                intent.putExtra("jenisTPS", parJenisTPS);

                context.startActivity(intent);
            }

        });

    }

    @Override
    public int getItemCount() {
        // Size of the filtered list, which is what the rows show after the last search.
        return gateInOutList.size();

    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNomor;
        TextView tvKdDokumen;
        TextView tvTgl;
        TextView tvPerusahaan;
        TextView tvNpwp;
        RelativeLayout rlDokumen;
        TextView tvJumlah;

        MyViewHolder(View view) {
            super(view);
            tvNomor = view.findViewById(R.id.txt_no_dok);
            tvKdDokumen = view.findViewById(R.id.txt_jenis_dok);
            tvTgl = view.findViewById(R.id.txt_tgl);
            tvPerusahaan = view.findViewById(R.id.txt_perusahaan);
            tvNpwp = view.findViewById(R.id.txt_npwp);
            rlDokumen = view.findViewById(R.id.rl_dokumen);

        }
    }

    // Filter berdasarkan nomor daftar
    public void filter(String charText) {
        // The query and each nomorDaftar are lowercased with the device locale, so "ab" and "AB"
        // match the same items.
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first means a query that matches nothing leaves the list, and the screen,
        // empty.
        gateInOutList.clear();
        // An empty query puts back every item from the snapshot in its original order.
        if (charText.length() == 0) {
            gateInOutList.addAll(arrayList);

        } else {
            for (GateDokumen gateDokumen : arrayList) {
                // Substring match: "45" keeps both "004512" and "450001"; each item needs a
                // non-null nomorDaftar.
                if (gateDokumen.getNomorDaftar().toLowerCase(Locale.getDefault()).contains(charText)) {
                    gateInOutList.add(gateDokumen);

                }

            }

        }

        notifyDataSetChanged();

    }

}
