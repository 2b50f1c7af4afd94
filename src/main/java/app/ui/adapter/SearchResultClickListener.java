/*
 * Opens a tapped search result by casting the adapter's context to SearchScreenActivity and
 * passing the result's content id to openAnnouncement. Any other context type makes the click
 * throw ClassCastException.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.SearchScreenListingResponseModel.SearchListBean;
import com.selvitra.ui.activity.SearchScreenActivity;

class SearchResultClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final SearchListBean bean;

    SearchResultClickListener(SearchResultAdapter adapter, SearchListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        ((SearchScreenActivity) adapter.context).openAnnouncement(bean.getContent().getId());
    }
}
