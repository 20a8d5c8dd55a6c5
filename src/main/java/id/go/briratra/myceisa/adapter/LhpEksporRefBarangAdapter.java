/*
 * Shows a list of reference goods records and opens a detail dialog for the tapped row.
 * onBindViewHolder fills each row with four fields and attaches a click handler. That handler
 * builds a Dialog showing all fields of the row's record. From the dialog, the user can close it
 * or copy the record as labelled text to the clipboard. The copy action then switches the hosting
 * activity to another fragment so the text can be pasted there. The dialog field is shared by
 * every row, so it always refers to the most recently opened dialog.
 */
package id.go.briratra.myceisa.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.LhpEksporRekamActivity;
import id.go.briratra.myceisa.models.LhpEksporReferensiBarangModel;

import java.util.ArrayList;
import java.util.List;

public class LhpEksporRefBarangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the constructor's list, so the adapter reads the caller's list directly rather
     * than a copy of it.
     */
    private List<LhpEksporReferensiBarangModel> refBarangList = new ArrayList<>();
    private  OnItemClickListener onItemClickListener;
    /**
     * Besides inflating views, this context is cast to Activity and to LhpEksporRekamActivity when
     * a row is tapped. It must therefore be that activity, or the click throws ClassCastException.
     */
    private Context context;

    /**
     * Reassigned on every row tap; the close and copy handlers dismiss whatever dialog this field
     * holds when they run.
     */
    Dialog dialog;
//    public constructor
    public LhpEksporRefBarangAdapter(Context context, List<LhpEksporReferensiBarangModel> refBarang) {
        this.context = context;
        this.refBarangList = refBarang;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row layout's own layout
        // params while letting RecyclerView attach the view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.lhp_ekspor_list_referensi, viewGroup, false);
        return new myViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        final LhpEksporReferensiBarangModel doc = refBarangList.get(position);
        // The cast is valid because onCreateViewHolder only ever returns myViewHolder.
        final myViewHolder myViewHolder = (LhpEksporRefBarangAdapter.myViewHolder) holder;

        myViewHolder.seri.setText(doc.getSeqBrg());
        myViewHolder.nmBrg.setText(doc.getUrBrg());
        myViewHolder.merk.setText(doc.getMerk());
        myViewHolder.hsCode.setText(doc.getHsCode());

        myViewHolder.ll_refBarang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ClickItem has an empty body, so this call has no effect on the result.
                ClickItem(position);

                LhpEksporReferensiBarangModel model = refBarangList.get(position);

                // Creates a new dialog on each tap instead of reusing one, so every detail view
                // starts from the freshly inflated layout.
                dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.lhp_ekspor_fragment_detail_referensi);
                // Must run after setContentView so the window already exists. The dialog is made
                // full width with height fitted to its content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                dialog.setOwnerActivity((Activity) context);

                TextView noSeri = dialog.findViewById(R.id.noSeri);
                TextView namaBrg = dialog.findViewById(R.id.jns_Brg);
                TextView hsCodeBrg = dialog.findViewById(R.id.le_kodeHS);
                TextView merkBrg = dialog.findViewById(R.id.le_merk);
                TextView ukuranBrg = dialog.findViewById(R.id.le_ukuranBrg);
                TextView tipeBrg = dialog.findViewById(R.id.le_TipeBrg);
                TextView kdBrg = dialog.findViewById(R.id.le_KdBrg);
                TextView jmlKoli = dialog.findViewById(R.id.le_JmlKoli);
                TextView jmlSatuan = dialog.findViewById(R.id.le_JlSatuan);
                TextView jnsKoli = dialog.findViewById(R.id.le_JenisKoli);
                TextView jnsSat = dialog.findViewById(R.id.le_JenisSatuan);
                TextView netto = dialog.findViewById(R.id.le_Netto);
                ImageView closeBrg = dialog.findViewById(R.id.bt_closeBrg);
                Button closeDetail = dialog.findViewById(R.id.bt_closeDetail);
                Button copytoCb = dialog.findViewById(R.id.bt_copytoCb);
                LinearLayout layoutCb = dialog.findViewById(R.id.ly_ReferensiBrg);

                // The dialog is filled from doc, the record captured at bind time, not from model
                // fetched just above.
                noSeri.setText(doc.getSeqBrg());
                namaBrg.setText(doc.getUrBrg());
                hsCodeBrg.setText(doc.getHsCode());
                merkBrg.setText(doc.getMerk());
                ukuranBrg.setText(doc.getUkuranBrg());
                tipeBrg.setText(doc.getTipeBrg());
                kdBrg.setText(doc.getKdBrg());
                jmlKoli.setText(doc.getJmlKoli());
                jnsKoli.setText(doc.getJnsKoli());
                jmlSatuan.setText(doc.getJmlSat());
                jnsSat.setText(doc.getJnsSat());
                // Appending to a string turns the netto value into text before it is displayed.
                netto.setText(doc.getNetto() + "");

                // The button listeners are attached after show(); they only run on later taps, so
                // the order does not change the behaviour.
                dialog.show();

                closeBrg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                closeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                copytoCb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context, R.string.le_TextCopied, Toast.LENGTH_SHORT).show();
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Builds one line per field in the form label, two spaces, colon, value,
                        // joined by newlines. For example, the first two lines are "Seri  : " plus
                        // the sequence and "Nama Barang  : " plus the goods name. Netto is the
                        // last line, with no newline after it.
                        String srctData = "Seri  : "+doc.getSeqBrg()+"\n"+"Nama Barang  : "+
                                doc.getUrBrg()+"\n"+"Kode HS  : "+doc.getHsCode()+"\n"+
                                "Merk  : "+doc.getMerk()+"\n"+"Ukuran Barang  : "+doc.getUkuranBrg()+"\n"+
                                "Tipe Barang  : "+doc.getTipeBrg()+"\n"+"Kode Barang  : "+
                                doc.getKdBrg()+"\n"+"Jumlah Koli  : "+doc.getJmlKoli()+"\n"+
                                "Jenis Koli  : "+doc.getJnsKoli()+"\n"+"Jumlah Satuan  : "+
                                doc.getJmlSat()+"\n"+"Jenis Satuan  : "+
                                doc.getJnsSat()+"\n"+"Netto  : "+doc.getNetto();
                        ClipData clip = ClipData.newPlainText("label", srctData);

                            clipboard.setPrimaryClip(clip);
                        // The dialog is closed before switching fragments, so the new page is not
                        // left under an open detail window.
                        dialog.dismiss();
                        ((LhpEksporRekamActivity) context).selectFragment(3);
                        // A long toast tells the user where to paste the copied goods data.
                        Toast.makeText(context, "Tempelkan / Paste data barang pada kotak narasi pemeriksaan", Toast.LENGTH_LONG).show();

                            if (clipboard.hasPrimaryClip() && !clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                                String str = item.getText().toString();
                            }

                    }
                });
            }
        });
    }

    /**
     * Empty body; calling it does nothing.
     */
    private void ClickItem(int position) {


    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, there is no null check here, so the list passed to the
        // constructor must not be null.
        return refBarangList.size();
    }

    //class  viewholder
    private class myViewHolder extends RecyclerView.ViewHolder {

        /**
         * Row container whose click opens the detail dialog.
         */
        LinearLayout ll_refBarang;
        ImageView icon_brg;
        TextView seri, nmBrg, merk, hsCode;

        myViewHolder(View view) {
            super(view);

            ll_refBarang = view.findViewById(R.id.ll_refBarang);
            icon_brg = view.findViewById(R.id.icon_brg);
            seri = view.findViewById(R.id.seri);
            nmBrg = view.findViewById(R.id.nmBrg);
            merk = view.findViewById(R.id.merk);
            hsCode = view.findViewById(R.id.hsCode);
        }

    }

    /**
     * Declared here, but the onItemClickListener field is never assigned in this class.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, LhpEksporReferensiBarangModel obj, int position);
    }
}
