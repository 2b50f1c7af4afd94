/*
 * Supplies fragments and titles to a tabbed pager from two parallel lists that addFragment fills
 * together, so the same index gives a page and its title. getItem and getFragment return the same
 * stored instance, and an index past the added pages throws IndexOutOfBoundsException.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Arguments are set only when non-null, leaving any arguments the fragment already has;
     * setArguments has to run before the fragment is attached to a manager.
     */
    public void addFragment(Fragment fragment, String title, Bundle args) {
        if(args!=null){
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
