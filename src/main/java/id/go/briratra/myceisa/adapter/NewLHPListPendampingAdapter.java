/*
 * Shows the companion persons of a BAP as rows of unit and name, and lets the user delete them
 * unless the list is in history mode. The adapter opens one writable database when it is built and
 * keeps it for its lifetime. Each delete click removes the item from the shared list first, then
 * deletes the matching record from the bappendamping table by its id.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPBapPendampingModel;
import id.go.briratra.myceisa.utils.NewLHPDatabaseHelper;

import java.util.List;

public class NewLHPListPendampingAdapter extends RecyclerView.Adapter<NewLHPListPendampingAdapter.myViewHolder> {

    List<NewLHPBapPendampingModel> list;
    Context context;
    NewLHPDatabaseHelper dbHelper;
    SQLiteDatabase dbWrite;
    String param;

    public NewLHPListPendampingAdapter(Context context, List<NewLHPBapPendampingModel> list, String param) {
        this.context = context;
        this.list = list;
        // Opened once here and reused by every delete click, so a click never has to open the
        // database itself.
        this.dbHelper = new NewLHPDatabaseHelper(context);
        this.dbWrite = dbHelper.getWritableDatabase();
        this.param = param;
    }

    @NonNull
    @Override
    public NewLHPListPendampingAdapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.newlhp_row_pendamping, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final myViewHolder holder, int position) {
        final NewLHPBapPendampingModel model = list.get(position);
        holder.tvUnitPendamping.setText(model.getBdgPendamping());
        holder.tvNmPendamping.setText(model.getNamaPendamping());

        // param must be non-null. Only the exact value "history" hides both delete controls and
        // attaches no listener; any other value makes the rows deletable.
        if (param.equals("history")) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        } else {
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time,
                    // because earlier deletions shift the rows. NO_POSITION means the row is no
                    // longer in the adapter, so the click is ignored.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The model is fetched before removeItem, since removal shifts later items
                    // down and the same index would then point at the next row.
                    final NewLHPBapPendampingModel current = list.get(currentPosition);
                    removeItem(currentPosition);
                    dbWrite.execSQL("DELETE FROM bappendamping WHERE _id=?", new Object[]{current.getId()});
                    Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void removeItem(int position) {
        list.remove(position);
        // Besides animating the removal, rows from the removed position onward are rebound so
        // their holders show the shifted data.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }

    @Override
    public int getItemCount() {
        Log.e("listPendamping size", list.size() + "");
        return list.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {

        TextView tvUnitPendamping;
        TextView tvNmPendamping;
        ImageView ivDelete;

        public myViewHolder(View itemView) {
            super(itemView);

            tvUnitPendamping    = itemView.findViewById(R.id.tv_unit_pendamping);
            tvNmPendamping      = itemView.findViewById(R.id.tv_nm_pendamping);
            ivDelete            = itemView.findViewById(R.id.iv_delete);
        }
    }
}
