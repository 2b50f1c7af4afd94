/*
 * Serves a fixed set of fragments to a pager, one per tab, with each page title at the same index
 * in a parallel list. addFragment appends to both lists together, which keeps them aligned, and
 * first sets the fragment's arguments when some are given. It doesn't notify, so all pages should
 * be added before the pager gets this adapter.
 */
package app.ui.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount(){
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    public void addFragment(Fragment fragment, String title, Bundle args) {
        if (args!=null) {
            fragment.setArguments(args);
        }
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
