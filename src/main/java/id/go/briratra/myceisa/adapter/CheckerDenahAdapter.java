/*
 * Draws container cells from CheckerDenahList items, each showing an id, container number, counter
 * and status, with the card colored by status. The caller chooses the row layout, so that layout
 * must hold the cv_longroom, no_kontainer, counter, status_kontainer, id_longroom and lyt_parent
 * views the holder looks up. Each holder saves its card's layout color when created, so an empty
 * status can put that color back on a recycled card.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.CheckerDenahList;

import java.util.ArrayList;
import java.util.List;

public class CheckerDenahAdapter extends RecyclerView.Adapter<CheckerDenahAdapter.ViewHolder>{
    private Context context;
    /**
     * The initial empty list is replaced by the constructor's argument; a null argument makes
     * getItemCount report zero.
     */
    private List<CheckerDenahList> denahLists = new ArrayList<>();
    /**
     * Layout resource ID inflated for every row; it is chosen by the caller.
     */
    private int layout;
    private String side;

    public CheckerDenahAdapter(Context context, List<CheckerDenahList> denahLists, int layout, String side) {
        this.context = context;
        this.denahLists = denahLists;
        this.layout = layout;
        this.side = side;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        CardView cv_longroom;
        TextView no_kontainer, counter, status_kontainer,id_longroom;
        LinearLayout lyt_parent;
        /**
         * Card color from the layout, saved per holder so it survives later status colors.
         */
        ColorStateList defaultCardColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cv_longroom= itemView.findViewById(R.id.cv_longroom);
            // Read before any binding changes the color, so it holds the layout's color;
            // empty-status binds rely on it.
            defaultCardColor=cv_longroom.getCardBackgroundColor();
            no_kontainer=itemView.findViewById(R.id.no_kontainer);
            counter=itemView.findViewById(R.id.counter);
            status_kontainer=itemView.findViewById(R.id.status_kontainer);
            id_longroom=itemView.findViewById(R.id.id_longroom);
            lyt_parent=itemView.findViewById(R.id.lyt_parent);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root params are not applied. Explicit params
        // give each cell full width and content height instead.
        View itemChatView = LayoutInflater.from(context).inflate(layout,null,false);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        itemChatView.setLayoutParams(layoutParams);
        return new ViewHolder(itemChatView);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Concatenating with "" always hands setText a String; an int argument would make setText
        // look up a string resource instead.
        holder.id_longroom.setText(""+denahLists.get(i).getId_lroom());
        holder.no_kontainer.setText(denahLists.get(i).getNo_kontainer());
        // The same "" concatenation makes the counter display as text.
        holder.counter.setText(""+denahLists.get(i).getCounter());
        holder.status_kontainer.setText(denahLists.get(i).getStatus_kontainer());
        String status_kontainer=denahLists.get(i).getStatus_kontainer();
        // An empty status restores the card color from the layout.
        if (!status_kontainer.equals("")){
            // Statuses are compared exactly and case-sensitively, so "Diperiksa" gets
            // status_diperiksa while "diperiksa" falls through to base5.
            if (status_kontainer.equals("Belum PKB")){
                holder.cv_longroom.setCardBackgroundColor(context.getResources().getColor(R.color.status_belum_pkb));
            }else if (status_kontainer.equals("Belum Diperiksa")){
                holder.cv_longroom.setCardBackgroundColor(context.getResources().getColor(R.color.status_belum_diperiksa));
            }else if (status_kontainer.equals("Diperiksa")){
                holder.cv_longroom.setCardBackgroundColor(context.getResources().getColor(R.color.status_diperiksa));
            }else if (status_kontainer.equals("Selesai Periksa")){
                holder.cv_longroom.setCardBackgroundColor(context.getResources().getColor(R.color.status_selesai_periksa));
            }else if (status_kontainer.equals("Selesai Stuffing")){
                holder.cv_longroom.setCardBackgroundColor(context.getResources().getColor(R.color.status_selesai_stuffing));
            }else if (status_kontainer.equals("Kontainer Out")){
                holder.cv_longroom.setCardBackgroundColor(context.getResources().getColor(R.color.status_kontainer_out));
            }else{
               holder.cv_longroom.setCardBackgroundColor(context.getResources().getColor(R.color.base5));
            }
        }else{
            holder.cv_longroom.setCardBackgroundColor(holder.defaultCardColor);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (denahLists != null){
            return denahLists.size();
        }else {
            return 0;
        }
    }

}
