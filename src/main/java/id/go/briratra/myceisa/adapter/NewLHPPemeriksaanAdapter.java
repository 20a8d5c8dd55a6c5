/*
 * Supplies the four fragments of the examination screen's pager, in tab order: instructions, BAP,
 * goods reference and examination results. Each call to getItem builds a new fragment and gives it
 * the same Bundle as its arguments, so all tabs read one shared set of values.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import id.go.briratra.myceisa.fragments.NewLHPBAPFragment;
import id.go.briratra.myceisa.fragments.NewLHPHasilPemeriksaanFragment;
import id.go.briratra.myceisa.fragments.NewLHPInstruksiFragment;
import id.go.briratra.myceisa.fragments.NewLHPReferensiBarangFragment;

public class NewLHPPemeriksaanAdapter extends FragmentStatePagerAdapter {

    private Context context;
    LayoutInflater layoutInflater;
    View view;
    int mNumOfTabs;
    Bundle b;

    @Override
    public Fragment getItem(int i) {
        // Only positions 0 to 3 map to a fragment; any other index returns null, so the tab count
        // passed in has to stay within four.
        switch (i){
            case 0:
                NewLHPInstruksiFragment instruksiFragment = new NewLHPInstruksiFragment();
                instruksiFragment.setArguments(b);
                return instruksiFragment;
            case 1:
                NewLHPBAPFragment bapFragment = new NewLHPBAPFragment();
                bapFragment.setArguments(b);
                return bapFragment;
            case 2:
                NewLHPReferensiBarangFragment referensiBarangFragment = new NewLHPReferensiBarangFragment();
                referensiBarangFragment.setArguments(b);
                return referensiBarangFragment;
            case 3:
                NewLHPHasilPemeriksaanFragment hasilPemeriksaanFragment = new NewLHPHasilPemeriksaanFragment();
                hasilPemeriksaanFragment.setArguments(b);
                return hasilPemeriksaanFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Comes straight from the caller's tab count, not from the number of cases in getItem.
        return mNumOfTabs;
    }

    public NewLHPPemeriksaanAdapter(FragmentManager supportFragmentManager, int tabCount, Bundle b) {
        super(supportFragmentManager);
        this.mNumOfTabs = tabCount;
        this.b = b;
    }
}
