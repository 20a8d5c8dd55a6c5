/*
 * Supplies the tabs of the manifest screen: position 0 is the status fragment and position 1 the
 * info fragment. The tab count comes from the caller instead of being fixed. getItem only builds
 * pages for positions 0 and 1.
 */
package id.go.briratra.myceisa.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import id.go.briratra.myceisa.fragments.ManifesInfoFragment;
import id.go.briratra.myceisa.fragments.ManifesStatusFragment;

public class ManifesAdapter extends FragmentStatePagerAdapter {

    /**
     * Reported by getCount as the number of pages the pager will request.
     */
    int mNumOfTabs;

    public ManifesAdapter(FragmentManager fm, int NumofTabs) {
        super(fm);
        this.mNumOfTabs = NumofTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                ManifesStatusFragment manifesStatusFragment = new ManifesStatusFragment();
                return manifesStatusFragment;
            case 1:
                ManifesInfoFragment manifesInfo = new ManifesInfoFragment();
                return manifesInfo;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
