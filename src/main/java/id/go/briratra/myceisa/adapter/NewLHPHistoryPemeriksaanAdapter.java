/*
 * Supplies pages to a tabbed history pager: instruksi, BAP, referensi barang and hasil pemeriksaan
 * fragments at positions 0 to 3. Each fragment receives the same Bundle as its arguments. The page
 * count comes from the constructor argument, not from the number of cases.
 */
package id.go.briratra.myceisa.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import id.go.briratra.myceisa.fragments.NewLHPHistoryBAPFragment;
import id.go.briratra.myceisa.fragments.NewLHPHistoryHasilPemeriksaanFragment;
import id.go.briratra.myceisa.fragments.NewLHPHistoryInstruksiFragment;
import id.go.briratra.myceisa.fragments.NewLHPHistoryReferensiBarangFragment;

public class NewLHPHistoryPemeriksaanAdapter extends FragmentStatePagerAdapter {
    View view;
    int mNumOfTabs;
    Bundle b;

    public NewLHPHistoryPemeriksaanAdapter(FragmentManager fm, int nNumOfTabs, Bundle b) {
        super(fm);
        this.mNumOfTabs = nNumOfTabs;
        // Keeps one Bundle instance and hands it to every page fragment as its arguments.
        this.b = b;
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                NewLHPHistoryInstruksiFragment tabInstruksi = new NewLHPHistoryInstruksiFragment();
                tabInstruksi.setArguments(b);
                return tabInstruksi;
            case 1:
                NewLHPHistoryBAPFragment tabBapFragment = new NewLHPHistoryBAPFragment();
                tabBapFragment.setArguments(b);
                return tabBapFragment;
            case 2:
                NewLHPHistoryReferensiBarangFragment tabRefBarang = new NewLHPHistoryReferensiBarangFragment();
                tabRefBarang.setArguments(b);
                return tabRefBarang;
            case 3:
                NewLHPHistoryHasilPemeriksaanFragment tabHasilPeriksa = new NewLHPHistoryHasilPemeriksaanFragment();
                tabHasilPeriksa.setArguments(b);
                return tabHasilPeriksa;
        }
        // The pager asks only for positions below getCount(), which is mNumOfTabs; any position
        // outside 0 to 3 reaches this null return.
        return null;
    }


    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
