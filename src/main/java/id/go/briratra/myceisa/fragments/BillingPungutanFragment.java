/*
 * Shows a billing's levy breakdown as a vertical list under the billing total. onCreateView binds
 * the RecyclerView and the total view. getBundle reads a BillingDetail and a serialized List of
 * BillingPungutan from the fragment arguments, puts the total into tv_jml_pungutan, and hands the
 * list to throwToAdapter. Both views must be bound before getBundle runs. Without arguments,
 * neither the total nor the list is filled.
 */
package id.go.briratra.myceisa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.BillingPungutanAdapter;
import id.go.briratra.myceisa.models.BillingDetail;
import id.go.briratra.myceisa.models.BillingPungutan;

import java.util.List;

public class BillingPungutanFragment extends Fragment {
    View view;
    private  RecyclerView recylcerView;

    /**
     * Shows the total from BillingDetail.getTotalTagihan above the levy list.
     */
    TextView tv_jml_pungutan;

    private BillingPungutanAdapter adapterPungutan;
    BillingDetail billingDetail;
    List<BillingPungutan> billingPungutanList;

    Bundle argBundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.billing_fragment_pungutan, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        recylcerView = (RecyclerView) view.findViewById(R.id.recylcerView);

        tv_jml_pungutan = (TextView) view.findViewById(R.id.tv_jml_pungutan);

        getBundle();

        return view;
    }

    private void getBundle(){
        argBundle = getArguments();
        if(argBundle != null){
            billingDetail = (BillingDetail) argBundle.getSerializable("billingDetail");
            // If arguments exist, they must contain billingDetail, because its getter is called
            // here without a null check.
            tv_jml_pungutan.setText(billingDetail.getTotalTagihan());

            // This cast is unchecked and only verifies the List type. The elements must really be
            // BillingPungutan for the adapter to read them.
            billingPungutanList = (List<BillingPungutan>) argBundle.getSerializable("billingPungutanList");
            throwToAdapter(billingPungutanList);
        }
    }

    /**
     * Attaches a fresh BillingPungutanAdapter with a vertical LinearLayoutManager. setHasFixedSize
     * lets the RecyclerView avoid re-measuring itself when its contents change.
     */
    private void throwToAdapter(List<BillingPungutan> billingPungutans){
        adapterPungutan = new BillingPungutanAdapter(getActivity(), billingPungutans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylcerView.setHasFixedSize(true);
        recylcerView.setLayoutManager(linearLayoutManager);
        recylcerView.setAdapter(adapterPungutan);
    }

}
