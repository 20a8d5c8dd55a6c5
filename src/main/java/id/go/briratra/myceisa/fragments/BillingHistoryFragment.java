/*
 * Lists a billing's history entries in a vertical RecyclerView. onCreateView inflates the layout
 * and binds the list. getBundle reads a BillingDetail and a serialized List of BillingHistory from
 * the fragment arguments, and throwToAdapter wraps that list in a BillingHistoryAdapter. The
 * RecyclerView must be bound before getBundle runs. When there are no arguments, no adapter is
 * attached and the list stays empty.
 */
package id.go.briratra.myceisa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.BillingHistoryAdapter;
import id.go.briratra.myceisa.models.BillingDetail;
import id.go.briratra.myceisa.models.BillingHistory;

import java.util.List;

public class BillingHistoryFragment extends Fragment {
    View view;
    private  RecyclerView recylcerView;

    private BillingHistoryAdapter adapterHistory;
    BillingDetail billingDetail;
    List<BillingHistory> billingHistoryList;
    Bundle argBundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.billing_fragment_history, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        recylcerView = (RecyclerView) view.findViewById(R.id.recylcerView);

        getBundle();

        return view;
    }

    private void getBundle(){
        argBundle = getArguments();
        if(argBundle != null){
            billingDetail = (BillingDetail) argBundle.getSerializable("billingDetail");

            // This cast is unchecked: only the List type is verified here. The caller must store a
            // serializable list of BillingHistory under this key, or the element type mismatch
            // surfaces later when the adapter reads an element.
            billingHistoryList = (List<BillingHistory>) argBundle.getSerializable("billingHistoryList");
            throwToAdapter(billingHistoryList);
        }
    }

    /**
     * Builds a new adapter on each call and attaches it with a vertical LinearLayoutManager.
     * setHasFixedSize lets the RecyclerView skip re-measuring itself when the adapter's contents
     * change.
     */
    private void throwToAdapter(List<BillingHistory> billingHistories){
        adapterHistory = new BillingHistoryAdapter(getActivity(), billingHistories);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylcerView.setHasFixedSize(true);
        recylcerView.setLayoutManager(linearLayoutManager);
        recylcerView.setAdapter(adapterHistory);
    }
}
