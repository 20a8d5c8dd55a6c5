/*
 * Lists the examined-item history passed in through the fragment arguments. onCreateView takes the
 * list stored under "History Detail LHP", or an empty list when there are no arguments or no such
 * entry. It binds that list to a vertical RecyclerView and shows the no-data panel only when the
 * list is empty.
 */
package id.go.briratra.myceisa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPHasilPeriksaAdapter;
import id.go.briratra.myceisa.models.NewLHPHasilPemeriksaanHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * History tab of the examined items ("History Detail LHP"). A row opens the item read-only
 * through the history mode of NewLHPHasilPeriksaAdapter.
 */
public class NewLHPHistoryHasilPemeriksaanFragment extends Fragment {

    RecyclerView recyclerView;
    RelativeLayout rlNoData;
    List<NewLHPHasilPemeriksaanHistory> listLhp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.newlhp_fragment_history_hasil_pemeriksaan, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        rlNoData = view.findViewById(R.id.rlNoData);

        Bundle bundle = getArguments();
        // Both checks keep listLhp non-null, so the adapter and the isEmpty test below never see
        // null; the stored value must be a List of NewLHPHasilPemeriksaanHistory.
        if (bundle != null && bundle.getSerializable("History Detail LHP") != null) {
            listLhp = (List<NewLHPHasilPemeriksaanHistory>) bundle.getSerializable("History Detail LHP");
        } else {
            listLhp = new ArrayList<>();
        }

        NewLHPHasilPeriksaAdapter adapter = new NewLHPHasilPeriksaAdapter(getContext(), null, listLhp);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        // Set only once here; the list is never reloaded, so the panel reflects the arguments
        // alone.
        rlNoData.setVisibility(listLhp.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }
}
