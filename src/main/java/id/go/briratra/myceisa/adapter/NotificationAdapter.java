/*
 * Shows notifications in a RecyclerView, in bold while the read time is the string "null" and in
 * normal weight otherwise. Tapping a row posts the notification's inbox id to a read-time endpoint
 * through Volley while a progress dialog is shown. On a "success" message the row turns to normal
 * weight, and startActivityIntent routes by the notification's URL code. Any other message, an
 * unparseable response or a network error ends in a toast with no navigation, and the dialog is
 * dismissed in both callbacks.
 */
package id.go.briratra.myceisa.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.InboxDetailActivity;
import id.go.briratra.myceisa.activity.NewLHPDaftarDokumenActivity;
import id.go.briratra.myceisa.activity.NotificationDetailActivity;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.Notification;
import id.go.briratra.myceisa.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private Context mCtx;
    private List<Notification> notificationList;
    private String url;

    public NotificationAdapter(Context mCtx, List<Notification> notificationList) {
        this.mCtx = mCtx;
        this.notificationList = notificationList;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Inflating against the parent keeps the layout_* attributes of the row's root view.
        View view = inflater.inflate(R.layout.notification_list, parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, int position) {

        final Notification notification = notificationList.get(position);

        // Both branches set the typeface, so a recycled row never keeps the weight of the
        // notification it showed before.
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        // Compares against the text "null", not a Java null. The constant comes first, so a null
        // read time goes to the normal branch without throwing.
        if ("null".equals(notification.getWaktuBaca())) {
            holder.tvTitleNotif.setTypeface(typeface);
            holder.tvDetailNotif.setTypeface(typeface);
            holder.tvWkNotif.setTypeface(typeface);
        } else {
            Typeface normal = Typeface.defaultFromStyle(Typeface.NORMAL);
            holder.tvTitleNotif.setTypeface(normal);
            holder.tvDetailNotif.setTypeface(normal);
            holder.tvWkNotif.setTypeface(normal);
        }
        holder.tvTitleNotif.setText(notification.getTitle());
        holder.tvDetailNotif.setText(notification.getDetail());
        holder.tvWkNotif.setText(notification.getWaktuRekam());

        // The holder is passed on so the response callback can unbold the row that was tapped.
        holder.llNotif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postWaktuBaca(notification.getIdInboxNotificationUser(), notification.getKodeUrlNotification(), holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitleNotif, tvDetailNotif, tvWkNotif;
        LinearLayout llNotif;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            tvTitleNotif = itemView.findViewById(R.id.tv_title_notif);
            tvDetailNotif = itemView.findViewById(R.id.tv_detail_notif);
            tvWkNotif = itemView.findViewById(R.id.tv_wk_notif);

            llNotif = itemView.findViewById(R.id.ll_notif);
        }
    }

    /**
     * Shows the dialog, then queues a POST and returns at once. Volley delivers both callbacks on
     * the main thread, which is why the listeners can touch views and dismiss the dialog directly.
     */
    private void postWaktuBaca(final String idNotif, final String kodeUrl, final NotificationViewHolder holder) {
        final String url = mCtx.getString(R.string.updateWktBaca_notification);
        final ProgressDialog loading = Utils.showDialog(mCtx, "");
        loading.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("RESPONSE", response);
                        loading.dismiss();
                        try {
                            // Throws JSONException if the body is not a JSON object or has no
                            // "message" key; the catch below turns that into a toast.
                            JSONObject jObj = new JSONObject(response);
                            String message = jObj.getString("message");
                            // This is an exact, case-sensitive match, so any other message counts
                            // as a failure and the current screen stays.
                            if (message.equals("success")) {
                                Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
                                holder.tvTitleNotif.setTypeface(typeface);
                                holder.tvDetailNotif.setTypeface(typeface);
                                holder.tvWkNotif.setTypeface(typeface);
                                startActivityIntent(kodeUrl);
                            } else {
                                Toast.makeText(mCtx, "Tidak dapat mengirim waktu baca", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mCtx, "Error Response : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        Toast.makeText(mCtx, "Error Response : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as the request body; Volley form-encodes this map by default.
                Map<String, String> params = new HashMap<>();
                params.put("idInboxNotificationUser", idNotif);
                Log.e("param", new Gson().toJson(params) + " " + url);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The header key is the same resource the LHP requests use, but the value comes
                // from a separate notification resource.
                Map<String, String> params = new HashMap<String, String>();
                params.put("accept", "application/json");
                params.put(mCtx.getString(R.string.key_header_lhp), mCtx.getString(R.string.value_header_notif));
                return params;
            }
        };
        // Goes through the application-wide queue that AppController holds, and the result arrives
        // later in the listeners above.
        AppController.getInstance().addToRequestQueue(postRequest, "tag_json_obj");
    }

    /**
     * "lhp" and "pfpd" finish the current screen and open NewLHPDaftarDokumenActivity, "inbox"
     * opens the inbox detail and any other code the notification detail. mCtx must be an Activity
     * or the cast throws ClassCastException. A null kodeUrl throws NullPointerException in the
     * switch.
     */
    private void startActivityIntent(String kodeUrl) {
        switch (kodeUrl) {
            case "lhp":
                ((Activity) mCtx).finish();
                mCtx.startActivity(new Intent(mCtx, NewLHPDaftarDokumenActivity.class));
                break;
            case "pfpd":
                ((Activity) mCtx).finish();
                mCtx.startActivity(new Intent(mCtx, NewLHPDaftarDokumenActivity.class));
                break;
            case "inbox":
                mCtx.startActivity(new Intent(mCtx, InboxDetailActivity.class));
                break;
            default:
                mCtx.startActivity(new Intent(mCtx, NotificationDetailActivity.class));
                break;
        }
    }
}
