/*
 * Supplies a ViewPager with the two pages of the partial gate detail. Position 0 builds the
 * gate-in list and any other position builds the unloading list, and getCount fixes the pager at
 * two pages.
 */
package id.go.briratra.myceisa.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import id.go.briratra.myceisa.fragments.GateParsialGateInFragment;
import id.go.briratra.myceisa.fragments.GateParsialPembongkaranFragment;

/**
 * Pages of the partial gate detail, in the order of its tabs: gate-in items, then unloading items.
 */
public class GateParsialDetailPagerAdapter extends FragmentPagerAdapter {

    public GateParsialDetailPagerAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen reaches the resumed state, and the pages
        // beside it stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only when it has no fragment yet for that position, so each call
        // builds a new instance.
        if (position == 0) {
            return new GateParsialGateInFragment();
        }
        return new GateParsialPembongkaranFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
