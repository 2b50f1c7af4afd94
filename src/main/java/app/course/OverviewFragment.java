/*
 * Shows the selected course's first faculty name and its description, both read from
 * SessionManager when the view is created. It makes no requests, so onResult and onInit are empty.
 */
package app.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.session.SessionManager;
import app.ui.DeferredInitFragment;

import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;

public class OverviewFragment extends DeferredInitFragment {
    @Override
    public void onResult(Object result, boolean isSuccess, int requestType) {

    }

    @Override
    public void onInit() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_overview, null);

        ImageView imgFacultyPic = (ImageView) rootView.findViewById(R.id.imgFacultyPic);
        TextView txvFacultyName = (TextView) rootView.findViewById(R.id.txvFacultyName);
        TextView txvDescription = (TextView) rootView.findViewById(R.id.txvDescription);

        CourseListResponseModel.CourseListResultdata courseData = SessionManager.getInstance().getSelectedCourse();

        if (courseData.getFaculty() != null && courseData.getFaculty().size() > 0) {

            // Only the first faculty member is named. The last name is added with a leading space
            // only when non-empty: first name A with last name B gives "By: A B", and with an
            // empty last name "By: A".
            String lastName = (TextUtils.isEmpty(courseData.getFaculty().get(0).getLname())) ? "" : " " + courseData.getFaculty().get(0).getLname();
            txvFacultyName.setText("By: "+courseData.getFaculty().get(0).getFname()+lastName);
        } else {
            txvFacultyName.setText("");
        }

        // A null or empty description leaves the text empty instead of showing null.
        String description = "";

        if (!TextUtils.isEmpty(courseData.getDescription())) {
            description = courseData.getDescription();
        }

        txvDescription.setText(description);
        return rootView;
    }
}
