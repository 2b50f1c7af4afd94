/*
 * Shows a month calendar of events fetched from the getEventCalendar endpoint. When an event is
 * tapped, it fetches that event's announcement and opens a screen chosen by its content type.
 * requestData builds each network call from a request code: 49 for the calendar, 45 for the
 * announcement. NetworkEngine returns each response to onResult with the same code.
 * EventClickListener writes contentId before calling requestData(45), so that field carries the
 * tapped event's id into the request headers. The two R.bool flags read in onCreateView choose
 * between alternative notes and video screens in openAnnouncement.
 */
package app.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.constants.Constants;
import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.desai.vatsal.mydynamiccalendar.MyDynamicCalendar;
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
import com.selvitra.ui.activity.LiveClassDetailPageActivity;
import com.selvitra.utils.TimeUtils;

import feeds.convert.ContentListMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class CalendarFragment extends DeferredInitFragment {

    /**
     * Package-private so DateClickListener can filter its events. It is assigned in onCreateView,
     * so the listeners and addEvents depend on the view having been created.
     */
    MyDynamicCalendar calendar;
    /**
     * Id of the last tapped event, written by EventClickListener and sent as the content_id header
     * of the announcement request. It is never cleared, so it keeps the most recent tap.
     */
    String contentId;
    private TextView noInternetView;
    private RelativeLayout mainView;
    private boolean firstLoad = true;
    private boolean loading = false;
    /**
     * Read from R.bool resources in onCreateView. When true, openAnnouncement sends video items to
     * the preview screen and notes items to the pager screen instead of the detail screens.
     */
    private boolean videoDetailRemovalRequired;
    private boolean notesDetailRemovalRequired;

    /**
     * Without a network connection this shows the no-internet text and sends nothing, so no
     * loading indicator appears and onResult is not called. Otherwise the request code picks the
     * endpoint, response class and headers. A code other than 49 or 45 leaves the endpoint empty
     * and the response class null.
     */
    void requestData(int requestType) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            noInternetView.setVisibility(View.VISIBLE);
            return;
        }

        // Every request that is sent shows the activity's loading indicator; onResult hides it
        // first, on success or failure.
        getBaseActivity().showLoading();
        HashMap<String, String> headers = new HashMap<>();
        String endPoint = "";
        Class responseClazz = null;

        switch (requestType) {
            case 49:
                endPoint = "getEventCalendar";
                responseClazz = EventResponseModel.class;
                headers.put("timestamp", "0");
                break;

            case 45:
                // The announcement request also shows the fragment's own loading state, which
                // onResult undoes with hideLoading() for code 45.
                showLoading();
                endPoint = "getAnnouncement";
                responseClazz = AnnouncementListResponseModel.class;
                // contentId must already hold the tapped event's id; EventClickListener sets it
                // just before calling here.
                headers.put("content_id", contentId);
                break;
        }

        // The request code given to NetworkEngine comes back as requestType in onResult, which is
        // how a response is matched to its request. This fragment is the handler.
        NetworkEngine.init(getActivity()).
                setResponseClass(responseClazz).
                setEndpoint(endPoint).
                setRequestCode(requestType).
                setHeaders(headers).
                setHandler(this).execute();
    }

    /**
     * Applies the unfiltered event view (false, 1) and installs the event and date click
     * listeners. onCreateView calls it before showing the month view.
     */
    private void setupCalendar() {
        calendar.filterEventsByDate(false, 1);

        // Event taps go to EventClickListener, which starts the announcement request.
        calendar.setOnEventClickListener(new EventClickListener(this));
        calendar.setOnDateClickListener(new DateCellListener(this));
    }

    @Override
    public void onInit() {
        // Starts the calendar load; the events reach the view through onResult and addEvents.
        requestData(49);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with a null parent; the fragment returns the root so it can be attached.
        View rootView = inflater.inflate(R.layout.fragment_event_new, null);

        calendar = (MyDynamicCalendar) rootView.findViewById(R.id.myCalendar);
        mainView = (RelativeLayout) rootView.findViewById(R.id.main_view);
        noInternetView = (TextView) rootView.findViewById(R.id.nointernetTV);

        // Both flags are read here, before the calendar can take any tap, so they are set by the
        // time openAnnouncement runs.
        notesDetailRemovalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        videoDetailRemovalRequired = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);

        // setupCalendar runs before calendar.showMonthViewWithBelowEvents() and before DateClickListener is set, so
        // DateClickListener is the date handler left in place.
        calendar.filterEventsByDate(false, 1);
        setupCalendar();
        calendar.showMonthViewWithBelowEvents();
        calendar.setOnDateClickListener(new DateClickListener(this));

        // The appearance settings below take hex strings or resolved color ints. The current-date
        // text color is given a hex value here and is set again from a resource further down.
        calendar.setCalendarBackgroundColor("#eeeeee");
        calendar.setHeaderBackgroundColor("#ffffff");
        calendar.setHeaderTextColor("#000000");
        calendar.setWeekDayLayoutBackgroundColor("#ffffff");
        calendar.setWeekDayLayoutTextColor(getResources().getColor(R.color.color_primary));
        calendar.setExtraDatesOfMonthBackgroundColor("#ffffff");
        calendar.setExtraDatesOfMonthTextColor("#aaaaaa");
        calendar.setDatesOfMonthBackgroundColor("#ffffff");
        calendar.setDatesOfMonthTextColor("#000000");
        calendar.setCurrentDateTextColor("#00e600");
        calendar.setEventCellBackgroundColor("#ffffff");
        calendar.setEventCellTextColor("#425684");
        calendar.setBelowMonthEventTextColor("#ffffff");
        calendar.setBelowMonthEventDividerColor("#635478");
        calendar.setHolidayCellBackgroundColor("#654248");
        calendar.setHolidayCellTextColor("#d590bb");

        // Current-date colors come from app resources and are applied after the hex settings
        // above.
        calendar.setCurrentDateBackgroundColor(getResources().getColor(R.color.month_color));
        calendar.setCurrentDateTextColor(getResources().getColor(R.color.intro_two_text));


        calendar.setHolidayCellClickable(true);

        // Custom previous and next icons
        calendar.setIv_previousIcon(R.drawable.ic_calender_preview);
        calendar.setIv_nextIcon(R.drawable.ic_calender_next);

        return rootView;
    }

    /**
     * Adds each event with its id, the start date reformatted by TimeUtils, short start and end
     * times, and the title. The content type id arrives as text and is parsed to int. A
     * non-numeric value throws NumberFormatException, which onResult's catch turns into the
     * response-error snackbar; events added before that one stay in the calendar.
     */
    private void addEvents(ArrayList<EventResponseModel.EventResultData> events) {
        for (EventResponseModel.EventResultData e : events) {
            calendar.addEvent(e.getId(), TimeUtils.reformatDate(e.getStart_date()), TimeUtils.toShortTime(e.getStart_date()), TimeUtils.toShortTime(e.getEnd_date()), e.getTitle(), Integer.parseInt(e.getContent_type_id()));
        }
    }

    @Override
    public void onResult(Object result, boolean isSuccess, int requestType) {
        getBaseActivity().hideLoading();
        if (isSuccess) {
            try {
                if (requestType == 49) {
                    // Set false once any calendar response succeeds, whatever its status.
                    firstLoad = false;
                    EventResponseModel listModel = (EventResponseModel) result;
                    // Status 1 means success. Any other status shows the server message. A
                    // successful but null or empty list adds nothing and leaves the no-internet
                    // view as it was.
                    if (listModel.getStatus() == 1) {
                        ArrayList<EventResponseModel.EventResultData> dataList = listModel.getResultData();
                        if (dataList != null && dataList.size() > 0) {
                            // Hides the no-internet text that requestData may have shown on an
                            // earlier attempt.
                            noInternetView.setVisibility(View.GONE);
                            addEvents(dataList);
                        }
                    } else {
                        getBaseActivity().showSnackbarMessage(listModel.getMessage() + "");
                    }
                } else if (requestType == 45) {
                    // Undoes the fragment-level showLoading made by requestData for code 45.
                    hideLoading();
                    AnnouncementListResponseModel announcementListModel = (AnnouncementListResponseModel) result;
                    // Only the first item of the result list is used. A null or empty list, or a
                    // status other than 1, opens nothing.
                    if (announcementListModel.getStatus() == 1 && announcementListModel.getResultData() != null && announcementListModel.getResultData().size() > 0) {
                        // The type is compared as text against
                        // Constants.ContentTypes.CONTENT_TYPE_IDS. Listed types open their own
                        // viewer; all others open the comment screen.
                        String contentType = "" + ((AnnouncementResultData) announcementListModel.getResultData().get(0)).getContent_type_id();

                        // Example: an item of type 7 becomes the text "7" and goes through
                        // openAnnouncement only if "7" appears in CONTENT_TYPE_IDS.
                        ArrayList<String> interactiveContentTypeArrayList = new ArrayList<String>(Arrays.asList(Constants.ContentTypes.CONTENT_TYPE_IDS));
                        if (interactiveContentTypeArrayList.contains(contentType)) {
                            openAnnouncement((AnnouncementResultData) announcementListModel.getResultData().get(0));
                        } else {
                            Intent intent = new Intent(getBaseActivity(), AnnouncementCommentActivity.class);
                            // The item is passed as a Parcelable. If the first item does not
                            // implement it, the cast throws and the catch reports a response
                            // error.
                            intent.putExtra("announcement_data", (Parcelable) announcementListModel.getResultData().get(0));
                            intent.putExtra("asset_url", announcementListModel.getASSETS_BASE_URL());
                            intent.putExtra("is_event_landing", true);
                            startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
            }
        } else {
            // On failure the result is read as error text; a null result becomes the text "null"
            // through the + "".
            showSnackbar((String) result + "");
        }
    }

    /**
     * Chooses the target screen from the item's content type id. 1 opens notes, 2, 3 and 16 open
     * video, 6 opens BeldaDexActivity with the item, 4 a test, 5 an assignment, 7 the live class
     * page, 8 discussion comments and 17 a survey; any other id starts nothing. The branches for
     * 1, 2, 3, 16, 4 and 5 pass the item converted by ContentListMapper.toListModel(item, 0).
     */
    public void openAnnouncement(AnnouncementResultData item) {

        if (item.getContent_type_id() == 1) {
            // With the notes flag set, the pager screen opens in mode 2 instead of the detail
            // screen; both receive the same content_data.
            if (notesDetailRemovalRequired) {
                Intent intent = new Intent(getBaseActivity(), NotesPagerActivity.class);
                intent.putExtra("mode", 2);
                intent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
                getBaseActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getBaseActivity(), NotesDetailActivity.class);
                intent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
                getBaseActivity().startActivity(intent);
            }
        } else if (item.getContent_type_id() == 2 || item.getContent_type_id() == 3 || item.getContent_type_id() == 16) {
            // Same choice as for notes, using the video flag; both screens receive media_data.
            if(videoDetailRemovalRequired){
                Intent intent = new Intent(getBaseActivity(), VideoPreviewActivity.class);
                intent.putExtra("media_data", ContentListMapper.toListModel(item, 0));
                getBaseActivity().startActivity(intent);
            }else{
                Intent intent = new Intent(getBaseActivity(), VideoDetailActivity.class);
                intent.putExtra("media_data", ContentListMapper.toListModel(item, 0));
                getBaseActivity().startActivity(intent);
            }
        } else if (item.getContent_type_id() == 6) {
            Intent intent = new Intent(getBaseActivity(), BeldaDexActivity.class);
            intent.putExtra("module_planner_model", item);
            getBaseActivity().startActivity(intent);
        } else if (item.getContent_type_id() == 4) {
            Intent intent = new Intent(getBaseActivity(), TestActivity.class);
            intent.putExtra("content_id", item.getId());
            intent.putExtra("module_name", item.getModule_name());
            intent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
            getBaseActivity().startActivity(intent);
        } else if (item.getContent_type_id() == 5) {
            Intent intent = new Intent(getBaseActivity(), AssignmentDetailActivity.class);
            // The assignment screen gets a new AssignmentListModel carrying only the id and module
            // name, plus the mapped content_data.
            AssignmentListModel assignmentData = new AssignmentListModel();
            assignmentData.setId(item.getId());
            assignmentData.setModuleName(item.getModule_name());
            intent.putExtra("assignment_data", assignmentData);

            intent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
            getBaseActivity().startActivity(intent);
        } else if (item.getContent_type_id() == 7) {
            // The live class and survey screens are started from the fragment; the other branches
            // start from the base activity.
            Intent livedetailintent = new Intent(getBaseActivity(), LiveClassDetailPageActivity.class);
            livedetailintent.putExtra("liveclass_data", item);
            startActivity(livedetailintent);
        } else if (item.getContent_type_id() == 8) {
            Intent intent = new Intent(getBaseActivity(), DiscussionCommentsActivity.class);
            // The discussion screen uses the item's module name as its title and is told whether
            // replies are allowed.
            intent.putExtra("is_reply", item.getAllow_reply());
            intent.putExtra("discussion_id", item.getId());
            intent.putExtra("discussion_title", item.getModule_name());
            getBaseActivity().startActivity(intent);
        } else if (item.getContent_type_id() == 17) {
            Intent surveyIntent = new Intent(getBaseActivity(), SurveyMainActivity.class);
            surveyIntent.putExtra("survey_id", item.getId());
            surveyIntent.putExtra("survey_title", item.getTitle());
            surveyIntent.putExtra("can_attempt", item.getCanAttempt());
            startActivity(surveyIntent);
        }
    }
}
