/*
 * Pull-to-refresh for TrainingsFragment: it is ignored while loading is true. Otherwise it hides
 * the three section titles and empties the suggested-course adapter. It then removes every view
 * from the ongoing and completed containers and issues request 1 with the refresh loader.
 */
package app.course;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvitra.recruitment.enumerations.LOADER;

class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {

    final TrainingsFragment fragment;

    RefreshListener2(TrainingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.loading) {

            fragment.trainingsTitle.setVisibility(View.GONE);
            fragment.completedTitle.setVisibility(View.GONE);
            fragment.recommendedTitle.setVisibility(View.GONE);

            // setCourses receives null here, so the adapter must accept a null list.
            fragment.suggestedCourses= null;
            fragment.adapter.setCourses(fragment.suggestedCourses);
            fragment.adapter.notifyDataSetChanged();

            fragment.ongoingContainer.removeAllViews();
            fragment.completedContainer.removeAllViews();
            fragment.loader = LOADER.REFRESH;
            fragment.requestData(1);
        }
    }
}
