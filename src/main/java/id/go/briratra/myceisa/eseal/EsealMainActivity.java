/*
 * Shows the three e-seal screens as swipeable pages under a tab strip. The pager adapter builds a
 * fresh fragment through each screen's newInstance whenever a position is needed. Two listeners
 * tie the tab strip and the pager together, so either one can drive the other.
 */
package id.go.briratra.myceisa.eseal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;

/**
 * E-Seal from the home tile "E-Seal": one tab per e-seal screen, the dashboard map
 * (DashboardEsealFragment), the browse map and list (BrowseEsealFragment) and the alerts
 * (AlertEsealFragment).
 */
public class EsealMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_sapp_main);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tab order must match the positions in getItem: Dashboard is 0, Browse is 1 and Alert is
        // 2.
        tabLayout.addTab(tabLayout.newTab().setText("Dashboard"));
        tabLayout.addTab(tabLayout.newTab().setText("Browse"));
        tabLayout.addTab(tabLayout.newTab().setText("Alert"));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return DashboardEsealFragment.newInstance();
                    case 1:
                        return BrowseEsealFragment.newInstance();
                    // Position 2 lands here, as would any index past it.
                    default:
                        return AlertEsealFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                // Must equal the number of tabs added above; a larger count would show extra Alert
                // pages.
                return 3;
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
