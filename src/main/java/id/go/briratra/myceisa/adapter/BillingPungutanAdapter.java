/*
 * Shows the pungutan lines of a billing, one row per BillingPungutan. Each row shows the account
 * code and name joined by " - " in one text and the getNilai value in another. A null list counts
 * as empty.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.BillingPungutan;

import java.util.List;

public class BillingPungutanAdapter extends RecyclerView.Adapter<BillingPungutanAdapter.MyViewHolder> {

    private Context ctx;
    private List<BillingPungutan> billingPungutanList;

    public BillingPungutanAdapter(Context ctx, List<BillingPungutan> billingPungutanList) {
        this.ctx = ctx;
        this.billingPungutanList = billingPungutanList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per inflated row and reused on each bind.
         */
        TextView tv_nilai, tv_kode_nama_akun;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_nilai = itemView.findViewById(R.id.tv_nilai);
            tv_kode_nama_akun = itemView.findViewById(R.id.tv_kode_nama_akun);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.billing_row_pungutan, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BillingPungutanAdapter.MyViewHolder holder, int position) {
        BillingPungutan billingPungutan = billingPungutanList.get(position);
        // Code and name share one text; code "A1" with name "B" displays "A1 - B".
        holder.tv_kode_nama_akun.setText(billingPungutan.getKodeAkun() + " - " + billingPungutan.getNamaAkun());
        // The getNilai value goes to setText as returned, with no formatting applied here.
        holder.tv_nilai.setText(billingPungutan.getNilai());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (billingPungutanList != null) {
            return billingPungutanList.size();
        } else {
            return 0;
        }
    }
}
