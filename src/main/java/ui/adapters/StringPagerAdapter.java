/*
 * Pages through a list of strings, one ImageLoadingFragment per string, reusing the fragment the
 * base class tracks for a position before creating a new one from that string.
 */
package ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.fragments.ImageLoadingFragment;

import java.util.List;

public class StringPagerAdapter extends TypedFragmentPagerAdapter<ImageLoadingFragment> {

    List<String> items;

    public StringPagerAdapter(FragmentManager fm, List<String> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int i) {
        ImageLoadingFragment fragment = getFragment(i);
        if(null == fragment) {
            // Runs only when no live fragment is tracked for i; items must then hold at least i +
            // 1 entries.
            fragment = ImageLoadingFragment.newInstance(items.get(i));
        }
        return fragment;
    }
}
