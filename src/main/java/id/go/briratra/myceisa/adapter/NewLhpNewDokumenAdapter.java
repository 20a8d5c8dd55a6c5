/*
 * Lists NewLHPDokumenModel rows in a RecyclerView and opens an examination screen when a row is
 * tapped. The flag given at construction picks the target: "new" opens NewLHPMulaiPeriksaActivity,
 * "active" opens NewLHPPemeriksaanActivity, and "draft" opens the same screen with parameter
 * "draft". A tap does nothing for any other flag. Binding shortens the document type for display,
 * while intentToActivities passes the model's full field values as Intent extras.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.NewLHPMulaiPeriksaActivity;
import id.go.briratra.myceisa.activity.NewLHPPemeriksaanActivity;
import id.go.briratra.myceisa.models.NewLHPDokumenModel;

import java.util.List;

public class NewLhpNewDokumenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<NewLHPDokumenModel> newDokumenList;
    String flag;
    String newDoc = "new";
    String draftDoc = "draft";
    String activeDoc = "active";
    onItemClickListener mItemClickListener;
    private RecyclerView.ViewHolder holder;

    public NewLhpNewDokumenAdapter(Context context, List<NewLHPDokumenModel> newDokumenList, String flag) {
        this.context = context;
        this.newDokumenList = newDokumenList;
        this.flag = flag;
    }

    /**
     * Leaves context and flag null. onCreateViewHolder then has no context to inflate with, and
     * row taps compare a null flag.
     */
    public NewLhpNewDokumenAdapter(List<NewLHPDokumenModel> newDokumenList) {
        this.newDokumenList = newDokumenList;
    }

    public interface onItemClickListener {
        void onItemClick(View view, NewLHPDokumenModel obj, int position);
    }

    // untuk event click listener
    public void setOnItemClickListener(final onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    // untuk mendapatkan referensi ke resource layout xml
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView attach the row itself, while parent still supplies
        // the layout params.
        View viewword = LayoutInflater.from(context).inflate(R.layout.newlhp_row_daftar_dokumen, parent, false);
        RecyclerView.ViewHolder holderword = new MyViewHolder(viewword);
        return holderword;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvJenisDokumen, tvNoDokumen, tvTanggalDokumen, tvPerusahaan;
        LinearLayout llList;

        MyViewHolder(View itemView) {
            super(itemView);
            tvJenisDokumen = itemView.findViewById(R.id.tv_jenis_doc);
            tvNoDokumen = itemView.findViewById(R.id.tv_no_doc);
            tvTanggalDokumen = itemView.findViewById(R.id.tv_tanggal_doc);
            tvPerusahaan = itemView.findViewById(R.id.tv_perusahaan);
            llList = itemView.findViewById(R.id.ll_list);
        }
    }

    @Override
    public int getItemCount() {
        return newDokumenList.size();
    }

    // untuk mengatur data yang akan ditampilkan pada tiap view di dalam card
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewLHPDokumenModel list = newDokumenList.get(position);
        // The cast holds because onCreateViewHolder creates only MyViewHolder instances.
        MyViewHolder vh = (MyViewHolder) holder;

        //Split jenis dokumen
        String jenisdokumen = list.getJenisDokumen().contains(" -") ? list.getJenisDokumen().substring(0, list.getJenisDokumen().indexOf(" -")) : list.getJenisDokumen();
        // jenisdokumen, computed just above, is the text before the first " -"; for example "BC
        // 3.0 - Ekspor" shows "BC 3.0". A value without that marker shows in full, and a null type
        // throws. The Intent extras still carry the full value.
        vh.tvJenisDokumen.setText(jenisdokumen);
        vh.tvNoDokumen.setText(list.getNomorDokumen());
        vh.tvTanggalDokumen.setText(list.getTanggalDokumen());
        vh.tvPerusahaan.setText(list.getNamaPerusahaan());

        // The position is fixed when the row is bound, so a tap opens whichever model sits at that
        // index in the list at click time.
        vh.llList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag.equals throws NullPointerException when flag is null, as it is after the
                // one-argument constructor.
                if (flag.equals(newDoc)){
                    intentToActivities(NewLHPMulaiPeriksaActivity.class, newDokumenList, position,"");

                }else if (flag.equals(activeDoc)){
                    intentToActivities(NewLHPPemeriksaanActivity.class, newDokumenList, position,"");

                }else if (flag.equals(draftDoc)){
                    intentToActivities(NewLHPPemeriksaanActivity.class, newDokumenList, position,"draft");

                }
            }
        });
    }

    /**
     * Copies eleven fields of the model at position into extras under fixed keys. It also adds
     * param under "parameter", which is "" for new and active and "draft" for draft. No NEW_TASK
     * flag is added, so context is expected to be an Activity.
     */
    private void intentToActivities(Class classname, List<NewLHPDokumenModel> newDokumenList, int position, String param) {
        Intent intent = new Intent(context, classname);
        intent.putExtra("jenisDokumen", newDokumenList.get(position).getJenisDokumen());
        intent.putExtra("nomorDokumen", newDokumenList.get(position).getNomorDokumen());
        intent.putExtra("tanggalDokumen", newDokumenList.get(position).getTanggalDokumen());
        intent.putExtra("npwp", newDokumenList.get(position).getNpwp());
        intent.putExtra("namaPerusahaan", newDokumenList.get(position).getNamaPerusahaan());
        intent.putExtra("kodeProses", newDokumenList.get(position).getKodeProses());
        intent.putExtra("idProses", newDokumenList.get(position).getIdProses());
        intent.putExtra("idHeader", newDokumenList.get(position).getIdHeader());
        intent.putExtra("idLhpHeader", newDokumenList.get(position).getIdLhpHeader());
        // The key is "seriPemeriksa" even though the getter is getSeriPeriksa, and receiving
        // screens must read this key.
        intent.putExtra("seriPemeriksa", newDokumenList.get(position).getSeriPeriksa());
        intent.putExtra("jumlahKontainer", newDokumenList.get(position).getJumlahKontainer());
        intent.putExtra("parameter", param);
        context.startActivity(intent);
    }
}
