/*
 * Fetches the user's course list from the "courseList" endpoint and builds one card per course
 * into four containers: learner ongoing, learner completed, faculty ongoing and faculty completed.
 * onCreate sets the preference store and screen density, and onCreateView must run next because it
 * reads the store and fragment arguments to set the header and wire the scroll and refresh
 * listeners. onInit then calls loadCourseList(1), which shows a spinner and sends the request with
 * this fragment as handler. onResult hides the spinner, saves unread-notification info, seeds
 * SessionManager's selected course if none is set, and calls the card builders. The "app_type"
 * preference ("ULS" or "LMS") picks labels and header text throughout.
 */
package app.dashboard.courses;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.session.SessionManager;
import app.ui.DeferredInitFragment;
import app.util.CircleTransform;
import app.util.NetworkUtils;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;
import com.selvitra.model.UlsDashboardResponseModel;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.ui.activity.CourseDetailActivity;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.widget.ProgressMeter;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseListFragment extends DeferredInitFragment {

    /**
     * Course-count line; onResult shows it only in LMS mode, filled with the total number of
     * courses returned.
     */
    TextView txvCourseInfo;
    /**
     * Containers that the builders append cards to: learner ongoing, learner completed, then the
     * two faculty containers below.
     */
    LinearLayout lnrOnGoingCourses;
    LinearLayout lnrCompletedCourses;
    LinearLayout lnrFacultyOnGoingCourses;
    LinearLayout lnrFacultyCompltedCourses;
    /**
     * "Completed" heading, shown when either learner or faculty completed courses arrive.
     */
    TextView txvCompletedCourse;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Read for "app_type" and "display_name"; set in onCreate, so it is non-null by onCreateView
     * and onResume.
     */
    private PreferenceStore store;
    /**
     * From the "semester" argument; when present its id is sent as "semester_id" and its name
     * heads the screen in non-LMS mode.
     */
    private UlsDashboardResponseModel.SemesterData semester;
    /**
     * Suffix after the "done/total" figure on each ongoing card, chosen once in onCreateView from
     * the app type.
     */
    private String completed_message;
    /**
     * Display density used to turn 60dp into pixels for logos, e.g. density 2.0 gives 120 px.
     */
    private float density;
    /**
     * From the "course_name" argument; used as the toolbar title in ULS mode, and stays null
     * without arguments.
     */
    private String courseName;
    /**
     * Cleared when the page-1 response arrives.
     */
    boolean isLoading;
    /**
     * Decides which spinner loadCourseList shows and onResult hides: REFRESH uses the swipe
     * indicator, any other value uses the activity's loading overlay.
     */
    LOADER loader = LOADER.CENTER;
    /**
     * Defaults to true and is replaced by the "is_content_allowed" argument when arguments exist;
     * openCourseDetail refuses to open anything while it is false.
     */
    private boolean isContentAllowed = true;
    /**
     * Set once learner completed courses are shown, so an empty faculty-completed list does not
     * hide the shared "Completed" heading.
     */
    private boolean isCompletedExists;

    /**
     * Starts the first load; the 1 is sent as the request code and comes back as pageIndex in
     * onResult.
     */
    @Override public void onInit() {
        loadCourseList(1);
    }

    /**
     * In ULS mode the toolbar title becomes courseName; the cast requires the host activity to be
     * a DashboardActivity.
     */
    @Override public void onResume() {
        super.onResume();
        if(store.getString("app_type").equalsIgnoreCase("ULS")){
            ((DashboardActivity) getBaseActivity()).setToolbarMode(courseName,true);
        }

    }

    /**
     * Runs before onCreateView, which depends on store being set here.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = PreferenceStore.getInstance(getActivity());
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * Inflates with a null parent, so the container's layout params are not applied to the root.
     * Arguments are read before the header text because the non-LMS header comes from the
     * semester.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_course, null);
        if(store.getString("app_type").equalsIgnoreCase("ULS")){
            completed_message = " Chapters Completed";
        }else{
            completed_message= " Module Completed";
        }
        // Without arguments, semester and courseName stay null and content stays allowed.
        if(getArguments()!=null){
            courseName = getArguments().getString("course_name");
            semester = getArguments().getParcelable("semester");
            isContentAllowed = getArguments().getBoolean("is_content_allowed",true);
        }
        TextView txvUserName = (TextView) v.findViewById(R.id.txvUserName);
        // LMS greets the user by display name; other app types show the semester name, or hide the
        // line when there is no semester.
        if(store.getString("app_type").equalsIgnoreCase("LMS")) {
            txvUserName.setText("Hi " + store.getString("display_name"));
        }else{
            if(semester!=null){
                txvUserName.setText(semester.getSemester_name());
            }else{
                txvUserName.setVisibility(View.GONE);
            }

        }
        // Both labels start hidden; onResult decides whether to show them.
        txvCourseInfo = (TextView) v.findViewById(R.id.txvCourseInfo);
        txvCourseInfo.setVisibility(View.GONE);
        txvCompletedCourse = (TextView) v.findViewById(R.id.txvCompletedCourse);
        txvCompletedCourse.setVisibility(View.GONE);
        lnrOnGoingCourses = (LinearLayout) v.findViewById(R.id.lnrOnGoingCourses);
        lnrCompletedCourses = (LinearLayout) v.findViewById(R.id.lnrCompletedCourses);
        lnrFacultyOnGoingCourses = (LinearLayout) v.findViewById(R.id.lnrFacultyOnGoingCourses);
        lnrFacultyCompltedCourses = (LinearLayout) v.findViewById(R.id.lnrFacultyCompltedCourses);
        ScrollView scrollview = (ScrollView) v.findViewById(R.id.scrollview);
        // The scroll listener gets the fragment and the ScrollView so it can react to scroll
        // position.
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new CourseScrollListener(this,scrollview));

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
        // Pull-to-refresh is handed to a listener that holds this fragment.
        swipeRefreshLayout.setOnRefreshListener(new CourseRefreshListener(this));
        return v;
    }

    /**
     * Without a network only a snackbar appears, with no spinner and no request, so onResult is
     * not called. pageIndex travels as the request code, and params carry "semester_id" only when
     * a semester is set, otherwise the map is empty.
     */
    void loadCourseList(int pageIndex) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showSnackbar(getString(R.string.error_network_not_available));
            return;
        }
        // Must match the test in onResult so the spinner shown here is the one that gets hidden.
        if(loader==LOADER.REFRESH){
            swipeRefreshLayout.setRefreshing(true);
        }else{
            getBaseActivity().showLoading();
        }
        HashMap<String,String> params = new HashMap<>();
        if(semester!=null) {
            params.put("semester_id", semester.getSemester_id());
        }
        NetworkEngine.init(getActivity())
                .setResponseClass(CourseListResponseModel.class)
                .setEndpoint("courseList")
                .setRequestCode(pageIndex)
                .setParams(params)
                .setHandler(this)
                .execute();
    }

    /**
     * Hides the spinner first so it disappears on failure too. On failure the response is cast to
     * String and shown as the error text. On success each non-empty list is turned into cards and
     * counted.
     */
    @Override public void onResult(Object response, boolean isSuccess, int pageIndex) {
        if(loader==LOADER.REFRESH){
            swipeRefreshLayout.setRefreshing(false);
        }else{
            getBaseActivity().hideLoading();
        }
        if(pageIndex==1){
            isLoading = false;
        }
        // A non-String failure payload would throw a ClassCastException here, outside the try
        // block below.
        if(!isSuccess){
            showSnackbar(""+(String)response);
            return;
        }
        CourseListResponseModel m = (CourseListResponseModel)response;
        // Any exception while reading the model or building cards, such as a course with null
        // available sections, ends in the generic api_response_error snackbar, and cards already
        // added stay.
        try {
            // Only status 1 is treated as success; any other status shows the server message and
            // hides the count line.
            if(m.getStatus()==1){
                CourseListResponseModel.CourseResultData resultData = m.getResultData();
                // Sum of all four list sizes, e.g. 2 ongoing, 1 completed, 0 faculty ongoing and 3
                // faculty completed give 6 for the LMS count text.
                int count=0;
                if(resultData!=null) {
                    // Notification info is saved before the menu refresh so the menu reads the new
                    // value; the cast requires a DashboardActivity host.
                    PreferenceStore.getInstance(activity).save("notification_info", resultData.getUnread_notification());
                    ((DashboardActivity) getActivity()).refreshOptionsMenu();

                    // The first course of the first non-empty list becomes the selected one
                    ArrayList<CourseListResponseModel.CourseListResultdata> ongoing = resultData.getOngoingCourse();
                    if (ongoing != null && ongoing.size() > 0) {
                        count = count + ongoing.size();
                        // Each list checks for an existing selection, so only the first non-empty
                        // list in the order ongoing, completed, faculty ongoing, faculty completed
                        // sets it. Learner lists pass true to setLearner, and faculty lists pass
                        // false.
                        if(SessionManager.getInstance().getSelectedCourse()==null){
                            SessionManager.getInstance().setSelectedCourse(ongoing.get(0),true);
                            SessionManager.getInstance().setLearner(true);
                            SessionManager.getInstance().setCourseList(ongoing);
                        }

                        // The flag is true here, so these cards get the full statistics row and go
                        // to lnrOnGoingCourses.
                        addCourseViews(ongoing, true);
                    } else {
                        // Hiding here is overridden in LMS mode, which always shows the count line
                        // later.
                        txvCourseInfo.setVisibility(View.GONE);
                    }
                    ArrayList<CourseListResponseModel.CourseListResultdata> completed = resultData.getCompletedCourse();
                    if (completed != null && completed.size() > 0) {
                        count = count + completed.size();
                        if(SessionManager.getInstance().getSelectedCourse()==null){
                            SessionManager.getInstance().setCourseList(completed);
                            SessionManager.getInstance().setLearner(true);
                            SessionManager.getInstance().setSelectedCourse(completed.get(0),false);
                        }
                        isCompletedExists = true;
                        // Heading shown before completed cards are built, so it stays visible even
                        // if a card then fails.
                        txvCompletedCourse.setVisibility(View.VISIBLE);
                        addCompletedCourseViews(completed);
                    } else {
                        txvCompletedCourse.setVisibility(View.GONE);
                    }

                    ArrayList<CourseListResponseModel.CourseListResultdata> facultyOngoing = resultData.getFacultyOngoingCourse();
                    if(facultyOngoing!=null && facultyOngoing.size()>0){
                        count = count+facultyOngoing.size();
                        if(SessionManager.getInstance().getSelectedCourse()==null){
                            SessionManager.getInstance().setCourseList(facultyOngoing);
                            SessionManager.getInstance().setLearner(false);
                            // Unlike the learner-completed branch, both faculty branches pass true
                            // as the second argument of setSelectedCourse.
                            SessionManager.getInstance().setSelectedCourse(facultyOngoing.get(0),true);
                        }
                        addFacultyCourseViews(facultyOngoing,true);
                    }else {
                        txvCourseInfo.setVisibility(View.GONE);
                    }

                    ArrayList<CourseListResponseModel.CourseListResultdata> facultyCompleted = resultData.getFacultyCompletedCourse();
                    if(facultyCompleted!=null && facultyCompleted.size()>0){
                        count = count+facultyCompleted.size();
                        if(SessionManager.getInstance().getSelectedCourse()==null){
                            SessionManager.getInstance().setCourseList(facultyCompleted);
                            SessionManager.getInstance().setLearner(false);
                            SessionManager.getInstance().setSelectedCourse(facultyCompleted.get(0),true);
                        }
                        txvCompletedCourse.setVisibility(View.VISIBLE);
                        addFacultyCourseViews(facultyCompleted,false);
                    }else{
                        // Hides the heading only if no learner completed courses were shown in
                        // this response.
                        if(!isCompletedExists) {
                            txvCompletedCourse.setVisibility(View.GONE);
                        }
                    }
                }

                // In LMS mode the count line is always shown, even when resultData is null, and
                // then reads 0.
                if(store.getString("app_type").equalsIgnoreCase("LMS")) {
                    txvCourseInfo.setVisibility(View.VISIBLE);
                    txvCourseInfo.setText(String.format(getString(R.string.course_dashboard_info), count));
                }
            }else{
                showSnackbar(""+m.getMessage());
                txvCourseInfo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showSnackbar(getString(R.string.api_response_error));
        }
    }

    /**
     * Inflates one learner card per course and appends it to the ongoing or completed container by
     * isOngoing. Ongoing cards get progress, attendance, counters and section tiles. Others get a
     * white header and no statistics row. The header click opens the course through a listener
     * holding the course.
     */
    private void addCourseViews(ArrayList<CourseListResponseModel.CourseListResultdata> list, boolean isOngoing) {
        for (final CourseListResponseModel.CourseListResultdata course : list) {
            View itemView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.list_item_course, null);
            RelativeLayout rltCourseHeader = (RelativeLayout) itemView.findViewById(R.id.rltCourseHeader);
            rltCourseHeader.setOnClickListener(new CourseOpenClickListener(this,course));
            TextView txvCollege = (TextView) itemView.findViewById(R.id.txvCollege);
            TextView txvFaculty = (TextView) itemView.findViewById(R.id.txvFaculty);
            TextView txvDuration =(TextView) itemView.findViewById(R.id.txvDuration);
            ImageView imgCollege = (ImageView) itemView.findViewById(R.id.imgCollege);
            // Logo is resized to 60dp square, center-cropped and drawn as a circle before loading
            // into the image.
            RequestCreator picasso = Picasso.with(getBaseActivity()).load(course.getLogo());
            picasso.resize((int)(density*60f),(int)(density*60f));
            picasso.centerCrop();
            picasso.transform(new CircleTransform());
            picasso.into(imgCollege);
            if(isOngoing) {
                TextView txvAssignments = (TextView) itemView.findViewById(R.id.txvAssignments);
                TextView txvAssessments = (TextView) itemView.findViewById(R.id.txvAssessments);
                TextView txvDiscuss = (TextView) itemView.findViewById(R.id.txvDiscussions);
                TextView txvLiveClassInfo = (TextView) itemView.findViewById(R.id.txvLiveClassInfo);
                ArrayList<CourseListResponseModel.LiveClassDetails> classDetailses = course.getLive_class_details();
                // Only the first live class is shown, date above time; with none the text keeps
                // its layout default.
                if(classDetailses!=null && classDetailses.size()>0){
                    CourseListResponseModel.LiveClassDetails liveClass = course.getLive_class_details().get(0);
                    txvLiveClassInfo.setText(liveClass.getDate() + "\n"+liveClass.getTime());
                }

                TextView txvPendingCourse = (TextView) itemView.findViewById(R.id.txvPendingCourse);
                TextView txvCompletedCourse = (TextView) itemView.findViewById(R.id.txvCompletedCourse);
                ProgressMeter progressMeter = (ProgressMeter) itemView.findViewById(R.id.progressMeterCourse);
                // Rounds each percentage to one decimal through ×10, round, ÷10, e.g. 37.46 gives
                // round(374.6)=375 and then 37.5.
                double pending = Math.round(course.getPending_percentage()*10f);
                double comletion = Math.round(course.getCompletion_percentage()*10f);
                progressMeter.setProgress((float)(comletion/10f),(float)(pending/10f));

                // Average completion is rounded to a whole percent. The colour span starts at
                // index 10, the space after "Completion", so for 82.6 the text "Completion 83%"
                // colours " 83%".
                Spannable spanTxt = new SpannableString("Completion " + Math.round(course.getAvgModuleCompletionPercentage())+"%");
                spanTxt.setSpan(new ForegroundColorSpan(Color.argb(255, 225, 139, 14)), 10, spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txvPendingCourse.setText(spanTxt);
                // The done/total figure is coloured green, e.g. 3 of 10 gives "3/10 Chapters
                // Completed" in ULS mode with "3/10" green.
                String txt = course.getCompleted()+"/"+course.getTotal_modules();
                Spannable spancompleted = new SpannableString(txt+completed_message);
                spancompleted.setSpan(new ForegroundColorSpan(Color.argb(255, 65, 158, 19)), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txvCompletedCourse.setText(spancompleted);

                ProgressBar progressAttendance = (ProgressBar) itemView.findViewById(R.id.progressAttendance);
                TextView txtAttendencePercent = (TextView) itemView.findViewById(R.id.txvAttendencePercent);
                // Attendance percentage drives both the bar and its label.
                progressAttendance.setProgress(course.getAttendance_percentage());
                txtAttendencePercent.setText(course.getAttendance_percentage() + "%");

                txvAssignments.setText(""+course.getAssignment());
                txvAssessments.setText(""+course.getAssessment());
                txvDiscuss.setText(""+course.getDiscussion());

                itemView.findViewById(R.id.horizontalScroll).setVisibility(View.VISIBLE);
                rltCourseHeader.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.course_blue));
                // One listener serves every tile on this card, so it must tell the tiles apart by
                // the clicked view.
                CourseModuleClickListener moduleClickListener = new CourseModuleClickListener(this,course);
                // Each section code in the course's available list shows a tile and wires its
                // click: 7 attendance and live class, 9 module, 5 assignments, 4 assessments, 8
                // discussions. Missing codes hide the tile, and a null list throws inside
                // onResult's try block.
                if(course.getAvailable_sections().contains(7)){
                    itemView.findViewById(R.id.rltAttendance).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltLiveClass).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltAttendance).setOnClickListener(moduleClickListener);
                    itemView.findViewById(R.id.rltLiveClass).setOnClickListener(moduleClickListener);
                }else{
                    itemView.findViewById(R.id.rltAttendance).setVisibility(View.GONE);
                    itemView.findViewById(R.id.rltLiveClass).setVisibility(View.GONE);
                }
                if(course.getAvailable_sections().contains(9)){
                    itemView.findViewById(R.id.rltModule).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltModule).setOnClickListener(moduleClickListener);
                }else{
                    itemView.findViewById(R.id.rltModule).setVisibility(View.GONE);
                }
                if(course.getAvailable_sections().contains(5)){
                    itemView.findViewById(R.id.rltAssignments).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltAssignments).setOnClickListener(moduleClickListener);
                }else{
                    itemView.findViewById(R.id.rltAssignments).setVisibility(View.GONE);
                }
                if(course.getAvailable_sections().contains(4)){
                    itemView.findViewById(R.id.rltAssessments).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltAssessments).setOnClickListener(moduleClickListener);
                    // ULS mode labels the assessments tile "Assignments" instead.
                    String assessmentTitle = "Assessments";
                    if (store.getString("app_type").equalsIgnoreCase("ULS")) {
                        assessmentTitle = "Assignments";

                    }
                    TextView title = (TextView) itemView.findViewById(R.id.titleAssessments);
                    title.setText(assessmentTitle);
                }else{
                    itemView.findViewById(R.id.rltAssessments).setVisibility(View.GONE);
                }
                if(course.getAvailable_sections().contains(8)){
                    itemView.findViewById(R.id.rltDiscussions).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltDiscussions).setOnClickListener(moduleClickListener);
                }else{
                    itemView.findViewById(R.id.rltDiscussions).setVisibility(View.GONE);
                }
            }else{
                rltCourseHeader.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
                itemView.findViewById(R.id.horizontalScroll).setVisibility(View.GONE);
            }
            txvCollege.setText(course.getCourse_name() + " - " + course.getName());

            // Joins each faculty member as "first last" with ", " between them and the institute
            // in parentheses, e.g. two members give "By: F1 L1, F2 L2(Institute)"; with no list
            // the line is blank.
            if(course.getFaculty()!=null){
                StringBuilder faculty =  new StringBuilder();
                int facultySize = course.getFaculty().size();
                for(int i=0;i<facultySize;i++){
                    faculty.append(course.getFaculty().get(i).getFname()+" "+course.getFaculty().get(i).getLname());
                    if(i<facultySize-1){
                        faculty.append(", ");
                    }
                }
                txvFaculty.setText("By: "+faculty.toString()+"("+course.getInstitute_name()+")");
            }else{
                txvFaculty.setText("");
            }

            itemView.findViewById(R.id.imgShare).setOnClickListener(new PlaceholderClickListener(this));
            // Ongoing cards show the duration value; completed ones show their completion date.
            if(isOngoing) {
                txvDuration.setText("" + course.getCourse_duration());
                lnrOnGoingCourses.addView(itemView);
            }else{
                txvDuration.setText("Completed On: " + course.getCompleted_on());
                lnrCompletedCourses.addView(itemView);
            }
        }
    }

    /**
     * Builds one teacher card per course into the faculty ongoing or completed container. Unlike
     * learner cards, every faculty card gets the full statistics row, and isOngoing only picks the
     * header colour, the container and what the listeners receive. The attendance bar here shows
     * class participation, and two extra counters show the learner and draft counts.
     */
    private void addFacultyCourseViews(ArrayList<CourseListResponseModel.CourseListResultdata> list, boolean isOngoing) {
        for (final CourseListResponseModel.CourseListResultdata course : list) {
            View itemView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.list_item_course_teacher, null);
            RelativeLayout rltCourseHeader = (RelativeLayout) itemView.findViewById(R.id.rltCourseHeader);
            // The header listener also receives isOngoing, so it can treat ongoing and completed
            // courses differently.
            rltCourseHeader.setOnClickListener(new CourseSectionClickListener(this,course,isOngoing));

            TextView txvCollege = (TextView) itemView.findViewById(R.id.txvCollege);
            TextView txvDuration =(TextView) itemView.findViewById(R.id.txvDuration);
            ImageView imgCollege = (ImageView) itemView.findViewById(R.id.imgCollege);
            RequestCreator picasso = Picasso.with(getBaseActivity()).load(course.getLogo());
            picasso.resize((int)(density*60f),(int)(density*60f));
            picasso.centerCrop();
            picasso.transform(new CircleTransform());
            picasso.into(imgCollege);


            TextView txvAssignments = (TextView) itemView.findViewById(R.id.txvAssignments);
            TextView txvAssessments = (TextView) itemView.findViewById(R.id.txvAssessments);
            TextView txvDiscuss = (TextView) itemView.findViewById(R.id.txvDiscussions);
            TextView txvLiveClassInfo = (TextView) itemView.findViewById(R.id.txvLiveClassInfo);
            TextView txvStudents = (TextView) itemView.findViewById(R.id.txvStudents);
            TextView txvMessages = (TextView) itemView.findViewById(R.id.txvMessages);
            ArrayList<CourseListResponseModel.LiveClassDetails> classDetailses = course.getLive_class_details();
            // Same first-live-class rule as learner cards: date above time, left at its default
            // when absent.
            if(classDetailses!=null && classDetailses.size()>0){
                CourseListResponseModel.LiveClassDetails liveClass = course.getLive_class_details().get(0);
                txvLiveClassInfo.setText(liveClass.getDate() + "\n"+liveClass.getTime());
            }
            TextView txvPendingCourse = (TextView) itemView.findViewById(R.id.txvPendingCourse);
            TextView txvCompletedCourse = (TextView) itemView.findViewById(R.id.txvCompletedCourse);
            ProgressMeter progressMeter = (ProgressMeter) itemView.findViewById(R.id.progressMeterCourse);
            // Same one-decimal rounding as learner cards, e.g. 12.34 gives 12.3.
            double pending = Math.round(course.getPending_percentage()*10f);
            double comletion = Math.round(course.getCompletion_percentage()*10f);
            progressMeter.setProgress((float)(comletion/10f),(float)(pending/10f));

            Spannable spanTxt = new SpannableString("Completion " + Math.round(course.getAvgModuleCompletionPercentage())+"%");
            spanTxt.setSpan(new ForegroundColorSpan(Color.argb(255, 225, 139, 14)), 10, spanTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txvPendingCourse.setText(spanTxt);
            String txt = course.getCompleted()+"/"+course.getTotal_modules();
            Spannable spancompleted = new SpannableString(txt+completed_message);
            spancompleted.setSpan(new ForegroundColorSpan(Color.argb(255, 65, 158, 19)), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txvCompletedCourse.setText(spancompleted);

            ProgressBar progressAttendance = (ProgressBar) itemView.findViewById(R.id.progressAttendance);
            TextView txtAttendencePercent = (TextView) itemView.findViewById(R.id.txvAttendencePercent);
            // Class participation percentage, not attendance, drives this card's bar and label.
            progressAttendance.setProgress(course.getClass_participation_percentage());
            txtAttendencePercent.setText(course.getClass_participation_percentage()+"%");

            txvAssignments.setText(""+course.getAssignment());
            txvAssessments.setText(""+course.getAssessment());
            txvDiscuss.setText(""+course.getDiscussion());
            txvStudents.setText(""+course.getLearner());
            txvMessages.setText(""+course.getDraft());

            // Ongoing headers use course_blue and completed ones course_blue2.
            rltCourseHeader.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), isOngoing ? R.color.course_blue : R.color.course_blue2));
            // Shared by all tiles on the card, and it carries isOngoing along with the course.
            CourseMenuClickListener menuClickListener = new CourseMenuClickListener(this,course,isOngoing);
            // Section codes as on learner cards, plus 2 for the students tile.
            if(course.getAvailable_sections().contains(7)){
                itemView.findViewById(R.id.rltAttendance).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.rltLiveClass).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.rltAttendance).setOnClickListener(menuClickListener);
                itemView.findViewById(R.id.rltLiveClass).setOnClickListener(menuClickListener);
            }else{
                itemView.findViewById(R.id.rltAttendance).setVisibility(View.GONE);
                itemView.findViewById(R.id.rltLiveClass).setVisibility(View.GONE);
            }
            if(course.getAvailable_sections().contains(9)){
                itemView.findViewById(R.id.rltModule).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.rltModule).setOnClickListener(menuClickListener);
            }else{
                itemView.findViewById(R.id.rltModule).setVisibility(View.GONE);
            }
            if(course.getAvailable_sections().contains(5)){
                itemView.findViewById(R.id.rltAssignments).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.rltAssignments).setOnClickListener(menuClickListener);
            }else{
                itemView.findViewById(R.id.rltAssignments).setVisibility(View.GONE);
            }
            if(course.getAvailable_sections().contains(4)){
                itemView.findViewById(R.id.rltAssessments).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.rltAssessments).setOnClickListener(menuClickListener);
            }else{
                itemView.findViewById(R.id.rltAssessments).setVisibility(View.GONE);
            }
            if(course.getAvailable_sections().contains(8)){
                itemView.findViewById(R.id.rltDiscussions).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.rltDiscussions).setOnClickListener(menuClickListener);
            }else{
                itemView.findViewById(R.id.rltDiscussions).setVisibility(View.GONE);
            }
            if(course.getAvailable_sections().contains(2)){
                itemView.findViewById(R.id.rltStudents).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.rltStudents).setOnClickListener(menuClickListener);
            }else{
                itemView.findViewById(R.id.rltStudents).setVisibility(View.GONE);
            }
            // The messages tile is always clickable; its visibility is left to the layout.
            itemView.findViewById(R.id.rltMessages).setOnClickListener(menuClickListener);



            txvCollege.setText(course.getCourse_name() + " - " + course.getName());
            if(isOngoing) {
                txvDuration.setText(""+course.getCourse_duration());
                lnrFacultyOnGoingCourses.addView(itemView);
            }else{
                txvDuration.setText("Completed On: "+course.getCompleted_on());
                lnrFacultyCompltedCourses.addView(itemView);
            }
        }
    }

    /**
     * Builds a summary card per learner completed course into lnrCompletedCourses. Four counters
     * show modules, live classes, batchmates and testimonials, each shown only when its section
     * code is available. The header click goes to a detail listener holding the course.
     */
    private void addCompletedCourseViews(ArrayList<CourseListResponseModel.CourseListResultdata> list) {
        for (final CourseListResponseModel.CourseListResultdata course : list) {
            View itemView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.list_item_course_completed, null);
            RelativeLayout rltCourseHeader = (RelativeLayout) itemView.findViewById(R.id.rltCourseHeader);
            rltCourseHeader.setOnClickListener(new CourseDetailClickListener(this,course));

            TextView txvCollege = (TextView) itemView.findViewById(R.id.txvCollege);
            TextView txvFaculty = (TextView) itemView.findViewById(R.id.txvFaculty);
            TextView txvDuration =(TextView) itemView.findViewById(R.id.txvDuration);
            ImageView imgCollege = (ImageView) itemView.findViewById(R.id.imgCollege);
            RequestCreator picasso = Picasso.with(getBaseActivity()).load(course.getLogo());
            picasso.resize((int)(density*60f),(int)(density*60f));
            picasso.centerCrop();
            picasso.transform(new CircleTransform());
            picasso.into(imgCollege);

            TextView txvModule = (TextView) itemView.findViewById(R.id.txvModule);
            TextView txvLiveClass = (TextView) itemView.findViewById(R.id.txvLiveClass);
            TextView txvBatchMate = (TextView) itemView.findViewById(R.id.txvBatchMate);
            TextView txvTestimonial = (TextView) itemView.findViewById(R.id.txvTestimonial);

            // The number before the line break is drawn 2.5 times larger, e.g. 12 modules give
            // "12" enlarged over " Modules"; the span length is the number's own digit count.
            SpannableString ssModule = new SpannableString(course.getTotal_modules() + "\n Modules");
            ssModule.setSpan(new RelativeSizeSpan(2.5f), 0, (course.getTotal_modules() + "").length(), 0); // set size
            txvModule.setText(ssModule);

            SpannableString ssLiveClass = new SpannableString(course.getLive_class() + "\n Live Classes");
            ssLiveClass.setSpan(new RelativeSizeSpan(2.5f), 0, (course.getLive_class() + "").length(), 0); // set size
            txvLiveClass.setText(ssLiveClass);

            SpannableString ssBatchmate = new SpannableString(course.getLearner() + "\n Batchmates");
            ssBatchmate.setSpan(new RelativeSizeSpan(2.5f), 0, (course.getLearner() + "").length(), 0); // set size
            txvBatchMate.setText(ssBatchmate);

            SpannableString ssTestimonial = new SpannableString(course.getTestimonial() + "\n Testimonials");
            ssTestimonial.setSpan(new RelativeSizeSpan(2.5f), 0, (course.getTestimonial() + "").length(), 0); // set size
            txvTestimonial.setText(ssTestimonial);

            itemView.findViewById(R.id.horizontalScroll).setVisibility(View.VISIBLE);

            CourseTextClickListener textClickListener = new CourseTextClickListener(this,course);
            // Section codes 9, 7, 2 and 3 show the module, live class, batchmate and testimonial
            // counters; absent codes hide them.
            if(course.getAvailable_sections().contains(9)){
                itemView.findViewById(R.id.txvModule).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.txvModule).setOnClickListener(textClickListener);
            }else{
                itemView.findViewById(R.id.txvModule).setVisibility(View.GONE);
            }
            if(course.getAvailable_sections().contains(7)){
                itemView.findViewById(R.id.txvLiveClass).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.txvLiveClass).setOnClickListener(textClickListener);
            }else{
                itemView.findViewById(R.id.txvLiveClass).setVisibility(View.GONE);
            }
            if(course.getAvailable_sections().contains(2)){
                itemView.findViewById(R.id.txvBatchMate).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.txvBatchMate).setOnClickListener(textClickListener);
            }else{
                itemView.findViewById(R.id.txvBatchMate).setVisibility(View.GONE);
            }
            if(course.getAvailable_sections().contains(3)){
                itemView.findViewById(R.id.txvTestimonial).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.txvTestimonial).setOnClickListener(textClickListener);
            }else{
                itemView.findViewById(R.id.txvTestimonial).setVisibility(View.GONE);
            }
            txvCollege.setText(course.getCourse_name() + " - " + course.getName());

            // Same faculty joining as learner cards, but prefixed "By - ".
            if(course.getFaculty()!=null){
                StringBuilder faculty =  new StringBuilder();
                int facultySize = course.getFaculty().size();
                for(int i=0;i<facultySize;i++){
                    faculty.append(course.getFaculty().get(i).getFname()+" "+course.getFaculty().get(i).getLname());
                    if(i<facultySize-1){
                        faculty.append(", ");
                    }
                }
                txvFaculty.setText("By - "+faculty.toString()+"("+course.getInstitute_name()+")");
            }else{
                txvFaculty.setText("");
            }

            itemView.findViewById(R.id.imgShare).setOnClickListener(new IdleClickListener(this));
            // Completed cards always show the completion date, with " - " rather than ":".
            txvDuration.setText("Completed On - " + course.getCompleted_on());

            lnrCompletedCourses.addView(itemView);
        }
    }

    /**
     * Opens CourseDetailActivity with the course's section list and the requested area index as
     * "course_area". It refuses with course_not_started while content is disallowed, and with
     * nothing_to_show when the list is null, empty or exactly [0]. For example [0, 4] opens, but
     * [0] does not.
     */
    void openCourseDetail(int position,ArrayList<Integer> available_sections) {
        if(isContentAllowed) {
            if (available_sections != null && available_sections.size() > 0) {
                // A single 0 entry counts as having no sections, the same as an empty list.
                if (available_sections.size() == 1 && available_sections.get(0) == 0) {
                    showSnackbar(getString(R.string.nothing_to_show));
                } else {
                    Intent intent = new Intent(getBaseActivity(), CourseDetailActivity.class);
                    intent.putIntegerArrayListExtra("", available_sections);
                    intent.putExtra("course_area", position);
                    getBaseActivity().startActivity(intent);
                }
            } else {
                showSnackbar(getString(R.string.nothing_to_show));
            }
        }else {
            showSnackbar(getString(R.string.course_not_started));
        }
    }
}
