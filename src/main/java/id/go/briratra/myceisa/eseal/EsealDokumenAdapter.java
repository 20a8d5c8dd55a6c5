/*
 * Shows each e-seal shipment document as one RecyclerView row. onBindViewHolder reads the
 * EsealDocument getters of each model, so values set through either the model's short setters or
 * the EsealDocument setters are displayed. The list is held by reference, so the activity that
 * fills it must notify the adapter after changing it.
 */
package id.go.briratra.myceisa.eseal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;

import java.util.ArrayList;

/**
 * The customs documents of an e-seal shipment on DetailEsealActivity, one row per document. The
 * list is kept by reference.
 */
public class EsealDokumenAdapter extends RecyclerView.Adapter<EsealDokumenAdapter.MyViewHolder> {

    /**
     * The same list the activity fills. The adapter keeps no copy of its own.
     */
    private ArrayList<EsealDokumenModel> dokumenList;

    public EsealDokumenAdapter(ArrayList<EsealDokumenModel> dokumenList) {
        this.dokumenList = dokumenList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eseal_dokumen_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        EsealDokumenModel dokumen = dokumenList.get(position);
        holder.tvNoAju.setText(dokumen.getNomorAju());
        // The document type view shows the document code, which setJnsDokumen writes.
        holder.tvJnsDokumen.setText(dokumen.getKodeDokumen());
        holder.tvNoDokumen.setText(dokumen.getNomorDaftar());
        // The registration date is shown as the string the model holds, with no date formatting.
        holder.tvTglDokumen.setText(dokumen.getTanggalDaftar());
    }

    @Override
    public int getItemCount() {
        // Zero documents give zero rows. A null list would throw here.
        return dokumenList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNoAju, tvJnsDokumen, tvNoDokumen, tvTglDokumen;

        MyViewHolder(View view) {
            super(view);
            tvNoAju = view.findViewById(R.id.tv_no_aju);
            tvJnsDokumen = view.findViewById(R.id.tv_jns_dokumen);
            tvNoDokumen = view.findViewById(R.id.tv_no_dokumen);
            tvTglDokumen = view.findViewById(R.id.tv_tgl_dokumen);
        }
    }
}
