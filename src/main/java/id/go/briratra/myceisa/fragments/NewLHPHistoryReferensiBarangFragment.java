/*
 * Lists reference items from history, passed in the arguments under "History Ref Barang", in a
 * RecyclerView whose search box filters the adapter as the query changes. onCreateView binds the
 * views and registers the search listener, and then getBundle builds the adapter. onResume repeats
 * getBundle, so on first display the adapter is built twice.
 */
package id.go.briratra.myceisa.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPHistoryReferensiBarangAdapter;
import id.go.briratra.myceisa.models.NewLHPReferensiBarang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewLHPHistoryReferensiBarangFragment extends Fragment {

    SearchView svSearch;
    View view;
    NewLHPHistoryReferensiBarangAdapter adapter;
    RecyclerView rvData;
    List<NewLHPReferensiBarang> refBarang;
    ArrayList<HashMap<String, String>> refBarangAll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.newlhp_fragment_referensi_barang, container, false);

        declareView(view);
        getBundle();
        return view;
    }

    private void declareView(View v) {
        svSearch = v.findViewById(R.id.sv_search);
        rvData = v.findViewById(R.id.recycler_view);
        search();
    }

    private void search() {
        svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // The adapter is null until getBundle builds it, and it stays null if the
                // arguments hold no list; typing then does nothing.
                if (adapter != null)
                    adapter.filter(s);
                return false;
            }
        });
    }

    /**
     * Missing arguments leave the current adapter in place, and a missing list shows a toast. Any
     * exception, such as a failed cast of the stored list, is printed and dropped.
     */
    private void getBundle() {
        try {
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                refBarang = (List<NewLHPReferensiBarang>) bundle.getSerializable("History Ref Barang");
                // String.valueOf logs "null" rather than throwing when the list is missing.
                Log.e("getRef", String.valueOf(refBarang));
                if (refBarang != null) {
                    // The adapter filters the list it is given in place, so it gets a copy and the
                    // arguments keep every item for the next resume.
                    adapter = new NewLHPHistoryReferensiBarangAdapter(getActivity(), new ArrayList<>(refBarang));

                    LinearLayoutManager llm = new LinearLayoutManager(getContext());
                    llm.setOrientation(RecyclerView.VERTICAL);
                    rvData.setLayoutManager(llm);
                    rvData.setHasFixedSize(true);
                    rvData.setAdapter(adapter);
                } else
                    Toast.makeText(getContext(), "Gagal ubah ArrayList", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Replaces the adapter on every resume with a new one built from the arguments, then
        // applies the query still shown in the search box.
        getBundle();
        // When no list was found the adapter is null, and the query is not applied.
        if (adapter != null)
            adapter.filter(svSearch.getQuery().toString());
        super.onResume();
    }
}
