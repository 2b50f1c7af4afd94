/*
 * Opens the testimonial at the bound position by calling openDetail on the adapter's fragment,
 * which must be a TestimonialFragment or the cast throws.
 */
package app.ui.adapter;

import android.view.View;

import app.course.TestimonialFragment;

class TestimonialClickListener implements View.OnClickListener {
    final int position;
    final TestimonialAdapter adapter;

    TestimonialClickListener(TestimonialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((TestimonialFragment)adapter.fragment).openDetail(adapter.items.get(position));
    }
}
