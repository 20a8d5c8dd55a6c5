/*
 * Shows gate documents as rows with document name, registration number, company and date, and lets
 * the user narrow the rows by registration number. The constructor keeps the caller's list as the
 * displayed list and copies its contents into a second list. filter() empties the displayed list,
 * refills it from that copy and asks the RecyclerView to redraw. Tapping a row opens
 * GateParsialDetailActivity with that row's document.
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
import id.go.briratra.myceisa.activity.GateParsialDetailActivity;
import id.go.briratra.myceisa.models.DokumenGateIn;
import id.go.briratra.myceisa.models.GateDokumen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GateParsialAdapter extends RecyclerView.Adapter<GateParsialAdapter.myViewHolder> {

    Context context;
    /**
     * Backing list for the rows; the constructor replaces this empty default with the caller's own
     * list object, so filter() changes the caller's list in place.
     */
    List<GateDokumen> parsialList = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Copy of the list taken once in the constructor; filter() always rebuilds the rows from it,
     * so only items present at construction can come back through a filter.
     */
    ArrayList<GateDokumen> arrayList;
    onItemClickListener mItemClickListener;
    String param;

    public GateParsialAdapter(Context context, List<GateDokumen> parsialList, String param) {
        this.context = context;
        this.parsialList = parsialList;
        this.param = param;
        inflater = LayoutInflater.from(context);
        this.arrayList = new ArrayList<GateDokumen>();
        this.arrayList.addAll(parsialList);
    }

    public void setOnItemClickListener(final GateParsialAdapter.onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public GateParsialAdapter.myViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.tpb_list_dokumen_row, parent, false);
        GateParsialAdapter.myViewHolder holder = new GateParsialAdapter.myViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(GateParsialAdapter.myViewHolder holder, int position) {
        // Each bind reads the item at this position from the displayed list, which after filter()
        // holds only the matching items.
        holder.tvKdDokumen.setText(parsialList.get(position).getNamaDokumen());
        holder.tvNomor.setText(parsialList.get(position).getNomorDaftar());
        holder.tvPerusahaan.setText(parsialList.get(position).getNamaPerusahaan());
        holder.tvTgl.setText(parsialList.get(position).getTanggalDaftar());
        // The listener is replaced on every bind and captures this bind's position, so after
        // filter() and the redraw it refers to the row's new item.
        holder.llDokumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GateParsialDetailActivity.class);
                // The whole GateDokumen goes into the extra, which the putExtra overloads accept
                // only for Parcelable or Serializable values.
                intent.putExtra("list", parsialList.get(position));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        if (parsialList != null) {
            return parsialList.size();
        } else {
            return 0;
        }
    }

    public class myViewHolder extends RecyclerView.ViewHolder {

        TextView tvNomor, tvTgl, tvPerusahaan, tvKdDokumen;
        LinearLayout llDokumen;

        public myViewHolder(View itemView) {
            super(itemView);
            tvNomor = itemView.findViewById(R.id.tv_nomor);
            tvTgl = itemView.findViewById(R.id.tv_tgl);
            tvPerusahaan = itemView.findViewById(R.id.tv_perusahaan);
            tvKdDokumen = itemView.findViewById(R.id.tv_kd_dokumen);
            llDokumen = itemView.findViewById(R.id.ll_dokumen);
        }
    }

    /**
     * Case-insensitive substring search on the registration number, lowercased in the default
     * locale. Example: the query "00123" keeps an item numbered "BC-0012345". An empty query
     * restores every item from the copy; a null query or an item with a null number throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        parsialList.clear();
        if (charText.length() == 0) {
            parsialList.addAll(arrayList);
        } else {
            for (GateDokumen gateIn : arrayList) {
                if (gateIn.getNomorDaftar().toLowerCase(Locale.getDefault()).contains(charText)) {
                    parsialList.add(gateIn);
                }
            }
        }
        notifyDataSetChanged();
    }

    public interface onItemClickListener {
        void onItemClick(View v, DokumenGateIn obj, int pos);
    }

}
