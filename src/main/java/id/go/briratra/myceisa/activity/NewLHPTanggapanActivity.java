/*
 * Hosts a two-tab pager, Berita Acara and Tanggapan, whose pages come from
 * NewLHPPerekamanTanggapanAdapter built with all of the intent's extras. The tab bar and the pager
 * each follow the other's changes, and the close button ends the activity.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.NewLHPPerekamanTanggapanAdapter;

/**
 * Shows the recorded BAP and the response tab of one document (extras idHeader, idLhpHeader,
 * nomorDokumen), opened from the workspace's response popup.
 */
public class NewLHPTanggapanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlhp_activity_tanggapan);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout.addTab(tabLayout.newTab().setText("Berita Acara"));
        tabLayout.addTab(tabLayout.newTab().setText("Tanggapan"));
        // The adapter receives the tab count, which is 2 here, together with every extra the
        // activity was started with, so the pages can read the document ids.
        viewPager.setAdapter(new NewLHPPerekamanTanggapanAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), getIntent().getExtras()));
        // The two listeners keep swipes and tab taps in step; with only one, the tabs and the
        // pages could show different positions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        tabLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // The shared layout's open button is hidden, which leaves close as the only button.
        findViewById(R.id.bt_buka).setVisibility(View.GONE);
        findViewById(R.id.bt_tutup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
