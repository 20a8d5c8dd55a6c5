/*
 * Binds Kontainer records into gate_row_kontainer rows for the TPS gate list, using the container
 * number as the row id and a jenisTps mode string to pick labels and values. Each bind first
 * restores fresh copies of the inner layout's and the card's original backgrounds, which
 * salinLatar saved when the holder was built. It then sets a click that forwards to the registered
 * OnItemClickListener. The gate-in, gate-out and two QR modes fill in the gate time and NIP. A row
 * with a recorded time is greyed and its click replaced: by sudahDirekam in the plain modes, and
 * by a toast in the QR modes.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.GateInOutTPSActivity;
import id.go.briratra.myceisa.models.Kontainer;
import id.go.briratra.myceisa.utils.Utils;

import java.util.Date;
import java.util.List;

public class GateKontainerTPSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Needed by the mode checks, the toasts and sudahDirekam, which also starts an activity with
     * it; only the three-argument constructor sets it.
     */
    Context context;
    private List<Kontainer> kontainerList;
    private String jenisTps;
    /**
     * Overwritten by every waktuGate call, so it holds only the last parsed time.
     */
    private Date tanggalGate;

    /**
     * Null until set, in which case the default row click does nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    /** A container already through the gate only says so and returns to the TPS gate screen. */
    private final View.OnClickListener sudahDirekam = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the adapter's context rather than the clicked view's for both the toast and the
            // activity start.
            Toast.makeText(context, "Sudah dilakukan perekaman", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(context, GateInOutTPSActivity.class);
            context.startActivity(intent);
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, Kontainer kontainer, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public GateKontainerTPSAdapter(Context context, List<Kontainer> kontainerList,String jenisTps){
        this.context = context;
        this.kontainerList = kontainerList;
        this.jenisTps = jenisTps;
    }

    /**
     * Sets only the list, leaving context and jenisTps null.
     */
    public GateKontainerTPSAdapter(List<Kontainer> kontainerList) {
        this.kontainerList = kontainerList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gate_row_kontainer,viewGroup,false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Read by index on each bind, so the list must still hold an element at position i.
        final Kontainer kontainer = kontainerList.get(i);

        final MyViewHolder holder = (MyViewHolder) viewHolder;
        // Shows getNomorKontainer here, whereas GateKontainerAdapter shows getIdKontainer.
        holder.tvId.setText(kontainer.getNomorKontainer());
        // Absent values come as the text null and are shown as -.
        String nopol = kontainer.getNomorPolisi().equals("null")? "-" : kontainer.getNomorPolisi();
        holder.tvNoPol.setText(nopol);

        // Both backgrounds are reset on every bind because a recycled holder may still be grey
        // from a previous row; gate-in greys the card, while the other modes grey the inner
        // layout.
        holder.llDoc.setBackground(salinLatar(holder.llDocBg));
        holder.cvRowKontainer.setBackground(salinLatar(holder.cvRowBg));
        // Installed before the mode branch so the greyed cases can replace it; the position is
        // read at click time, so it is -1 if the row has been removed.
        holder.llDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, kontainer, holder.getAdapterPosition());
                }
            }
        });

        if (jenisTps.equals("gate-in")){
            holder.tvWaktu.setText("Waktu Gate In");
            holder.nipTitle.setText("NIP Gate In");

            String gatein = kontainer.getNipGateIn().equals("null") ? "-" : kontainer.getNipGateIn();
            holder.tv_nipGate.setText(gatein);

            if (kontainer.getWaktuGateIn().equals("null")){
                holder.tv_wktGate.setText("-");
            }else {
                // In gate-in mode, a recorded time greys the card rather than the inner layout,
                // and the click is swapped for sudahDirekam.
                String waktu_gate =  waktuGate(kontainer.getWaktuGateIn());
                holder.tv_wktGate.setText(waktu_gate);

                //existing realisasi dibuat grey
               holder.cvRowKontainer.setBackgroundColor(Color.parseColor("#FFEAE8E8"));

                holder.llDoc.setOnClickListener(sudahDirekam);

            }
        }else if (jenisTps.equals("gate-out")){
            // Gate-out greys the inner layout, not the card, before swapping in sudahDirekam.
            holder.tvWaktu.setText("Waktu Gate Out");
            holder.nipTitle.setText("NIP Gate Out");
            String gateout = kontainer.getNipGateOut().equals("null") ? "-" : kontainer.getNipGateOut();
            holder.tv_nipGate.setText(gateout);

            if (kontainer.getWaktuGateOut().equals("null")){
                holder.tv_wktGate.setText("-");
            }else {
                String waktu_gate =  waktuGate(kontainer.getWaktuGateOut());
                holder.tv_wktGate.setText(waktu_gate);

                //existing realisasi dibuat grey
                holder.llDoc.setBackgroundColor(Color.parseColor("#FFEAE8E8"));

                holder.llDoc.setOnClickListener(sudahDirekam);
            }
        }else if(jenisTps.equals(context.getString(R.string.qr)+context.getString(R.string.paramgate_in))){
            // Matches the qr and paramgate_in resources joined together; a recorded time greys the
            // row, and the click then only shows alert_datastatis, with no navigation.
            holder.tvWaktu.setText("Waktu Gate In");
            holder.nipTitle.setText("NIP Gate In");

            String nip = kontainer.getNipGateIn().equals("null")? "-" : kontainer.getNipGateIn();
            holder.tv_nipGate.setText(nip);

            String waktu = kontainer.getWaktuGateIn().equals("null")? "-" : waktuGate(kontainer.getWaktuGateIn());
            holder.tv_wktGate.setText(waktu);

            if (!(kontainer.getWaktuGateIn().equals("null"))){

                //existing realisasi dibuat grey
                holder.llDoc.setBackgroundColor(Color.parseColor("#FFEAE8E8"));

                holder.llDoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(v.getContext(), context.getString(R.string.alert_datastatis), Toast.LENGTH_LONG).show();
                    }
                });

            }
        }else if (jenisTps.equals(context.getString(R.string.qr)+context.getString(R.string.paramgate_out))){
            // Gate-out counterpart of the QR gate-in branch. A jenisTps matching none of the four
            // modes leaves the time and NIP views with whatever text the holder last showed.
            holder.tvWaktu.setText("Waktu Gate Out");
            holder.nipTitle.setText("NIP Gate Out");

            String nip = kontainer.getNipGateOut().equals("null")? "-" : kontainer.getNipGateOut();
            holder.tv_nipGate.setText(nip);

            String waktu = kontainer.getWaktuGateOut().equals("null")? "-" : waktuGate(kontainer.getWaktuGateOut());
            holder.tv_wktGate.setText(waktu);

            if (!(kontainer.getWaktuGateOut().equals("null"))){

                //existing realisasi dibuat grey
                holder.llDoc.setBackgroundColor(Color.parseColor("#FFEAE8E8"));

                holder.llDoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(v.getContext(), context.getString(R.string.alert_datastatis), Toast.LENGTH_LONG).show();
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (kontainerList!= null){
            return kontainerList.size();
        }
        return 0;
    }

    /**
     * Returns a new drawable built from the constant state, so the copy can be attached or
     * recoloured apart from its source. A null drawable, or one without a constant state, is
     * returned as is and so stays shared.
     */
    private Drawable salinLatar(Drawable latar) {
        if (latar == null || latar.getConstantState() == null) {
            return latar;
        }
        return latar.getConstantState().newDrawable();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvId, tv_wktGate, tvNoPol, tv_nipGate, tvWaktu,nipTitle;
        LinearLayout llDoc;
        CardView cvRowKontainer;
        Drawable llDocBg, cvRowBg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvId = (TextView) itemView.findViewById(R.id.tv_id_kontainer);
            tv_wktGate = (TextView) itemView.findViewById(R.id.tv_wktGate);
            tvNoPol = (TextView) itemView.findViewById(R.id.tv_no_polisi);
            tv_nipGate =  (TextView) itemView.findViewById(R.id.tv_nipGate);
            llDoc = (LinearLayout) itemView.findViewById(R.id.ll_doc);
            tvWaktu = (TextView) itemView.findViewById(R.id.tv_waktu);
            nipTitle = (TextView) itemView.findViewById(R.id.nipTitle);
            cvRowKontainer = (CardView) itemView.findViewById(R.id.cv_row_kontainer);
            // The copies are taken at construction, before any bind changes the views, so they
            // keep the layout's original backgrounds; each bind copies them again rather than
            // attaching these saved instances.
            llDocBg = salinLatar(llDoc.getBackground());
            cvRowBg = salinLatar(cvRowKontainer.getBackground());

        }
    }

    /**
     * Parses the raw text into a Date with Utils and formats it back, so the shown time takes the
     * form those two helpers produce.
     */
    private String waktuGate(String waktu_str){

        tanggalGate=Utils.parseStringToDateTimeSlashed(waktu_str);
        String str_tanggal = Utils.parseDateTimeToStringSlashed(tanggalGate);

        return str_tanggal;
    }
}
