/*
 * Shows a paged, searchable list of employees. Every load goes through loadPegawai, which requests
 * one page for a search term, records the encoded term in named, and refills pegawaiList, the list
 * the adapter was built with. The search view only stores typed text in name. A submit starts
 * again at page 1, and the next and previous menu items move currentPage and reload with the
 * current name. The first load uses page 1 and the term "all".
 */
package id.go.briratra.myceisa.activity;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.PegawaiAdapter;
import id.go.briratra.myceisa.app.AppController;
import id.go.briratra.myceisa.models.Pegawai;
import id.go.briratra.myceisa.utils.SecureTransportLayer;
import id.go.briratra.myceisa.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PegawaiListActivity extends AppCompatActivity {

    private List<Pegawai> pegawaiList;
    private PegawaiAdapter mAdapter;
    /**
     * One-based page number sent in the URL; the paging items never take it below 1.
     */
    private int currentPage = 1;
    /**
     * Current search text; "all" is the term used before any search.
     */
    String name = "all";
    /**
     * The encoded term of the most recent request, set when the request is sent rather than when
     * it answers.
     */
    String named = "";
    private SecureTransportLayer secureTransport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pegawai_activity_main);
        // Locking to portrait keeps the activity from being recreated on rotation, which would
        // reset the page and the search fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //Set Portrait

        setTitle(R.string.pegawai_title);
        secureTransport = new SecureTransportLayer();
        pegawaiList = new ArrayList<>();
        RecyclerView recyclerView = findViewById(R.id.recylcerView);

        // pegawaiList is afterwards only cleared and refilled, each time followed by
        // notifyDataSetChanged.
        mAdapter = new PegawaiAdapter(getApplicationContext(), pegawaiList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        loadPegawai(currentPage, "all");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pegawai_menu, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menuPegawaiSearch).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // search_src_text is the text field inside the AppCompat SearchView; it is styled here so
        // that the hint and the typed text are white.
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setHintTextColor(getResources().getColor(android.R.color.white));
        searchAutoComplete.setTextColor(getResources().getColor(android.R.color.white));


        if (null != searchView) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            // Opens the search field already expanded instead of showing just the icon.
            searchView.setIconified(false);
            searchView.setIconifiedByDefault(false);

            ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
            searchIcon.setImageResource(R.drawable.icr_search_yellow);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing only records the text; no request is sent until a submit or a paging
                    // item is tapped.
                    name = newText;
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {

                    name = query;
                    // A new search starts at its first page.
                    currentPage = 1;
                    loadPegawai(currentPage, name);
                    return true;
                }
            });
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The page advances only if the search text still matches the last request; otherwise
            // it goes back to page 1 with the new text.
            case R.id.menuPegawaiNext:
                currentPage = currentPage + 1;
                // named holds the last query with spaces encoded as '+'
                if (named.equals(name.replace(" ", "+"))) {
                    loadPegawai(currentPage, name);
                } else {
                    // currentPage was just incremented from at least 1, so it is at least 2 here
                    // and this always resets it to 1.
                    if (currentPage > 1) {
                        currentPage = 1;
                    }
                    loadPegawai(currentPage, name);
                }

                return true;
            case R.id.menuPegawaiPrev:
                // On page 1 the page stays at 1 and that page is reloaded.
                if (currentPage == 1) {
                    currentPage = 1;
                }else {

                    currentPage = currentPage- 1;
                }
                loadPegawai(currentPage, name);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows a progress dialog, encodes spaces in the term as '+', and sends a GET with
     * "?content=list/<page>/<term>". For page 2 and "budi santoso" the URL ends with
     * "list/2/budi+santoso". The response must be a JSON array of objects.
     */
    private void loadPegawai(final int page, String search) {
        Log.e("Page", "" + page + " " + search);

        final ProgressDialog dialog = Utils.showDialog(this, "Loading...");
        dialog.show();

        String hasil = search.replace(" ", "+");
        named = hasil;
        // Tag used to cancel the request
        String tag_string_req = "tag_json_obj";
        StringRequest strReq = new StringRequest(Request.Method.GET,
                getString(R.string.url_cehris_pegawai) + "?content=list/" + page + "/" + hasil, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed first so that the dialog closes even when parsing then fails.
                    dialog.dismiss();
                    Log.e("RESPON", "Respon : " + response);

                    // The array is parsed before the list is cleared, so a response that is not an
                    // array leaves the previous rows on screen.
                    JSONArray arrParent = new JSONArray(response);
                    // An empty array clears the screen, for example when paging past the last
                    // page.
                    pegawaiList.clear();
                    for (int i = 0; i < arrParent.length(); i++) {
                        JSONObject objChild = arrParent.getJSONObject(i);
                        // Each object needs all five keys. A missing key stops the loop, keeps the
                        // rows read so far, and the catch below refreshes the adapter to show
                        // them.
                        pegawaiList.add(new Pegawai(objChild.getString("nip"), objChild.getString("nmPegawai"), objChild.getString("uraianJabatan"), objChild.getString("uraianPangkat"), objChild.getString("urlFoto")));
                        Log.i("LIST Pegawai", "" + pegawaiList.toString());
                    }

                    mAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error, the list keeps its previous rows.
                dialog.dismiss();
                Log.e("ERROR", "Error : " + error.getMessage());
            }
        });

        AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
