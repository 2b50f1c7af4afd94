/*
 * Shows two web pages, Twitter and LinkedIn feeds, in a ViewPager with a radio group above it that
 * stays in step with the current page. The page URLs are built from the base_url preference. The
 * radio group drives the pager through SocialFeedsCheckListener. Page changes update the radio
 * group and start deferred pages through SocialFeedsPageListener.
 */
package app.course;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.ui.BaseFragment;
import app.ui.adapter.TabPagerAdapter;

import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;

public class SocialFeedsFragment extends BaseFragment {


    RadioGroup radioGroup;
    ViewPager viewPager;
    private PreferenceStore preferences;


    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_socialfeeds));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_feeds, null);
        preferences = PreferenceStore.getInstance(getContext());
        radioGroup = view.findViewById(R.id.socialfeedsRG);
        viewPager = view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        // The radio group is wired after the pager exists, since its listener moves
        // fragment.viewPager.
        radioGroup.setOnCheckedChangeListener(new SocialFeedsCheckListener(this));
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_socialfeeds));
        }
    }

    private void setupViewPager(ViewPager viewPager) {

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // Both page addresses append a fixed path to the stored base_url.
        String url = preferences.getString("base_url");
        WebViewFragment webViewFragmentTwitter = WebViewFragment.newInstance(url + "AboutUs/publishTwitter");
        adapter.addFragment(webViewFragmentTwitter, "Twitter", null);

        WebViewFragment webViewFragmentLinkedin = WebViewFragment.newInstance(url + "AboutUs/publishLinkedin");
        adapter.addFragment(webViewFragmentLinkedin, "Linkedin", null);
        viewPager.setAdapter(adapter);
        // Selecting a page checks the matching radio button and schedules the deferred init of
        // that page.
        viewPager.addOnPageChangeListener(new SocialFeedsPageListener(this, adapter));
        // select and initialise the first page after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new SocialFeedsPageRunnable(this, viewPager, adapter), 200);
        // The offscreen limit equals the page count, two here, so both web pages stay alive while
        // the user switches between them.
        viewPager.setOffscreenPageLimit(adapter.getCount());

    }
}
