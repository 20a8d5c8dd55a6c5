/*
 * Shows inspection photo cells in a grid, where each cell is either an empty placeholder slot or a
 * filled photo. The choice depends on the record's flag. A flag of "0" draws striped, plus-icon
 * placeholder backgrounds. Any other flag restores the cell's default backgrounds and shows the
 * photo, either decoded from bytes held in memory or downloaded through Glide with a progress
 * spinner. Taps on a cell go to the optional listener with the record and its current position.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPFotoPemeriksaan;

import java.util.List;

public class NewLHPFotoPemeriksaanAdapter extends RecyclerView.Adapter<NewLHPFotoPemeriksaanAdapter.ViewHolder> {

    private List<NewLHPFotoPemeriksaan> listFoto;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public  NewLHPFotoPemeriksaanAdapter(Context context, List<NewLHPFotoPemeriksaan> listFoto){
        this.context = context;
        this.listFoto = listFoto;
    }

    @Override
    public NewLHPFotoPemeriksaanAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lhp_ekspor_foto_grid_cell, viewGroup, false);

        return new NewLHPFotoPemeriksaanAdapter.ViewHolder(itemView);
    }

    /**
     * Requires API 23 because the placeholder branch calls Context.getColor.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull NewLHPFotoPemeriksaanAdapter.ViewHolder holder, int position) {
          final NewLHPFotoPemeriksaan model = listFoto.get(position);
          // Only the exact string "0" selects the placeholder look; every other value is treated
          // as a filled photo.
          if(!model.getFlag().equals("0")){
              // Recycled holders may still carry placeholder backgrounds from an earlier row. The
              // defaults saved in the ViewHolder constructor are put back here so a filled cell
              // does not show them.
              holder.foreground.setBackground(holder.defaultForeground);
              holder.checkMark.setBackground(holder.defaultCheckMark);
              holder.rl_foto.setBackground(holder.defaultRlFoto);
              if(model.getByteFoto() != null){
                  // Cancels any pending network load on this recycled view so it cannot later
                  // replace the bitmap decoded here.
                  Glide.clear(holder.foto);
                  holder.progress.setVisibility(View.GONE);
                  holder.foto.setImageBitmap(BitmapFactory.decodeByteArray(model.getByteFoto(),0,model.getByteFoto().length));
              }
              else{
                  // The spinner shows while the download runs; both listener callbacks hide it
                  // whether the load succeeds or fails.
                  holder.progress.setVisibility(View.VISIBLE);

                  // Built like the container photo URL, except that the inspection photo id is
                  // appended last.
                  String url = context.getString(R.string.url_main_lhp)+context.getString(R.string.param_download_foto)+model.getIdLhpFotoPemeriksaan();
                  GlideUrl glideUrl = new GlideUrl(url,new LazyHeaders.Builder()
                          .addHeader(context.getString(R.string.key_header_lhp), context.getString(R.string.value_header_lhp))
                          .build());
                  Glide.with(context).load(glideUrl).listener(new RequestListener<GlideUrl, GlideDrawable>() {
                      @Override
                      public boolean onException(Exception e, GlideUrl model, Target<GlideDrawable> target, boolean isFirstResource) {
                          holder.progress.setVisibility(View.GONE);
                          // Returning false lets Glide go on with its default failure handling on
                          // the target instead of treating the event as consumed.
                          return false;
                      }

                      @Override
                      public boolean onResourceReady(GlideDrawable resource, GlideUrl model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                          holder.progress.setVisibility(View.GONE);
                          // Returning false lets Glide still place the loaded drawable into the
                          // ImageView.
                          return false;
                      }
                  }).into(holder.foto);
              }

          }
          else{
              // Clears both the pending load and the current image, so an empty slot reused from a
              // photo cell shows no stale picture.
              Glide.clear(holder.foto);
              holder.foto.setImageDrawable(null);
              holder.progress.setVisibility(View.GONE);
              holder.foreground.setBackgroundResource(R.drawable.striped_square);
              holder.checkMark.setBackground(ContextCompat.getDrawable(context,R.drawable.plus));
              // This uses a fixed color in place of the saved default background; the default is
              // restored when the holder is later bound to a filled photo.
              holder.rl_foto.setBackground(new ColorDrawable(context.getColor(R.color.base5)));
          }

          holder.rl_foto.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (mOnItemClickListener != null) {
                      // Both placeholder and filled cells forward taps. The listener can tell them
                      // apart through the record's flag.
                      mOnItemClickListener.onItemClick(v, model, holder.getAdapterPosition());
                  }
              }
          });


    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        if (listFoto != null) {
            return listFoto.size();
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nama_foto;
        ImageView foreground, foto, checkMark;
        RelativeLayout rl_foto;
        ProgressBar progress;
        /**
         * Captured once when the holder is created, before any binding changes them. They hold the
         * layout's original backgrounds for filled cells to restore.
         */
        Drawable defaultForeground, defaultCheckMark, defaultRlFoto;

        public ViewHolder(View itemView) {
            super(itemView);

            nama_foto = itemView.findViewById(R.id.cell);
            checkMark = itemView.findViewById(R.id.checkMark);
            rl_foto = itemView.findViewById(R.id.pict);
            foto = itemView.findViewById(R.id.le_pict);
            foreground = itemView.findViewById(R.id.le_pict2);
            progress = itemView.findViewById(R.id.progress);
            defaultForeground = foreground.getBackground();
            defaultCheckMark = checkMark.getBackground();
            defaultRlFoto = rl_foto.getBackground();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NewLHPFotoPemeriksaan obj, int position);
    }
}
