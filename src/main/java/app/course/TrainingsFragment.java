/*
 * Builds the trainings dashboard: ongoing courses as detailed cards, completed courses as compact
 * cards, and suggested courses in a paged carousel with a circle indicator. onCreateView wires the
 * views and at once calls requestData(1). NetworkEngine returns that response to onResult with the
 * same code, and onResult seeds the session's current course if none is set, stores the
 * unread-notification value and adds the cards. Each request shows either the swipe-refresh
 * spinner or the activity's loader, chosen by the loader field, and onResult hides the same one.
 * loadBatchInterest stores a batch id and a list index, then sends request 43; when that succeeds,
 * the matching suggested course's status is set to 1.
 */
package app.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import androidx.viewpager.widget.ViewPager;

import app.session.SessionManager;
import app.ui.DeferredInitFragment;
import app.ui.adapter.TrainingPagerAdapter;
import app.util.CircleTransform;
import app.util.NetworkUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.base.widget.CirclePageIndicator;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.ui.activity.CourseDetailActivity;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.widget.ProgressMeter;

import java.util.ArrayList;
import java.util.HashMap;

public class TrainingsFragment extends DeferredInitFragment {


    //region declarations
    TextView trainingsTitle;
    TextView completedTitle;
    TextView recommendedTitle;
    LinearLayout ongoingContainer;
    LinearLayout completedContainer;

    private ViewPager viewPager;
    /**
     * Screen density, read in onCreate and used to turn dp values into pixels for the pager
     * padding and the logo size.
     */
    private float density;

    TrainingPagerAdapter adapter;
    /**
     * Suggested courses from the last course-list response. The result of request 43 updates one
     * entry by batchIndex, so request 1 must have filled this list first.
     */
    ArrayList<CourseListResponseModel.SuggestedCourseResultData> suggestedCourses;
    /**
     * Cleared whenever a course-list response (code 1) arrives, whether or not it succeeded.
     */
    boolean loading;

    /**
     * Decides which progress indicator requestData shows and onResult hides: REFRESH uses the
     * swipe spinner, and any other value uses the activity's loader.
     */
    LOADER loader = LOADER.CENTER;
    SwipeRefreshLayout swipeRefresh;
    private TextView noInternetText;
    private PreferenceStore prefs;
    /**
     * batchId and batchIndex are set together by loadBatchInterest. Request 43 reads batchId for
     * its header, and its result reads batchIndex as the list position.
     */
    private String batchId;
    private int batchIndex;

    // request codes: 1 = course list, 43 = interest in a suggested batch
    void requestData(int requestTag) {

        // When offline, the no-internet text is shown and the method returns before any loader
        // starts, so nothing is left spinning and onResult is not called.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            noInternetText.setVisibility(View.VISIBLE);
            return;
        }
        if (loader == LOADER.REFRESH)
            swipeRefresh.setRefreshing(true);
        else
            getBaseActivity().showLoading();

        HashMap<String, String> headers = new HashMap<>();

        String endPoint = "";
        Class responseType = null;

        switch (requestTag) {

            case 1:
                responseType = CourseListResponseModel.class;
                endPoint = "courseList";
                break;

            case 43:
                responseType = BaseResponseModel.class;
                // Request 43 sends the chosen batch id as a header; request 1 sends no headers.
                headers.put("batch_id", batchId);
                endPoint = "interestedInTraining";
                break;
        }

        // The tag is also passed to setRequestCode. onResult switches on the same codes, 1 and 43.
        NetworkEngine.init(getActivity())
                .setResponseClass(responseType)
                .setEndpoint(endPoint)
                .setRequestCode(requestTag)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }
    //endregion

    //region onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceStore.getInstance(getActivity());
        density = getResources().getDisplayMetrics().density;
    }
    //endregion

    //region onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trainings, null);

        trainingsTitle = (TextView) view.findViewById(R.id.txvTrainings);
        completedTitle = (TextView) view.findViewById(R.id.txvCompletedTrainings);
        recommendedTitle = (TextView) view.findViewById(R.id.txvRecommendedTrainings);
        noInternetText = view.findViewById(R.id.nointernetTV);
        ongoingContainer = (LinearLayout) view.findViewById(R.id.lnrOnGoingTrainings);
        completedContainer = (LinearLayout) view.findViewById(R.id.lnrCompletedTrainings);

        viewPager = view.findViewById(R.id.viewPager);
        adapter = new TrainingPagerAdapter(this, getBaseActivity());
        viewPager.setAdapter(adapter);
        viewPager.setClipToPadding(false);
        // With clipToPadding off, neighbouring pages can show inside the 15 dp side padding; at
        // density 2.0 that padding is 30 px on each side.
        viewPager.setPadding((int) (15 * density), 0, (int) (15 * density), 0);

        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        ScrollView scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        scrollview.getViewTreeObserver().addOnScrollChangedListener(new ScrollEnableListener(this, scrollview));

        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3);

        swipeRefresh.setOnRefreshListener(new RefreshListener2(this));

        // The course list is requested only after every view that requestData and onResult write
        // to is bound: the titles, containers, adapter, swipe layout and no-internet text.
        requestData(1);

        return view;
    }


    //endregion

    //region onResult
    @Override
    public void onResult(Object result, boolean success, int requestCode) {
        // Hides the indicator that requestData chose, reading the same loader value.
        if (loader == LOADER.REFRESH) {
            swipeRefresh.setRefreshing(false);
        } else getBaseActivity().hideLoading();
        if (requestCode == 1)
            loading = false;

        if (!success) {
            // A failed request delivers its error text as the result.
            showSnackbar("" + (String) result);
        } else {
            switch (requestCode) {

                case 1:
                    final CourseListResponseModel courseListResponseModel = (CourseListResponseModel) result;
                    try {


                        if (courseListResponseModel.getStatus() == 1) {
                            CourseListResponseModel.CourseResultData data = courseListResponseModel.getResultData();
                            if (data != null) {

                                // The value is saved under notification_info before the
                                // dashboard's options menu is refreshed.
                                PreferenceStore.getInstance(activity).put("notification_info", data.getUnread_notification());

                                ((DashboardActivity) getActivity()).refreshOptionsMenu();

                                ArrayList<CourseListResponseModel.CourseListResultdata> ongoinglist = data.getOngoingCourse();
                                if (ongoinglist != null && ongoinglist.size() > 0) {
                                    // The session's current course is seeded only when none is
                                    // set: here from the first ongoing course with flag true,
                                    // below from the first completed course with flag false. The
                                    // ongoing list is handled first, so the completed list seeds
                                    // the session only if getCourse() still returns null after
                                    // this block.
                                    if(SessionManager.getInstance().getCourse()==null)
                                    {
                                        SessionManager.getInstance().setCourse(ongoinglist.get(0),true);
                                        SessionManager.getInstance().setCourseSelected(true);
                                        SessionManager.getInstance().setCourses(ongoinglist);
                                    }
                                    trainingsTitle.setVisibility(View.VISIBLE);
                                    noInternetText.setVisibility(View.GONE);
                                    // Passing true builds the full ongoing card, with its stats
                                    // row and section shortcuts.
                                    addOngoingCards(ongoinglist, true);
                                } else trainingsTitle.setVisibility(View.GONE);

                                ArrayList<CourseListResponseModel.CourseListResultdata> completelist = data.getCompletedCourse();
                                if (completelist != null && completelist.size() > 0) {
                                    if(SessionManager.getInstance().getCourse()==null)
                                    {
                                        SessionManager.getInstance().setCourses(completelist);
                                        SessionManager.getInstance().setCourseSelected(true);
                                        SessionManager.getInstance().setCourse(completelist.get(0),false);
                                    }
                                    completedTitle.setVisibility(View.VISIBLE);
                                    noInternetText.setVisibility(View.GONE);
                                    addCompletedCards(completelist);
                                } else completedTitle.setVisibility(View.GONE);

                                // Replaces the stored list even when the new one is null or empty;
                                // in that case only the carousel title is hidden.
                                suggestedCourses = data.getSuggestedCourse();
                                if (suggestedCourses != null && suggestedCourses.size() > 0) {
                                    recommendedTitle.setVisibility(View.VISIBLE);
                                    adapter.setCourses(suggestedCourses);
                                    adapter.notifyDataSetChanged();
                                } else recommendedTitle.setVisibility(View.GONE);
                            }
                        } else
                            showSnackbar("" + courseListResponseModel.getMessage());
                    } catch (Exception e) {
                        // Any exception while reading the response or building cards ends in the
                        // generic error snackbar. Cards added before the exception stay on screen.
                        e.printStackTrace();
                        showSnackbar(getString(R.string.api_response_error));
                    }

                    break;
                case 43:
                    final BaseResponseModel baseResponseModel = (BaseResponseModel) result;
                    // On status 1, the suggested course at the stored batchIndex is marked with
                    // status 1 and the carousel is rebound. The server's message is shown whatever
                    // the status.
                    if (baseResponseModel.getStatus() == 1) {
                        suggestedCourses.get(batchIndex).setStatus(1);
                        adapter.setCourses(suggestedCourses);
                        adapter.notifyDataSetChanged();
                    }
                    showSnackbar("" + baseResponseModel.getMessage());
                    break;
            }
        }
    }
    //endregion

    //region addCards
    private void addOngoingCards(ArrayList<CourseListResponseModel.CourseListResultdata> ongoinglist, boolean isOngoing) {
        // Inflates one card per course. The card goes to the ongoing container when isOngoing is
        // true and to the completed container otherwise; the false path hides the stats row and
        // uses a white header. Cards are only appended, so each call adds to whatever the
        // container already holds.
        for (final CourseListResponseModel.CourseListResultdata data : ongoinglist) {
            View itemView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.list_item_trainings, null);

            RelativeLayout rltCourseHeader = (RelativeLayout) itemView.findViewById(R.id.rltCourseHeader);
            // Each card's header gets its own CourseClickListener, which holds that card's course.
            rltCourseHeader.setOnClickListener(new CourseClickListener(this, data));

            TextView txvCollege = (TextView) itemView.findViewById(R.id.txvCollege);
            TextView txvFaculty = (TextView) itemView.findViewById(R.id.txvFaculty);
            TextView txvDuration = (TextView) itemView.findViewById(R.id.txvDuration);
            ImageView imgCollege = (ImageView) itemView.findViewById(R.id.imgCollege);

            RequestCreator requestCreator = Picasso.with(getBaseActivity())
                    .load(data.getLogo());

            // The logo is resized to a 60 dp square (180 px at density 3.0), center-cropped, then
            // cut to a circle by CircleTransform.
            requestCreator.resize((int) (60 * density), (int) (60 * density));
            requestCreator.centerCrop();

            requestCreator.transform(new CircleTransform());
            requestCreator.into(imgCollege);

            if (isOngoing) {
                TextView txvAssignments = (TextView) itemView.findViewById(R.id.txvAssignments);
                TextView txvAssessments = (TextView) itemView.findViewById(R.id.txvAssessments);
                TextView txvDiscussions = (TextView) itemView.findViewById(R.id.txvDiscussions);
                TextView txvLiveClassInfo = (TextView) itemView.findViewById(R.id.txvLiveClassInfo);

                ArrayList<CourseListResponseModel.LiveClassDetails> liveclassList = data.getLive_class_details();
                // Only the first live class is shown, with its date and time on two lines; with no
                // live classes the text keeps its layout default.
                if (liveclassList != null && liveclassList.size() > 0) {
                    CourseListResponseModel.LiveClassDetails liveClassDetails = data.getLive_class_details().get(0);
                    txvLiveClassInfo.setText(liveClassDetails.getDate() + "\n" + liveClassDetails.getTime());
                }

                TextView txvPendingCourse = (TextView) itemView.findViewById(R.id.txvPendingCourse);
                TextView txvCompletedCourse = (TextView) itemView.findViewById(R.id.txvCompletedCourse);

                ProgressMeter progressMeterCourse = (ProgressMeter) itemView.findViewById(R.id.progressMeterCourse);
                // Both percentages are rounded to one decimal: 66.666 becomes round(666.66) = 667,
                // then 667 / 10 = 66.7.
                progressMeterCourse.setProgress(((float) ((double) Math.round((data.getCompletion_percentage()) * 10f) / 10d)),((float) ((double) Math.round((data.getPending_percentage()) * 10f) / 10d)));

                // The average is rounded to a whole number. The colour span starts at index 10,
                // the space after Completion, so an average of 42.6 gives Completion 43%, and the
                // span covers its last four characters: the space, 4, 3 and %.
                Spannable spannableText = new SpannableString("Completion " + Math.round(data.getAvgModuleCompletionPercentage()) + "%");
                spannableText.setSpan(new ForegroundColorSpan(Color.argb(255, 225, 139, 14)), 10, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txvPendingCourse.setText(spannableText);

                // The following span colours only the count, for example the 3/10 at indices 0 to
                // 4 of 3/10 Module Completed.
                String completionText = "" + data.getCompleted() + "/" + (data.getTotal_modules());

                spannableText = new SpannableString(completionText + " Module Completed");
                spannableText.setSpan(new ForegroundColorSpan(Color.argb(255, 65, 158, 19)), 0, completionText.length(), spannableText.SPAN_EXCLUSIVE_EXCLUSIVE);
                txvCompletedCourse.setText(spannableText);

                ProgressBar progressAttendance = (ProgressBar) itemView.findViewById(R.id.progressAttendance);
                TextView txvAttendencePercent = (TextView) itemView.findViewById(R.id.txvAttendencePercent);

                // The same attendance value drives both the progress bar and its percent label.
                progressAttendance.setProgress(data.getAttendance_percentage());
                txvAttendencePercent.setText(data.getAttendance_percentage() + "%");

                txvAssignments.setText("" + data.getAssignment());
                txvAssessments.setText("" + data.getAssessment());
                txvDiscussions.setText("" + data.getDiscussion());

                itemView.findViewById(R.id.horizontalScroll).setVisibility(View.VISIBLE);

                rltCourseHeader.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.course_blue));

                // section codes: 7 live class/attendance, 9 module, 5 assignments, 4 assessments, 8 discussions
                CourseSectionClickListener courseSectionClickListener = new CourseSectionClickListener(this, data);
                if (data.getAvailable_sections().contains(7)) {
                    itemView.findViewById(R.id.rltAttendance).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltLiveClass).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltAttendance).setOnClickListener(courseSectionClickListener);
                    itemView.findViewById(R.id.rltLiveClass).setOnClickListener(courseSectionClickListener);
                } else {
                    itemView.findViewById(R.id.rltAttendance).setVisibility(View.GONE);
                    itemView.findViewById(R.id.rltLiveClass).setVisibility(View.GONE);
                }

                if (data.getAvailable_sections().contains(9)) {
                    itemView.findViewById(R.id.rltModule).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltModule).setOnClickListener(courseSectionClickListener);
                } else {
                    itemView.findViewById(R.id.rltModule).setVisibility(View.GONE);
                }

                if (data.getAvailable_sections().contains(5)) {
                    itemView.findViewById(R.id.rltAssignments).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltAssignments).setOnClickListener(courseSectionClickListener);
                } else {
                    itemView.findViewById(R.id.rltAssignments).setVisibility(View.GONE);
                }

                if (data.getAvailable_sections().contains(4)) {
                    itemView.findViewById(R.id.rltAssessments).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltAssessments).setOnClickListener(courseSectionClickListener);
                } else {
                    itemView.findViewById(R.id.rltAssessments).setVisibility(View.GONE);
                }

                if (data.getAvailable_sections().contains(8)) {
                    itemView.findViewById(R.id.rltDiscussions).setVisibility(View.VISIBLE);
                    itemView.findViewById(R.id.rltDiscussions).setOnClickListener(courseSectionClickListener);
                } else {
                    itemView.findViewById(R.id.rltDiscussions).setVisibility(View.GONE);
                }

            } else {
                rltCourseHeader.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.white));
                itemView.findViewById(R.id.horizontalScroll).setVisibility(View.GONE);
            }

            txvCollege.setText(data.getCourse_name() + " - " + data.getName());
            if (data.getFaculty() != null) {
                StringBuilder facultyNames = new StringBuilder();
                // Joins the faculty as first name, plus last name when present, separated by
                // commas: first names A and B, with last name C only on B, give A, B C. The
                // institute follows in parentheses, with no space before it.
                for (int i = 0, size = data.getFaculty().size(); i < size; i++) {
                    String lName = TextUtils.isEmpty(data.getFaculty().get(i).getLname()) ? "" : " " + data.getFaculty().get(i).getLname();
                    facultyNames.append(data.getFaculty().get(i).getFname() + lName);
                    if (i < size - 1)
                        facultyNames.append(", ");
                }
                txvFaculty.setText("By: " + facultyNames.toString() + "(" + data.getInstitute_name() + ")");
            } else {
                txvFaculty.setText("");
            }

            itemView.findViewById(R.id.imgShare).setOnClickListener(new EmptyClickListener(this));

            // Ongoing cards show the course duration; other cards show the completion date after a
            // Completed On: prefix.
            if (isOngoing) {
                txvDuration.setText(data.getCourse_duration() + "");
                ongoingContainer.addView(itemView);
            } else {
                txvDuration.setText("Completed On: " + data.getCompleted_on());
                completedContainer.addView(itemView);
            }
        }
    }

    /**
     * Builds the compact completed-course card: the circular logo, the course name joined with the
     * entry's name, and the completion date, with header clicks going to CourseClickListener2.
     */
    private void addCompletedCards(ArrayList<CourseListResponseModel.CourseListResultdata> completelist) {
        for (final CourseListResponseModel.CourseListResultdata data : completelist) {
            View itemView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.list_item_trainings_completed, null);
            RelativeLayout rltCourseHeader = (RelativeLayout) itemView.findViewById(R.id.rltCourseHeader);
            rltCourseHeader.setOnClickListener(new CourseClickListener2(this, data));
            TextView txvCollege = (TextView) itemView.findViewById(R.id.txvCollege);
            TextView txvFaculty = (TextView) itemView.findViewById(R.id.txvFaculty);
            TextView txvDuration = (TextView) itemView.findViewById(R.id.txvDuration);

            ImageView imgCollege = (ImageView) itemView.findViewById(R.id.imgCollege);
            RequestCreator requestCreator = Picasso.with(getBaseActivity())
                    .load(data.getLogo());
            requestCreator.resize((int) (60 * density), (int) (60 * density));
            requestCreator.centerCrop();
            requestCreator.transform(new CircleTransform());
            requestCreator.into(imgCollege);

            txvCollege.setText(data.getCourse_name() + " - " + data.getName());
            txvDuration.setText("Completed On - " + data.getCompleted_on());

            completedContainer.addView(itemView);
        }
    }
    //endregion

    //region openCourseDetail
    void openCourseDetail(int course_area, ArrayList<Integer> list) {

        // CourseDetailActivity opens only when there is something to show. A null or empty list,
        // or one holding just the code 0, shows the nothing-to-show snackbar instead; for example,
        // [0] is rejected while [0, 5] or [9] open the screen.
        if (list != null && list.size() > 0) {
            if (list.size() == 1 && list.get(0) == 0) {
                showSnackbar(getString(R.string.nothing_to_show));
            } else {
                Intent courseDetail = new Intent(getBaseActivity(), CourseDetailActivity.class);
                courseDetail.putIntegerArrayListExtra("", list);
                courseDetail.putExtra("course_area", course_area);
                getBaseActivity().startActivity(courseDetail);
            }

        } else showSnackbar(getString(R.string.nothing_to_show));
    }
    //endregion

    public void loadBatchInterest(String batchId, int index) {
        // The id and index are stored before the request because requestData reads batchId for the
        // header and onResult later reads batchIndex. The loader is set to CENTER so the
        // activity's loader is used instead of the swipe spinner.
        this.batchId = batchId;
        this.batchIndex = index;
        loader = LOADER.CENTER;
        requestData(43);
    }

    @Override
    public void onInit() {

    }
}
