/*
 * Supplies the four pages of a view pager for the export examination report screen. The pager asks
 * getItem for each position below getCount, and every page is built fresh with the same argument
 * bundle. As a result, all four fragments read the same record data. Because it extends
 * FragmentStatePagerAdapter, the fragment manager may destroy off-screen pages and later ask
 * getItem again, which is why each call creates a new fragment instead of reusing one.
 */
package id.go.briratra.myceisa.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import id.go.briratra.myceisa.fragments.LhpEksporFotoFragment;
import id.go.briratra.myceisa.fragments.LhpEksporPPBFragment;
import id.go.briratra.myceisa.fragments.LhpEksporPemeriksaanFragment;
import id.go.briratra.myceisa.fragments.LhpEksporReferensiFragment;

public class LhpEksporPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Shared by every page; the same Bundle instance is attached to each fragment this adapter
     * creates.
     */
    Bundle fragmentArgs;

    public LhpEksporPagerAdapter(FragmentManager fm, Bundle fragmentArgs) {
        super(fm);
        this.fragmentArgs = fragmentArgs;
    }

    @Override
    public Fragment getItem(int position) {


        // The order of the cases fixes the tab order: 0 is the PPB page, 1 the reference page, 2
        // the photo page and 3 the examination page.
        switch (position) {

            case 0:

                LhpEksporPPBFragment le_fragment1 = new LhpEksporPPBFragment();
                le_fragment1.setArguments(fragmentArgs);
                return le_fragment1;

            case 1:

                LhpEksporReferensiFragment le_fragment2 = new LhpEksporReferensiFragment();
                le_fragment2.setArguments(fragmentArgs);
                return le_fragment2;

            case 2:

                LhpEksporFotoFragment le_fragment3 = new LhpEksporFotoFragment();
                le_fragment3.setArguments(fragmentArgs);
                return le_fragment3;

            case 3:

                LhpEksporPemeriksaanFragment le_fragment4 = new LhpEksporPemeriksaanFragment();
                le_fragment4.setArguments(fragmentArgs);
                return le_fragment4;


            // The pager only asks for positions from 0 to getCount() - 1, so this branch is not
            // reached in normal paging.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases above; raising it without adding a case would hand null
        // to the pager.
        return 4;
    }
}
