/*
 * Supplies a two-page fragment pager for 3D export inspection: page 0 shows the export data
 * fragment and page 1 shows the inspection fragment. Both fragments get the same Bundle from the
 * constructor as their arguments, so they read the same input values.
 */
package id.go.briratra.myceisa.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import id.go.briratra.myceisa.fragments.LhpEksporData3DFragment;
import id.go.briratra.myceisa.fragments.LhpEksporPemeriksaan3DFragment;

public class LhpEkspor3DPagerAdapter extends FragmentStatePagerAdapter {
    Bundle b;

    public LhpEkspor3DPagerAdapter(FragmentManager fm, Bundle b) {
        super(fm);
        this.b = b;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and the state pager calls again when it has to recreate
        // a page. Positions other than 0 and 1 fall through to null, and getCount keeps the pager
        // from asking for them.
        switch (position) {
            case 0:
                LhpEksporData3DFragment fragment3DDataEkspor = new LhpEksporData3DFragment();
                fragment3DDataEkspor.setArguments(b);
                return fragment3DDataEkspor;
            case 1:
                LhpEksporPemeriksaan3DFragment fragment3DPemeriksaan = new LhpEksporPemeriksaan3DFragment();
                fragment3DPemeriksaan.setArguments(b);
                return fragment3DPemeriksaan;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
