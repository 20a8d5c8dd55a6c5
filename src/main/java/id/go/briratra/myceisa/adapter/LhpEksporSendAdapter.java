/*
 * Lists sent export report entries, showing each entry's sequence number and recording start time
 * in a row. The list is given once through the constructor and read on each bind. getItemCount
 * treats a null list as empty.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.LhpEksporSendModel;

import java.util.ArrayList;
import java.util.List;

public class LhpEksporSendAdapter  extends RecyclerView.Adapter<LhpEksporSendAdapter.ViewHolder> {

    private List<LhpEksporSendModel> sendList = new ArrayList<>();

    private Context context;



//    public constructor
    public LhpEksporSendAdapter(Context context, List<LhpEksporSendModel> sendList) {
        this.context = context;
        this.sendList = sendList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent gives the root view no layout params from the XML. The next
        // step therefore sets full width and content height explicitly, so rows stretch across the
        // list.
        View itemView = LayoutInflater.from(context).inflate(R.layout.lhp_ekspor_draft_row, null, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                 RecyclerView.LayoutParams.MATCH_PARENT,
                 RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final LhpEksporSendAdapter.ViewHolder holder, int position) {

        // The same position indexes sendList twice: once for the sequence number and once for the
        // recording start time.
        holder.tv1.setText(sendList.get(position).getSeqPeb());
        holder.tv2.setText(sendList.get(position).getWkMulaiRekam());
    }


    @Override
    public int getItemCount() {

        // A null list yields 0 rows instead of an exception, so the adapter can be created before
        // data arrives.
        if(sendList!=null){
            return sendList.size();
        }
        else {
            return 0;
        }
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * tv1 holds the sequence number and tv2 the recording start time, as set in
         * onBindViewHolder.
         */
        TextView tv1, tv2;
        MaterialRippleLayout le_lyt_parent;
        ImageView viewDraft;

        public ViewHolder(View itemView) {
            super(itemView);

            tv1 = itemView.findViewById(R.id.le_nomor);
            tv2 = itemView.findViewById(R.id.textView14);
            le_lyt_parent = itemView.findViewById(R.id.le_lyt_parent);
            viewDraft = itemView.findViewById(R.id.le_search);
            // Makes the row able to take focus.
            itemView.setFocusable(true);
        }
    }
}
