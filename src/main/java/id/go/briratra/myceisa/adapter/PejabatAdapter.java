/*
 * Shows a list of Pejabat officials in profile_djbc_list rows, each with a photo loaded through
 * Glide, a name, a position text, a unit code and an eselon code. onBindViewHolder copies one
 * Pejabat's fields into the holder's views. The click listener set up in ProductViewHolder later
 * reads the unit and eselon codes back from those same views. A row whose eselon text is "0" only
 * shows a toast; any other row opens ProfileDjbcDetailActivity for its unit code.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.ProfileDjbcDetailActivity;
import id.go.briratra.myceisa.models.Pejabat;

import java.util.List;

public class PejabatAdapter extends RecyclerView.Adapter<PejabatAdapter.ProductViewHolder> {

    /**
     * This context inflates rows, starts Glide loads and looks up the placeholder URL string.
     */
    private Context mCtx;
    private List<Pejabat> pejabatList;

    public PejabatAdapter(Context mCtx, List<Pejabat> pejabatList) {
        this.mCtx = mCtx;
        this.pejabatList = pejabatList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so the XML root's layout parameters are not
        // applied and the row is not attached here; RecyclerView attaches it later.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.profile_djbc_list, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Pejabat p = pejabatList.get(position);

        // Fall back to a placeholder photo when the URL is missing or unusable
        try {
            // The URL may be the literal text "null", which gets the placeholder. If getUrlFoto()
            // itself returns null, equals throws NullPointerException and the catch below loads
            // the placeholder instead.
            if (p.getUrlFoto().equals("null")) {
                Glide.with(mCtx)
                        .load(mCtx.getString(R.string.url_foto_unknown))
                        .into(holder.img_peg);
            } else {
                Glide.with(mCtx)
                        .load(p.getUrlFoto())
                        .into(holder.img_peg);
            }
        } catch (Exception e) {
            Glide.with(mCtx)
                    .load(mCtx.getString(R.string.url_foto_unknown))
                    .into(holder.img_peg);
        }
        holder.txtProfileNmPegawaiList.setText(p.getNmPegawai());
        holder.txtProfileJabatanList.setText(p.getUraianJabatan());
        holder.txtProfileKdUnitOrganisasiList.setText(p.getKdUnitOrganiasasi());
        holder.txtProfileKdEselonList.setText(p.getKdEselon());
    }

    @Override
    public int getItemCount() {
        return pejabatList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView txtProfileNmPegawaiList, txtProfileJabatanList, txtProfileKdUnitOrganisasiList, txtProfileKdEselonList;
        CircleImageView img_peg;

        public ProductViewHolder(View itemView) {
            super(itemView);
            txtProfileNmPegawaiList = (TextView) itemView.findViewById(R.id.txtProfileNmPegawaiList);
            txtProfileJabatanList = (TextView) itemView.findViewById(R.id.txtProfileJabatanList);
            txtProfileKdUnitOrganisasiList = (TextView) itemView.findViewById(R.id.txtProfileKdUnitOrganisasiList);
            txtProfileKdEselonList = (TextView) itemView.findViewById(R.id.txtProfileKdEselonList);
            img_peg = (CircleImageView) itemView.findViewById(R.id.img_peg);

            // The listener is attached once per holder and reads the row's current text, so it
            // acts on whichever item was most recently bound into this recycled view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Eselon "0" marks a row with no vertical unit: a long toast is shown and
                    // nothing is opened.
                    if (txtProfileKdEselonList.getText().equals("0")) {
                        Toast.makeText(v.getContext(), "Pelaksana tidak memiliki unit vertikal !", Toast.LENGTH_LONG).show();
                    } else {
                        String kdUnitOrganisasi = txtProfileKdUnitOrganisasiList.getText().toString();

                        Intent intent = new Intent(v.getContext(), ProfileDjbcDetailActivity.class);
                        // The unit code travels under the key "kdUnitOrganisasi" for the detail
                        // activity to read.
                        intent.putExtra("kdUnitOrganisasi", kdUnitOrganisasi);
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
