/*
 * Binds each DokumenCk5 to one ck5_row_dokumen row showing its process id, CK5 number and CK5
 * date. The list comes either from the constructor or stays empty, and getItemCount reports its
 * size directly. Each bind installs a fresh click handler that captures that row's document and
 * position.
 */
package id.go.briratra.myceisa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.DetailCk5Activity;
import id.go.briratra.myceisa.models.DokumenCk5;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists CK5 documents. Tapping a row opens DetailCk5Activity for that document's idProses, calls
 * the registered item click listener if one is set, and then finishes the screen that hosts the
 * list.
 */
public class DokumenCk5Adapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so an adapter built with only a Context shows no rows. The list constructor
     * stores the caller's list itself, so later changes to that list appear once the adapter is
     * notified.
     */
    private List<DokumenCk5> DokumenCk5DataList = new ArrayList<>();
    private Context context;


    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, DokumenCk5 obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    public DokumenCk5Adapter(Context ctx) {
        this.context = ctx;

    }

    public DokumenCk5Adapter(List<DokumenCk5> DokumenCk5DataList) {
        this.DokumenCk5DataList = DokumenCk5DataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ck5_row_dokumen, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The document and position are final so the click handler created below can use the
        // values from this bind.
        final DokumenCk5 dc = DokumenCk5DataList.get(position);
        ViewHolder vHolder = (ViewHolder) holder;


        // Appending "" turns idProses into a String. The same text form is later sent as the
        // "idProses" extra.
        vHolder.tvIdProses.setText(dc.getIdProses()+"");
        vHolder.tvNoCk5.setText(dc.getNoCk5());
        vHolder.tvTglCk5.setText(dc.getTglCk5());


        vHolder.lyt_parent.setOnClickListener(new View.OnClickListener(){

            @Override

            public void onClick(View view) {
                Log.e("Klik pada", String.valueOf(position) + " ; " + dc.getIdProses());
                Intent i = new Intent(view.getContext(), DetailCk5Activity.class);
                i.putExtra("idProses", dc.getIdProses()+"");
                // flDraft is sent as the string "true", not as a boolean extra.
                i.putExtra("flDraft", "true");

                view.getContext().startActivity(i);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, dc, position);
                }
                ((Activity) view.getContext()).finish();
            }
        });
    }



    @Override
    public int getItemCount() {
        return DokumenCk5DataList.size();
    }


    /**
     * Looks up the three text views and the ripple container once per inflated row so binding only
     * sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIdProses, tvNoCk5, tvTglCk5;
        MaterialRippleLayout lyt_parent;

        public ViewHolder(View v) {
            super(v);
            lyt_parent = (MaterialRippleLayout) v.findViewById(R.id.le_lyt_parent);
            tvIdProses = (TextView) v.findViewById(R.id.tv_id_proses);
            tvNoCk5 = (TextView) v.findViewById(R.id.tv_no_ck5);
            tvTglCk5 = (TextView) v.findViewById(R.id.tv_tgl_ck5);

        }
    }


}
