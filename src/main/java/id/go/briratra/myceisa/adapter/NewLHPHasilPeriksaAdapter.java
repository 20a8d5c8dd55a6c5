/*
 * Shows inspected-goods rows in a RecyclerView in one of two modes, picked when the adapter is
 * built: an editable mode backed by NewLHPHasilPemeriksaan items, or a read-only history mode
 * backed by NewLHPHasilPemeriksaanHistory items. In both modes, tapping a row's description opens
 * NewLHPPemeriksaanPerBarangActivity and passes the row's identifiers and the row object as
 * extras; history mode also adds a "param" extra. Editable mode adds a delete icon. It asks for
 * confirmation, deletes the row from the local "lhpbarang" table, then removes it from both the
 * shown list and the snapshot that filter rebuilds from.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.NewLHPPemeriksaanPerBarangActivity;
import id.go.briratra.myceisa.models.NewLHPHasilPemeriksaan;
import id.go.briratra.myceisa.models.NewLHPHasilPemeriksaanHistory;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewLHPHasilPeriksaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Rows shown in editable mode. This is the caller's own list object, so filter and delete also
     * change the caller's data.
     */
    ArrayList<NewLHPHasilPemeriksaan> arlist;
    /**
     * Rows for history mode. It is set only when the constructor got a null arlist.
     */
    List<NewLHPHasilPemeriksaanHistory> listHistory;
    /**
     * Snapshot made at construction. It holds the same element references as arlist, and filter
     * rebuilds arlist from it, so each deletion must also remove the row here.
     */
    ArrayList<NewLHPHasilPemeriksaan> arrlist;
    List<NewLHPHasilPemeriksaanHistory> listHistory2;
    Context context;
    NewLHPDatabaseHelper dbHelper;
    /**
     * Shared field. Each row tap replaces it with a new Intent before starting the activity.
     */
    Intent intent;
    private OnDeleteClickListener mOnDeleteClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.newlhp_row_hasil_pemeriksaan, parent, false);
        return new myViewHolder(view);
    }

    /**
     * A non-null arlist always wins, even when listHistory is also given; listHistory is kept only
     * when arlist is null. If both are null, no list field is set and getItemCount reports 0 rows.
     */
    public NewLHPHasilPeriksaAdapter(Context context, ArrayList<NewLHPHasilPemeriksaan> arlist, List<NewLHPHasilPemeriksaanHistory> listHistory) {
        this.context = context;
        if (arlist != null) {
            this.arlist = arlist;
            this.arrlist = new ArrayList<>();
            this.arrlist.addAll(arlist);
        } else if (listHistory != null) {
            this.listHistory = listHistory;
            this.listHistory2 = new ArrayList<>();
            this.listHistory2.addAll(listHistory);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A new helper is made on every bind and stored in the field. The delete dialog later uses
        // whichever helper the most recent bind created.
        dbHelper = new NewLHPDatabaseHelper(context);
        // Same mode order as the constructor: editable rows first, history rows only when arlist
        // is null.
        if (arlist != null) {
            final NewLHPHasilPemeriksaan doc = arlist.get(position);
            final myViewHolder viewHolder = (myViewHolder) holder;
            viewHolder.uraian_barang.setText(doc.getUraianBarang());
            viewHolder.uraian_barang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent = new Intent(context, NewLHPPemeriksaanPerBarangActivity.class);
                    intent.putExtra("idHeader", doc.getIdHeader());
                    intent.putExtra("idLhpHeader", doc.getIdLhpHeader());
                    intent.putExtra("idProses", doc.getIdProses());
                    intent.putExtra("nomorDokumen", doc.getNomorDokumen());
                    intent.putExtra("idLhpBarang", doc.getIdLhpBarang());
                    // The whole row object goes into the Intent, so its type must be one that
                    // Intent extras accept, such as Parcelable or Serializable.
                    intent.putExtra("doc", doc);
                    context.startActivity(intent);
                }
            });

            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openDeleteDialog(doc);

                }
            });
        } else if (listHistory != null) {
            final NewLHPHasilPemeriksaanHistory doc = listHistory.get(position);
            final myViewHolder viewHolder = (myViewHolder) holder;
            // History rows are read-only, so the delete icon and its tvDelete label are both
            // hidden.
            viewHolder.ivDelete.setVisibility(View.GONE);
            viewHolder.itemView.findViewById(R.id.tvDelete).setVisibility(View.GONE);
            viewHolder.uraian_barang.setText(doc.getUraianBarang());
            viewHolder.uraian_barang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    intent = new Intent(context, NewLHPPemeriksaanPerBarangActivity.class);
                    intent.putExtra("idHeader", doc.getIdHeader());
                    intent.putExtra("idLhpHeader", doc.getIdLhpHeader());
                    intent.putExtra("idProses", doc.getIdProses());
                    intent.putExtra("nomorDokumen", doc.getNomorDokumen());
                    intent.putExtra("idLhpBarang", doc.getIdLhpBarang());
                    intent.putExtra("doc", doc);
                    // This extra is present only on history-mode launches, which lets the target
                    // activity tell the two modes apart.
                    intent.putExtra("param", "history");
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Builds a cancellable confirmation dialog. Only the positive button touches the database and
     * the lists; the negative button just closes the dialog.
     */
    private void openDeleteDialog(final NewLHPHasilPemeriksaan doc) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.setMessage("Anda yakin untuk menghapus laporan ini");
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ya, hapus", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getId() must return a decimal integer string; otherwise Integer.parseInt throws
                // NumberFormatException inside this click handler.
                int id = Integer.parseInt(doc.getId());
                String idHeader = doc.getIdHeader();
                String idLhpHeader = doc.getIdLhpHeader();
                String nomorDokumen = doc.getNomorDokumen();
                String idLhpBarang = doc.getIdLhpBarang();
                String table = "lhpbarang";
                // The helper returns a boolean, and only a true result removes the row from
                // memory. On false, both lists stay unchanged and the row remains visible.
                boolean isSuccess = dbHelper.deleteRowTableById(table, id, idHeader, idLhpHeader, nomorDokumen, idLhpBarang, table);
                if (isSuccess) {
                    // Both the shown list and the filter source arrlist lose the item.
                    arlist.remove(doc);
                    arrlist.remove(doc);
                    Toast.makeText(context, context.getString(R.string.success_delete), Toast.LENGTH_SHORT).show();
                    // Redraws the whole list instead of announcing one removal, because arlist may
                    // be a filtered subset whose positions differ from the snapshot's.
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(context, context.getString(R.string.fail_delete) + "\n"
                            + context.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
                // The dialog closes whether or not the delete succeeded.
                alertDialog.dismiss();
            }
        });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public int getItemCount() {
        // Uses the same mode order as the constructor and bind, and falls back to 0 when neither
        // list was set.
        int i = 0;
        if (arlist != null) {
            i = arlist.size();
        } else if (listHistory != null) {
            i = listHistory.size();
        }
        return i;
    }


    /**
     * Finds the child views once per inflated row so that repeated binds can reuse them.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView uraian_barang;
        CardView cv_lhp;
        ImageView ivDelete;

        public myViewHolder(View itemView) {
            super(itemView);
            uraian_barang = itemView.findViewById(R.id.uraian_barang);
            cv_lhp = itemView.findViewById(R.id.cv_lhp);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }

    /**
     * Callback shape for a delete tap, carrying the tapped view, the row and its position.
     */
    public interface OnDeleteClickListener {
        void onItemClick(View view, NewLHPHasilPemeriksaan model, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener mOnDeleteClickListener) {
        this.mOnDeleteClickListener = mOnDeleteClickListener;
    }

    /**
     * Case-insensitive substring search on the goods description, using the default locale for
     * lowercasing. For example, "Baju" becomes "baju" and keeps a row described as "Kain BAJU
     * katun". An empty query restores every snapshot row. It reads arlist and arrlist, so it
     * applies to editable mode.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // arlist and arrlist are separate list objects, so clearing the shown list leaves the
        // snapshot intact to refill from.
        arlist.clear();
        if (charText.length() == 0) {
            arlist.addAll(arrlist);
        } else {
            for (NewLHPHasilPemeriksaan wp : arrlist) {
                if (wp.getUraianBarang().toLowerCase(Locale.getDefault()).contains(charText)) {
                    arlist.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
