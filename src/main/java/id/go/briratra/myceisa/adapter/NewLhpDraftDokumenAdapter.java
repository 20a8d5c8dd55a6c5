/*
 * Supplies a RecyclerView with one row per NewLHPDokumenModel in the list given at construction.
 * Each row is inflated from the document row layout, and MyViewHolder caches its four text views
 * and its clickable container.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPDokumenModel;

import java.util.List;

public class NewLhpDraftDokumenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context ;
    /**
     * Held by reference, not copied. getItemCount reads its size on every call, so later changes
     * show once the adapter is notified, and a null list throws NullPointerException there.
     */
    List<NewLHPDokumenModel> newDokumenList;
    OnItemClickListener mItemClickListener;
    private RecyclerView.ViewHolder holder;

    public NewLhpDraftDokumenAdapter(Context context, List<NewLHPDokumenModel> newDokumenList) {
        this.context = context;
        this.newDokumenList = newDokumenList;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, NewLHPDokumenModel obj, int position);
    }

    // untuk event click listener
    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    // untuk mendapatkan referensi ke resource layout xml
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout_* attributes and leaves
        // attaching to RecyclerView. It uses the constructor's context, which must not be null.
        View viewword = LayoutInflater.from(context).inflate(R.layout.newlhp_row_daftar_dokumen,parent,false);
        RecyclerView.ViewHolder holderword = new MyViewHolder(viewword);
        return holderword;

    }

    @Override
    public int getItemCount() {
        return newDokumenList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvJenisDokumen;
        TextView tvNoDokumen;
        TextView tvTanggalDokumen;
        TextView tvPerusahaan;
        LinearLayout llList;

        /**
         * Looks the row's views up once per inflated row, so binding need not search the view tree
         * again.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            tvJenisDokumen = (TextView) itemView.findViewById(R.id.tv_jenis_doc);
            tvNoDokumen = (TextView) itemView.findViewById(R.id.tv_no_doc);
            tvTanggalDokumen = (TextView) itemView.findViewById(R.id.tv_tanggal_doc);
            tvPerusahaan  = (TextView) itemView.findViewById(R.id.tv_perusahaan);
            llList = (LinearLayout) itemView.findViewById(R.id.ll_list);
        }
    }
}
