/*
 * Shows containers chosen for inspection, each with its aisle instruction and container number. A
 * tap on a row is passed to a listener set through setOnItemClickListener. The adapter works on
 * the caller's list reference directly and has no filtering or snapshot.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;

import java.util.List;

public class NewLHPKontainerYangDiperiksaAdapter extends RecyclerView.Adapter<NewLHPKontainerYangDiperiksaAdapter.myViewHolder> {
    Context context;
    List<NewLhpBapPerintahLorong> list;
    /**
     * Optional; row taps are ignored while this is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public NewLHPKontainerYangDiperiksaAdapter(Context context, List<NewLhpBapPerintahLorong> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NewLhpBapPerintahLorong model, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context instead of the parent's, so the row theme
        // follows that context.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.newlhp_row_kontainer_diperiksa, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        final NewLhpBapPerintahLorong lorongModel = list.get(position);
        holder.tv_lorong.setText(lorongModel.getPerintahLorong());
        holder.tv_noKontainer.setText(lorongModel.getNomorKontainer());

        // The listener is replaced on every bind, so a recycled holder always reports the model it
        // currently shows.
        holder.parent_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition() is read at tap time, so it reflects later inserts or
                    // removals. It returns RecyclerView.NO_POSITION (-1) if the row is no longer
                    // in the adapter.
                    mOnItemClickListener.onItemClick(v, lorongModel, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches give list.size(); the list must be non-null.
        return list.size() != 0 ? list.size() : 0;
    }


    public class myViewHolder extends RecyclerView.ViewHolder {
        MaterialRippleLayout parent_row;
        TextView tv_lorong, tv_noKontainer;

        public myViewHolder(View itemView) {
            super(itemView);
            tv_lorong = itemView.findViewById(R.id.tv_lorong);
            tv_noKontainer = itemView.findViewById(R.id.tv_noKontainer);
            parent_row = itemView.findViewById(R.id.parent_row);
        }
    }
}
