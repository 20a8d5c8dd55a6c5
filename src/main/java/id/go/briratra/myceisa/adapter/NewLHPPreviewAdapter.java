/*
 * Lists documents as rows of name, number and date, and reports a tapped row to an optional
 * listener. Either constructor works, since rows are inflated from the parent's context. Only the
 * two-argument constructor also fills context, inflater and the previewArray copy.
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
import id.go.briratra.myceisa.models.NewLHPPreviewModel;

import java.util.ArrayList;
import java.util.List;

public class NewLHPPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * May be null, in which case clicks are ignored. It is read when a click happens, so it can be
     * set before or after binding.
     */
    OnItemClickListener mItemClickListener;
    List<NewLHPPreviewModel> previewList;
    LayoutInflater inflater;
    ArrayList<NewLHPPreviewModel> previewArray;

    public interface OnItemClickListener {
        void onItemClick(View view, NewLHPPreviewModel doc, int position);
    }

    public void setOnItemClickListener(final NewLHPPreviewAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;

    }

    /**
     * Leaves context and inflater unset; onCreateViewHolder inflates through the parent's context.
     */
    public NewLHPPreviewAdapter(List<NewLHPPreviewModel> previewList) {
        this.previewList = previewList;
    }

    public NewLHPPreviewAdapter(Context context, List<NewLHPPreviewModel> previewList) {
        this.context = context;
        this.previewList = previewList;
        this.inflater = LayoutInflater.from(context);
        // Copies the items present now; later changes to previewList do not reach this copy.
        previewArray = new ArrayList<NewLHPPreviewModel>();
        previewArray.addAll(previewList);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNmDokumen, tvNoDok, tvTglDok;
        LinearLayout llListPreview;

        MyViewHolder(View itemView) {
            super(itemView);
            this.tvNmDokumen = itemView.findViewById(R.id.tv_nm_dokumen);
            this.tvNoDok = itemView.findViewById(R.id.tv_no_doc);
            this.tvTglDok = itemView.findViewById(R.id.tv_tgl_doc);
            this.llListPreview = itemView.findViewById(R.id.rv_row_preview);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newlhp_row_preview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NewLHPPreviewModel doc = previewList.get(position);
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        final MyViewHolder vItem = (MyViewHolder) holder;
        vItem.tvNmDokumen.setText(doc.getNamaDokumen());
        vItem.tvNoDok.setText(doc.getNomorDokumen());
        vItem.tvTglDok.setText(doc.getTanggalDokumen());

        vItem.llListPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // The model is the one captured at bind time, while the position is read at
                    // click time and can be NO_POSITION if the row has just been removed.
                    mItemClickListener.onItemClick(v, doc, vItem.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // previewList must be non-null. Its size is read live, so changes to it show once the
        // adapter is notified.
        return previewList.size();
    }
}
