package app.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments and titles are kept in two parallel lists. addFragment appends to both, so index i in
 * each refers to the same tab.
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private int selectedPage;

    public TabsPagerAdapter(FragmentManager fragmentManager) {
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

    /**
     * This method to setup all fragments in adapter
     *
     * @param fragment required to set in adapter
     * @param title    of fragment
     */
    public void addFragment(Fragment fragment, String title, Bundle bundle) {
        // The bundle is handed to the fragment only when it is non-null. A null bundle leaves the
        // fragment as given.
        if (bundle != null)
            fragment.setArguments(bundle);
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Remembers the page the pager shows; the page-change listener sets it on every selection.
     */
    public void setSelectedPage(int position) {
        selectedPage = position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment that is no longer in the list reports POSITION_NONE. A fragment still present
        // reports its current index.
        int index = fragments.indexOf(object);

        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

}
