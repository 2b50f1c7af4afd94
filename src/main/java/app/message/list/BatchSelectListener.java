/*
 * Turns a pick in the batch spinner into a batch filter on the fragment and reloads the message
 * list from its first page.
 */
package app.message.list;

import android.view.View;
import android.widget.AdapterView;

import com.selvitra.model.CourseListResponseModel;

class BatchSelectListener implements AdapterView.OnItemSelectedListener {
    final MessageListFragment fragment;

    BatchSelectListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 stores an empty id, which requestData skips, so batch_id is left out; other
        // positions read the id from the adapter's course item.
        if (position == 0) {
            fragment.batchId = "";
        } else {
            CourseListResponseModel.CourseListResultdata courseData = (CourseListResponseModel.CourseListResultdata) parent.getAdapter().getItem(position);
            fragment.batchId = courseData.getId();
        }
        fragment.page = 0;
        fragment.requestData(MessageListFragment.MESSAGE_LIST);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
