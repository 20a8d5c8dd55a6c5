/*
 * Builds four fixed tabs over a ViewPager and keeps tab and page in step in both directions. Its
 * NewLHPHistoryPemeriksaanAdapter receives the tab count and the received extras. The action bar
 * shows the document number from those extras as its subtitle.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPHistoryPemeriksaanAdapter;

/**
 * Read-only view of a finished LHP in four tabs. The "History ..." extras sent by
 * NewLHPHistoryActivity are handed to every tab as its arguments.
 */
public class NewLHPHistoryPemeriksaanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_pemeriksaan);

        // Without extras an empty Bundle is used, so the adapter still gets a bundle and the
        // subtitle is simply null.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Instruksi"));
        tabLayout.addTab(tabLayout.newTab().setText("Berita Acara"));
        tabLayout.addTab(tabLayout.newTab().setText("Referensi Barang"));
        tabLayout.addTab(tabLayout.newTab().setText("Hasil Pemeriksaan"));

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The tabs are added before this, so getTabCount() is 4 here; page i pairs with tab i in
        // the order the tabs were added.
        NewLHPHistoryPemeriksaanAdapter adapter = new NewLHPHistoryPemeriksaanAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), bundle);
        viewPager.setAdapter(adapter);
        // Swiping the pager selects the matching tab; the listener below does the reverse for
        // taps.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setSubtitle(bundle.getString("History Nomor Dokumen"));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is applied after super.onBackPressed() has started closing the activity.
        overridePendingTransition(R.anim.open_main, R.anim.close_next);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it gets the same transition.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
