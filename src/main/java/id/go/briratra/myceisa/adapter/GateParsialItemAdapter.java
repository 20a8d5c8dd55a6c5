/*
 * Binds the goods lines of a partial gate document, each row showing unit, description, tariff
 * heading, total quantity and an editable recorded count. The recorded count and the total are
 * both parsed from one string per item. Pressing Enter in the count field writes a new string in
 * the same format back into the item and hides the keyboard. The adapter holds the caller's list
 * and its item objects directly, so these edits land in the caller's items.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.DokumenGateParsialItem;

import java.util.ArrayList;
import java.util.List;

public class GateParsialItemAdapter extends RecyclerView.Adapter<GateParsialItemAdapter.ViewHolder> {

    Context context;
    List<DokumenGateParsialItem> listItem = new ArrayList<>();

    public GateParsialItemAdapter(Context context, List<DokumenGateParsialItem> listItem) {
        this.context = context;
        // No copy is made; setJmlRekam in the Enter handler changes the caller's item objects.
        this.listItem = listItem;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView satuan, totalBarang, uraian_barang, posTarif, blm_rekam;
        EditText jmlRekam;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            blm_rekam = itemView.findViewById(R.id.blm_rekam);
            satuan = itemView.findViewById(R.id.satuan);
            totalBarang = itemView.findViewById(R.id.totalBarang);
            uraian_barang = itemView.findViewById(R.id.uraian_barang);
            posTarif = itemView.findViewById(R.id.posTarif);
            jmlRekam = itemView.findViewById(R.id.jmlRekam);
        }
    }

    @NonNull
    @Override
    public GateParsialItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.gate_row_parsial, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull GateParsialItemAdapter.ViewHolder holder, int position) {
        holder.satuan.setText(listItem.get(position).getSatuan());
        // value comes as "<recorded> /<total>" or "<recorded>/<total>"
        String total = listItem.get(position).getJmlRekam();
        // The string must contain a slash: with none, indexNow is -1 and substring(0, -1) below
        // throws.
        int indexNow = total.indexOf("/");
        String konek = total.substring(indexNow + 1, total.length());
        holder.totalBarang.setText(konek);
        // Everything before the slash, without spaces. For "3 /10" and "3/10" this gives "3", and
        // the line above gives "10".
        String jml = total.substring(0, indexNow).trim();
        holder.jmlRekam.setText(jml);
        // A new listener is set on each bind and captures konek, this item's total, which it
        // reuses when building the stored string.
        holder.jmlRekam.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Only an Enter key event saves; calls with a null event return false and change
                // nothing, so the typed count stays only in the field. Example: typing 5 in a row
                // whose total is "10" stores "5 /10", which the parse above reads back as 5 and
                // 10.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    Log.e("rekam", holder.jmlRekam.getText().toString());
                    Log.e("postarif", holder.posTarif.getText().toString());
                    // The typed count goes back into the item, so the row shows it when bound again.
                    listItem.get(holder.getAdapterPosition()).setJmlRekam(holder.jmlRekam.getText().toString() + " /" + konek);

                    // The keyboard is hidden only after the value has been saved; returning true
                    // marks the action as handled.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(holder.jmlRekam.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        // blm_rekam shows the count parsed at bind time, so after Enter it keeps the earlier value
        // until the row is bound again.
        holder.blm_rekam.setText(jml);
        holder.uraian_barang.setText(listItem.get(position).getUraianBarang());
        holder.posTarif.setText(listItem.get(position).getPosTarif());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives no rows.
        if (listItem != null) {
            return listItem.size();
        } else {
            return 0;
        }
    }
}
