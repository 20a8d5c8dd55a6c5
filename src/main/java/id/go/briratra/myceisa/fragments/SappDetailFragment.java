/*
 * Displays one SAPP record taken from the hosting SappDetailActivity: text fields plus a list of
 * notes, all read from its SappModel. The underlined "Lihat Dokumen" link builds a report URL from
 * the document type and header id, and DownloadFromUrl writes the PDF into a myCeisa folder on
 * external storage. displaypdf then hands that file to an external PDF viewer. Both calls run one
 * after the other in the click handler, so the viewer opens whatever file exists once the download
 * returns or throws.
 */
package id.go.briratra.myceisa.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.SappDetailActivity;
import id.go.briratra.myceisa.adapter.InformationAdapter;
import id.go.briratra.myceisa.adapter.SappKeteranganAdapter;
import id.go.briratra.myceisa.models.Information;
import id.go.briratra.myceisa.models.SappModel;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SappDetailFragment extends Fragment {

    View view;

    private TextView tv_kantor_penerbit, tv_kantor_monitor, tv_dokumen, tv_tgl_jatuh_tmepo, tv_tgl_lunas, tv_dok_asal, tv_perusahaan,
            tv_alamat_perusahaan, tv_ppjk, tv_petugas, tv_lihat_dok;

    private RecyclerView recyclerView;
    RecyclerView rl_keterangan;
    private InformationAdapter mAdapter;
    private List<Information> infos = new ArrayList<Information>();

    /**
     * The default instance is replaced in onCreateView by the host's model.
     */
    SappModel sappModel = new SappModel();

    public static SappDetailFragment newInstance() {
        SappDetailFragment fragment = new SappDetailFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sapp_detail_fragment, container, false);

        // The host must be a SappDetailActivity, otherwise this cast throws ClassCastException.
        sappModel = ((SappDetailActivity)getActivity()).getSappModel();


        tv_kantor_penerbit = (TextView) view.findViewById(R.id.tv_kantor_penerbit);
        tv_kantor_monitor = (TextView) view.findViewById(R.id.tv_kantor_monitor);
        tv_dokumen = (TextView) view.findViewById(R.id.tv_dokumen);
        tv_tgl_jatuh_tmepo = (TextView) view.findViewById(R.id.tv_tgl_jatuh_tmepo);
        tv_tgl_lunas = (TextView) view.findViewById(R.id.tv_tgl_lunas);
        tv_dok_asal = (TextView) view.findViewById(R.id.tv_dok_asal);
        tv_perusahaan = (TextView) view.findViewById(R.id.tv_perusahaan);
        tv_alamat_perusahaan = (TextView) view.findViewById(R.id.tv_alamat_perusahaan);
        tv_ppjk = (TextView) view.findViewById(R.id.tv_ppjk);
        tv_petugas = (TextView) view.findViewById(R.id.tv_petugas);
        tv_lihat_dok = (TextView) view.findViewById(R.id.tv_lihat_dok);
        rl_keterangan = (RecyclerView) view.findViewById(R.id.rl_keterangan);

        tv_kantor_penerbit.setText(sappModel.getKantorPenerbit());
        tv_kantor_monitor.setText(sappModel.getKantorMonitor());
        tv_dokumen.setText(sappModel.getJenisDokumen());
        tv_tgl_jatuh_tmepo.setText(sappModel.getTanggalJatuhTempo());
        tv_tgl_lunas.setText(sappModel.getTanggalLunas());
        tv_dok_asal.setText(sappModel.getJenisDokumenAsal());
        tv_perusahaan.setText(sappModel.getNamaPerusahaan());
        tv_alamat_perusahaan.setText(sappModel.getAlamatPerusahaan());
        tv_ppjk.setText(sappModel.getNamaPpjk());
        tv_petugas.setText(sappModel.getNipPetugas1());
        tv_lihat_dok.setText(Html.fromHtml("<u>Lihat Dokumen</u>"));

        rl_keterangan.setHasFixedSize(true);
        rl_keterangan.setLayoutManager(new LinearLayoutManager(getContext()));
        // The notes list comes from the model; setHasFixedSize above assumes the RecyclerView's
        // own size does not depend on its contents.
        SappKeteranganAdapter keteranganAdapter = new SappKeteranganAdapter(getContext(), sappModel.getListKeteranganSapp());
        keteranganAdapter.notifyDataSetChanged();
        rl_keterangan.setAdapter(keteranganAdapter);

        tv_lihat_dok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a document type "X" dated "Y" the file is "X-Y.pdf", so opening the same
                // document again rewrites the same file.
                String fn = sappModel.getJenisDokumen()+"-"+sappModel.getTanggalDokumen()+".pdf";
                String file_url = getString(R.string.url_jasper_sapp) + "?fileName="+sappModel.getJenisDokumen()+"&idHeader="+sappModel.getIdHeader();
                Toast.makeText(getContext(), "processing...", Toast.LENGTH_SHORT).show();
                // The download folder has no trailing slash because it is joined with File(parent,
                // child); displaypdf concatenates strings, so its folder needs the slash to reach
                // the same path.
                DownloadFromUrl(file_url, "/myCeisa",  fn);
                displaypdf("/myCeisa/", fn);
            }
        });

        return view;
    }


    /**
     * Sends a GET with an API-key header taken from string resources, buffers the whole body in
     * memory and then writes it to the file. Work runs on the calling thread, and an IOException
     * at any step is caught with no report, leaving any existing file unchanged.
     */
    public void DownloadFromUrl(String fileURL, String folder, String file) {

        System.out.println("masuk mai sing nah?");

        try {

            URL url = new URL(fileURL);

            System.out.println("isi param : " + folder + " ; " + file);

            File myfoldername = new File(Environment.getExternalStorageDirectory().toString() + folder);

            // mkdir returns false when the folder already exists, as well as on failure; either
            // way the method goes on.
            if (myfoldername.mkdir()) {
                System.out.println("bisa create dir");
            } else {
                System.out.println("gabisa create dir");
            }

            File outputFile = new File(myfoldername, file);

            System.out.println("FILE NYA : " + outputFile.getAbsolutePath() + " ; nama : " + outputFile.getName());

            if (outputFile.canRead() && outputFile.canWrite()) {
                System.out.println("can read and write free to do what is needed");
            } else {
                System.out.println("cannot read and write free to do what is needed");
            }

            // createNewFile returns false for an existing file; FileOutputStream below truncates
            // it and overwrites it anyway.
            if (outputFile.createNewFile()) {
                System.out.println("bisa create");
            } else {
                System.out.println("gabisa create");
            }

            System.out.println("sube ngae file ye");

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty(getContext().getString(R.string.key_header_lhp), getContext().getString(R.string.sapp_api_key));
            conn.setRequestProperty("Accept", "application/json, text/plain, application/pdf");
            InputStream is = conn.getInputStream();

            System.out.println("INPUTSTREAM BRAY : " + is);

            BufferedInputStream inStream = new BufferedInputStream(is);
            // 5000 is only the starting capacity of the buffer; it grows to fit larger bodies.
            ByteArrayOutputStream outStream = new ByteArrayOutputStream(5000);


            int i;
            // read returns each byte as 0–255 and −1 at the end of the stream, so the loop copies
            // the body one byte at a time.
            while ((i = inStream.read()) != -1) {
                outStream.write((byte) i);
            }

            System.out.println("BYTEARRAY : " + outStream.toByteArray());

            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(outStream.toByteArray());
            fos.flush();
            fos.close();

        } catch (IOException e) {

        }

    }

    public void displaypdf(String folder, String filename) {

        System.out.println("FILE NYA ADA DI : " + (Environment.getExternalStorageDirectory() + folder + filename));


        File pdfFile = new File(Environment.getExternalStorageDirectory() + folder + filename);

        Uri path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = FileProvider.getUriForFile(getContext(), "id.go.briratra.myceisa.provider", pdfFile);
        } else {
            path = Uri.fromFile(pdfFile);
        }

        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Without this grant the viewer app could not read the content URI.
        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            getContext().startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }

    }
}
