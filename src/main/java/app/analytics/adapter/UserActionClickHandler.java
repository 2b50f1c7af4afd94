/*
 * Click listener for a user summary card that hands the bound row item to the adapter's
 * ResultCallback through onSuccess, skipping the call when that callback is null.
 */
package app.analytics.adapter;

import android.view.View;

import com.selvitra.analytics.model.UserSummaryListResponseModel;

final class UserActionClickHandler implements View.OnClickListener {
    final UserSummaryAdapter parent;
    final UserSummaryListResponseModel.UserSummaryListResultData item;

    UserActionClickHandler(UserSummaryAdapter parent, UserSummaryListResponseModel.UserSummaryListResultData item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at tap time, so it reflects the adapter's current field, not its
        // value when the row was bound.
        if (parent.listener != null) {
            parent.listener.onSuccess(item);
        }
    }
}
