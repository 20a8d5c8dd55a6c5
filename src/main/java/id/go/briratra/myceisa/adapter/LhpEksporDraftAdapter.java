/*
 * Lists saved export inspection drafts, showing each draft's seqPeb and recording start time next
 * to an edit icon. Tapping a row looks up noPeb for the draft's seqPeb through
 * LhpEksporDatabaseHelper. It then passes that value and the draft's recorded fields to
 * LhpEksporRekamActivity and closes the Dialog the adapter was created with. The seqPeb and noPeb
 * fields are scratch state that each tap overwrites.
 */
package id.go.briratra.myceisa.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.LhpEksporRekamActivity;
import id.go.briratra.myceisa.models.LhpEksporDraftModel;
import id.go.briratra.myceisa.utils.LhpEksporDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class LhpEksporDraftAdapter extends RecyclerView.Adapter<LhpEksporDraftAdapter.ViewHolder> {
    private List<LhpEksporDraftModel> draftList = new ArrayList<>();
    private Context context;
    LhpEksporDatabaseHelper dbHelper;
    String seqPeb = "", noPeb = "";
    Dialog dialog;

    /**
     * The dialog is kept so a row tap can dismiss it; the list is held by reference, not copied.
     */
    public LhpEksporDraftAdapter(Context context, List<LhpEksporDraftModel> draftList, Dialog dialog) {
        this.context = context;
        this.draftList = draftList;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public LhpEksporDraftAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without a parent, which discards the root's layout_ attributes, so
        // MATCH_PARENT width and WRAP_CONTENT height are applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.lhp_ekspor_draft_row, null, false);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new LhpEksporDraftAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LhpEksporDraftAdapter.ViewHolder holder, final int position) {
        holder.tv1.setText(draftList.get(position).getSeqPeb());
        holder.tv2.setText(draftList.get(position).getWkMulaiRekam());
        holder.viewDraft.setImageResource(R.drawable.lhp_ekspor_edit);
        // The listener captures the bind-time position and reads the draft from the list again
        // when tapped.
        holder.le_lyt_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //untuk mendapatkan noPeb terlebih dahulu
                dbHelper = new LhpEksporDatabaseHelper(context);
                seqPeb = draftList.get(position).getSeqPeb();
                // A new database helper is created on every tap, and the lookup by seqPeb runs on
                // the main thread inside the click.
                noPeb = dbHelper.findPebbySeqPeb(seqPeb);

                // Extra keys are case-sensitive strings, and "SeqPeb" is capitalised unlike the
                // other keys, so whatever reads this intent must use that exact spelling.
                Intent intent = new Intent(context, LhpEksporRekamActivity.class);
                intent.putExtra("SeqPeb", seqPeb);
                intent.putExtra("noPeb", noPeb);
                intent.putExtra("jnsPeriksa", draftList.get(position).getJnsPeriksa());
                intent.putExtra("nipPeriksa", draftList.get(position).getNipPeriksa());
                intent.putExtra("wkMulaiPeriksa", draftList.get(position).getWkMulaiPeriksa());
                intent.putExtra("wkSelesaiPeriksa", draftList.get(position).getWkSelesaiPeriksa());
                intent.putExtra("lokasiPeriksa", draftList.get(position).getLokasiPeriksa());
                intent.putExtra("kdLokasi", draftList.get(position).getKdLokasi());
                intent.putExtra("kdKantor", draftList.get(position).getKdKantor());
                intent.putExtra("nipRekam", draftList.get(position).getNipRekam());
                intent.putExtra("nipUpd", draftList.get(position).getNipUpd());
                intent.putExtra("uraian", draftList.get(position).getUraian());
                intent.putExtra("wkMulaiRekam", draftList.get(position).getWkMulaiRekam());
                intent.putExtra("noNpe", draftList.get(position).getNoNpe());
                intent.putExtra("tglNpe", draftList.get(position).getTglNpe());
                Log.e("seqPeb", seqPeb);
                Log.e("noPeb", noPeb);
                // The activity is started before the toast and the dismiss, so the draft screen
                // opens as the dialog listing the drafts closes.
                context.startActivity(intent);
                Toast.makeText(context, "Menampilkan Draft", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never reads from it.
        if (draftList != null) {
            return draftList.size();
        }
        return 0;
    }

    /**
     * Holds the seqPeb text (le_nomor), the start-time text (textView14), the edit icon
     * (le_search) and the ripple container that takes clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1, tv2;
        MaterialRippleLayout le_lyt_parent;
        ImageView viewDraft;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.le_nomor);
            tv2 = itemView.findViewById(R.id.textView14);
            le_lyt_parent = itemView.findViewById(R.id.le_lyt_parent);
            viewDraft = itemView.findViewById(R.id.le_search);

            itemView.setFocusable(true);
        }
    }
}
