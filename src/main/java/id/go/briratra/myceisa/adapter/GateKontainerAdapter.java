/*
 * Binds Kontainer records into gate_row_kontainer rows for a RecyclerView, choosing labels, values
 * and click behaviour from the jenisTpb mode string given at construction. onCreateViewHolder
 * builds a MyViewHolder that remembers the row's original background. onBindViewHolder restores
 * that background, installs a default click that forwards to the registered OnItemClickListener,
 * and then lets the mode branch fill in the gate time and NIP. In the gate-in, gate-out and QR
 * modes, a row whose gate time is already set is greyed and its click is replaced by a toast. Time
 * strings pass through waktuGate, which round-trips them through Utils.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.Kontainer;
import id.go.briratra.myceisa.utils.Utils;

import java.util.Date;
import java.util.List;

public class GateKontainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used for string resources in the mode checks and the toasts; only the three-argument
     * constructor sets it, as it does jenisTpb.
     */
    Context context;
    private List<Kontainer> kontainerList;
    /**
     * Mode key that onBindViewHolder compares against the literals gate-in and gate-out and
     * against resource strings; a value matching none of them leaves the gate time and NIP views
     * untouched by the bind.
     */
    private String  jenisTpb;

    /**
     * Scratch value written by each waktuGate call, so it holds only the most recently parsed time
     * and not one per row.
     */
    private Date tanggalGate;

    /**
     * Null until setOnItemClickListener is called; the default row click checks for null and then
     * does nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, Kontainer dokumen, int position);
    }

    public void setOnItemClickListener(final GateKontainerAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public GateKontainerAdapter(Context context, List<Kontainer> kontainerList,String  jenisTpb ){
        this.context = context;
        this.kontainerList = kontainerList;
        this.jenisTpb = jenisTpb;
    }

    /**
     * Sets only the list, leaving context and jenisTpb null.
     */
    public GateKontainerAdapter(List<Kontainer> kontainerList) {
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
        // The list is read by index on every bind, so it must still hold an element at i for each
        // position getItemCount reported.
        final Kontainer kontainer = kontainerList.get(i);



        final MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.tvId.setText(kontainer.getIdKontainer());
        // Absent values arrive as the text null rather than a Java null and are shown as a dash;
        // for example, a plate stored as null displays as -.
        String nopol = kontainer.getNomorPolisi().equals("null")? "-" : kontainer.getNomorPolisi();
        holder.tvNoPol.setText(nopol);

        // A recycled holder may still carry the grey colour set for an earlier row, so each bind
        // starts from a fresh copy of the layout's original background. newDrawable gives a
        // separate instance sharing the saved constant state, and no saved state clears the
        // background.
        holder.llDoc.setBackground(holder.llDocBackground != null ? holder.llDocBackground.newDrawable() : null);

        // Default click, installed before the mode branch so that the greyed cases below can
        // overwrite it. getAdapterPosition is read at click time, so it reflects moves since
        // binding and is -1 once the row is gone.
        holder.llDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, kontainer, holder.getAdapterPosition());

                }
            }
        });
        // gate-in and gate-out are plain literals, while the later modes are built from resource
        // strings and so need context.
        if (jenisTpb.equals("gate-in")){
            holder.tvWaktu.setText("Waktu Gate In");
            holder.nipTitle.setText("NIP Gate In");


            String gatein = kontainer.getNipGateIn().equals("null") ? "-" : kontainer.getNipGateIn();
            holder.tv_nipGate.setText(gatein);

            if (kontainer.getWaktuGateIn().equals("null")){
                holder.tv_wktGate.setText("-");
            }else {
                // A recorded gate-in time is reformatted, the row turns grey, and the forwarding
                // click is replaced, so such rows only show the alert_datastatis toast.
                String waktu_gate =  waktuGate(kontainer.getWaktuGateIn());
                holder.tv_wktGate.setText(waktu_gate);


                //existing realisasi dibuat grey
                holder.llDoc.setBackgroundColor(Color.parseColor("#FFEAE8E8"));

                holder.llDoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(v.getContext(), context.getString(R.string.alert_datastatis), Toast.LENGTH_LONG).show();
                    }
                });

            }
        }else if (jenisTpb.equals("gate-out")){
            // Mirrors the gate-in branch using the gate-out NIP and time.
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

                holder.llDoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(v.getContext(), context.getString(R.string.alert_datastatis), Toast.LENGTH_LONG).show();
                    }
                });

            }
        }else if (jenisTpb.equals(context.getString(R.string.pros_stuff))){
            // The pros_stuff mode ignores the container's data and always shows dashes, without
            // greying the row or replacing the click.
            holder.tvWaktu.setText("Waktu Gate In");
            holder.tv_wktGate.setText("-");
            holder.nipTitle.setText("NIP Gate In");
            holder.tv_nipGate.setText("-");
        }else if (jenisTpb.equals(context.getString(R.string.pros_bongkar))){
            // pros_bongkar shows the gate-in time and NIP but never greys the row or replaces the
            // click, so every row keeps forwarding to the listener.
            holder.tvWaktu.setText("Waktu Gate In");

            String waktu = kontainer.getWaktuGateIn().equals("null")? "-" : waktuGate(kontainer.getWaktuGateIn());
            holder.tv_wktGate.setText(waktu);

            holder.nipTitle.setText("NIP Gate In");
            String nip = kontainer.getNipGateIn().equals("null")? "-" : kontainer.getNipGateIn();
            holder.tv_nipGate.setText(nip);
        }else if (jenisTpb.equals(context.getString(R.string.qr)+context.getString(R.string.paramgate_in))){
            // Matches the qr and paramgate_in resources joined into one string; the outcome equals
            // the gate-in branch, with the time check done after both values are shown.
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
        }else if (jenisTpb.equals(context.getString(R.string.qr)+context.getString(R.string.paramgate_out))){
            // Gate-out counterpart of the QR gate-in branch, matching the qr and paramgate_out
            // resources joined together.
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
        // A null list reports zero rows instead of failing.
        if (kontainerList!= null){
            return kontainerList.size();
        }
        return 0;
    }

    /**
     * Looks up the row's views once per inflated layout, so binds reuse them without repeated
     * findViewById calls.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvId, tv_wktGate, tvNoPol, tv_nipGate, tvWaktu,nipTitle;
        LinearLayout llDoc;
        Drawable.ConstantState llDocBackground;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvId = (TextView) itemView.findViewById(R.id.tv_id_kontainer);
            tv_wktGate = (TextView) itemView.findViewById(R.id.tv_wktGate);
            tvNoPol = (TextView) itemView.findViewById(R.id.tv_no_polisi);
            tv_nipGate =  (TextView) itemView.findViewById(R.id.tv_nipGate);
            llDoc = (LinearLayout) itemView.findViewById(R.id.ll_doc);
            // Captured before any bind can grey the row, so it records the layout's own
            // background; it is null when the layout has none.
            llDocBackground = llDoc.getBackground() != null ? llDoc.getBackground().getConstantState() : null;
            tvWaktu = (TextView) itemView.findViewById(R.id.tv_waktu);
            nipTitle = (TextView) itemView.findViewById(R.id.nipTitle);

        }
    }

    /**
     * Parses the raw time string into a Date with one Utils helper and formats it back with its
     * partner, so the shown text takes whatever slashed form those helpers produce.
     */
    private String waktuGate(String waktu_str){

        tanggalGate=Utils.parseStringToDateTimeSlashed(waktu_str);
        String str_tanggal = Utils.parseDateTimeToStringSlashed(tanggalGate);

        return str_tanggal;
    }
}
