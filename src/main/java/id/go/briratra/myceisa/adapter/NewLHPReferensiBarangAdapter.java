/*
 * Lists goods references with HS code, description and series number, supports filtering by
 * description, and opens a detail screen when a row is tapped. The constructor snapshots the
 * caller's list into arrlist. filter clears arlist, which is the caller's own list, and refills it
 * from that snapshot. The tap handler passes the row's nine fields to
 * NewLHPDetailReferensiBarangActivity as Intent extras.
 */
package id.go.briratra.myceisa.adapter;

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
import id.go.briratra.myceisa.activity.NewLHPDetailReferensiBarangActivity;
import id.go.briratra.myceisa.models.NewLHPReferensiBarang;

import java.util.ArrayList;
import java.util.Locale;

public class NewLHPReferensiBarangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Replaced by a new Intent on every row click before it is started.
     */
    Intent intent;
    ArrayList<NewLHPReferensiBarang> arlist;
    /**
     * Unfiltered copy made at construction and the only source filter draws from. Items added to
     * arlist afterwards are dropped by the next filter call.
     */
    ArrayList<NewLHPReferensiBarang> arrlist;

    public NewLHPReferensiBarangAdapter(Context context,  ArrayList<NewLHPReferensiBarang> arlist) {
        this.context = context;
        this.arlist = arlist;

        arrlist = new ArrayList<NewLHPReferensiBarang>();
        arrlist.addAll(arlist);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newlhp_row_referensi_barang, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NewLHPReferensiBarang doc = arlist.get(position);
        final myViewHolder vItem = (myViewHolder) holder;
        vItem.tvHSCode.setText(doc.getHsCode());
        vItem.tvUraian.setText(doc.getUraian());
        vItem.tvSeri.setText(doc.getSeriBarang());
        // A row opens the item's detail.
        vItem.llRefBarang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Carries every field of the item, including the unit, package and country values
                // that the row itself does not show.
                intent = new Intent(context, NewLHPDetailReferensiBarangActivity.class);
                intent.putExtra("hsCode", doc.getHsCode());
                intent.putExtra("seriBarang", doc.getSeriBarang());
                intent.putExtra("uraian", doc.getUraian());
                intent.putExtra("kodeSatuanBarang", doc.getKodeSatuanBarang());
                intent.putExtra("jumlahSatuan", doc.getJumlahSatuan());
                intent.putExtra("kodeKemasan", doc.getKodeKemasan());
                intent.putExtra("jumlahKemasan", doc.getJumlahKemasan());
                intent.putExtra("negaraAsal", doc.getNegaraAsal());
                intent.putExtra("negaraPemasok", doc.getNegaraPemasok());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the currently filtered items.
        return arlist.size();
    }

    public void filter(String charText) {
        // Case-insensitive substring match on the description using the default locale; a query
        // "baja" keeps an item described "PIPA BAJA". An empty query restores the full snapshot.
        // charText must be non-null.
        charText = charText .toLowerCase(Locale.getDefault());
        arlist.clear();
        if (charText.length() == 0) {
            arlist.addAll(arrlist);
        } else {
            for (NewLHPReferensiBarang doc: arrlist) {
                if (doc.getUraian().toLowerCase(Locale.getDefault())
                        .contains(charText)){
                    arlist.add(doc);
                }
            }
        }
        // The whole list is redrawn because any number of rows may have changed.
        notifyDataSetChanged();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {

        TextView tvHSCode, tvUraian, tvSeri;
        LinearLayout llRefBarang;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);

            tvHSCode        = itemView.findViewById(R.id.tv_hscode);
            tvUraian        = itemView.findViewById(R.id.tv_uraian);
            tvSeri          = itemView.findViewById(R.id.tv_seri);
            llRefBarang     = itemView.findViewById(R.id.ll_refBarang);
        }
    }
}
