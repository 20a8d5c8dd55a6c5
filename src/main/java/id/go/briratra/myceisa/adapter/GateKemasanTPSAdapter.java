/*
 * Shows packages (kemasan) in a RecyclerView with the same row layout and divider rule as
 * GateKemasanAdapter, and adds a tap action for TPS gate-in or gate-out screens. jenisTps, fixed
 * at construction, decides whether rows get a click handler and which recorded time that handler
 * checks. Tapping a package that is already recorded shows a notice and opens
 * GateInOutTPSActivity. Tapping one that is not yet recorded does nothing.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.GateInOutTPSActivity;
import id.go.briratra.myceisa.models.Kemasan;

import java.util.ArrayList;
import java.util.List;

public class GateKemasanTPSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int DATE_DIALOG_ID = 0;

    /**
     * Typed with GateKemasanAdapter's listener interface rather than the one declared here; the
     * setter accepts that type.
     */
    private GateKemasanAdapter.OnItemClickListener mOnItemClickListener;

    private Context context;
    private List<Kemasan> kemasanList = new ArrayList<>();
    /**
     * Must be non-null, since it is compared with "gate-in" and "gate-out" on every bind.
     */
    private String jenisTps;

    public interface OnItemClickListener {
        void onItemClick(View view, Kemasan kemasan, int position);
    }

    public void setOnItemClickListener(GateKemasanAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public GateKemasanTPSAdapter(Context context, List<Kemasan> kemasanList, String jenisTps) {
        this.context = context;
        this.kemasanList = kemasanList;
        this.jenisTps = jenisTps;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false since RecyclerView attaches each row itself.
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gate_row_kemasan, viewGroup, false);
        return new MyViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        final Kemasan kemasan = kemasanList.get(position);

        MyViewHolder holder = (MyViewHolder) viewHolder;

        holder.tvIdKemasan.setText(kemasan.getIdKemasan());
        holder.tvJumlah.setText(kemasan.getJumlahKemasan());
        holder.tvJenis.setText(kemasan.getKodeJenisKemasan());

        // Only a list of exactly one package hides the divider line. With two or more, the line
        // is shown again.
        if (kemasanList.size() == 1) {
            // GONE leaves no blank space where the divider was.
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // Kemasan yang sudah direkam dikembalikan ke daftar gate in/out
        // A gate-in or gate-out time other than the text "null" counts as recorded. The check runs
        // when the row is tapped. A jenisTps other than "gate-in" or "gate-out" skips it.
        if (jenisTps.equals("gate-in") || jenisTps.equals("gate-out")) {
            // A new handler is built on each bind and captures that row's kemasan, so a recycled
            // row's click refers to the item it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen time must be a non-null string; only the literal text "null" is
                    // treated as not yet recorded.
                    String waktu = jenisTps.equals("gate-in") ? kemasan.getWaktuGateIn() : kemasan.getWaktuGateOut();
                    if (!waktu.equals("null")) {

                        Toast.makeText(context, "Sudah dilakukan perekaman", Toast.LENGTH_LONG).show();

                        // The toast is shown before the activity starts. The Intent carries no
                        // extras, so GateInOutTPSActivity starts without item data.
                        Intent intent = new Intent(context, GateInOutTPSActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return kemasanList.size();
    }

    /**
     * Caches the four row views once per inflated row.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvIdKemasan;
        TextView tvJumlah;
        TextView tvJenis;
        View line;

        MyViewHolder(View view) {

            super(view);
            tvIdKemasan = view.findViewById(R.id.tv_id_kemasan);
            tvJumlah = view.findViewById(R.id.tv_jumlah);
            tvJenis = view.findViewById(R.id.tv_jenis);
            line = view.findViewById(R.id.line);

        }
    }
}
