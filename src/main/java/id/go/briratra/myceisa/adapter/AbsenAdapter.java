/*
 * Shows attendance history rows in a RecyclerView, one per Absen in the list given to the
 * constructor. onCreateViewHolder inflates a row, and its holder looks up the four text views and
 * the clickable container once. onBindViewHolder then fills the date and the arrival, break and
 * leave times from the Absen at that position. Tapping a row opens AbsenDetailHistoryActivity with
 * that row's date as an extra.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.absen.AbsenDetailHistoryActivity;
import id.go.briratra.myceisa.models.Absen;

import java.util.List;

public class AbsenAdapter extends RecyclerView.Adapter<AbsenAdapter.AbsenViewHolder> {

    private Context ctx;
    /**
     * Held by reference, not copied: the row count and each bind read this list as it is at that
     * moment, so a caller that changes it must notify the adapter.
     */
    private List<Absen> actives;

    public AbsenAdapter(Context ctx, List<Absen> actives) {
        this.ctx = ctx;
        this.actives = actives;
    }

    @Override
    public AbsenViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflated with a null root, so the row layout's own root layout_ attributes are not
        // applied and the layout manager gives the row default layout params.
        View v = LayoutInflater.from(ctx).inflate(R.layout.absen_history_list, null);
        return new AbsenViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AbsenViewHolder holder, final int position) {

        Absen absen = actives.get(position);

        holder.tvWkAbsen.setText("Tanggal Presensi : "+absen.getTgl());

        // Only a value exactly 19 characters long is shown, trimmed to its last 8 characters
        // (index 11 to 19), else "--:--:--" (a recycled row keeps no other day's time). The same
        // rule applies to the break and leave times below.
        if(absen.getJamMasuk().length()==19){
            holder.tvJamMasuk.setText(absen.getJamMasuk().substring(11));
        } else {
            holder.tvJamMasuk.setText("--:--:--");
        }

        if(absen.getJamIstirahat().length()==19){
            holder.tvJamIstirahat.setText(absen.getJamIstirahat().substring(11));
        } else {
            holder.tvJamIstirahat.setText("--:--:--");
        }

        if(absen.getJamPulang().length()==19){
            holder.tvJamPulang.setText(absen.getJamPulang().substring(11));
        } else {
            holder.tvJamPulang.setText("--:--:--");
        }

        holder.llListAbsen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent it = new Intent(view.getContext(), AbsenDetailHistoryActivity.class);
                // NEW_TASK lets startActivity run from the view's context even when that context
                // is not an Activity.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Only the row's date is sent, under the extra key tglAbsen, not the whole Absen.
                it.putExtra("tglAbsen",actives.get(position).getTgl());
                view.getContext().startActivity(it);

            }
        });


    }


    @Override
    public int getItemCount() {
        return actives.size();
    }

    class AbsenViewHolder extends RecyclerView.ViewHolder {
        TextView tvWkAbsen,
                 tvJamMasuk,
                 tvJamIstirahat,
                 tvJamPulang;
        LinearLayout llListAbsen;


        public AbsenViewHolder(View itemView) {
            super(itemView);
            tvWkAbsen = itemView.findViewById(R.id.tv_wk_absen);
            tvJamMasuk = itemView.findViewById(R.id.tv_jam_masuk);
            tvJamIstirahat = itemView.findViewById(R.id.tv_jam_istirahat);
            tvJamPulang = itemView.findViewById(R.id.tv_jam_pulang);
            llListAbsen = itemView.findViewById(R.id.ll_list_absen);
        }
    }

}
