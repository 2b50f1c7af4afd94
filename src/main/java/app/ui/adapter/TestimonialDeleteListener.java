/*
 * Asks the adapter's fragment, cast to TestimonialFragment, to delete the testimonial at the bound
 * position, passing both the item and that position.
 */
package app.ui.adapter;

import android.view.View;

import app.course.TestimonialFragment;

class TestimonialDeleteListener implements View.OnClickListener {
    final int position;
    final TestimonialAdapter adapter;

    TestimonialDeleteListener(TestimonialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((TestimonialFragment)adapter.fragment).deleteTestimonial(adapter.items.get(position), position);
    }
}
