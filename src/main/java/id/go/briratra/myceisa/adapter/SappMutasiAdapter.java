/*
 * Lists SappMutasiModel documents in a RecyclerView, each row with its document kind and a link.
 * Tapping the link builds a report URL from the document kind and header id and downloads the PDF
 * under a folder of external storage. The tap then hands that same file to a PDF viewer. Both
 * steps run one after the other inside the click handler, under a progress dialog. displaypdf must
 * get the same folder and file name that DownloadFromUrl wrote to, or the viewer opens a file that
 * is not there.
 */
package id.go.briratra.myceisa.adapter;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.models.SappMutasiModel;
import id.go.briratra.myceisa.utils.Utils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class SappMutasiAdapter extends  RecyclerView.Adapter<SappMutasiAdapter.SappViewHolder> {

    private Context context;
    private List<SappMutasiModel> sappMutasiModelList;

    public SappMutasiAdapter(Context context, List<SappMutasiModel> sappMutasiModelList) {
        this.context = context;
        this.sappMutasiModelList = sappMutasiModelList;
    }

    @Override
    public SappViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.sapp_mutasi_row, parent, false);
        return new SappViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SappViewHolder holder, int position) {
        // final so the click listener below can read the row's model after binding ends.
        final SappMutasiModel doc = sappMutasiModelList.get(position);
        holder.tvDokumen.setText(doc.getJenisDokumen());
        // Html.fromHtml turns the <u> tag into underlined text, so the label looks like a link.
        holder.tvUrlDokumen.setText(Html.fromHtml("<u>Lihat Dokumen</u>"));
        holder.tvUrlDokumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialog progressDialog;
                progressDialog = Utils.showDialog(context, "sedang mendownload file...");
                // The local name joins kind and date. For example, kind "A" and date "B" give
                // "A-B.pdf".
                String filename = doc.getJenisDokumen() + "-" +doc.getTanggalDokumen() + ".pdf";
                // The report is picked by the fileName query value, which is the document kind,
                // and by idHeader. Neither value is URL-encoded here.
                String url = context.getString(R.string.url_jasper_sapp) + "?fileName="
                    + doc.getJenisDokumen()+"&idHeader="+doc.getIdHeader();

                Toast.makeText(context,"processing...", Toast.LENGTH_SHORT).show();
                // The download path is built with new File(dir, name), while displaypdf joins
                // strings. That is why the second call needs the trailing slash on "/myCeisa/" to
                // reach the same file.
                DownloadFromUrl(url,"/myCeisa", filename);
                displaypdf("/myCeisa/", filename);
                // Reached once both calls have returned, because neither one throws out of this
                // handler.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return sappMutasiModelList.size();
    }

    class SappViewHolder extends RecyclerView.ViewHolder {

        TextView tvDokumen, tvUrlDokumen;

        public SappViewHolder(View itemView) {
            super(itemView);
            tvDokumen           = (TextView) itemView.findViewById(R.id.tv_dokumen);
            tvUrlDokumen        = (TextView) itemView.findViewById(R.id.tv_lihat_dokumen);
        }
    }

    /**
     * Writes the response body of a GET on urlPdf to external storage + folder + namaFile. mkdir
     * and createNewFile return false when the folder or file already exists, and the code goes on
     * in either case. The FileOutputStream later overwrites any old content.
     */
    public void DownloadFromUrl(String urlPdf,  String folder, String namaFile) {
        System.out.println("masuk mai sing nah?");
        try {
            URL url = new URL(urlPdf);
            System.out.println("isi param : " + folder + " ; " + namaFile);
            File file = new File(Environment.getExternalStorageDirectory().toString() + folder);

            if (file.mkdir()) {
                System.out.println("bisa create dir");
            } else {
                System.out.println("gabisa create dir");
            }

            File out = new File(file, namaFile);
            System.out.println("FILE NYA : " + out.getAbsolutePath() + " ; nama : " + out.getName());
            if (out.canRead() && out.canWrite()) {
                System.out.println("can read and write free to do what is needed");
            } else {
                System.out.println("cannot read and write free to do what is needed");
            }
            if (out.createNewFile()) {
                System.out.println("bisa create");
            } else {
                System.out.println("gabisa create");
            }
            System.out.println("sube ngae file ye");


            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            // The header name and its value both come from string resources. The server gets them
            // on every request.
            con.setRequestProperty(context.getString(R.string.key_header_lhp), context.getString(R.string.sapp_api_key));
            con.setRequestProperty("Accept", "application/json, text/plain, application/pdf");
            InputStream in = con.getInputStream();
            System.out.println("INPUTSTREAM BRAY : " + in);
            BufferedInputStream bis = new BufferedInputStream(in);
            ByteArrayOutputStream buf = new ByteArrayOutputStream(5000);
            // read() returns one byte as 0 to 255, or -1 at the end of the stream. The whole body
            // is collected in memory before any of it is written to disk.
            for (int result = bis.read(); result != -1; result = bis.read()) {
                byte b = (byte) result;
                buf.write(b);
            }

            System.out.println("BYTEARRAY : " + buf.toByteArray());
            // Written in one call only after the full body is read. If reading fails, the earlier
            // file content is left as it was.
            FileOutputStream fos = new FileOutputStream(out);
            fos.write(buf.toByteArray());
            fos.flush();
            fos.close();

        } catch (IOException e) {
        }
    }

    /**
     * Opens folder + namaFile under external storage in any activity that handles application/pdf.
     */
    public void displaypdf(String folder, String namaFile) {
        System.out.println("FILE NYA ADA DI : " + Environment.getExternalStorageDirectory()+ folder + namaFile);
        File file = new File(Environment.getExternalStorageDirectory() + folder+namaFile);
        Uri contentUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(context, "id.go.briratra.myceisa.provider", file);
        } else {
            contentUri = Uri.fromFile(file);
        }

        Intent target = new Intent(Intent.ACTION_VIEW);
        target.setDataAndType(contentUri, "application/pdf");
        // setFlags replaces all flags, so it has to come before the addFlags calls below.
        target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Lets the viewer read the content URI, which it could not open without this grant.
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        target.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            context.startActivity(target);
        } catch (ActivityNotFoundException exc) {
            Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
        }
    }
}
