/*
 * Supplies a tab pager with SappDetailFragment, SappPungutanFragment, SappMutasiFragment and
 * SappHistoryFragment at positions 0 to 3. Each fragment receives the same argument bundle.
 * getCount reports the tab count given by the caller, and positions past 3 return null.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import id.go.briratra.myceisa.fragments.SappDetailFragment;
import id.go.briratra.myceisa.fragments.SappHistoryFragment;
import id.go.briratra.myceisa.fragments.SappMutasiFragment;
import id.go.briratra.myceisa.fragments.SappPungutanFragment;

public class DetailSappMainAdapter extends FragmentStatePagerAdapter {
    private Context context;
    LayoutInflater layoutInflater;
    View view;
    int mNumOfTabs;
    Bundle argBundle;


    /**
     * The bundle is kept by reference and set as arguments on every fragment, so all four tabs
     * read the same keys.
     */
    public DetailSappMainAdapter(FragmentManager fm, int numOfTabs, Bundle argBundle) {
        super(fm);
        this.mNumOfTabs = numOfTabs;
        this.argBundle = argBundle;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment; the pager calls again whenever it needs a page it no
        // longer holds.
        switch (position) {
            case 0:
                SappDetailFragment tab1 = new SappDetailFragment();
                tab1.setArguments(argBundle);
                return tab1;
            case 1:
                SappPungutanFragment tab2 = new SappPungutanFragment();
                tab2.setArguments(argBundle);
                return tab2;
            case 2:
                SappMutasiFragment tab3 = new SappMutasiFragment();
                tab3.setArguments(argBundle);
                return tab3;
            case 3:
                SappHistoryFragment tab4 = new SappHistoryFragment();
                tab4.setArguments(argBundle);
                return tab4;
            // Positions outside 0 to 3 produce no fragment.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
