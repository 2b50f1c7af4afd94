package com.selvitra.preboarding.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import api.urls.UrlBuilder;
import ui.adapters.TypedFragmentPagerAdapter;
import app.course.WebViewFragment;

import com.selvitra.preboarding.models.ProductDetailsResponseModel;

class CourseSectionPagerAdapter extends TypedFragmentPagerAdapter<WebViewFragment> {
    final PreBoardingCourseDetailActivity activity;

    CourseSectionPagerAdapter(PreBoardingCourseDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // courseDetails and its section list must be set before this adapter is used. Count,
        // items and titles all read from them.
        return activity.courseDetails.getAvailabel_sections().size();
    }

    @Override
    public Fragment getItem(int position) {
        ProductDetailsResponseModel.ResultDataBean.AvailabelSectionsBean section = activity.courseDetails.getAvailabel_sections().get(position);
        // Reuses a fragment already held for this position, so each page builds its URL only once.
        WebViewFragment webViewFragment = getFragment(position);
        if (webViewFragment == null) {
            // Example: courseId 12 and section id 3 give the detail path plus
            // "?id=12&section=3&client_id=1".
            webViewFragment =
                    WebViewFragment.newInstance(UrlBuilder.getDetailPath(activity.categoryId) + "?id=" + activity.courseId + "&section=" + section.getId() + "&client_id=1");
        }
        return webViewFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.courseDetails.getAvailabel_sections().get(position).getName();
    }
}
