/*
 * Feeds the course detail screen's section pager. Page count, titles and pages all come from
 * courseDetail's available sections, indexed by position. Each page is a WebViewFragment for one
 * section.
 */
package com.selvitra.vitualacademy.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import api.urls.UrlBuilder;
import ui.adapters.TypedFragmentPagerAdapter;
import app.course.WebViewFragment;

import com.selvitra.vitualacademy.models.VAProductDetailsResponseModel;

class CourseSectionsPagerAdapter extends TypedFragmentPagerAdapter<WebViewFragment> {

    @Override
  public int getCount() {
    // The section list is read from courseDetail on every call, so courseDetail has to be set
    // before a pager asks for the count.
    return activity.courseDetail.getAvailabel_sections().size();
  }

  @Override
  public Fragment getItem(int position) {
    VAProductDetailsResponseModel.ResultDataBean.AvailabelSectionsBean section = activity.courseDetail.getAvailabel_sections().get(position);
    WebViewFragment fragment = getFragment(position);
    // An existing fragment for the position is reused. A new one loads the detail path with query
    // values appended as they are, for example course 42 and section 7 give "?id=42&section=7".
    if(fragment == null) {
      fragment = WebViewFragment.newInstance(UrlBuilder.getDetailPath(activity.courseDetail.getCourse_origin())
                  +"?id="+activity.courseDetail.getCourse_id()+"&section="+section.getId());
    }

    return fragment;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    VAProductDetailsResponseModel.ResultDataBean.AvailabelSectionsBean item =
            activity.courseDetail.getAvailabel_sections().get(position);
    // The tab title is the section's name, taken from the same list entry as the page.
    return item.getName();
  }

    CourseSectionsPagerAdapter(VACourseDetailActivity activity,
                               FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * The detail activity whose courseDetail backs the count, the pages and the titles.
     */
    final VACourseDetailActivity activity;
}
