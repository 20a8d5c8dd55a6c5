/*
 * Lists gate documents for the transit area. Each gate_row_dokumen row shows registration number,
 * "BC " plus document code, date, company, NPWP and container count. Tapping a row starts
 * GateAreaTransitDetailActivity with each document field as its own extra. filter rebuilds the
 * displayed list from a snapshot taken at construction, matching the typed text against
 * registration numbers.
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
import id.go.briratra.myceisa.activity.GateAreaTransitDetailActivity;
import id.go.briratra.myceisa.models.GateDokumen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GateAreaTransitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list actually displayed. With the three-argument constructor this is the caller's own
     * list, so filter clears and refills the caller's list too.
     */
    List<GateDokumen> transitList = new ArrayList<>();
    OnItemClickListener mItemClickListener;
    Context context;
    LayoutInflater inflater;
    private String param;
    /**
     * Snapshot of all documents taken in the three-argument constructor. filter always reads from
     * it, so earlier filtering never loses items.
     */
    private List<GateDokumen> arrayList;
    Intent intent;

    /**
     * This constructor sets context, which onCreateViewHolder and the click handler use to inflate
     * and start activities. It also fills the filter snapshot.
     */
    public GateAreaTransitAdapter(Context context, List<GateDokumen> dokList, String param) {
        this.context = context;
        this.transitList = dokList;
        this.param = param;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<GateDokumen>();
        this.arrayList.addAll(dokList);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, GateDokumen obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Leaves context and the snapshot unset. onCreateViewHolder and filter use both, so they need
     * the three-argument constructor.
     */
    public GateAreaTransitAdapter(List<GateDokumen> streamList) {
        transitList = streamList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.gate_row_dokumen, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final GateDokumen dokGatein = transitList.get(position);
        MyViewHolder vHolder = (MyViewHolder) holder;
        vHolder.tvNomor.setText(dokGatein.getNomorDaftar());
        // The code gets a "BC " prefix for display; a code of "23" shows as "BC 23".
        String kdDokumen = "BC " + dokGatein.getKodeDokumen();
        vHolder.tvKdDokumen.setText(kdDokumen);
        vHolder.tvTgl.setText(dokGatein.getTanggalDaftar());
        vHolder.tvPerusahaan.setText(dokGatein.getNamaPerusahaan());
        vHolder.tvNpwp.setText(dokGatein.getNpwp());
        vHolder.tvJumlah.setText(dokGatein.getJumlahKontainer());
        vHolder.rlDokumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GateAreaTransitDetailActivity.class);
                // Each extra reads transitList at the bound position when the user clicks, not the
                // dokGatein captured at bind time. After filter changes the list,
                // notifyDataSetChanged rebinds so positions match again.
                intent.putExtra("idHeader", transitList.get(position).getIdHeader());
                intent.putExtra("idProses", transitList.get(position).getIdProses());
                intent.putExtra("namaDokumen", transitList.get(position).getNamaDokumen());
                intent.putExtra("kodeDokumen", transitList.get(position).getKodeDokumen());
                intent.putExtra("kodeKantor", transitList.get(position).getKodeKantor());
                intent.putExtra("nomorAju", transitList.get(position).getNomorAju());
                intent.putExtra("nomorDaftar", transitList.get(position).getNomorDaftar());
                intent.putExtra("kodeProses", transitList.get(position).getKodeProses());
                intent.putExtra("namaProses", transitList.get(position).getNamaProses());
                intent.putExtra("npwp", transitList.get(position).getNpwp());
                intent.putExtra("namaPerusahaan", transitList.get(position).getNamaPerusahaan());
                intent.putExtra("jumlahKontainer", transitList.get(position).getJumlahKontainer());
                intent.putExtra("tanggalDaftar", transitList.get(position).getTanggalDaftar());
                intent.putExtra("waktuAreaTransit", transitList.get(position).getWaktuAreaTransit());
                intent.putExtra("waktuBongkar", transitList.get(position).getWaktuBongkar());
                intent.putExtra("waktuStuffing", transitList.get(position).getWaktuStuffing());
                intent.putExtra("waktuMulaiPfpd", transitList.get(position).getWaktuMulaiPfpd());
                intent.putExtra("waktuTerimaHardcopy", transitList.get(position).getWaktuTerimaHardcopy());
                // Starts the activity from the adapter's context.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return transitList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNomor, tvTgl, tvPerusahaan, tvKdDokumen, tvNpwp, tvJumlah;
        RelativeLayout rlDokumen;

        MyViewHolder(View view) {
            super(view);
            tvNomor = (TextView) view.findViewById(R.id.txt_no_dok);
            tvTgl = (TextView) view.findViewById(R.id.txt_tgl);
            tvPerusahaan = (TextView) view.findViewById(R.id.txt_perusahaan);
            tvKdDokumen = (TextView) view.findViewById(R.id.txt_jenis_dok);
            tvNpwp = (TextView) view.findViewById(R.id.txt_npwp);
            tvJumlah = (TextView) view.findViewById(R.id.txt_jumlah);
            rlDokumen = (RelativeLayout) view.findViewById(R.id.rl_dokumen);
        }
    }

    /**
     * Matches case-insensitively with the device's default locale. For example, input "0012" keeps
     * documents whose registration number contains "0012", such as "000123". Empty input restores
     * every document from the snapshot.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing is safe because the snapshot is a separate list copied in the constructor.
        transitList.clear();
        if (charText.length() == 0) {
            transitList.addAll(arrayList);
        } else {
            for (GateDokumen posst : arrayList) {
                if (posst.getNomorDaftar().toLowerCase(Locale.getDefault()).contains(charText)) {
                    transitList.add(posst);
                }
            }
        }
        // The whole list may change, so every row is rebound instead of sending per-item
        // notifications.
        notifyDataSetChanged();
    }
}
