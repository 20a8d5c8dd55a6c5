/*
 * Lists gate documents for the unloading step, each row showing registration number, document
 * name, date, company, NPWP and container count. Tapping a row starts
 * GatePembongkaranDetailActivity and passes the document's fields as separate extras, one per
 * field, not the object itself. filter() narrows the rows by registration number, rebuilding them
 * from a copy of the list made in the first constructor. The view holder is created as
 * MyViewHolder and cast back to it when bound.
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
import id.go.briratra.myceisa.activity.GatePembongkaranDetailActivity;
import id.go.briratra.myceisa.models.GateDokumen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GatePembongkaranAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * Backing list for the rows; the constructor swaps in the caller's list object, so filter()
     * clears and refills that same list.
     */
    List<GateDokumen> pembongkaranList = new ArrayList<>();
    LayoutInflater inflater;
    Intent intent;
    /**
     * Contents of the list at construction; filter() reads only from here, so the full set can be
     * restored after any query.
     */
    ArrayList<GateDokumen> arrayList;
    onItemClickListener mItemClickListener;

    public GatePembongkaranAdapter (Context context, List<GateDokumen> pembongkaranList){
        this.context = context;
        this.pembongkaranList = pembongkaranList;
        this.inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<GateDokumen>();
        this.arrayList.addAll(pembongkaranList);
    }

    /**
     * Sets only the displayed list; context and the filter copy stay null, and onCreateViewHolder,
     * the click handler and filter() all use them.
     */
    public GatePembongkaranAdapter(List<GateDokumen> data) {
        this.pembongkaranList = data;
    }

    public void setOnItemClickListener (final GatePembongkaranAdapter.onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Rows use gate_row_dokumen, whose ids are looked up in MyViewHolder below.
        View v = inflater.inflate(R.layout.gate_row_dokumen, parent, false);
        RecyclerView.ViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GateDokumen obj = pembongkaranList.get(position);
        // The cast holds because onCreateViewHolder here creates only MyViewHolder instances.
        final MyViewHolder viewHolder = (MyViewHolder)holder;
        viewHolder.tvNomor.setText(obj.getNomorDaftar());
        viewHolder.tvKdDokumen.setText(obj.getNamaDokumen());
        viewHolder.tvTgl.setText(obj.getTanggalDaftar());
        viewHolder.tvPerusahaan.setText(obj.getNamaPerusahaan());
        viewHolder.tvNpwp.setText(obj.getNpwp());
        viewHolder.tvJumlah.setText(obj.getJumlahKontainer());

        // A new listener is set on each bind and captures this bind's position, so after filter()
        // and the redraw it points at the row's current item.
        viewHolder.rlDokumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GatePembongkaranDetailActivity.class);

                // Every field goes in under a key equal to its own name; the started activity has
                // to read each one back with that same string.
                intent.putExtra("idHeader", pembongkaranList.get(position).getIdHeader());
                intent.putExtra("idProses", pembongkaranList.get(position).getIdProses());
                intent.putExtra("namaDokumen", pembongkaranList.get(position).getNamaDokumen());
                intent.putExtra("kodeDokumen", pembongkaranList.get(position).getKodeDokumen());
                intent.putExtra("kodeKantor", pembongkaranList.get(position).getKodeKantor());
                intent.putExtra("nomorAju", pembongkaranList.get(position).getNomorAju());
                intent.putExtra("nomorDaftar", pembongkaranList.get(position).getNomorDaftar());

                intent.putExtra("kodeProses", pembongkaranList.get(position).getKodeProses());
                intent.putExtra("namaProses", pembongkaranList.get(position).getNamaProses());
                intent.putExtra("npwp", pembongkaranList.get(position).getNpwp());
                intent.putExtra("namaPerusahaan", pembongkaranList.get(position).getNamaPerusahaan());
                intent.putExtra("jumlahKontainer", pembongkaranList.get(position).getJumlahKontainer());

                intent.putExtra("tanggalDaftar", pembongkaranList.get(position).getTanggalDaftar());
                intent.putExtra("waktuAreaTransit", pembongkaranList.get(position).getWaktuAreaTransit());
                intent.putExtra("waktuBongkar", pembongkaranList.get(position).getWaktuBongkar());
                intent.putExtra("waktuStuffing", pembongkaranList.get(position).getWaktuStuffing());
                intent.putExtra("waktuMulaiPfpd", pembongkaranList.get(position).getWaktuMulaiPfpd());
                intent.putExtra("waktuTerimaHardcopy", pembongkaranList.get(position).getWaktuTerimaHardcopy());
                // The activity is started from the stored context, which the first constructor
                // sets.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here: the list has to be non-null or counting the rows throws.
        return pembongkaranList.size();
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
     * Case-insensitive substring match on the registration number in the default locale; an empty
     * query puts back every item from the copy.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        pembongkaranList.clear();
        if (charText.length() == 0) {
            pembongkaranList.addAll(arrayList);
        } else {
            for (GateDokumen gateIn : arrayList) {
                // Example: the query "abc" keeps "XABC12" because both sides are lowercased first.
                // An item whose number is null makes this call throw.
                if (gateIn.getNomorDaftar().toLowerCase(Locale.getDefault()).contains(charText)) {
                    pembongkaranList.add(gateIn);
                }
            }
        }
        // The whole list is redrawn because the set of items can change in any way.
        notifyDataSetChanged();
    }

}
