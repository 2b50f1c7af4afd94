/*
 * Shows calendar events in a WeekView and opens the content behind a tapped event. onInit requests
 * getEventCalendar with code 49. onResult keeps at most the first 100 results, turns them into
 * WeekViewEvents whose ids are their positions, and stores each server id at the same position in
 * eventIds. WeekView then pulls events for each month through onMonthChange, which filters the
 * shared events list. A tap maps the event id back to a server id and requests getAnnouncement
 * with code 45. onResult then opens the matching screen through openContent or the announcement
 * comment screen.
 */
package app.course;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;
import app.constants.Constants;
import feeds.convert.ContentListMapper;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.assignment.activities.AssignmentDetailActivity;
import com.selvitra.assignment.models.AssignmentListModel;
import com.selvitra.contentviewer.activity.NotesDetailActivity;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.contentviewer.activity.VideoDetailActivity;
import com.selvitra.contentviewer.activity.VideoPreviewActivity;
import com.selvitra.feedback.activities.SurveyMainActivity;
import com.selvitra.model.AnnouncementListResponseModel;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.model.EventResponseModel;
import com.selvitra.beldadex.activities.BeldaDexActivity;
import com.selvitra.test.activities.TestActivity;
import com.selvitra.ui.activity.AnnouncementCommentActivity;
import com.selvitra.ui.activity.DiscussionCommentsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class EventCalendarFragment extends DeferredInitFragment implements WeekView.EventClickListener,
        com.alamkanak.weekview.MonthLoader.MonthChangeListener, WeekView.EventLongPressListener, WeekView.EmptyViewLongPressListener,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private WeekView weekView;
    private PreferenceStore preferences;
    /**
     * A mode code rather than a day count: 1 is the one-day view, 2 the three-day view and 3 the
     * week view. It starts at 2, so checking the three-day button first changes nothing.
     */
    private int daysVisible = 2;
    /**
     * Rebuilt by showEvents and read by onMonthChange, so each month request from WeekView sees
     * the latest list.
     */
    private List<WeekViewEvent> events = new ArrayList<>();
    /**
     * Read from boolean resources in onCreateView; openContent uses them to choose the pager or
     * preview screens over the detail screens.
     */
    private boolean removeNotesDetailPage, removeVideoDetailPage;
    private boolean firstLoad = true;
    private RelativeLayout mainView;
    private TextView noInternetText;

    /**
     * The click handler casts event.getId() to an index into this list. That value must be a valid
     * position here, or get() throws.
     */
    private ArrayList<String> eventIds = new ArrayList<>();
    private ArrayList<String> contentIds = new ArrayList<>();

    /**
     * Set by onEventClick just before fetchData(45) sends it as the content_id header.
     */
    private String selectedContentId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so root layout parameters from container are not applied.
        View view = inflater.inflate(R.layout.fragment_event, null);
        mainView = view.findViewById(R.id.main_view);
        noInternetText = view.findViewById(R.id.nointernetTV);
        removeNotesDetailPage = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        removeVideoDetailPage = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);
        preferences = PreferenceStore.getInstance(getBaseActivity());
        weekView = (WeekView) view.findViewById(R.id.weekView);
        // Each listener is this fragment, so event taps, month loads and long presses all come
        // back here.
        weekView.setOnEventClickListener(this);
        weekView.setMonthChangeListener(this);
        weekView.setEventLongPressListener(this);
        weekView.setEmptyViewLongPressListener(this);
        // Today gets a click listener as well as a checked listener. onCheckedChanged fires only
        // when the button becomes checked, so tapping an already-checked Today still reaches
        // weekView.goToToday() through onClick.
        view.findViewById(R.id.rbToday).setOnClickListener(this);
        ((RadioButton) view.findViewById(R.id.rbToday)).setOnCheckedChangeListener(this);
        ((RadioButton) view.findViewById(R.id.rbDayView)).setOnCheckedChangeListener(this);
        ((RadioButton) view.findViewById(R.id.rbThreedayview)).setOnCheckedChangeListener(this);
        ((RadioButton) view.findViewById(R.id.rbWeekView)).setOnCheckedChangeListener(this);
        // Starts with full weekday names in the day headers.
        setDateFormat(false);
        return view;
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // The event id is the position showEvents gave it. For example, the third shown event has
        // id 2 and maps to eventIds.get(2).
        selectedContentId = eventIds.get((int) event.getId());
        fetchData(45);
    }

    /**
     * The request code is passed to setRequestCode and is matched again in onResult. Without a
     * network, only the label is shown and no loader starts. Unknown codes send a null response
     * class and an empty endpoint.
     */
    private void fetchData(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            noInternetText.setVisibility(View.VISIBLE);
            return;
        }
        // The activity loader starts for every request that reaches the network, and onResult
        // hides it before anything else.
        getBaseActivity().showLoading();
        Class responseClass = null;
        HashMap<String, String> header = new HashMap<>();
        String endPoint = "";
        switch (requestCode) {
            case 49:
                responseClass = EventResponseModel.class;
                // The calendar request always sends a fixed timestamp of "0".
                header.put("timestamp", "0");
                endPoint = "getEventCalendar";
                break;
            case 45:
                // Request 45 also starts the fragment's own loader, which onResult hides in its
                // case 45 branch.
                showLoading();
                responseClass = AnnouncementListResponseModel.class;
                header.put("content_id", selectedContentId);
                endPoint = "getAnnouncement";
                break;
        }
        // The engine reports back to onResult on this fragment with the same request code.
        NetworkEngine.init(getContext())
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode)
                .setHeaders(header)
                .setHandler(this)
                .execute();
    }

    private void setDateFormat(boolean isShortDayName) {
        // Each call installs a new formatter; the flag chooses one-letter or full weekday names.
        weekView.setDateTimeInterpreter(new WeekLabelFormatter(this, isShortDayName));
    }

    @Override
    public void onInit() {
        // The calendar is requested only from onInit, not from onCreateView.
        fetchData(49);
    }

    public WeekView getWeekView() {
        return weekView;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking is ignored, so each switch is handled once, by the button that becomes
        // checked.
        if (isChecked) {
            switch (compoundButton.getId()) {
                case R.id.rbDayView:
                    // Skips the layout change when the one-day mode is already active.
                    if (daysVisible != 1) {
                        daysVisible = 1;
                        weekView.setNumberOfVisibleDays(1);
                        // Sizes are given in dp and sp and converted to pixels for the current
                        // screen, then truncated to int. At a density of 2, the 8 dp gap becomes
                        // 16 px.
                        weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                        weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                        weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    }
                    break;
                case R.id.rbThreedayview:
                    if (daysVisible != 2) {
                        daysVisible = 2;
                        // Mode 2 shows three days with the same 8 dp gap and 12 sp text as the
                        // one-day view.
                        weekView.setNumberOfVisibleDays(3);
                        weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
                        weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                        weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
                    }
                    break;
                case R.id.rbToday:
                    weekView.goToToday();
                    break;
                case R.id.rbWeekView:
                    if (daysVisible != 3) {
                        daysVisible = 3;
                        // Mode 3 shows seven days with a narrower 2 dp gap and smaller 10 sp text.
                        weekView.setNumberOfVisibleDays(7);
                        weekView.setColumnGap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
                        weekView.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                        weekView.setEventTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rbToday) {
            weekView.goToToday();
        }
    }

    @Override
    public void onResult(Object o, boolean isSuccess, int requestCode) {
        // Hides the activity loader started in fetchData before any branch, so success and failure
        // both end it.
        getBaseActivity().hideLoading();
        if (isSuccess) {
            switch (requestCode) {
                case 49:
                    try {
                        firstLoad = false;
                        EventResponseModel eventResponseModel = (EventResponseModel) o;
                        if (eventResponseModel.getStatus() == 1) {
                            ArrayList<EventResponseModel.EventResultData> eventResultData = eventResponseModel.getResultData();
                            // A status other than 1, or an empty list, leaves the current events
                            // and the no-internet label as they were.
                            if (eventResultData != null && eventResultData.size() > 0) {
                                noInternetText.setVisibility(View.GONE);
                                showEvents(eventResultData);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                case 45:
                    try {
                        // Ends the fragment loader that fetchData started only for this request.
                        hideLoading();
                        AnnouncementListResponseModel announcementList = (AnnouncementListResponseModel) o;
                        if (announcementList.getStatus() == 1) {
                            if (announcementList.getResultData() != null && announcementList.getResultData().size() > 0) {
                                // The id is turned into a String because it is checked against
                                // CONTENT_TYPE_IDS. Entries there must be strings to match. Only
                                // the first result is used.
                                String typeId = "" + announcementList.getResultData().get(0).getContent_type_id();
                                if (Arrays.asList(Constants.ContentTypes.CONTENT_TYPE_IDS).contains(typeId)) {
                                    openContent(announcementList.getResultData().get(0));
                                } else {
                                    Intent announcementIntent = new Intent(getBaseActivity(), AnnouncementCommentActivity.class);
                                    // The result is cast to Parcelable to go into the intent. If
                                    // the cast fails, the catch below shows the error snackbar.
                                    announcementIntent.putExtra("announcement_data", (Parcelable) announcementList.getResultData().get(0));
                                    announcementIntent.putExtra("asset_url", announcementList.getASSETS_BASE_URL());
                                    announcementIntent.putExtra("is_event_landing", true);
                                    startActivity(announcementIntent);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
            }
        } else {
            // On failure the payload is read as a String message; a null payload shows "null".
            getBaseActivity().showSnackbarMessage("" + (String) o);
        }
    }

    private void showEvents(ArrayList<EventResponseModel.EventResultData> eventResultData) {
        ArrayList<EventResponseModel.EventResultData> tempEventList = new ArrayList<>();
        // Caps the list at 100 events. With 150 results, only indices 0 to 99 are shown and can be
        // tapped.
        if (eventResultData.size() > 100)
            tempEventList.addAll(eventResultData.subList(0, 100));
        else
            tempEventList.addAll(eventResultData);
        if (tempEventList.size() > 0) {
            int currentEvent = 0;
            mainView.setVisibility(View.VISIBLE);
            // Cleared before refilling so that the month filter does not return old entries.
            events.clear();
            for (EventResponseModel.EventResultData newEventData : tempEventList) {
                WeekViewEvent event = newEventData.toWeekViewEvent();
                // The position, not the server id, becomes the WeekView id; onEventClick depends
                // on this to index eventIds.
                event.setId(currentEvent);
                events.add(event);
                // Appended in the same order as events, so that position n in eventIds holds the
                // server id of the nth event added in this loop.
                eventIds.add(newEventData.getId());
                currentEvent++;
            }
            // Makes WeekView drop its cached events and ask onMonthChange for them again.
            getWeekView().notifyDatasetChanged();
        }
    }

    public void openContent(AnnouncementResultData resultData) {
        // Chooses the screen by content type id. A type with no branch opens nothing.
        if (resultData.getContent_type_id() == 1) {
            // The pager screen is used only when the removal flag is set and the stored app_type
            // is neither LMS nor ULS, compared without regard to case.
            if (removeNotesDetailPage && !preferences.getString("app_type").equalsIgnoreCase("LMS") && !preferences.getString("app_type").equalsIgnoreCase("ULS")) {
                Intent notesIntent = new Intent(getBaseActivity(), NotesPagerActivity.class);
                notesIntent.putExtra("mode", 2);
                notesIntent.putExtra("content_data", ContentListMapper.toListModel(resultData, 0));
                getBaseActivity().startActivity(notesIntent);
            } else {
                Intent notesIntent = new Intent(getBaseActivity(), NotesDetailActivity.class);
                notesIntent.putExtra("content_data", ContentListMapper.toListModel(resultData, 0));
                getBaseActivity().startActivity(notesIntent);
            }
        } else if (resultData.getContent_type_id() == 2 || resultData.getContent_type_id() == 3 || resultData.getContent_type_id() == 16) {
            if (removeVideoDetailPage && !preferences.getString("app_type").equalsIgnoreCase("LMS") && !preferences.getString("app_type").equalsIgnoreCase("ULS")) {
                Intent videoIntent = new Intent(getBaseActivity(), VideoPreviewActivity.class);
                videoIntent.putExtra("media_data", ContentListMapper.toListModel(resultData, 0));
                getBaseActivity().startActivity(videoIntent);
            } else {
                Intent videoIntent = new Intent(getBaseActivity(), VideoDetailActivity.class);
                videoIntent.putExtra("media_data", ContentListMapper.toListModel(resultData, 0));
                getBaseActivity().startActivity(videoIntent);
            }
        } else if (resultData.getContent_type_id() == 6) {
            // The module screen receives the raw result under module_planner_model rather than a
            // converted list model.
            Intent moduleIntent = new Intent(getBaseActivity(), BeldaDexActivity.class);
            moduleIntent.putExtra("module_planner_model", resultData);
            getBaseActivity().startActivity(moduleIntent);
        } else if (resultData.getContent_type_id() == 4) {
            Intent testIntent = new Intent(getBaseActivity(), TestActivity.class);
            testIntent.putExtra("content_id", resultData.getId());
            testIntent.putExtra("module_name", resultData.getModule_name());
            testIntent.putExtra("content_data", ContentListMapper.toListModel(resultData, 0));
            getBaseActivity().startActivity(testIntent);
        } else if (resultData.getContent_type_id() == 5) {
            // Type 5 builds an assignment model from the result's id and module name and sends it
            // along with the converted content data.
            Intent testIntent = new Intent(getBaseActivity(), AssignmentDetailActivity.class);
            AssignmentListModel assignmentListModel = new AssignmentListModel();
            assignmentListModel.setId(resultData.getId());
            assignmentListModel.setModuleName(resultData.getModule_name());
            testIntent.putExtra("assignment_data", assignmentListModel);
            testIntent.putExtra("content_data", ContentListMapper.toListModel(resultData, 0));
            getBaseActivity().startActivity(testIntent);
        } else if (resultData.getContent_type_id() == 7) {
            // Content type 7 is not opened from the calendar.
        } else if (resultData.getContent_type_id() == 8) {
            // Discussions pass the reply flag, the result id and the module name as the title.
            Intent testIntent = new Intent(getBaseActivity(), DiscussionCommentsActivity.class);
            testIntent.putExtra("is_reply", resultData.getAllow_reply());
            testIntent.putExtra("discussion_id", resultData.getId());
            testIntent.putExtra("discussion_title", resultData.getModule_name());
            getBaseActivity().startActivity(testIntent);
        } else if (resultData.getContent_type_id() == 17) {
            Intent surveyIntent = new Intent(getBaseActivity(), SurveyMainActivity.class);
            surveyIntent.putExtra("survey_id", resultData.getId());
            surveyIntent.putExtra("survey_title", resultData.getTitle());
            surveyIntent.putExtra("can_attempt",resultData.getCanAttempt());
            // Uses the fragment's startActivity, while the other branches start their screens
            // through the activity.
            startActivity(surveyIntent);
        }
    }

    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        // Builds a new list for each request from the shared events list.
        List<WeekViewEvent> matchedEvents = new ArrayList<>();
        for (WeekViewEvent event : events) {
            if (isEventInMonth(event, newYear, newMonth)) {
                matchedEvents.add(event);
            }
        }
        return matchedEvents;
    }

    private boolean isEventInMonth(WeekViewEvent event, int year, int month) {
        // WeekView's month is 1-based while Calendar.MONTH is 0-based, hence month - 1: for March,
        // month is 3 and matches Calendar.MONTH 2. An event matches if its start or its end falls
        // in that year and month.
        return (event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) == month - 1) || (event.getEndTime().get(Calendar.YEAR) == year && event.getEndTime().get(Calendar.MONTH) == month - 1);
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF rectF) {

    }

    @Override
    public void onEmptyViewLongPress(Calendar calendar) {

    }
}
