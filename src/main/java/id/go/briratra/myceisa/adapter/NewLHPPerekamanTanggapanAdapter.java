/*
 * Supplies the two fragments of the response-recording pager, BAP response then recording, each
 * built fresh on request with the same argument Bundle.
 */
package id.go.briratra.myceisa.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import id.go.briratra.myceisa.fragments.NewLHPTanggapanBAP;
import id.go.briratra.myceisa.fragments.NewLHPTanggapanRekam;

public class NewLHPPerekamanTanggapanAdapter extends FragmentStatePagerAdapter {
    private Context context;

    LayoutInflater layoutInflater;
    View view;
    int mNumOfTabs;
    Bundle b;

    @Override
    public Fragment getItem(int i) {
        // Position 0 is the BAP response and 1 is the recording form. Other positions give null,
        // so the tab count has to stay within two.
        switch (i){
            case 0:
                NewLHPTanggapanBAP tanggapanBAP = new NewLHPTanggapanBAP();
                tanggapanBAP.setArguments(b);
                return tanggapanBAP;
            case 1:
                NewLHPTanggapanRekam tanggapanRekam = new NewLHPTanggapanRekam();
                tanggapanRekam.setArguments(b);
                return tanggapanRekam;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Equals the tabCount the caller passed in.
        return mNumOfTabs;
    }

    public NewLHPPerekamanTanggapanAdapter(FragmentManager supportFragmentManager, int tabCount, Bundle b) {
        super(supportFragmentManager);
        this.mNumOfTabs = tabCount;
        this.b = b;
    }
}
