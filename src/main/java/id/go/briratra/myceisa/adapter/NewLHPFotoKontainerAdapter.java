/*
 * Shows container photos with their captions in a RecyclerView and forwards row taps to an
 * optional listener. Each photo comes from one of two sources. A photo held in memory as bytes is
 * decoded directly. Otherwise it is downloaded through Glide from a URL built from string
 * resources plus the photo id, sending a header also taken from resources.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.NewLHPFotoKontainer;

import java.util.List;

public class NewLHPFotoKontainerAdapter extends RecyclerView.Adapter<NewLHPFotoKontainerAdapter.myViewHolder> {

    List<NewLHPFotoKontainer> list;
    Context context;
    /**
     * Optional; while it is null, taps on rows are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public NewLHPFotoKontainerAdapter(Context context, List<NewLHPFotoKontainer> list) {
        this.context = context;
        this.list = list;
    }

    public void  setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.newlhp_row_fotopemeriksaan,parent, false);
        return  new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        // Declared final so the click listener below can capture the record bound at this
        // position.
        final NewLHPFotoKontainer model = list.get(position);
        holder.keterangan.setText(model.getKeterangan());

        if(model.getFotoKontainer() != null){
            // Clears any Glide load still pending on this recycled ImageView. Without this, a late
            // network result could overwrite the locally decoded bitmap.
            Glide.clear(holder.image);
            // Decodes the whole byte array, from offset 0 for its full length.
            holder.image.setImageBitmap(BitmapFactory.decodeByteArray(model.getFotoKontainer(),0,model.getFotoKontainer().length));
        }
        else {
            // The photo id is appended after the base URL and the download parameter, so id 57
            // makes the URL end in 57.
            String url = context.getString(R.string.url_main_lhp)+context.getString(R.string.param_download_foto)+model.getIdLhpFoto();
            GlideUrl glideUrl = new GlideUrl(url,new LazyHeaders.Builder()
                    .addHeader(context.getString(R.string.key_header_lhp), context.getString(R.string.value_header_lhp))
                    .build());
            Glide.with(context).load(glideUrl).into(holder.image);
        }

        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Uses getAdapterPosition at click time rather than the bound position, so the
                    // listener gets the row's current index even if items moved after binding.
                    mOnItemClickListener.onItemClick(v, model, holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        Log.e("listfoto size",""+list.size());
        // Both branches return the list size, so an empty list gives 0. A null list is not
        // handled, because size() is called on it.
        if (list.size() != 0) {
            return list.size();
        }else{
            return 0;
        }
    }

    public class myViewHolder extends RecyclerView.ViewHolder {


        ImageView image;
        TextView keterangan;
        LinearLayout ll_parent;
        public myViewHolder(@NonNull View itemView) {
            super(itemView);

            image=itemView.findViewById(R.id.image);
            keterangan=itemView.findViewById(R.id.keterangan);
            ll_parent=itemView.findViewById(R.id.ll_parent);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, NewLHPFotoKontainer obj, int position);

    }
}
