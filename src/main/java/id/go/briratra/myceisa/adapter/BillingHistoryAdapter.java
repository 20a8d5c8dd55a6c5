/*
 * Lists the history entries of a billing, one row per BillingHistory. Each row shows the
 * getNipRekam value in one text, and the status and getWaktuRekam value in a second text. A null
 * list counts as empty.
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
import id.go.briratra.myceisa.models.BillingHistory;

import java.util.List;

public class BillingHistoryAdapter extends RecyclerView.Adapter<BillingHistoryAdapter.MyViewHolder> {

    private Context ctx;
    private List<BillingHistory> billingHistoryList;

    public BillingHistoryAdapter(Context ctx, List<BillingHistory> billingHistoryList) {
        this.ctx = ctx;
        this.billingHistoryList = billingHistoryList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once per inflated row and reused on every bind.
         */
        TextView tv_nip_rekam, tv_status_waktu;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_status_waktu = itemView.findViewById(R.id.tv_status_waktu);
            tv_nip_rekam = itemView.findViewById(R.id.tv_nip_rekam);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.billing_row_history, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BillingHistoryAdapter.MyViewHolder holder, int position) {
        BillingHistory billingHistory = billingHistoryList.get(position);
        holder.tv_nip_rekam.setText(billingHistory.getNipRekam());
        // Status and getWaktuRekam share one TextView, and the newline splits them into two lines;
        // status "X" with time "T" shows "X" above "T".
        holder.tv_status_waktu.setText(billingHistory.getStatus() + "\n" + billingHistory.getWaktuRekam());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        if (billingHistoryList != null) {
            return billingHistoryList.size();
        } else {
            return 0;
        }
    }
}
