/*
 * Shows a list of packages (kemasan) in a RecyclerView with the gate_row_kemasan layout. Each row
 * shows a package's id, its quantity and its package-kind code. The list is held by reference from
 * the constructor and drawn as it is, and rows get no click handler in this adapter.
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
import id.go.briratra.myceisa.models.Kemasan;

import java.util.ArrayList;
import java.util.List;

public class GateKemasanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int DATE_DIALOG_ID = 0;

    private OnItemClickListener mOnItemClickListener;

    private Context context;
    private List<Kemasan> kemasanList = new ArrayList<>();
    private String jenisTpb;


    public interface OnItemClickListener {
        void onItemClick(View view, Kemasan kemasan, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public GateKemasanAdapter(Context context, List<Kemasan> kemasanList, String jenisTpb) {
        this.context=context;
        // Keeps the caller's list itself, so changes to it appear only after the caller notifies
        // the adapter.
        this.kemasanList=kemasanList;
        this.jenisTpb=jenisTpb;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gate_row_kemasan, viewGroup, false);

        return new MyViewHolder(row);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        final Kemasan kemasan = kemasanList.get(position);

        MyViewHolder holder = (MyViewHolder) viewHolder;

        // Each field is shown unchanged, with no placeholder for missing values.
        holder.tvIdKemasan.setText(kemasan.getIdKemasan());
        holder.tvJumlah.setText(kemasan.getJumlahKemasan());
        holder.tvJenis.setText(kemasan.getKodeJenisKemasan());

        // Only a list of exactly one package hides the divider line. With two or more, the line
        // is shown again.
        if (kemasanList.size() == 1) {
            // GONE, not INVISIBLE, so the divider also takes no space in the single row.
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The item count follows the held list, so an empty list shows no rows.
        return kemasanList.size();
    }

    /**
     * Looks up the row views once per inflated row, so binding only sets text and visibility.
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
