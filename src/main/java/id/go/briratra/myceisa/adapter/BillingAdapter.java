/*
 * Shows billing records in a RecyclerView, one card per record, with payer name and ID, billing
 * code and date, office and expiry. Tapping a card opens BillingDetailActivity and passes that
 * record's billing ID under the "idBilling" extra. The adapter keeps the list reference it was
 * given and reads rows from it by position.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.BillingDetailActivity;
import id.go.briratra.myceisa.models.Billing;

import java.util.List;

public class BillingAdapter extends RecyclerView.Adapter<BillingAdapter.MyViewHolder> {

    private List<Billing> billingList;
    private Context ctx;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once for each inflated row, so binding never searches the view tree
         * again.
         */
        TextView tv_perusahaan, tv_id_perusahaan, tv_expired, tv_kd_billing, tv_tgl_billing, tv_kantor;
        CardView rl_dokumen;

        MyViewHolder(View view) {
            super(view);
            tv_perusahaan = view.findViewById(R.id.tv_perusahaan);
            tv_id_perusahaan = view.findViewById(R.id.tv_id_perusahaan);
            tv_expired = view.findViewById(R.id.tv_expired);
            tv_kd_billing = view.findViewById(R.id.tv_kd_billing);
            tv_tgl_billing = view.findViewById(R.id.tv_tgl_billing);
            tv_kantor = view.findViewById(R.id.tv_kantor);
            rl_dokumen = view.findViewById(R.id.rl_dokumen);
        }
    }

    public BillingAdapter(Context ctx, List<Billing> billingList) {
        this.ctx = ctx;
        this.billingList = billingList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.billing_row_dokumen, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BillingAdapter.MyViewHolder holder, int position) {
        final Billing billing = billingList.get(position);
        holder.tv_perusahaan.setText(billing.getNamaWajibBayar());
        holder.tv_id_perusahaan.setText(billing.getIdWajibBayar());
        // The expiry date is shown after the word "Expired", so a date D appears as "Expired D".
        holder.tv_expired.setText("Expired " + billing.getTanggalExpired());
        holder.tv_kantor.setText(billing.getKantor());
        holder.tv_tgl_billing.setText(billing.getTanggalBilling());
        holder.tv_kd_billing.setText(billing.getKodeBilling());
        // A new listener is set on each bind and replaces the one left by the record a recycled
        // card showed before. The captured billing is the record bound at this moment.
        holder.rl_dokumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.startActivity(new Intent(ctx, BillingDetailActivity.class).putExtra("idBilling", billing.getIdBilling()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (billingList != null) {
            return billingList.size();
        } else {
            return 0;
        }
    }
}
