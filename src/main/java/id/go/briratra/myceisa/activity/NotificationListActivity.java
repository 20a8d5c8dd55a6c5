/*
 * Shows the signed-in user's notifications ten at a time, with menu items that page forward and
 * back. onCreate reads the user's nip from shared preferences and has loadNotification fetch page
 * 0, and the Next and Prev items change currentPage and fetch again. Each load sends a GET whose
 * query string is built in getUrl from the map that getParams returns. A reply whose message is
 * success replaces notificationList and sets a new NotificationAdapter on the RecyclerView. Other
 * replies, parse failures and request errors only show a toast and leave the current list in
 * place.
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NotificationAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.Notification;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListActivity extends AppCompatActivity {

    /**
     * convertedUrl holds the last query URL that getUrl built.
     */
    private String nip, convertedUrl, url;
    /**
     * Zero-based page index sent as the page parameter; it never goes below 0.
     */
    private int currentPage = 0;
    Notification notification;
    List<Notification> notificationList = new ArrayList<>();
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_main);
        setTitle(R.string.notification_title);
        // When the preference has no nip, this is null and the idUser query value becomes the text
        // null.
        nip = getApplicationContext().getSharedPreferences("CeisaPegawaiPref", MODE_PRIVATE).getString("nip", null);
        recyclerView = findViewById(R.id.notificationRecylcerView);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts each activity instance with an empty list that later loads clear and refill.
        notificationList = new ArrayList<>();
        loadNotification(currentPage,nip);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menuNotificationNext:
                // Next has no upper bound, so a page past the end is still requested and its reply
                // is handled like any other.
                currentPage ++;
                loadNotification(currentPage, nip);
                return true;
            case R.id.menuNotificationPrev:
                // On page 0, Prev keeps the index at 0 and reloads page 0.
                if (currentPage == 0)
                    currentPage = 0;
                else
                    currentPage --;
                loadNotification(currentPage, nip);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    private void loadNotification(int pageCount, String user) {
        final ProgressDialog dialog = Utils.showDialog(this,"");
        final String URL_NOTIF = getString(R.string.browse_notification);
        dialog.show();
        // The URL given here is not used when the request is sent, because getUrl is overridden
        // and Volley asks for it at send time.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, convertedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("RESPONSE", response);
                dialog.dismiss();
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    // Only a reply whose message is success touches the list, so a failed page
                    // keeps the previous page on screen even though currentPage has already moved.
                    if (message.equals("success")) {
                        // The list is cleared just before refilling, so each page replaces the one
                        // before it.
                        notificationList.clear();
                        JSONArray listDataPemberitahuan = jsonObject.getJSONArray("data");
                        for (int i = 0; i < listDataPemberitahuan.length(); i++) {
                            // Each field is read with getString, so a missing key throws
                            // JSONException and leaves the list partly filled but not attached.
                            JSONObject jsonDataPemberitahuan = listDataPemberitahuan.getJSONObject(i);
                            Notification classPemberitahuan = new Notification();
                            classPemberitahuan.setIdInboxNotificationUser(jsonDataPemberitahuan.getString("idInboxNotificationUser"));
                            classPemberitahuan.setKodeJenisNotification(jsonDataPemberitahuan.getString("kodeJenisNotification"));
                            classPemberitahuan.setTitle(jsonDataPemberitahuan.getString("title"));
                            classPemberitahuan.setDetail(jsonDataPemberitahuan.getString("detail"));
                            classPemberitahuan.setIdData(jsonDataPemberitahuan.getString("idData"));
                            classPemberitahuan.setKodeUrlNotification(jsonDataPemberitahuan.getString("kodeUrlNotification"));
                            classPemberitahuan.setNipRekam(jsonDataPemberitahuan.getString("nipRekam"));
                            classPemberitahuan.setWaktuRekam(jsonDataPemberitahuan.getString("waktuRekam"));
                            classPemberitahuan.setWaktuBaca(jsonDataPemberitahuan.getString("waktuBaca"));
                            notificationList.add(classPemberitahuan);
                        }
                        // A new adapter is set on every successful load rather than reusing the
                        // old one.
                        NotificationAdapter adapter = new NotificationAdapter(NotificationListActivity.this, notificationList);
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                    } else {
                        Toast.makeText(getApplicationContext(),"Tidak mendapatkan notifikasi",Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error Response : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getApplicationContext(), "Error Response : " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("idUser", user);
                // The page size is fixed at 10.
                params.put("size", "10");
                params.put("page", String.valueOf(pageCount));

                Gson gson = new Gson();
                Log.e("param", gson.toJson(params) + " " + url);
                return params;
            }


            // builds the GET query string from the request parameters
            @Override
            public String getUrl() {
                StringBuilder urlPemberitahuan = new StringBuilder(URL_NOTIF);

                Iterator<Map.Entry<String, String>> it = getParams().entrySet().iterator();
                int count = 1;
                while (it.hasNext()) {
                    Map.Entry<String, String> pair = it.next();
                    // The first pair starts the query with a question mark and every later pair
                    // adds an ampersand.
                    if (count == 1) {
                        urlPemberitahuan.append("?" + pair.getKey() + "=" + pair.getValue());
                    } else {
                        urlPemberitahuan.append("&" + pair.getKey() + "=" + pair.getValue());
                    }
                    // The removal affects only the map this call got, because getParams builds a
                    // new map each time.
                    it.remove();
                    count++;
                }
                convertedUrl = urlPemberitahuan.toString();
                Log.e("url badge notif", convertedUrl);
                return  convertedUrl;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("accept", "application/json");
                params.put(getString(R.string.key_header_lhp), getString(R.string.value_header_notif));
                return params;
            }

        };
        // The request goes through the app-wide AppController queue under the tag tag_json_obj
        // rather than through a queue owned by this activity.
        AppController.getInstance().addToRequestQueue(stringRequest, "tag_json_obj");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Appends two sample notifications to notificationList. They differ in the detail text, and
     * the second one has a null waktuBaca.
     */
    public void dummyData(){
        notification = new Notification();
        notification.setKodeJenisNotification("1");
        notification.setTitle("Penunjukan Pemeriksa Barang");
        notification.setDetail("Penunjukan dokumen atas dokumen PIB 002345");
        notification.setIdData("123456");
        notification.setKodeUrlNotification("lhp");
        notification.setNipRekam("100000000000000001");
        notification.setWaktuRekam("05-08-2020 16:55:05");
        notification.setWaktuBaca("05-08-2020 16:55:05");
        notificationList.add(notification);

        notification = new Notification();
        notification.setKodeJenisNotification("1");
        notification.setTitle("Penunjukan Pemeriksa Barang");
        notification.setDetail("Penunjukan dokumen atas dokumen PIB 123456");
        notification.setIdData("123456");
        notification.setKodeUrlNotification("lhp");
        notification.setNipRekam("100000000000000001");
        notification.setWaktuRekam("05-08-2020 16:55:05");
        notification.setWaktuBaca(null);
        notificationList.add(notification);

    }


}
