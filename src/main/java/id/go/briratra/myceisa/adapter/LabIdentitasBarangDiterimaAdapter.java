/*
 * Lists received sample goods, filling each row with the item's description, brand, type and
 * physical form. The list is held by reference and is read on every bind and count. getItemCount
 * treats a null list as empty, so an adapter built around null shows no rows instead of failing. A
 * click listener can be registered, and its interface hands back the view, a model and a position.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.LabIdentitasContohBarangDiterimaModel;
import id.go.briratra.myceisa.models.LabIdentitasContohBarangModel;

import java.util.ArrayList;
import java.util.List;

public class LabIdentitasBarangDiterimaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<LabIdentitasContohBarangDiterimaModel> contohBarangList = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    Intent intent;
    onItemClickListener mItemClickListener;

    /**
     * Stores the caller's list directly, so later edits to it show up once the RecyclerView is
     * notified, and prepares an inflater from the given context.
     */
    public LabIdentitasBarangDiterimaAdapter(Context contexts,
                                             List<LabIdentitasContohBarangDiterimaModel> contohBarangList) {
        this.context = contexts;
        this.contohBarangList = contohBarangList;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Leaves context unset. onCreateViewHolder inflates from the parent's context, so rows can
     * still be created.
     */
    public LabIdentitasBarangDiterimaAdapter(List<LabIdentitasContohBarangDiterimaModel> contohBarangList) {
        this.contohBarangList = contohBarangList;
    }

    /**
     * Callback for row taps, receiving the tapped view, a model and its position;
     * setOnItemClickListener stores one.
     */
    public interface onItemClickListener {
        void onItemClick(View view, LabIdentitasContohBarangModel labIdentitasContohBarangModel,
                         int pos);
    }

    public void setOnItemClickListener(final onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses parent.getContext(), so rows can be created whether or not context was set.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lab_row_contoh_barang_diterima, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView passes positions from 0 to getItemCount() - 1, so get(position) stays in
        // range as long as the list is not changed without a notify call.
        final LabIdentitasContohBarangDiterimaModel labIdentitasContohBarangModel =
                contohBarangList.get(position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.tvUraianBarang.setText(labIdentitasContohBarangModel.getUraianBarang());
        viewHolder.tvMerk.setText(labIdentitasContohBarangModel.getMerk());
        viewHolder.tvTipe.setText(labIdentitasContohBarangModel.getTipe());
        viewHolder.tvBentukFisik.setText(labIdentitasContohBarangModel.getBentuk());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked to read from it.
        if (contohBarangList != null) {
            return contohBarangList.size();
        }
        return 0;
    }

    /**
     * Finds the description, brand, type and physical-form views once per inflated row, so binding
     * only has to set text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBau;
        TextView tvBentukFisik;
        TextView tvUraianBarang;
        TextView tvMerk;
        TextView tvTipe;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvUraianBarang = itemView.findViewById(R.id.tv_uraian_barang);
            tvMerk = itemView.findViewById(R.id.tv_merk);
            tvTipe = itemView.findViewById(R.id.tv_tipe);
            tvBentukFisik = itemView.findViewById(R.id.tv_bentuk_fisik);
        }
    }
}
