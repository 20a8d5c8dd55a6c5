/*
 * Shows photo cells in a RecyclerView, where each NewLhpFotoBarang is either an add-photo
 * placeholder (flag "addfoto") or a real photo. The mode string given at construction picks the
 * photo source: "history" loads the image over HTTP with Glide and a header taken from string
 * resources, and any other value decodes bytes held in the model. Each ViewHolder keeps the
 * backgrounds its layout started with, so a recycled cell that showed the placeholder can be put
 * back to normal. A tap on a cell goes to the optional listener with the model and the current
 * adapter position.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLhpFotoBarang;

import java.util.List;

public class NewLhpFotoBarangAdapter extends RecyclerView.Adapter<NewLhpFotoBarangAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, NewLhpFotoBarang obj, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    private Context context;
    private List<NewLhpFotoBarang> list;
    /**
     * Compared with "history" on each bind of a non-placeholder item; a null value throws
     * NullPointerException there.
     */
    String param;

    public NewLhpFotoBarangAdapter(Context mCtx , List<NewLhpFotoBarang> lists, String param){
        this.context = mCtx;
        this.list = lists;
        this.param = param;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.lhp_ekspor_foto_grid_cell,parent,false);
        return new ViewHolder(v);
    }

    /**
     * Needs API 23 because Context.getColor is used for the placeholder background.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final NewLhpFotoBarang model = list.get(position);

        // getFlag must not return null or equals throws. Placeholder cells clear the image so a
        // recycled cell shows no stale photo, and they swap in the striped and plus drawables.
        if (model.getFlag().equals("addfoto")){
            holder.foto.setImageDrawable(null);
            holder.foreground.setBackgroundResource(R.drawable.striped_square);
            holder.checkMark.setBackground(ContextCompat.getDrawable(context,R.drawable.plus));
            holder.rl_foto.setBackground(new ColorDrawable(context.getColor(R.color.base5)));

        }else {
            // Restores the drawables captured in the ViewHolder constructor, which undoes
            // placeholder styling left by an earlier bind of this view.
            holder.foreground.setBackground(holder.defaultForeground);
            holder.checkMark.setBackground(holder.defaultCheckMark);
            holder.rl_foto.setBackground(holder.defaultRlFoto);
            if (param.equals("history")){
                // The download URL is two string resources followed by the photo id. The header
                // key and value also come from resources.
                String urlWSFotoOffline = context.getString(R.string.url_main_lhp) + context.getString(R.string.param_download_foto)+model.getIdLhpFoto();
                GlideUrl glideUrl = new GlideUrl(urlWSFotoOffline, new LazyHeaders.Builder()
                        .addHeader(context.getString(R.string.key_header_lhp), context.getString(R.string.value_header_lhp))
                        .build());
                Glide.with(context).load(glideUrl).into(holder.foto);

            }else {
                // decodeByteArray returns null for bytes it cannot decode, which leaves the
                // ImageView empty. Null data throws NullPointerException when its length is read.
                Bitmap bmp = BitmapFactory.decodeByteArray(model.getData(), 0, model.getData().length);
                holder.foto.setImageBitmap(bmp);
            }

        }


        // A new listener replaces the old one on every bind. The position is read at click time
        // through getAdapterPosition, not from the captured position, so it stays correct after
        // items move. It can be NO_POSITION (-1) if the item was removed.
        holder.rl_foto.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v,model,holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list yields 0.
        if (list.size() != 0){
            return list.size();
        }
        return 0 ;
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        TextView nama_foto;
        ImageView checkMark;
        RelativeLayout rl_foto;
        ImageView foto;
        ImageView foreground;
        Drawable defaultForeground;
        Drawable defaultCheckMark;
        Drawable defaultRlFoto;
        public ViewHolder(View itemView) {
            super(itemView);

            nama_foto = (TextView) itemView.findViewById(R.id.cell);
            checkMark = (ImageView) itemView.findViewById(R.id.checkMark);
            rl_foto = (RelativeLayout) itemView.findViewById(R.id.pict);
            foto = (ImageView) itemView.findViewById(R.id.le_pict);
            foreground = (ImageView) itemView.findViewById(R.id.le_pict2);
            // Captured before any bind changes them, so onBindViewHolder can restore the layout's
            // original backgrounds on recycled cells.
            defaultForeground = foreground.getBackground();
            defaultCheckMark = checkMark.getBackground();
            defaultRlFoto = rl_foto.getBackground();

        }
    }
}
