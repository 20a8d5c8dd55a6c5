/*
 * Adapts a list of latest e-seal positions into alert rows. Each row shows the e-seal, container,
 * submission and vehicle numbers, and its background is colored by statusAlert. On bind, the row's
 * data is copied into an EsealHeader, which a tap serializes with Gson into the "jsonDetailEseal"
 * extra and sends to DetailEsealActivity. That activity parses the JSON by key, so EsealHeader's
 * serialized field names must match the keys it reads.
 */
package id.go.briratra.myceisa.eseal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.DokumenGateIn;
import id.go.briratra.myceisa.models.EsealDetail;
import id.go.briratra.myceisa.models.EsealHeader;
import id.go.briratra.myceisa.models.EsealLatestPosition;
import id.go.briratra.myceisa.models.EsealTracking;

import java.util.ArrayList;
import java.util.List;

public class EsealAlertAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EsealLatestPosition> esealAlertList = new ArrayList<>();
    private Context context;
    private String param = "";

    private OnItemClickListener mOnItemClickListener;

    public EsealAlertAdapter(List<EsealLatestPosition> esealAlertList) {
        // Keeps the caller's list rather than copying it, so changes to that list need a notify
        // call on this adapter before they show.
        this.esealAlertList = esealAlertList;
    }

    public interface OnItemClickListener {
        /**
         * Hands the tapped row's view, object and adapter position to the listener registered
         * through setOnItemClickListener.
         */
        void onItemClick(View view, DokumenGateIn obj, int position);

    }

    public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eseal_alert_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each item must carry non-null td_tracking_start and td_eseal objects, because their
        // getters are called below without checks.
        final EsealLatestPosition esealAlert = esealAlertList.get(position);
        final EsealTracking esealAlertStart = esealAlertList.get(position).getTd_tracking_start();
        final EsealDetail esealAlertDetail = esealAlertList.get(position).getTd_eseal();
        MyViewHolder thisHolder = (MyViewHolder) holder;

        System.out.println("===========fasfasf isi ga ya : " + esealAlert.getIdEseal());
        // A null e-seal number shows as empty text. The other three fields are set as returned.
        if(esealAlertDetail.getNoEseal() != null) {
            thisHolder.tvNoEseal.setText(esealAlertDetail.getNoEseal());
        } else {
            thisHolder.tvNoEseal.setText("");
        }
        thisHolder.tvNoKontainer.setText(esealAlertStart.getNoKontainer());
        thisHolder.tvNoAju.setText(esealAlertStart.getNoAju());
        thisHolder.tvNoPolisi.setText(esealAlertStart.getNoPolisi());

        // Same mapping as DetailEsealActivity's segment colors: null gives grey, and a status
        // outside the four cases keeps the background left from earlier binds.
        if (esealAlert.getStatusAlert() == null){
            thisHolder.llAlertRowColor.setBackgroundColor(0xff888888);
        } else {
            switch (esealAlert.getStatusAlert())
            {
                case "LATE RESPONSE":
                    thisHolder.llAlertRowColor.setBackgroundColor(0xfff57f17);
                    break;
                case "OPEN THE SEAL":
                    thisHolder.llAlertRowColor.setBackgroundColor(0xff00ff00);
                    break;
                case "CUT THE ROPE":
                    thisHolder.llAlertRowColor.setBackgroundColor(0xffff0000);
                    break;
                case "OUT OF GEOFENCE":
                    thisHolder.llAlertRowColor.setBackgroundColor(0xff0000ff);
                    break;
            }
        }

        // A new header is built on every bind and captured by this row's click listener. A
        // recycled holder therefore gets a fresh listener with the current item's data.
        final EsealHeader esealHeader = new EsealHeader();
        esealHeader.setIdVendor(esealAlertDetail.getIdVendor());
        esealHeader.setNoKontainer(esealAlertStart.getNoKontainer());
        esealHeader.setJnsKontainer(esealAlertStart.getJnsKontainer());
        esealHeader.setUkKontainer(esealAlertStart.getUkKontainer());
        esealHeader.setNoPolisi(esealAlertStart.getNoPolisi());
        esealHeader.setNomorAju(esealAlertStart.getNoAju());
        esealHeader.setTpsAsal(esealAlertStart.getTpsAsal());
        esealHeader.setTpsTujuan(esealAlertStart.getTpsTujuan());
        esealHeader.setNoEseal(esealAlertDetail.getNoEseal());
        esealHeader.setAddress(esealAlert.getAddress());
        // The whole position object is nested, so the detail screen can read speed, coordinates
        // and statusAlert from it.
        esealHeader.setLatestPosition(esealAlert);

        thisHolder.rlEseal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                To Intent Eseal Detail Activity
                Intent intent = new Intent(v.getContext(), DetailEsealActivity.class);
                // The detail screen parses this string back into JSON under the same extra key.
                intent.putExtra("jsonDetailEseal", new Gson().toJson(esealHeader));
                Log.d("NEHH", "==-=-=-=-= param ke detail: " + new Gson().toJson(esealHeader).toString());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return esealAlertList.size();
    }

    /**
     * Looks up the row views once when the holder is created, so onBindViewHolder only sets
     * values.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNoEseal, tvNoKontainer, tvNoAju, tvNoPolisi;
        RelativeLayout rlEseal;
        LinearLayout llAlertRowColor;

        MyViewHolder(View view) {
            super(view);
            tvNoEseal = view.findViewById(R.id.tv_no_eseal);
            tvNoKontainer = view.findViewById(R.id.tv_no_kontainer);
            tvNoAju = view.findViewById(R.id.tv_no_aju);
            tvNoPolisi = view.findViewById(R.id.tv_no_polisi);
            // The clickable row container comes from the rl_dokumen view id.
            rlEseal = view.findViewById(R.id.rl_dokumen);
            llAlertRowColor = view.findViewById(R.id.ll_alert_row_color);
        }
    }
}
