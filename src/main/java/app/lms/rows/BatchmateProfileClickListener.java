/*
 * Click handler that passes the batchmate at its stored position to the adapter's fragment through
 * openMessageCompose; BatchmateAdapter attaches it to the send-message button, and the fragment is
 * cast to BatchmatesFragment.
 */
package app.lms.rows;

import android.view.View;

import app.course.BatchmatesFragment;
import com.selvitra.model.BatchmateResponseModel;

class BatchmateProfileClickListener implements View.OnClickListener {
    final BatchmateAdapter adapter;
    final int position;

    BatchmateProfileClickListener(BatchmateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((BatchmatesFragment) adapter.fragment).openMessageCompose
                ((BatchmateResponseModel.BatchmateResultData) adapter.items.get(position));
    }
}
