package app.analytics.adapter;

import android.view.View;

import com.selvitra.analytics.model.UserSummaryListResponseModel;

/**
 * Team-icon tap handler that passes the bound user to the adapter's ItemListener.
 */
final class UserSummaryClickHandler implements View.OnClickListener {
    final UserSummaryAdapter parent;
    final UserSummaryListResponseModel.UserSummaryListResultData item;

    UserSummaryClickHandler(UserSummaryAdapter parent, UserSummaryListResponseModel.UserSummaryListResultData item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at click time. A null callback makes the tap a no-op.
        if (parent.callback != null) {
            parent.callback.onItemClick(item);
        }
    }
}
