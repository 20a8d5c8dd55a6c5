/*
 * Lists containers with their aisle instruction and supports searching by container number. The
 * shown list is the caller's own list object; a separate ArrayList snapshot, filled at
 * construction, is the source that filter rebuilds from.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLhpBapPerintahLorong;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewLHPKontainerAdapter extends RecyclerView.Adapter<NewLHPKontainerAdapter.myViewHolder> {
    Context context;
    List<NewLhpBapPerintahLorong> list;
    /**
     * Snapshot of the rows at construction. filter reads from it after clearing list, so it must
     * be a separate list object.
     */
    ArrayList<NewLhpBapPerintahLorong> listAL;

    public NewLHPKontainerAdapter(Context context, List<NewLhpBapPerintahLorong> list) {
        this.listAL = new ArrayList<>();
        this.context = context;
        this.list = list;
        this.listAL.addAll(list);
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.newlhp_row_popup_ip, parent, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(myViewHolder holder, int position) {
        holder.tvNoKontainer.setText(list.get(position).getNomorKontainer());
        holder.tvLorong.setText(list.get(position).getPerintahLorong());
    }


    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView tvNoKontainer, tvLorong;

        public myViewHolder(View itemView) {
            super(itemView);
            tvNoKontainer = itemView.findViewById(R.id.tv_item);
            tvLorong = itemView.findViewById(R.id.tv_sub_item);
        }
    }

    /**
     * Case-insensitive substring match on container number, using the default locale. For example,
     * "abcd" keeps "ABCD1234567". An empty query brings back every snapshot row.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        list.clear();
        if (charText.length() == 0) {
            list.addAll(listAL);
        } else {
            for (NewLhpBapPerintahLorong wp : listAL) {
                if (wp.getNomorKontainer().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both branches give list.size(), so the count is simply the current size of the shown
        // list.
        return list.size() != 0 ? list.size() : 0;
    }

}
