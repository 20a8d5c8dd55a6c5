/*
 * Shows lab document records as rows with the company, goods, HS opinion and preparation type, and
 * opens LabDetailDokumenActivity when a row is tapped. The adapter keeps the caller's list by
 * reference, so changes to that list appear once the RecyclerView is notified. Rows are inflated
 * from the parent's context. The click handler uses the stored context if there is one and
 * otherwise the clicked view's context, so rows built by either constructor can be created and
 * clicked.
 */
package id.go.briratra.myceisa.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.LabDetailDokumenActivity;
import id.go.briratra.myceisa.models.LabDokumen;

import java.util.ArrayList;
import java.util.List;

public class LabDokumenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LabDokumen> labDokumen;
    private Context context;
    LayoutInflater inflater;
    private ArrayList<LabDokumen> arrayList;
    Intent intent;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Keeps the caller's list as the live data source and also copies its current items into
     * arrayList; later edits to the caller's list do not reach that copy.
     */
    public LabDokumenAdapter(Context context, List<LabDokumen> labDokumen) {
        this.context = context;
        this.labDokumen = labDokumen;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<LabDokumen>();
        this.arrayList.addAll(labDokumen);

    }


    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    private String param;

    /**
     * Sets only the list, so context stays null and the click handler relies on the clicked view's
     * context.
     */
    public LabDokumenAdapter(List<LabDokumen> labDokumen) {
        this.labDokumen = labDokumen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lab_row_dokumen, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binds four text fields from the model at position, then attaches a listener that sends only
     * idPermohonan to the detail activity. That id is read from the list again at tap time, using
     * the position captured when the row was bound.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        LabDokumen model = labDokumen.get(position);
        viewHolder.tvPerusahaan.setText(model.getNmPerusahaan());
        viewHolder.tvBarang.setText(model.getNmBarang());
        viewHolder.tvPendapat.setText(model.getPendapatHs());
        viewHolder.tvJenis.setText(model.getJenisSediaan());
        viewHolder.llDokumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context ctx = context != null ? context : view.getContext();
                intent = new Intent(ctx, LabDetailDokumenActivity.class);
                intent.putExtra("idPermohonan", labDokumen.get(position).getIdPermohonan());
                ctx.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the four text views and the clickable container once per inflated row, so binding
     * only sets text and the listener.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvPerusahaan;
        TextView tvBarang;
        TextView tvPendapat;
        TextView tvJenis;
        LinearLayout llDokumen;

        MyViewHolder(View view) {
            super(view);
            tvPerusahaan = view.findViewById(R.id.tv_perusahaan);
            tvBarang = view.findViewById(R.id.tv_barang);
            tvPendapat = view.findViewById(R.id.tv_pendapat);
            tvJenis = view.findViewById(R.id.tv_jenis);
            llDokumen = view.findViewById(R.id.ll_dokumen);
        }
    }

    @Override
    public int getItemCount() {
        // Size comes from the same list that onBindViewHolder reads, so each position it passes to
        // binding is a valid index while the list is unchanged.
        return labDokumen.size();

    }

    /**
     * Callback shape for row taps, carrying the tapped view, its item and its position; one is
     * stored through setOnItemClickListener.
     */
    public static interface OnItemClickListener {
        public void onItemClick(View view, LabDokumen labDokumen, int pos);
    }

}
