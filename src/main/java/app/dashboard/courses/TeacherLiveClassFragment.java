/*
 * Shows a teacher's live classes for the batch selected in SessionManager and opens a class's
 * attendee details. The course_tab argument picks the mode. A live-only course requests the live
 * class list (code 25) and hides the attendance panel. Any other course requests attendance (code
 * 28), whose per-session list fills the same adapter and whose totals fill the panel. requestData
 * maps each code to a response class, endpoint and headers and hands it to NetworkEngine with this
 * fragment as handler, and onResult branches on the same code; selectLiveClass stores an index
 * into liveClassList and requests that class's details (code 27), which open
 * LiveClassDetailActivity.
 */
package app.dashboard.courses;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;
import app.util.TextSpanUtils;
import app.lms.rows.LiveClassAdapter;
import app.session.SessionManager;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.lms.model.TeacherAttendanceResponseModel;
import com.selvitra.lms.model.TeacherLiveClassDetailModel;
import com.selvitra.lms.model.TeacherLiveClassResponseModel;
import com.selvitra.lms.ui.activity.LiveClassDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class TeacherLiveClassFragment extends DeferredInitFragment {

    private RecyclerView recyclerView;
    private TextView emptyView;
    private PreferenceStore prefs;
    private LiveClassAdapter liveClassAdapter;
    private String batchId;
    /**
     * Holds whichever of the code 25 or code 28 lists arrived last; selectedIndex points into it
     * for both the detail request and the extra passed to the detail activity, so it must not be
     * replaced between selectLiveClass and the code 27 response.
     */
    private ArrayList<TeacherLiveClassResponseModel.ContentResultData> liveClassList;
    private int selectedIndex;
    private boolean isLiveOnlyCourse;
    private RelativeLayout attendanceLayout;
    private TextView totalClassesView;
    private TextView attendancePercView;

    /**
     * With no connection it shows a snackbar and returns before showLoading, so no loading
     * indicator is left on screen.
     */
    private void requestData(int requestType) {
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            getBaseActivity().showSnackbar(emptyView, getString(R.string.error_network_not_available));
            return;
        }

        getBaseActivity().showLoading();

        Class<?> clazz = null;
        String endpoint = "";
        HashMap<String, String> headers = new HashMap<>();

        // Both the list and the detail request send content_type_id 7 as a header. The detail
        // request also sends the id of the entry at selectedIndex, which needs liveClassList
        // loaded and selectedIndex below its size.
        switch (requestType) {
            case 25:
                clazz = TeacherLiveClassResponseModel.class;
                endpoint = "facultyContentList";
                headers.put("batch_id",batchId);
                headers.put("content_type_id","7");
                break;

            case 27:
                clazz = TeacherLiveClassDetailModel.class;
                endpoint = "facultyContentList";
                headers.put("batch_id",batchId);
                headers.put("content_type_id","7");
                headers.put("content_id",liveClassList.get(selectedIndex).getId());
                break;

            case 28:
                clazz = TeacherAttendanceResponseModel.class;
                endpoint = "getLiveClassAttendance";
                headers.put("batch_id",batchId);
                break;
        }

        // The code passed as request code is the resultCode onResult switches on, so each case
        // here needs a matching case there.
        NetworkEngine.init(getActivity()).setResponseClass(clazz)
                .setEndpoint(endpoint)
                .setRequestCode(requestType)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_teacher_live_class, null);

        prefs = PreferenceStore.getInstance(getBaseActivity());
        if (SessionManager.getInstance().getSelectedBatch() != null) {
            batchId = SessionManager.getInstance().getSelectedBatch().getId();
        }
        // Bundle.getInt returns 0 for a missing key, so without a course_tab of 7 the fragment
        // runs in attendance mode; getArguments() must not be null here.
        isLiveOnlyCourse = getArguments().getInt("course_tab") == 7;

        this.emptyView = view.findViewById(R.id.txvEmptyView);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.attendanceLayout = view.findViewById(R.id.rltAttendance);
        this.attendanceLayout.setVisibility(isLiveOnlyCourse ? View.GONE : View.VISIBLE);
        this.totalClassesView = view.findViewById(R.id.total_classes);
        this.attendancePercView = view.findViewById(R.id.attendance_perc);

        this.liveClassAdapter = new LiveClassAdapter(this,activity,isLiveOnlyCourse);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(liveClassAdapter);

        return view;
    }

    /**
     * The index is stored before the request because both requestData for code 27 and its response
     * read liveClassList at selectedIndex.
     */
    public void selectLiveClass(int position) {
        selectedIndex = position;
        requestData(27);
    }

    @Override
    public void onInit() {
        // Live-only courses load the plain class list; other courses load attendance, whose
        // response also supplies the class list.
        if(isLiveOnlyCourse) {
            requestData(25);
        } else {
            requestData(28);
        }
    }

    @Override
    public void onPostInit() {
        // Only live-only courses request again here; attendance mode makes no request in this
        // step.
        if(isLiveOnlyCourse) {
            requestData(25);
        }
    }

    @Override
    public void onResult(Object object, boolean isSuccess, int resultCode) {
        // Loading is hidden first so every outcome, failure included, clears the indicator shown
        // by requestData. On failure the object is the error text, and "" + turns a null message
        // into the text null.
        getBaseActivity().hideLoading();
        if (!isSuccess) {
            getBaseActivity().showSnackbar(emptyView, "" + (String) object);
            return;
        }

        switch (resultCode) {

            case 25:
                TeacherLiveClassResponseModel liveClassResponseModel = (TeacherLiveClassResponseModel) object;
                try {
                    // Status 1 counts as success; any other status shows the server's message. A
                    // null or empty list swaps the recycler for the empty view.
                    if(liveClassResponseModel.getStatus() == 1) {
                        liveClassList = liveClassResponseModel.getResultData();
                        if(liveClassList != null && liveClassList.size() > 0) {
                            this.emptyView.setVisibility(View.GONE);
                            this.recyclerView.setVisibility(View.VISIBLE);
                            liveClassAdapter.setItems(liveClassList);
                            liveClassAdapter.notifyDataSetChanged();
                        } else {
                            this.emptyView.setText("No Live Class");
                            this.emptyView.setVisibility(View.VISIBLE);
                            this.recyclerView.setVisibility(View.GONE);
                        }
                    }else {
                        getBaseActivity().showSnackbar(emptyView, "" + liveClassResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getBaseActivity().showSnackbar(emptyView, getString(R.string.api_response_error));
                }
                break;

            case 27:
                TeacherLiveClassDetailModel liveClassDetailModel = (TeacherLiveClassDetailModel) object;
                try {
                    if(liveClassDetailModel.getStatus() == 1) {
                        Intent intent = new Intent(getBaseActivity(),LiveClassDetailActivity.class);
                        // The content extra is the list entry at selectedIndex; the detail
                        // response supplies only the student session list.
                        intent.putExtra("content_data", liveClassList.get(selectedIndex));
                        intent.putParcelableArrayListExtra("live_class_data", liveClassDetailModel.getResultData().getStudent_session_info());
                        getBaseActivity().startActivity(intent);
                    } else {
                        getBaseActivity().showSnackbar(emptyView, "" + liveClassDetailModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getBaseActivity().showSnackbar(emptyView, getString(R.string.api_response_error));
                }
                break;

            case 28:
                TeacherAttendanceResponseModel attendanceResponseModel = (TeacherAttendanceResponseModel) object;
                try {
                    if(attendanceResponseModel.getStatus() == 1) {
                        // The attendance entries replace liveClassList, so in attendance mode
                        // selectLiveClass indexes into this list.
                        liveClassList = attendanceResponseModel.getResultData().getLiveSessionAttendance();
                        if(liveClassList != null && liveClassList.size() > 0) {
                            liveClassAdapter.setItems(liveClassList);
                            liveClassAdapter.notifyDataSetChanged();

                            TeacherAttendanceResponseModel.BatchParticipationDetailModel detail = attendanceResponseModel.getResultData().getBatchPaticipationDetails();
                            // Total classes is the entry count, so 12 sessions give the value 12;
                            // the percentage comes from the batch participation details with %
                            // appended. Each call passes label and value separately, with light
                            // blue for the value.
                            TextSpanUtils.setColoredText(totalClassesView,getString(R.string.lable_total_classes) + ": ","" + liveClassList.size(), ContextCompat.getColor(activity,R.color.light_blue));
                            TextSpanUtils.setColoredText(attendancePercView,getString(R.string.lable_attendance) + ": ",detail.getClass_participation_percentage_in_live_class() + "%", ContextCompat.getColor(activity,R.color.light_blue));

                            // Keeps the panel hidden for live-only courses, matching onCreateView.
                            if(!isLiveOnlyCourse)
                                attendanceLayout.setVisibility(View.VISIBLE);
                        } else {
                            this.emptyView.setText("No Data Found");
                            this.emptyView.setVisibility(View.VISIBLE);
                            this.recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        getBaseActivity().showSnackbar(emptyView, "" + attendanceResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getBaseActivity().showSnackbar(emptyView, getString(R.string.api_response_error));
                }
                break;

        }
    }
}
