/*
 * Shows gate-in documents as rows in a RecyclerView and opens a detail screen for the tapped row.
 * The adapter keeps two lists. gateInList is the caller's own list and is what the rows are drawn
 * from. arrayList is a copy of it, filled by the three-argument constructor. filter rebuilds
 * gateInList from that copy, so later changes the caller makes to its own list are not in the
 * copy. Tapping a row sends the item's fields as Intent extras to one of two detail activities,
 * chosen by param.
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
import id.go.briratra.myceisa.activity.GateInDetailActivity;
import id.go.briratra.myceisa.models.DokumenGateIn;
import id.go.briratra.myceisa.models.GateDokumen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter yang mempunyai List gateInList untuk ditempatkan ke UI di RecyclerView
 * Terdapat juga search filter berdasarkan nomor daftar
*/

public class GateInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Shared by every row: each tap creates a new Intent and stores it here before starting the
     * activity.
     */
    Intent intent;
    private List<GateDokumen> gateInList;
    /**
     * Compared with "FTZ" on each tap to pick the detail screen, so it must be non-null.
     */
    private String param;
    private OnItemClickListener mOnItemClickListener;
    LayoutInflater inflater;
    /**
     * Full snapshot of the items taken at construction. filter searches this and never gateInList,
     * so a narrower search can still find rows that an earlier search removed.
     */
    private ArrayList<GateDokumen> arrayList;

    public interface OnItemClickListener {
        void onItemClick(View view, DokumenGateIn detailGateIn, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    /**
     * Holds gateInList by reference rather than copying it, so filter clears and refills the
     * caller's list too.
     */
    public GateInAdapter(Context context, List<GateDokumen> gateInList, String param) {
        this.context = context;
        this.gateInList = gateInList;
        this.param = param;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<GateDokumen>();
        this.arrayList.addAll(gateInList);

    }

    public GateInAdapter(List<GateDokumen> gateInList) {
        this.gateInList = gateInList;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int pos) {

        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gate_row_dokumen, viewGroup, false);

        return new MyViewHolder(row);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int pos) {

        final GateDokumen gateDokumen = gateInList.get(pos);

        MyViewHolder holder = (MyViewHolder) viewHolder;

        holder.tvNomor.setText(gateDokumen.getNomorDaftar());
        holder.tvKdDokumen.setText(gateDokumen.getNamaDokumen());
        // getTanggalDaftar must return a non-null string; the literal text "null" from the data is
        // shown as "-" instead.
        holder.tvTgl.setText(gateDokumen.getTanggalDaftar().equals("null") ? "-" : gateDokumen.getTanggalDaftar());
        holder.tvPerusahaan.setText(gateDokumen.getNamaPerusahaan());
        holder.tvNpwp.setText(gateDokumen.getNpwp());

        holder.rlDokumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any param other than exactly "FTZ", including "ftz", opens GateInDetailActivity.
                if (param.equals("FTZ")) {
                    intent = new Intent(context, FtzDetailGateInActivity.class);

                } else {
                    intent = new Intent(context, GateInDetailActivity.class);

                }

                // Reads the item at tap time by the position captured at bind. filter calls
                // notifyDataSetChanged, which rebinds the rows, so pos again matches the current
                // gateInList.
                intent.putExtra("idHeader", gateInList.get(pos).getIdHeader());
                intent.putExtra("idProses", gateInList.get(pos).getIdProses());
                intent.putExtra("kodeDokumen", gateInList.get(pos).getKodeDokumen());
                intent.putExtra("namaDokumen", gateInList.get(pos).getNamaDokumen());
                intent.putExtra("kodeKantor", gateInList.get(pos).getKodeKantor());
                intent.putExtra("kodeJalur", gateInList.get(pos).getKodeJalur());
                intent.putExtra("nomorAju", gateInList.get(pos).getNomorAju());
                intent.putExtra("nomorDaftar", gateInList.get(pos).getNomorDaftar());
                intent.putExtra("idPerusahaan", gateInList.get(pos).getIdPerusahaan());
                intent.putExtra("kodeProses", gateInList.get(pos).getKodeProses());
                intent.putExtra("namaProses", gateInList.get(pos).getNamaProses());
                intent.putExtra("npwp", gateInList.get(pos).getNpwp());
                intent.putExtra("nip", gateInList.get(pos).getNip());
                intent.putExtra("namaPerusahaan", gateInList.get(pos).getNamaPerusahaan());
                intent.putExtra("jumlahKontainer", gateInList.get(pos).getJumlahKontainer());
                intent.putExtra("nomorKontainer", gateInList.get(pos).getNomorKontainer());
                intent.putExtra("tanggalDaftar", gateInList.get(pos).getTanggalDaftar());
                intent.putExtra("waktuAreaTransit", gateInList.get(pos).getWaktuAreaTransit());
                intent.putExtra("waktuBongkar", gateInList.get(pos).getWaktuBongkar());
                intent.putExtra("waktuStuffing", gateInList.get(pos).getWaktuStuffing());
                intent.putExtra("waktuMulaiPfpd", gateInList.get(pos).getWaktuMulaiPfpd());
                intent.putExtra("waktuTerimaHardcopy", gateInList.get(pos).getWaktuTerimaHardcopy());

                context.startActivity(intent);

            }

        });

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not the snapshot, so the row count follows the last search.
        return gateInList.size();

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
        // Lowercases both the query and each nomorDaftar with the device locale, so the match
        // ignores case; for example "ab" matches "XAB-12".
        charText = charText.toLowerCase(Locale.getDefault());
        // The list is cleared first, so a query with no match leaves an empty list.
        gateInList.clear();
        // An empty query restores every item from the snapshot in its original order.
        if (charText.length() == 0) {
            gateInList.addAll(arrayList);

        } else {
            for (GateDokumen gateDokumen : arrayList) {
                // Substring match anywhere in nomorDaftar, so "12" keeps both "000123" and
                // "120045"; each item needs a non-null nomorDaftar.
                if (gateDokumen.getNomorDaftar().toLowerCase(Locale.getDefault()).contains(charText)) {
                    gateInList.add(gateDokumen);

                }

            }

        }

        notifyDataSetChanged();

    }

}
