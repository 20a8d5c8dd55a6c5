/*
 * Shows the PungutanSappModel held by the host activity without any network call. onCreateView
 * takes that model from SappDetailActivity, writes its total as a formatted rupiah amount into a
 * TextView and binds its list of entries to a RecyclerView through SappPungutanAdapter.
 */
package id.go.briratra.myceisa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.activity.SappDetailActivity;
import id.go.briratra.myceisa.adapter.SappPungutanAdapter;
import id.go.briratra.myceisa.models.PungutanSappModel;
import id.go.briratra.myceisa.models.SappModel;

import java.text.DecimalFormat;

public class SappPungutanFragment extends Fragment {
    View view;

    SappModel sappModel=new SappModel();
    /**
     * Replaced in onCreateView by the model taken from the activity.
     */
    PungutanSappModel pungutanSappModel=new PungutanSappModel();
    RecyclerView recyclerPungutan;
    TextView tvNilaiPungutan;

    public static SappPungutanFragment newInstance() {
        return new SappPungutanFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.sapp_pungutan_fragment, container, false);

        // Groups thousands and keeps at most two decimals; the separators follow the default
        // locale, so 1500000 becomes 1,500,000 under an English locale.
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##");
        tvNilaiPungutan=view.findViewById(R.id.tv_nilai_pungutan);

        recyclerPungutan=view.findViewById(R.id.recyclerPungutan);
        recyclerPungutan.setLayoutManager(new LinearLayoutManager(getContext()));

        // The cast requires a SappDetailActivity host, and both getPungutanSapp and its list must
        // be non-null, because each is dereferenced below.
        sappModel=((SappDetailActivity)getActivity()).getSappModel();
        pungutanSappModel=sappModel.getPungutanSapp();
        // Guards get(0), which would throw on an empty list.
        if(!pungutanSappModel.getListDataPungutanModel().isEmpty()){
            System.out.println("909009009090909090909099 pungutanSappModel.getListDataPungutanModel() : "+pungutanSappModel.getListDataPungutanModel().get(0).getNamaAkun());
        }
        // getTotal_nilai must be a whole-number string: 1500000 gives Rp. 1,500,000 under an
        // English locale, while a decimal, empty or null value throws NumberFormatException.
        tvNilaiPungutan.setText("Rp. "+decimalFormat.format (Long.parseLong(pungutanSappModel.getTotal_nilai())));
        SappPungutanAdapter sappPungutanAdapter=new SappPungutanAdapter(getActivity(),pungutanSappModel.getListDataPungutanModel());
        sappPungutanAdapter.notifyDataSetChanged();
        recyclerPungutan.setAdapter(sappPungutanAdapter);

        return view;
    }
}
