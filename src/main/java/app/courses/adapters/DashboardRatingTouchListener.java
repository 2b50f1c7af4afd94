/*
 * Converts a finger lift on a dashboard course's rating bar into a whole star value from 1 to 5,
 * shows it and passes it with the row's adapter position to the dashboard activity, which must be
 * the adapter's context.
 */
package app.courses.adapters;

import android.view.MotionEvent;
import android.view.View;

import com.selvitra.vitualacademy.ui.activity.VADashBoardActivity;

class DashboardRatingTouchListener implements View.OnTouchListener{
    final MyCoursesAdapter.MyCoursesViewHolder holder;
    final MyCoursesAdapter adapter;
    DashboardRatingTouchListener(MyCoursesAdapter.MyCoursesViewHolder holder, MyCoursesAdapter qualificationAdapter) {
        this.holder = holder;
        this.adapter = qualificationAdapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if(motionEvent.getAction() == android.view.MotionEvent.ACTION_UP){

            // Converts the touch position into a 1-based star rating
            int rating = Math.max(1, Math.min(5, (int) (motionEvent.getX()/holder.ratingBar.getWidth() * 5) + 1));
            // With a 400 px bar, x = 399 gives (int) 4.9875 + 1 = 5. A negative x truncates toward
            // zero and yields 1.
            holder.ratingBar.setRating(rating);
            ((VADashBoardActivity)adapter.context).setCourseRating(rating, holder.getAdapterPosition());
            view.setPressed(false);
        }
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            view.setPressed(true);
        }
        if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
            view.setPressed(false);
        }
        // Consumes every event, so the RatingBar never handles touches itself and the pressed
        // state is kept by the branches above.
        return true;
    }
}
