/*
 * Shows one SAPP record across four swipeable tabs and keeps a tab strip and a pager in step.
 * onCreate reads the record from the launching intent, builds the tabs, and hands the tab count to
 * DetailSappMainAdapter, which supplies the pages. Tapping a tab moves the pager, and swiping
 * moves the tab highlight. getSappModel returns the record read from the intent.
 */
package id.go.briratra.myceisa.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.adapter.DetailSappMainAdapter;
import id.go.briratra.myceisa.models.SappModel;

import java.util.ArrayList;
import java.util.HashMap;

public class SappDetailActivity extends AppCompatActivity {

    /**
     * Starts as an empty model from the constructor and is replaced in onCreate, so it holds the
     * intent's record only after onCreate has run.
     */
    SappModel sappModel;
    int seriPeriksa = 0;
    String statusUpdate, jenisDokumen, idHeader, nomorDokumen, tglDokumen, idLhpHeader;

    ArrayList<HashMap<String, String>> mapDokumen, kendalaAL, mapMemoH, mapMemoB, mapIp, mapProsesStatus, mapKontainerPeriksa, mapLorong, gudangAL, alasanPkbAL, pendampingAL, tingkatIpAL,mapRefBarang;

    public SappDetailActivity() {
        // Required empty public constructor
        sappModel = new SappModel();
    }

    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_sapp_main);

        // Expects the intent extras to hold a Serializable under "sappModel". The cast throws if
        // another type is stored there.
        sappModel = (SappModel) getIntent().getExtras().getSerializable("sappModel");
        //Object carried

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The order of these calls sets page positions: Detail is 0, Pungutan 1, Mutasi 2 and
        // History 3.
        tabLayout.addTab(tabLayout.newTab().setText("Detail"));
        tabLayout.addTab(tabLayout.newTab().setText("Pungutan"));
        tabLayout.addTab(tabLayout.newTab().setText("Mutasi"));
        tabLayout.addTab(tabLayout.newTab().setText("History"));
        
        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // Must come after the addTab calls, because getTabCount() is read here and gives 4 only
        // once all tabs are added.
        final DetailSappMainAdapter adapter = new DetailSappMainAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), bundle);
        viewPager.setAdapter(adapter);
        // Swipes on the pager update the selected tab, and the tab listener below handles the
        // reverse direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }



    public SappModel getSappModel() {
        return sappModel;
    }

}
