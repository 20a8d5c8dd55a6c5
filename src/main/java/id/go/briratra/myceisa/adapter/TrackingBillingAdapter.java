/*
 * Shows each billing from a look-up result as one RecyclerView row. Some fields are shown as they
 * are, and others are joined with labels into a single line. The list is held by reference, and
 * the inflater is taken from the parent's context, so no Context is passed in.
 */
package id.go.briratra.myceisa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.BillingList;

import java.util.List;

/**
 * The billings found by a billing-code look-up (TrackingBillingActivity), one row each.
 */
public class TrackingBillingAdapter extends RecyclerView.Adapter<TrackingBillingAdapter.MyViewHolder> {

    private List<BillingList> billingLists;

    public TrackingBillingAdapter(List<BillingList> billingLists) {
        this.billingLists = billingLists;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated from the parent's context, so the adapter needs no Context of its
        // own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracking_billing_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        BillingList billing = billingLists.get(position);
        holder.tvKodeBilling.setText(billing.getKodeBilling());
        holder.tvKantor.setText(billing.getKantor());
        // Document code, number and date are joined into one line. For example, code "A", number
        // "12" and date "D" give "A 12 / D". A null part appears as the text "null".
        holder.tvDokumen.setText(billing.getKodeDokumen() + " " + billing.getNoDokumen() + " / " + billing.getTglDokumen());
        // Fixed labels are put in front of the NPWP, total payment and expiry values. A number
        // from the getter is turned into text by the concatenation.
        holder.tvNpwp.setText("NPWP : " + billing.getNpwp());
        holder.tvTotalBayar.setText("Total Bayar : " + billing.getTotalBayar());
        holder.tvTglExp.setText("Expired " + billing.getTglExp());
    }

    @Override
    public int getItemCount() {
        return billingLists.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvKodeBilling, tvKantor, tvDokumen, tvNpwp, tvTotalBayar, tvTglExp;

        MyViewHolder(View view) {
            super(view);
            tvKodeBilling = view.findViewById(R.id.tv_kode_billing);
            tvKantor = view.findViewById(R.id.tv_kantor);
            tvDokumen = view.findViewById(R.id.tv_dokumen);
            tvNpwp = view.findViewById(R.id.tv_npwp);
            tvTotalBayar = view.findViewById(R.id.tv_total_bayar);
            tvTglExp = view.findViewById(R.id.tv_tgl_exp);
        }
    }
}
