/*
 * Click handler that passes the batchmate at its stored position to the adapter's fragment through
 * onBatchmateSelected; BatchmateAdapter attaches it to the view-profile button, and the fragment
 * is cast to BatchmatesFragment.
 */
package app.lms.rows;

import android.view.View;

import app.course.BatchmatesFragment;
import com.selvitra.model.BatchmateResponseModel;

class BatchmateMessageClickListener implements View.OnClickListener {
    final BatchmateAdapter adapter;
    final int position;

    BatchmateMessageClickListener(BatchmateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((BatchmatesFragment) adapter.fragment)
                .onBatchmateSelected((BatchmateResponseModel.BatchmateResultData) adapter.items.get(position));
    }
}
