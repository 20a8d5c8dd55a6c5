/*
 * Supplies the fragments for a billing tab pager: document, pungutan and history tabs at positions
 * 0, 1 and 2. Each fragment receives the same argument bundle. getCount reports the tab count
 * passed by the caller, and only positions 0 to 2 produce a fragment.
 */
package id.go.briratra.myceisa.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import id.go.briratra.myceisa.fragments.BillingDokumenFragment;
import id.go.briratra.myceisa.fragments.BillingHistoryFragment;
import id.go.briratra.myceisa.fragments.BillingPungutanFragment;

public class BillingPagerAdapter extends FragmentStatePagerAdapter {

    int tabCount;
    Bundle argBundle;

    /**
     * The bundle is kept by reference and set as arguments on every fragment created, so all tabs
     * read the same keys.
     */
    public BillingPagerAdapter(FragmentManager fm, int tabCount, Bundle bundle) {
        super(fm);
        argBundle = bundle;
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call; the pager asks again when it needs a page whose
        // fragment it has dropped.
        switch (position) {
            case 0:
                BillingDokumenFragment tab1 = new BillingDokumenFragment();
                tab1.setArguments(argBundle);
                return tab1;
            case 1:
                BillingPungutanFragment tab2 = new BillingPungutanFragment();
                tab2.setArguments(argBundle);
                return tab2;
            case 2:
                BillingHistoryFragment tab3 = new BillingHistoryFragment();
                tab3.setArguments(argBundle);
                return tab3;
            // Any other position yields no fragment.
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
