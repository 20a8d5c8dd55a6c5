/*
 * Shows export inspection photos in a grid. Each cell has the item's seqPeb label, the image that
 * Glide loads from the item's URI, and a check mark when the item is in the selected list. Both
 * lists are public and held by reference, so a caller can change the selection and rebind cells to
 * update the marks. Cells are counted and bound only when the indicator equals "LHPEKSPOR"; for
 * any other value the grid reports zero items.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.LhpEksporGridViewModel;
import id.go.briratra.myceisa.models.NewLHPFotoPemeriksaan;

import java.util.ArrayList;

public class LhpEksporFotoGridViewAdapter extends RecyclerView.Adapter<LhpEksporFotoGridViewAdapter.ViewHolder> {

    Context context;
    String indicator;
    private LayoutInflater mInflater;
    RelativeLayout.LayoutParams lp;
    public ArrayList<LhpEksporGridViewModel> usersList;
    public ArrayList<LhpEksporGridViewModel> selected_usersList;

    /**
     * indicator must be non-null, because getItemCount and onBindViewHolder both call equals on
     * it.
     */
    public LhpEksporFotoGridViewAdapter(Context context, ArrayList<LhpEksporGridViewModel> usersList,
                                        ArrayList<LhpEksporGridViewModel> selected_usersList,
                                        String indicator) {
        this.context = context;
        this.usersList = usersList;
        this.selected_usersList = selected_usersList;
        this.indicator = indicator;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, NewLHPFotoPemeriksaan document, int pos);
    }


    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // from is a static method of LayoutInflater, so calling it through mInflater never reads
        // that field; the cell is inflated with the parent's context and attached layout params.
        final View view = mInflater.from(parent.getContext()).inflate(R.layout.lhp_ekspor_foto_grid_cell, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Marks binding as needing API level 23 (M) or higher for its callers.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (indicator.equals("LHPEKSPOR")) {
            final LhpEksporGridViewModel model = usersList.get(position);
            holder.nama_foto.setText(model.getSeqPeb());
            // Any exception is printed and leaves the cell partly bound.
            try {
                Log.e("uriload", String.valueOf(model.getUri()));
                Glide.with(context)
                        .load(model.getUri())
                        .into(holder.foto);
                // contains uses the model's equals, so selection matches by whatever equality
                // LhpEksporGridViewModel defines, or by identity if it defines none.
                if (selected_usersList.contains(usersList.get(position)))
                    holder.checkMark.setBackground(ContextCompat.getDrawable(context, R.drawable.check));
                else {
                    // Traced: alpha is 0 * 256 / 100 = 0. "#FFFFFF" parses to 0xFFFFFFFF, and
                    // masking keeps 0x00FFFFFF. Then 0 + 0x00FFFFFF = 0x00FFFFFF, which is white
                    // with alpha 0, so the unselected mark is fully transparent.
                    int alpha = 0 * 256 / 100;
                    int color = Color.parseColor("#FFFFFF");
                    color &= 0xffffff;
                    ColorDrawable colorDrawable = new ColorDrawable(alpha + color);
                    holder.checkMark.setBackground(colorDrawable);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        // usersList is counted only for "LHPEKSPOR", which matches the only case onBindViewHolder
        // fills, so no cell is requested for any other indicator.
        if (indicator.equals("LHPEKSPOR")) {
            return usersList.size();
        }
        return 0;
    }

    /**
     * Looks up the label, check mark, photo container and image views once per inflated cell; only
     * the label, photo and check mark are set during binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nama_foto;
        RelativeLayout rl_foto;
        ImageView foto, checkMark, foreground;


        public ViewHolder(View itemView) {
            super(itemView);
            nama_foto = itemView.findViewById(R.id.cell);
            checkMark = itemView.findViewById(R.id.checkMark);
            rl_foto = itemView.findViewById(R.id.pict);
            foto = itemView.findViewById(R.id.le_pict);
            foreground = itemView.findViewById(R.id.le_pict2);


        }
    }

}
