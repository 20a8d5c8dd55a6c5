/*
 * Binds document-history entries to rows that show document type, number, date and company name. A
 * tap on a row is passed to the listener set through setOnItemClickListener, if any. The adapter
 * keeps the caller's list reference and does no copying or filtering.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPHistory;

import java.util.List;

public class NewLHPHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<NewLHPHistory> listHistory;
    Context context;
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.newlhp_row_daftar_dokumen, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Stores the caller's list as-is. It must be non-null, since getItemCount calls size() on it
     * directly.
     */
    public NewLHPHistoryAdapter(Context context, List<NewLHPHistory> listHistory) {
        this.context = context;
        this.listHistory = listHistory;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NewLHPHistory model, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NewLHPHistory history = listHistory.get(position);
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // Only the text before the first "-" is shown: "BC20-Impor" shows "BC20", and a value with
        // no "-" is shown whole.
        String[] split = history.getJenisDokumen().split("-");
        viewHolder.tvJenis.setText(split[0]);
        viewHolder.tvNomor.setText(history.getNomorDokumen());
        viewHolder.tvTgl.setText(history.getTanggalDokumen());
        viewHolder.tvPerusahaan.setText(history.getNamaPerusahaan());

        // The listener is rebuilt on each bind. A tap with no listener registered is ignored. The
        // position passed is the one captured at this bind.
        viewHolder.llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, history, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listHistory.size();
    }

    /**
     * Looks up the row's four text views and its clickable container once, when the row view is
     * created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvJenis, tvNomor, tvTgl, tvPerusahaan;
        LinearLayout llHistory;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvJenis = itemView.findViewById(R.id.tv_jenis_doc);
            tvNomor = itemView.findViewById(R.id.tv_no_doc);
            tvTgl = itemView.findViewById(R.id.tv_tanggal_doc);
            tvPerusahaan = itemView.findViewById(R.id.tv_perusahaan);
            llHistory = itemView.findViewById(R.id.ll_list);
        }
    }
}
