/*
 * Forwards filter events to an AnnouncementFragment: a section choice goes straight to
 * filterByContentType. A category choice first sets the title, falling back to app_title for an
 * empty name, then filters by the name unchanged.
 */
package app.course;

import com.selvitra.R;

import app.util.StringUtils;
import feeds.filter.callback.FilterSelectionListener;

class CourseCallbackAdapter implements FilterSelectionListener {
    final AnnouncementFragment fragment;

    CourseCallbackAdapter(AnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSectionSelected(int selectedSection) {
        fragment.filterByContentType(selectedSection);
    }

    @Override
    public void onFilterSelected(String categoryName) {
        fragment.updateTitle(StringUtils.isEmpty(categoryName) ? fragment.getString(R.string.app_title) : categoryName);
        fragment.filterByCategory(categoryName);
    }
}
