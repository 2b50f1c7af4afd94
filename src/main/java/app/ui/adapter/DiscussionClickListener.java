/*
 * Row click handler for the discussion list. It casts the adapter's fragment to DiscussionFragment
 * and calls openDiscussion with the row data and position captured at bind time, so the adapter
 * must be built with a DiscussionFragment.
 */
package app.ui.adapter;

import android.view.View;

import app.course.DiscussionFragment;

import com.selvitra.model.DiscussionListResponseModel;

class DiscussionClickListener implements View.OnClickListener {

    final DiscussionsAdapter adapter;
    final DiscussionListResponseModel.DiscussionResultData data;
    final int position;


    DiscussionClickListener(DiscussionsAdapter adapter, DiscussionListResponseModel.DiscussionResultData data, int position) {

        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        DiscussionFragment fragment = (DiscussionFragment) adapter.fragment;
        fragment.openDiscussion(data, position);
    }
}
