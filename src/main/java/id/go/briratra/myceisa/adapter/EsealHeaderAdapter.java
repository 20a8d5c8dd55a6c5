/*
 * Lists e-seal headers, one eseal_header_row per EsealHeader, showing seal number, container
 * number, aju number and vehicle plate. Tapping a row serializes the whole EsealHeader to JSON
 * with Gson and starts DetailEsealActivity with that string as the "jsonDetailEseal" extra. The
 * detail screen therefore gets the full record in one extra instead of field by field.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.eseal.DetailEsealActivity;
import id.go.briratra.myceisa.models.DokumenGateIn;
import id.go.briratra.myceisa.models.EsealHeader;

import java.util.ArrayList;
import java.util.List;

public class EsealHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<EsealHeader> esealHeaderList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private String param = "";

    public interface OnItemClickListener {
        void onItemClick(View view, DokumenGateIn obj, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    /**
     * Stores the caller's list as is; rows reflect that list's current contents and size.
     */
    public EsealHeaderAdapter(List<EsealHeader> streamList) {
        this.esealHeaderList = streamList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eseal_header_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header is final so the click handler built below serializes the object bound at this
        // position.
        final EsealHeader eseal = esealHeaderList.get(position);
        eseal.getLatestPosition();
        MyViewHolder vHolder = (MyViewHolder) holder;
        System.out.println("===========fasfasf isi ga ya : " + eseal.getLatestPosition());

        // The seal number is written only when present. Container, aju and plate are always
        // written, even when null.
        if(eseal.getNoEseal() != null){
            vHolder.tvNoEseal.setText(eseal.getNoEseal());
        }
        vHolder.tvNoKontainer.setText(eseal.getNoKontainer());
        vHolder.tvNoAju.setText(eseal.getNomorAju());
        vHolder.tvNoPolisi.setText(eseal.getNoPolisi());

        vHolder.rlEseal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), DetailEsealActivity.class);
                // Gson serializes every field of the EsealHeader at click time. Any field Gson
                // cannot handle would make this call fail when the user taps the row.
                intent.putExtra("jsonDetailEseal", new Gson().toJson(eseal));
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return esealHeaderList.size();
    }

    /**
     * Private holder used only by this adapter. The clickable container is the RelativeLayout with
     * id rl_dokumen.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvNoEseal, tvNoKontainer, tvNoAju, tvNoPolisi;
        RelativeLayout rlEseal;

        MyViewHolder(View view) {
            super(view);
            tvNoEseal = (TextView) view.findViewById(R.id.tv_no_eseal);
            tvNoKontainer = (TextView) view.findViewById(R.id.tv_no_kontainer);
            tvNoAju = (TextView) view.findViewById(R.id.tv_no_aju);
            tvNoPolisi = (TextView) view.findViewById(R.id.tv_no_polisi);
            rlEseal = (RelativeLayout) view.findViewById(R.id.rl_dokumen);
        }
    }

}
