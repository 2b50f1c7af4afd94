/*
 * Opens WebviewActivity for one suggested course, passing a fixed title, the course's post title
 * and its view URL as extras. The course is read from the adapter's list at click time, using the
 * position stored when the row was bound, so a list replaced in between is read at that same
 * index.
 */
package app.lms.rows;

import android.content.Intent;
import android.view.View;

import com.selvitra.ui.activity.WebviewActivity;

class SuggestedCourseClickListener implements View.OnClickListener {
    final SuggestedCourseAdapter adapter;
    final int position;

    SuggestedCourseClickListener(SuggestedCourseAdapter this_, int position) {
        adapter = this_;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent webIntent = new Intent(adapter.context, WebviewActivity.class);
        webIntent.putExtra("title", "Featured Course");
        webIntent.putExtra("sub_title", adapter.courses.get(position).getPost_title());
        webIntent.putExtra("web_url", adapter.courses.get(position).getView_url());
        adapter.context.startActivity(webIntent);
    }
}
