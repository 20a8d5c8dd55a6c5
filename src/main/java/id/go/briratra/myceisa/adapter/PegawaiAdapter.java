/*
 * Lists employees in a RecyclerView with NIP, name, position and rank, colors a rank badge by the
 * group taken from the rank text, and loads a photo with Glide. The two-argument constructor keeps
 * the given list as the displayed list and copies its items into arrayList. filter rebuilds the
 * displayed list from that copy by a case-insensitive match on the name. Tapping a row opens
 * PegawaiDetailActivity with the NIP read back from the row's text.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.PegawaiDetailActivity;
import id.go.briratra.myceisa.models.Pegawai;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PegawaiAdapter extends RecyclerView.Adapter<PegawaiAdapter.ProductViewHolder>{

    LayoutInflater inflater;
    /**
     * Shared with the caller who passed it in. filter clears and refills it in place, so the
     * caller's list changes too.
     */
    private List<Pegawai> pegawaiList = new ArrayList<>();
    /**
     * A copy of the items taken at construction, which filter searches. Items added to the shown
     * list later are not in it and so are not restored by filtering. It stays null after the
     * one-argument constructor.
     */
    ArrayList<Pegawai> arrayList;
    private Context mCtx;
    onItemClickListener mItemClickListener;

    public PegawaiAdapter(Context mCtx, List<Pegawai> pegawaiList) {

        this.mCtx = mCtx;
        this.pegawaiList = pegawaiList;

        inflater = LayoutInflater.from(mCtx);
        this.arrayList = new ArrayList<>();
        this.arrayList.addAll(pegawaiList);
    }

    /**
     * Leaves mCtx, inflater and arrayList null, so onCreateViewHolder and filter need the other
     * constructor.
     */
    public PegawaiAdapter(List<Pegawai> pegawaiList) {
        this.pegawaiList = pegawaiList;
    }

    public interface onItemClickListener {
        void onItemClick(View view, Pegawai obj, int position);
    }

    // untuk event click listener
    public void setOnItemClickListener(final onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflating with a null root drops the layout_* attributes of the row's root view.
        View view = inflater.inflate(R.layout.pegawai_row, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {

        final Pegawai pegawai = pegawaiList.get(position);
        String jab = pegawai.getUraianJabatan();
        // The position text is cut at the first "PADA" and only the part before it is shown. Text
        // without "PADA" is kept whole.
        String[] jabatan = jab.split("PADA");

        String pang = pegawai.getUraianPangkat();
        // Expects rank text in the form "name - group/sub". For "Penata - III/c", pisah[0] is
        // "Penata " and pisah[1] is " III/c", so gol1 is " III". Text with no "-" throws
        // ArrayIndexOutOfBoundsException at pisah[1].
        String[] pisah = pang.split("-");
        String smju = pisah[1];
        String smju1 = pisah[0];
        String[] gol = smju.split("/");
        String gol1 = gol[0];
        // Only groups II, III and IV set a color; other groups get the layout's own background
        // back. The cases include the leading space left by the split.
        switch (gol1) {
            case " II":
                holder.rlPangkat.setBackgroundResource(R.color.colorAccent);
                break;
            case " III":
                holder.rlPangkat.setBackgroundResource(R.color.primary2);
                break;
            case " IV":
                holder.rlPangkat.setBackgroundResource(R.color.red);
                break;
            default:
                holder.rlPangkat.setBackground(holder.rlPangkatBg);
                break;
        }

        // Both a stored text "null" and any exception here, such as a null URL, fall back to the
        // placeholder photo resource.
        try {
            if (pegawai.getUrlFoto().equals("null")) {
                Glide.with(mCtx).load(mCtx.getString(R.string.url_foto_unknown)).into(holder.urlFoto);
            } else {
                Glide.with(mCtx).load(pegawai.getUrlFoto()).into(holder.urlFoto);
            }
        } catch (Exception e){
            Glide.with(mCtx).load(mCtx.getString(R.string.url_foto_unknown)).into(holder.urlFoto);
        }


        holder.txtNip.setText(pegawai.getNip());
        holder.txtNmPegawai.setText(pegawai.getNmPegawai());
        holder.txtUraianJabatan.setText(jabatan[0]);
        // smju is the part after "-" and smju1 the part before it, so txtPangkat1 gets the group
        // and txtPangkat2 the rank name.
        holder.txtPangkat1.setText(smju);
        holder.txtPangkat2.setText(smju1);

    }




    @Override
    public int getItemCount() {
        return pegawaiList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView txtNip,txtNmPegawai,txtUraianJabatan, txtPangkat1, txtPangkat2;
        RelativeLayout rlPangkat;
        Drawable rlPangkatBg;
        CircleImageView urlFoto;

        ProductViewHolder(View itemView) {
            super(itemView);
            txtNip = itemView.findViewById(R.id.txt_nip);
            txtNmPegawai = itemView.findViewById(R.id.txt_nama);
            txtUraianJabatan = itemView.findViewById(R.id.txt_jabatan);
            txtPangkat1 = itemView.findViewById(R.id.txt_pangkat1);
            txtPangkat2 = itemView.findViewById(R.id.txt_pangkat2);
            rlPangkat = itemView.findViewById(R.id.rl_pangkat);
            // Captured once so the default case of the group switch can restore it on recycled
            // rows that were colored before.
            rlPangkatBg = rlPangkat.getBackground();
            urlFoto = itemView.findViewById(R.id.img_peg);

            // Set once per holder. It reads the NIP from the TextView at click time, so it follows
            // whatever item the holder is bound to. NEW_TASK allows mCtx to be a context other
            // than an Activity.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String m1 = txtNip.getText().toString();


                    Intent i = new Intent(mCtx, PegawaiDetailActivity.class);
                    i.putExtra("nip", m1);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mCtx.startActivity(i);
                }

            });
        }
    }
    /**
     * Lowercases both sides with the default locale. An empty query restores the whole copy;
     * otherwise the method keeps items whose name contains the query, so "adi" matches "Hadi". A
     * null charText throws.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        pegawaiList.clear();
        if (charText.length() == 0) {
            pegawaiList.addAll(arrayList);
        } else {
            for (Pegawai pegawaiSearch : arrayList) {
                if (pegawaiSearch.getNmPegawai().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    pegawaiList.add(pegawaiSearch);
                }
            }
        }
        // Refreshes every row because the whole list may have changed.
        notifyDataSetChanged();
    }

}
