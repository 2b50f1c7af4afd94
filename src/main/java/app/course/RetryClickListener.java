package app.course;

import android.view.View;

/**
 * Click listener that restarts the host fragment's presenter each time the view it is attached to
 * is clicked.
 */
class RetryClickListener implements View.OnClickListener {
    final TestimonialFragment host;

    RetryClickListener(TestimonialFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.startPresenter();
    }
}
