/*
 * Shows a search box and a vertical list of goods rows, each with a tariff code, a description, a
 * recorded count and a unit, using the gate_fragment_parsial layout. onCreateView inflates the
 * layout, binds the search box, list and save area, then calls showListItem. showListItem fills
 * listItem with fixed rows and attaches a new GateParsialItemAdapter over that same list. The only
 * behaviour wired to the search box here is hiding the soft keyboard when Enter is pressed.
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

public class GateParsialPembongkaranFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; the child views below are looked up from it.
     */
    View view;

    GateParsialItemAdapter adapter;
    /**
     * Backing list handed by reference to the adapter in showListItem, which is the only place
     * rows are added, so the adapter shows whatever this list holds.
     */
    List<DokumenGateParsialItem> listItem = new ArrayList<>();
    RecyclerView rv_parsialItem;

    EditText et_search;
    RelativeLayout rl_save;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would add it twice.
        view = inflater.inflate(R.layout.gate_fragment_parsial, container, false);

        et_search = (EditText) view.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // keyEvent is null when the action comes from an IME action button rather than a
                // key, so those events return false and keep their default handling. Only an Enter
                // key event hides the keyboard.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager)  getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_search.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Returning true consumes the Enter event, so the EditText does not go on to
                    // handle it as well.
                    return true;
                }
                return false;
            }
        });

        // Must be bound before showListItem runs, since that method sets this view's layout
        // manager and adapter.
        rv_parsialItem = (RecyclerView) view.findViewById(R.id.rv_parsialItem);

        rl_save = (RelativeLayout) view.findViewById(R.id.rl_save);

        showListItem();
        return view;

    }

    /**
     * Clears listItem and fills it with seven identical rows, so each call leaves exactly seven
     * rows in this fragment instance.
     */
    private void showListItem(){
        DokumenGateParsialItem data;
        listItem.clear();

        data = new DokumenGateParsialItem();
        data.setPosTarif("88012002");
        data.setUraianBarang("Beras");
        data.setJmlRekam("20/20");
        data.setSatuan("Ton");
        listItem.add(data);

        data = new DokumenGateParsialItem();
        data.setPosTarif("88012002");
        data.setUraianBarang("Beras");
        data.setJmlRekam("20/20");
        data.setSatuan("Ton");
        listItem.add(data);

        data = new DokumenGateParsialItem();
        data.setPosTarif("88012002");
        data.setUraianBarang("Beras");
        data.setJmlRekam("20/20");
        data.setSatuan("Ton");
        listItem.add(data);

        data = new DokumenGateParsialItem();
        data.setPosTarif("88012002");
        data.setUraianBarang("Beras");
        data.setJmlRekam("20/20");
        data.setSatuan("Ton");
        listItem.add(data);

        data = new DokumenGateParsialItem();
        data.setPosTarif("88012002");
        data.setUraianBarang("Beras");
        data.setJmlRekam("20/20");
        data.setSatuan("Ton");
        listItem.add(data);

        data = new DokumenGateParsialItem();
        data.setPosTarif("88012002");
        data.setUraianBarang("Beras");
        data.setJmlRekam("20/20");
        data.setSatuan("Ton");
        listItem.add(data);

        data = new DokumenGateParsialItem();
        data.setPosTarif("88012002");
        data.setUraianBarang("Beras");
        data.setJmlRekam("20/20");
        data.setSatuan("Ton");
        listItem.add(data);

        // A new adapter is built on every call over the same listItem, replacing any adapter set
        // earlier.
        adapter = new GateParsialItemAdapter(getContext(), listItem);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_parsialItem.setLayoutManager(manager);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        rv_parsialItem.setHasFixedSize(true);

        rv_parsialItem.setAdapter(adapter);
    }
}
