/*
 * Lists CutiDataDetil records, filling five texts per row from the record's getters. Tapping a row
 * opens ListDetailCutiActivity and passes nine of that record's fields as extras. The record is
 * read again from the list by its bound position when the tap happens.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.ListDetailCutiActivity;
import id.go.briratra.myceisa.models.CutiDataDetil;

import java.util.ArrayList;
import java.util.List;

public class CutiDataAdapter extends  RecyclerView.Adapter<CutiDataAdapter.ViewHolder> {
    /**
     * The initial empty list is replaced by the constructor's argument; null makes getItemCount
     * return zero.
     */
    private List<CutiDataDetil> CutiDataList = new ArrayList<>();
    private Context context;
    public CutiDataAdapter(Context context, List<CutiDataDetil> CutiDataList){
        this.context = context;
        this.CutiDataList = CutiDataList;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView jenis_cuti,lama_cuti,tanggal_awal,tanggal_akhir,status_cuti;
        LinearLayout lytParent;
        ViewHolder(View itemView) {
            super(itemView);
            jenis_cuti= itemView.findViewById(R.id.jenis_cuti);
            lama_cuti= itemView.findViewById(R.id.lama_cuti);
            tanggal_awal= itemView.findViewById(R.id.tanggal_awal);
            tanggal_akhir= itemView.findViewById(R.id.tanggal_akhir);
            status_cuti= itemView.findViewById(R.id.status_cuti);
            lytParent = itemView.findViewById(R.id.lytparent_cuti);

        }

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row's root layout params are dropped. The explicit
        // params restore full width and content height.
        View itemChatView = LayoutInflater.from(context).inflate(R.layout.cuti_row_list, null, false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        itemChatView.setLayoutParams(layoutParams);
        return new ViewHolder(itemChatView);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.jenis_cuti.setText(CutiDataList.get(position).getNmCutiJenis());
            // String.valueOf always gives setText a String; a bare int would be taken as a string
            // resource ID.
            holder. lama_cuti.setText(String.valueOf(CutiDataList.get(position).getLamaCuti()));
            holder.tanggal_awal.setText(CutiDataList.get(position).getTglAwal());
            holder.tanggal_akhir.setText(CutiDataList.get(position).getTglAkhir());
            holder.status_cuti.setText(CutiDataList.get(position).getNmProses());
        // A listener is set again on every bind, so a recycled row opens the record it currently
        // shows. The final position is the value captured at bind time.
        holder.lytParent. setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ListDetailCutiActivity.class);
                    // These keys are the contract with ListDetailCutiActivity. lama_cuti carries
                    // the getter's raw value, not the text shown in the row.
                    intent.putExtra("id_flow",CutiDataList.get(position).getIdFlowData());
                    intent.putExtra("nipPegawai",CutiDataList.get(position).getNip());
                    intent.putExtra("status_cuti",CutiDataList.get(position).getNmProses());
                    intent.putExtra("jenis_cuti",CutiDataList.get(position).getNmCutiJenis());
                    intent.putExtra("lama_cuti",CutiDataList.get(position).getLamaCuti());
                    intent.putExtra("tanggal_awal",CutiDataList.get(position).getTglAwal());
                    intent.putExtra("tanggal_akhir",CutiDataList.get(position).getTglAkhir());
                    intent.putExtra("alamat",CutiDataList.get(position).getAlamat());
                    intent.putExtra("alasan",CutiDataList.get(position).getAlasan());
                    context.startActivity(intent);
                }
            });
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (CutiDataList != null){
            return CutiDataList.size();
        }else {
            return 0;
        }
    }
}
