/*
 * Extends FragmentStatePagerAdapter to remember, by position, the typed fragment each live page
 * holds, so subclasses can reuse it through getFragment. An entry is added when a page is
 * instantiated and dropped when the page is destroyed.
 */
package ui.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class TypedFragmentPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    private SparseArray<T> fragments = new SparseArray<>();

    public TypedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast is unchecked at runtime, so the subclass's getItem must return T.
        T fragment = (T) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    public T getFragment(int position) {
        // Returns null for any position without a live page.
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass destroys the page, so getFragment never returns a
        // destroyed fragment.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
