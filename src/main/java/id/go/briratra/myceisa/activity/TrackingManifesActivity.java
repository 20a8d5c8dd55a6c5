package id.go.briratra.myceisa.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.ManifesAdapter;

/**
 * Manifest tracking from the home tile "Manifes": two tabs, the voyage status list
 * (ManifesStatusFragment) and the B/L detail (ManifesInfoFragment).
 */
public class TrackingManifesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_sapp_main);
        setTitle("Manifes");

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Status"));
        tabLayout.addTab(tabLayout.newTab().setText("Info B/L"));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // one page per tab, in the adapter's order: status, then info
        viewPager.setAdapter(new ManifesAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
