/*
 * Click listener that finishes the CreatePostActivity passed in; the success dialog uses it for
 * its button.
 */
package com.selvitra.ui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CreatePostActivity _activity;

    FinishClickListener(CreatePostActivity _activity) {
        this._activity = _activity;
    }

    @Override
    public void onClick(View v) {
        _activity.finish();
    }
}
