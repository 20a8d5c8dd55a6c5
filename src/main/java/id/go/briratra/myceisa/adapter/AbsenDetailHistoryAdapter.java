/*
 * Lists the detail entries of one attendance day, each with how it was recorded, the server and
 * device times, the detected address, the map point and a photo. Binding fills the texts, wires a
 * button that opens the point in a map viewer, and starts getPhotoFromUrl, which queues a Volley
 * ImageRequest on AppController's shared queue. The photo reaches its ImageView only later, on
 * Volley's reply, so each bind first leaves the thumbnail empty. The stored NIP and the device's
 * Android ID go with each photo request as headers.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.AbsenDetailHistory;
import id.go.briratra.myceisa.utils.SecureTransportLayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbsenDetailHistoryAdapter extends RecyclerView.Adapter<AbsenDetailHistoryAdapter.AbsenViewHolder> {

    private Context ctx;
    private List<AbsenDetailHistory> actives;

    public AbsenDetailHistoryAdapter(Context ctx, List<AbsenDetailHistory> actives) {
        this.ctx = ctx;
        this.actives = actives;
    }

    @Override
    public AbsenViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.absen_detail_history_list, null);
        return new AbsenViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AbsenViewHolder holder, final int position) {

        // Final so the map button's listener can read this row's coordinates when it is tapped.
        final AbsenDetailHistory absen = actives.get(position);

        holder.tvAbsenVia.setText("Waktu Absen : "+absen.getNmAbsenVia());
        holder.tvJamServer.setText("Jam Server : "+absen.getJamServer());
        holder.tvJamDevice.setText("Jam Device : "+absen.getJamKantor());
        holder.tvAddress.setText("Alamat Terdeteksi : "+absen.getAddressOnMap());
        holder.tvLat.setText("Titik pada peta : "+absen.getLat()+", "+absen.getLng());
        holder.btnMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds a map URL from the latitude and longitude with a zoom of 18 and hands it
                // to whichever app handles ACTION_VIEW; NEW_TASK lets this start from a
                // non-Activity context.
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.google.com/maps/@"+absen.getLat()+","+absen.getLng()+",18z"));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(i);

            }
        });

        // The thumbnail is emptied here, gets the photo when its reply arrives, and is turned a
        // quarter turn counterclockwise.
        holder.ivThumbnail.setImageBitmap(getPhotoFromUrl(absen.getUrlFotoAbsen(), holder.ivThumbnail));
        holder.ivThumbnail.setRotation(-90);

    }


    @Override
    public int getItemCount() {
        return actives.size();
    }

    class AbsenViewHolder extends RecyclerView.ViewHolder {
        TextView tvLng,
                 tvAbsenVia,
                 tvAddress,
                 tvLat,
                 tvJamServer,
                 tvJamDevice;
        ImageView ivThumbnail;
        Button btnMaps;

        public AbsenViewHolder(View itemView) {
            super(itemView);

            tvAbsenVia = itemView.findViewById(R.id.tv_absen_via);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvLat = itemView.findViewById(R.id.tv_lat);
            tvJamServer = itemView.findViewById(R.id.tv_jam_server);
            tvJamDevice = itemView.findViewById(R.id.tv_jam_device);
            ivThumbnail = itemView.findViewById(R.id.imgThumbnail);
            btnMaps = itemView.findViewById(R.id.btnMaps);
        }
    }

    /**
     * Queues an image request on the app-wide Volley queue and sets the photo on target when it
     * arrives. The request sends the stored NIP and the device's Android ID as headers. Returns
     * null, as the reply comes later.
     */
    public Bitmap getPhotoFromUrl(String url, final ImageView target){
        System.out.println("masuk get futu");
        // A one-element array, because the anonymous listeners may only touch effectively final
        // locals but need to store the reply.
        final Bitmap[] bitmap = {null};

        new SecureTransportLayer();
        String deviceId = Settings.Secure.getString(ctx.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The NIP is kept in a SharedPreferences file whose name and key are both the R.string.NIP
        // text; with nothing stored it falls back to an empty string, which is then sent as is.
        SharedPreferences sPrefNIP = ctx.getSharedPreferences(ctx.getString(R.string.NIP), Context.MODE_PRIVATE);
        String nip = sPrefNIP.getString(ctx.getString(R.string.NIP),"");
        System.out.println("header bro : "+url);
        // Volley scales the decoded photo to fit within 1000 by 1000 pixels, keeping its aspect
        // ratio, and decodes it as RGB_565 at two bytes per pixel, so a full 1000 by 1000 image
        // takes about 2 MB.
        ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                bitmap[0] = response;
                target.setImageBitmap(response);
            }
        }, 1000, 1000, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the ImageView keeps the null bitmap set during onBindViewHolder, so
                // the thumbnail stays empty.
                bitmap[0] = null;
            }
        }){
            // Volley calls this when sending; the headers carry the NIP as txtNip and the Android
            // ID as txtDevice.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> getFoto = new HashMap<String, String>();
                getFoto.put("txtNip",nip);
                getFoto.put("txtDevice",deviceId);
                return getFoto;
            }
        };

        // Each try waits up to 10000 ms, with Volley's default retry count and backoff multiplier.
        imageRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(imageRequest, "tag_json_obj");
        System.out.println("bitmap futu :"+bitmap[0]);
        return bitmap[0];
    }

}
