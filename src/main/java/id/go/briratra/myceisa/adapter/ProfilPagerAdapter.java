/*
 * Supplies the two pages of a profile pager. Page 0 is a ProfilBiodataFragment and page 1 a
 * ProfilStrukturFragment, each created on request with the constructor's Bundle as its arguments.
 */
package id.go.briratra.myceisa.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import id.go.briratra.myceisa.fragments.ProfilBiodataFragment;
import id.go.briratra.myceisa.fragments.ProfilStrukturFragment;

public class ProfilPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the arguments handed to both pages.
     */
    Bundle b;

    public ProfilPagerAdapter(FragmentManager fm, Bundle b) {
        super(fm);
        this.b = b;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                ProfilBiodataFragment bFragment = new ProfilBiodataFragment();
                bFragment.setArguments(b);
                return bFragment;
            case 1:
                ProfilStrukturFragment sFragment = new ProfilStrukturFragment();
                sFragment.setArguments(b);
                return sFragment;
            // This branch is not reached through the pager, since getCount reports two pages.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
