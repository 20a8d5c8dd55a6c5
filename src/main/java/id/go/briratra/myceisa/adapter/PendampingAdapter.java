/*
 * Inflates newlhp_row_pendamping rows and binds each NewLhpPendamping by writing its
 * getBdgPendamping value into the unit text view. The items come from the list passed to the
 * constructor, which is kept as given and indexed by position in onBindViewHolder.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLhpPendamping;

import java.util.ArrayList;
import java.util.List;

public class PendampingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<PendampingAdapter> arrayList;
    onItemClickListener mItemClickListener;
    List<NewLhpPendamping> list = new ArrayList<>();
    Context context;
    LayoutInflater inflater;
    public class onItemClickListener {

    }

    public PendampingAdapter(Context context, List<NewLhpPendamping> list) {
        this.context = context;
        this.list = list;
        // The inflater is built from the same context that is used for rows.
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false. It gets the parent's
        // layout parameters, while RecyclerView stays in charge of attaching it.
        View view = LayoutInflater.from(context).inflate(R.layout.newlhp_row_pendamping, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final NewLhpPendamping data = list.get(position);
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        final MyViewHolder vHolder = (MyViewHolder) holder;
        vHolder.tvUnitPendamping.setText(data.getBdgPendamping());
    }


    @Override
    public int getItemCount() {
        return 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvUnitPendamping;
        TextView tvNmPendamping;
        ImageView ivDelete;
        /**
         * Looks up the unit-name, person-name and delete-icon views of one row once, so binding
         * does not search the layout again.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            tvUnitPendamping = (TextView) itemView.findViewById(R.id.tv_unit_pendamping);
            tvNmPendamping = (TextView) itemView.findViewById(R.id.tv_nm_pendamping);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);


        }
    }

}
