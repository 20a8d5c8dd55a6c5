/*
 * Shows one billing record's details on a read-only screen. onCreateView inflates the layout and
 * binds fifteen TextViews. getBundle then takes a serialized BillingDetail from the fragment
 * arguments, and setBillingDetail copies its fields into those views. The views must be bound
 * before getBundle runs, because setBillingDetail writes into every one of them. Without
 * arguments, the views keep whatever text the layout gives them.
 */
package id.go.briratra.myceisa.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.BillingDetail;

public class BillingDokumenFragment extends Fragment {
    View view;
    /**
     * The fields form three groups: billing header, document and payer, and payment receipt.
     * setBillingDetail fills them as the same three blocks.
     */
    TextView tv_kantor, tv_kode_billing, tv_tgl_billing, tv_total_tagihan, tv_tgl_expired;
    TextView tv_jenis_dokumen, tv_nomor_dokumen, tv_tgl_dokumen, tv_id_wjb_byr, tv_nama_wjb_byr;
    TextView tv_ntpn_tgl, tv_ntb_tgl, tv_tgl_buku, tv_bank_byr, tv_nomor_struk;
    BillingDetail billingDetail;
    Bundle argBundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.billing_fragment_dokumen, container, false);
        // Asks the host window to keep the soft keyboard hidden while this screen shows.
        // getActivity is usable here because onCreateView runs while the fragment is attached.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        tv_kantor = (TextView) view.findViewById(R.id.tv_kantor);
        tv_kode_billing = (TextView) view.findViewById(R.id.tv_kode_billing);
        tv_tgl_billing = (TextView) view.findViewById(R.id.tv_tgl_billing);
        tv_total_tagihan = (TextView) view.findViewById(R.id.tv_total_tagihan);
        tv_tgl_expired = (TextView) view.findViewById(R.id.tv_tgl_expired);

        tv_jenis_dokumen = (TextView) view.findViewById(R.id.tv_jenis_dokumen);
        tv_nomor_dokumen = (TextView) view.findViewById(R.id.tv_nomor_dokumen);
        tv_tgl_dokumen = (TextView) view.findViewById(R.id.tv_tgl_dokumen);
        tv_id_wjb_byr = (TextView) view.findViewById(R.id.tv_id_wjb_byr);
        tv_nama_wjb_byr = (TextView) view.findViewById(R.id.tv_nama_wjb_byr);

        tv_ntpn_tgl = (TextView) view.findViewById(R.id.tv_ntpn_tgl);
        tv_ntb_tgl = (TextView) view.findViewById(R.id.tv_ntb_tgl);
        tv_tgl_buku = (TextView) view.findViewById(R.id.tv_tgl_buku);
        tv_bank_byr = (TextView) view.findViewById(R.id.tv_bank_byr);
        tv_nomor_struk = (TextView) view.findViewById(R.id.tv_nomor_struk);

        // This call must stay after every findViewById above, because setBillingDetail
        // dereferences all fifteen views.
        getBundle();

        return view;
    }

    /**
     * Reads the BillingDetail stored under the key billingDetail, logs it as JSON and renders it,
     * but only when arguments exist. A caller that sets arguments must include that key, because
     * setBillingDetail dereferences the object without a check.
     */
    private void getBundle(){
        argBundle = getArguments();
        if(argBundle != null){
            billingDetail = (BillingDetail) argBundle.getSerializable("billingDetail");
            Log.e("billingDetail", new Gson().toJson(billingDetail));
            setBillingDetail(billingDetail);
        }
    }

    /**
     * Copies each getter's value into its view unchanged, so any formatting of dates or amounts
     * must already be done in the model.
     */
    private void setBillingDetail(BillingDetail billingDetail){
        tv_kantor.setText(billingDetail.getKantor());
        tv_kode_billing.setText(billingDetail.getKodeBilling());
        tv_tgl_billing.setText(billingDetail.getTanggalBilling());
        tv_total_tagihan.setText(billingDetail.getTotalTagihan());
        tv_tgl_expired.setText(billingDetail.getTanggalExpired());

        tv_jenis_dokumen.setText(billingDetail.getJenisDokumen());
        tv_nomor_dokumen.setText(billingDetail.getNomorDokumen());
        tv_tgl_dokumen.setText(billingDetail.getTanggalDokumen());
        tv_id_wjb_byr.setText(billingDetail.getIdWajibBayar());
        tv_nama_wjb_byr.setText(billingDetail.getNamaWajibBayar());

        // The NTPN and NTB rows each show a number and its date in one view. For example, number X
        // with date Y displays as X / Y.
        tv_ntpn_tgl.setText(billingDetail.getNtpn() + " / " + billingDetail.getTanggalNtpn());
        tv_ntb_tgl.setText(billingDetail.getNtb() + " / " + billingDetail.getTanggalNtb());
        tv_tgl_buku.setText(billingDetail.getTanggalBuku());
        tv_bank_byr.setText(billingDetail.getBankPembayaran());
        tv_nomor_struk.setText(billingDetail.getNoStrukBayar());

    }

}
