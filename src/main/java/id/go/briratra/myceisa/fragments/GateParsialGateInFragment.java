/*
 * Shows a search box above a vertical list of seven partial gate-in goods lines that are built in
 * code rather than loaded from anywhere. onCreateView inflates the layout and makes an Enter key
 * event in the search box hide the soft keyboard. It then calls showListItem, which refills
 * listItem and attaches a new GateParsialItemAdapter with a vertical LinearLayoutManager.
 */
package id.go.briratra.myceisa.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.GateParsialItemAdapter;
import id.go.briratra.myceisa.models.DokumenGateParsialItem;

import java.util.ArrayList;
import java.util.List;

public class GateParsialGateInFragment extends Fragment {

    View view;
    RelativeLayout rl_save;
    EditText et_search;
    RecyclerView rv_parsialItem;
    GateParsialItemAdapter adapter;

    List<DokumenGateParsialItem> listItem = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.gate_fragment_parsial, container, false);

        et_search = (EditText) view.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only a real Enter key event is consumed, by hiding the keyboard and returning
                // true. An IME action button delivers a null KeyEvent, so it returns false and the
                // default editor handling still runs.
                if (keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open
                    // explicitly.
                    in.hideSoftInputFromWindow(et_search.getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        rv_parsialItem = (RecyclerView) view.findViewById(R.id.rv_parsialItem);
        rl_save = (RelativeLayout) view.findViewById(R.id.rl_save);

        // listItem is a field and survives view recreation, so showListItem clears it before
        // adding the seven entries.
        showListItem();

        return view;
    }

    /**
     * Builds seven identical entries, each with tariff "88012002", description "Beras", recorded
     * "20/20" and unit "Ton". A new adapter and layout manager are attached on every call.
     */
    private void showListItem() {
        listItem.clear();
        DokumenGateParsialItem dokumenGateParsialItem = new DokumenGateParsialItem();
        dokumenGateParsialItem.setPosTarif("88012002");
        dokumenGateParsialItem.setUraianBarang("Beras");
        dokumenGateParsialItem.setJmlRekam("20/20");
        dokumenGateParsialItem.setSatuan("Ton");
        listItem.add(dokumenGateParsialItem);

        DokumenGateParsialItem dokumenGateParsialItem1 = new DokumenGateParsialItem();
        dokumenGateParsialItem1.setPosTarif("88012002");
        dokumenGateParsialItem1.setUraianBarang("Beras");
        dokumenGateParsialItem1.setJmlRekam("20/20");
        dokumenGateParsialItem1.setSatuan("Ton");
        listItem.add(dokumenGateParsialItem1);

        DokumenGateParsialItem dokumenGateParsialItem2 = new DokumenGateParsialItem();
        dokumenGateParsialItem2.setPosTarif("88012002");
        dokumenGateParsialItem2.setUraianBarang("Beras");
        dokumenGateParsialItem2.setJmlRekam("20/20");
        dokumenGateParsialItem2.setSatuan("Ton");
        listItem.add(dokumenGateParsialItem2);

        DokumenGateParsialItem dokumenGateParsialItem3 = new DokumenGateParsialItem();
        dokumenGateParsialItem3.setPosTarif("88012002");
        dokumenGateParsialItem3.setUraianBarang("Beras");
        dokumenGateParsialItem3.setJmlRekam("20/20");
        dokumenGateParsialItem3.setSatuan("Ton");
        listItem.add(dokumenGateParsialItem3);

        DokumenGateParsialItem dokumenGateParsialItem4 = new DokumenGateParsialItem();
        dokumenGateParsialItem4.setPosTarif("88012002");
        dokumenGateParsialItem4.setUraianBarang("Beras");
        dokumenGateParsialItem4.setJmlRekam("20/20");
        dokumenGateParsialItem4.setSatuan("Ton");
        listItem.add(dokumenGateParsialItem4);

        DokumenGateParsialItem dokumenGateParsialItem5 = new DokumenGateParsialItem();
        dokumenGateParsialItem5.setPosTarif("88012002");
        dokumenGateParsialItem5.setUraianBarang("Beras");
        dokumenGateParsialItem5.setJmlRekam("20/20");
        dokumenGateParsialItem5.setSatuan("Ton");
        listItem.add(dokumenGateParsialItem5);

        DokumenGateParsialItem dokumenGateParsialItem6 = new DokumenGateParsialItem();
        dokumenGateParsialItem6.setPosTarif("88012002");
        dokumenGateParsialItem6.setUraianBarang("Beras");
        dokumenGateParsialItem6.setJmlRekam("20/20");
        dokumenGateParsialItem6.setSatuan("Ton");
        listItem.add(dokumenGateParsialItem6);

        adapter = new GateParsialItemAdapter(getContext(), listItem);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_parsialItem.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that changes to its items do not alter its own dimensions,
        // so it can skip re-measuring itself when they change.
        rv_parsialItem.setHasFixedSize(true);
        rv_parsialItem.setAdapter(adapter);
    }
}
