/*
 * Shows analytics for one person or, in team mode, for a list of team members, based on the
 * fragment arguments read in onCreate. In individual mode, onViewCreated fills the header from the
 * first summary and opens the access-duration tab. In team mode, onInit and onPostInit fetch the
 * member list instead. Each tab handler highlights its tab, shows its section and calls
 * requestData with a request code, and onResult switches on that same code to parse the response
 * and fill the section. The engagement and certificate lists share one recycler, one adapter and
 * the page, loading and allDataLoaded fields, fetched 15 rows per page; a selected id fetches an
 * announcement that openAnnouncement routes by content type.
 */
package app.analytics.individual;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultCallback;
import app.ui.DeferredInitFragment;
import app.util.CircleTransform;
import app.util.NetworkUtils;
import app.listener.ActionListener;
import app.listener.IdSelectListener;
import app.listener.ItemListener;

import app.analytics.adapter.CertificateScoreAdapter;
import app.analytics.adapter.TrainingCompletionAdapter;
import app.analytics.adapter.UserSummaryAdapter;

import app.constants.Constants;

import com.base.network.NetworkEngine;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.analytics.model.AccessDurationListResponseModel;
import com.selvitra.analytics.model.EngagementNDCertificateScoreListResponseModel;
import com.selvitra.analytics.model.TrainingCompletionScoreListResponseModel;
import com.selvitra.analytics.model.UserSummaryListResponseModel;
import com.selvitra.analytics.ui.activities.TeamAnalyticsActivity;
import com.selvitra.assignment.activities.AssignmentDetailActivity;
import com.selvitra.assignment.models.AssignmentListModel;
import com.selvitra.contentviewer.activity.NotesDetailActivity;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.contentviewer.activity.VideoDetailActivity;
import com.selvitra.contentviewer.activity.VideoPreviewActivity;
import com.selvitra.feedback.activities.SurveyMainActivity;
import com.selvitra.model.AnnouncementListResponseModel;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.beldadex.activities.BeldaDexActivity;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.test.activities.TestActivity;
import com.selvitra.ui.activity.AnnouncementCommentActivity;
import com.selvitra.ui.activity.DiscussionCommentsActivity;
import com.selvitra.ui.activity.LiveClassDetailPageActivity;

import feeds.convert.ContentListMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * One instance plays several roles: it is the handler given to NetworkEngine in requestData, so
 * every response comes back to onResult; it is the click listener for the four tabs; and it is the
 * listener passed to the list adapters.
 */
public class IndividualAnalyticsFragment extends DeferredInitFragment implements ResultCallback<UserSummaryListResponseModel.UserSummaryListResultData>,
        View.OnClickListener, ItemListener<UserSummaryListResponseModel.UserSummaryListResultData>, IdSelectListener, ActionListener {

    /**
     * Summaries from the arguments. Only index 0 is read, as the person shown in the header and
     * the report_to_id sent outside team mode, so request paths that read it need a non-empty
     * list.
     */
    private ArrayList<UserSummaryListResponseModel.UserSummaryListResultData> userSummaryList;
    private RecyclerView teamRecycler, engagementRecycler, trainingRecycler;
    private UserSummaryAdapter teamAdapter;
    private CertificateScoreAdapter engagementAdapter;
    private TrainingCompletionAdapter trainingAdapter;
    private LinearLayout trainingSection, engagementCertificateSection, accessDurationSection, yearContainer;
    private TextView lastActiveView, userNameView, engagementPercentView, accessDurationPercentView, trainingPercentView, certificatePercentView;
    private TextView engagementCertificateTitle;
    /**
     * Chooses which paged request setPage repeats: true sends code 102 (engagementScore), false
     * sends 103 (certificationScore).
     */
    private boolean engagementMode = false;
    private ProgressBar engagementProgress,trainingProgress,certificateProgress;
    private ImageView userImageView;
    private View rootView;
    private RelativeLayout analyticsLayout;
    /**
     * Side length in pixels of the square the profile picture is resized to, read once in
     * bindViews from a dimension resource and truncated to int.
     */
    private int profileImageSize;
    private LineChart accessDurationChart;
    private LinearLayout engagementScoreTab,trainingCompletionTab,certificateTab,accessDurationTab;
    /**
     * Read from boolean resources in onCreateView. openAnnouncement uses them to pick between two
     * screens for notes and for videos.
     */
    private boolean notesDetailRemovalRequired,videoDetailRemovalRequired;
    private boolean isTeamView = false;
    /**
     * Package-private paging state. loading is true from a 102/103 request until its result
     * arrives. allDataLoaded turns true once a page comes back short or empty, and the tab
     * handlers reset it.
     */
    boolean loading, allDataLoaded;
    /**
     * One-based page number, sent as the page header for codes 102 and 103 and compared with 1 in
     * onResult to decide whether old rows are cleared.
     */
    int page = 1;
    /**
     * reportToId is the report_to_id sent in team mode for codes 102 to 105. announcementId is
     * stored by onIdSelected just before code 45 reads it.
     */
    private String reportToId, announcementId;
    /**
     * Rows accumulated for the engagement or certificate list. It is null until the first page is
     * shown, so every clear is guarded by a null check.
     */
    private ArrayList<EngagementNDCertificateScoreListResponseModel.EngagementNDCertificateScoreListResultData> engagementScoreList;

    NestedScrollView nestedScrollView;
    /**
     * Created once and kept, so setupEngagementList can remove the same instance before adding it
     * again.
     */
    private TeamScrollLoadListener scrollLoadListener;
    /**
     * Picks how paged requests show progress: CENTER uses the activity's loading overlay and makes
     * each shown page start a fresh list; BOTTOM does neither.
     */
    LOADER loaderType=LOADER.CENTER;

    /**
     * Package-private so other classes in this package can ask for another page. It stores the
     * page first because requestData reads the field when building the headers, then repeats
     * whichever list engagementMode says is open.
     */
    void setPage(int page) {
        this.page = page;
        if(engagementMode)
            requestData(102);
        else
            requestData(103);
    }

    /**
     * Runs on every switch to the engagement or certificate tab, so each switch builds a new
     * adapter for the shared recycler.
     */
    private void setupEngagementList(){
        nestedScrollView = rootView.findViewById(R.id.nestedView);
        // With nested scrolling off, the list moves with the outer NestedScrollView. That is why
        // paging watches the scroll view rather than the recycler.
        engagementRecycler.setNestedScrollingEnabled(false);
        engagementAdapter = new CertificateScoreAdapter(getBaseActivity(), this);
        engagementRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseActivity());
        engagementRecycler.setLayoutManager(linearLayoutManager);
        engagementRecycler.setItemAnimator(new DefaultItemAnimator());
        engagementRecycler.setAdapter(engagementAdapter);
        if (scrollLoadListener == null) {
            scrollLoadListener = new TeamScrollLoadListener(this);
        }
        // Removing before adding keeps exactly one registration of the listener on the view tree
        // observer, however many times the tabs are switched.
        nestedScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollLoadListener);
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollLoadListener);
    }

    /**
     * The selected tab gets the grey fill and the other three get the white fill from the matching
     * reset method. The same pattern holds for all four tab handlers.
     */
    private void showCertificateScore(){
        certificateTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_greyfill));
        resetTabsExceptCertificate();
        setupEngagementList();
        // The recycler stays hidden until showEngagementList receives rows. The adapter is told to
        // show results here, and the engagement tab tells it to hide them.
        engagementRecycler.setVisibility(View.GONE);
        engagementAdapter.setHideResult(false);
        engagementCertificateSection.setVisibility(View.VISIBLE);
        trainingSection.setVisibility(View.GONE);
        accessDurationSection.setVisibility(View.GONE);
        engagementCertificateTitle.setText("Certificate Score");
        // Paging restarts for the new list: page 1, not finished, and no rows kept from the tab
        // that was open before.
        engagementMode = false;
        page =1;
        allDataLoaded=false;
        if(engagementScoreList!=null){
            engagementScoreList.clear();
        }
        requestData(103);
    }

    /**
     * Only the other two sections are hidden here. onResult for code 105 shows or hides the
     * access-duration section depending on whether any years came back.
     */
    private void showAccessDuration(){
        accessDurationTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_greyfill));
        resetTabsExceptAccess();
        engagementCertificateSection.setVisibility(View.GONE);
        trainingSection.setVisibility(View.GONE);
        requestData(105);
    }

    private void showEngagementScore(){
        engagementScoreTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_greyfill));
        resetTabsExceptEngagement();
        setupEngagementList();
        engagementRecycler.setVisibility(View.GONE);
        engagementAdapter.setHideResult(true);
        engagementCertificateSection.setVisibility(View.VISIBLE);
        trainingSection.setVisibility(View.GONE);
        accessDurationSection.setVisibility(View.GONE);
        engagementCertificateTitle.setText("Engagement Score");
        engagementMode = true;
        page =1;
        allDataLoaded=false;
        if(engagementScoreList!=null){
            engagementScoreList.clear();
        }
        requestData(102);
    }

    /**
     * Must run right after inflation in onCreateView, because the setup methods and every handler
     * use these fields. The four tabs all route to onClick.
     */
    private void bindViews() {
        yearContainer = rootView.findViewById(R.id.lnrYear);
        accessDurationChart = rootView.findViewById(R.id.linechartAccessDuration);
        accessDurationSection = rootView.findViewById(R.id.lnrAccessDurationGraph);
        trainingSection = rootView.findViewById(R.id.lnrTraining);
        engagementCertificateSection = rootView.findViewById(R.id.lnrEngagmentNDCertificate);
        engagementCertificateTitle = rootView.findViewById(R.id.txvEngagmentNDCertificate);
        certificateTab = rootView.findViewById(R.id.lnrCertificateScore);
        accessDurationTab = rootView.findViewById(R.id.lnrAccessDuration);
        trainingCompletionTab = rootView.findViewById(R.id.lnrTrainingCompletion);
        engagementScoreTab = rootView.findViewById(R.id.lnrEngagementScore);
        certificateProgress = rootView.findViewById(R.id.progressCertificate);
        trainingProgress = rootView.findViewById(R.id.progressTrainingCompletion);
        engagementProgress = rootView.findViewById(R.id.progressEngagement);
        certificatePercentView = rootView.findViewById(R.id.txvCertificatePercent);
        userImageView = rootView.findViewById(R.id.imgUser);
        trainingPercentView = rootView.findViewById(R.id.txvTrainingCompletionPercent);
        engagementPercentView = rootView.findViewById(R.id.txvEngagmentPercent);
        accessDurationPercentView = rootView.findViewById(R.id.txvAccessDurationPercent);
        userNameView = rootView.findViewById(R.id.txvUserName);
        analyticsLayout = rootView.findViewById(R.id.analyticsRL);
        lastActiveView = rootView.findViewById(R.id.txvLastActive);
        // getDimension returns pixels as a float, and the cast drops the fraction, for example
        // 48.75 becomes 48.
        profileImageSize = (int) getBaseActivity().getResources().getDimension(R.dimen.feeds_image_size);
        engagementRecycler = rootView.findViewById(R.id.EngagmentNDCertificateRV);
        trainingRecycler = rootView.findViewById(R.id.TrainingRV);
        teamRecycler = rootView.findViewById(R.id.recyclerViewTeam);
        accessDurationTab.setOnClickListener(this);
        certificateTab.setOnClickListener(this);
        engagementScoreTab.setOnClickListener(this);
        trainingCompletionTab.setOnClickListener(this);
    }

    private void resetTabsExceptAccess(){

        certificateTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        engagementScoreTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        trainingCompletionTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));

    }


    private void resetTabsExceptCertificate(){
        trainingCompletionTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        accessDurationTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        engagementScoreTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
    }
    private void resetTabsExceptEngagement(){
        certificateTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        accessDurationTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        trainingCompletionTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
    }

    private void resetTabsExceptTraining(){
        certificateTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        accessDurationTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        engagementScoreTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
    }

    /**
     * Called from onCreateView, so teamAdapter exists before loadTeamSummary clears it. The
     * adapter receives this fragment for both listener parameters.
     */
    private void setupTeamList() {
        teamRecycler.setNestedScrollingEnabled(false);
        teamAdapter = new UserSummaryAdapter(getBaseActivity(), this, this);
        // Tells the RecyclerView that changes in adapter content do not change the view's own
        // size, so it can skip a relayout on updates.
        teamRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        teamRecycler.setLayoutManager(linearLayoutManager);
        teamRecycler.setItemAnimator(new DefaultItemAnimator());
        teamRecycler.setAdapter(teamAdapter);

    }


    /**
     * Clears the old rows and hides the list first, so nothing stale shows while the 104 request
     * runs. The response fills the list again or leaves it hidden when empty.
     */
    private void showTrainingCompletion(){
        trainingCompletionTab.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_greyfill));
        resetTabsExceptTraining();
        trainingRecycler.setVisibility(View.GONE);
        trainingAdapter.setItems(null);
        accessDurationSection.setVisibility(View.GONE);
        engagementCertificateSection.setVisibility(View.GONE);
        trainingSection.setVisibility(View.VISIBLE);
        requestData(104);
    }


    /**
     * Called from onCreateView, so trainingAdapter is never null when the training tab is opened.
     */
    private void setupTrainingList() {
        trainingRecycler.setNestedScrollingEnabled(false);
        trainingAdapter = new TrainingCompletionAdapter(getBaseActivity(), this);
        trainingRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        trainingRecycler.setLayoutManager(linearLayoutManager);
        trainingRecycler.setItemAnimator(new DefaultItemAnimator());
        trainingRecycler.setAdapter(trainingAdapter);



    }


    /**
     * Team mode hides the single-person header and all tab sections. Only the member list is used,
     * and it becomes visible once code 101 returns at least one row.
     */
    private void loadTeamSummary() {
        analyticsLayout.setVisibility(View.GONE);
        accessDurationSection.setVisibility(View.GONE);
        engagementCertificateSection.setVisibility(View.GONE);
        trainingSection.setVisibility(View.GONE);
        teamRecycler.setVisibility(View.GONE);
        teamAdapter.setItems(null);
        requestData(101);
    }

    @Override
    public void onInit() {
        // Team data is fetched only when a summary exists to supply report_to_id. Each call that
        // passes this check sends its own 101 request.
        if (userSummaryList != null && userSummaryList.size() > 0 && isTeamView) {
            loadTeamSummary();
        }
    }

    @Override
    public void onPostInit() {
        super.onPostInit();
        if (userSummaryList != null && userSummaryList.size() > 0 && isTeamView) {
            loadTeamSummary();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Any id other than the four tab containers is
        // ignored.
        switch (v.getId()) {
            case R.id.lnrAccessDuration:
                showAccessDuration();
                break;
            case R.id.lnrTrainingCompletion:
                showTrainingCompletion();
                break;
            case R.id.lnrCertificateScore:
                showCertificateScore();
                break;
            case R.id.lnrEngagementScore:
                showEngagementScore();
                break;

        }
    }

    /**
     * Builds the headers, endpoint and response class for a request code and sends the request
     * through NetworkEngine, whose result reaches onResult with the same code. Outside team mode,
     * every code except 45 reads userSummaryList.get(0), so callers need a non-empty list.
     */
    private void requestData(int requestCode) {
        // When offline, it shows a snackbar and returns before the loading overlay appears, so no
        // request is sent and onResult is never called for this code.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            getBaseActivity().showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }

        getBaseActivity().showLoading();

        String endpoint = "";
        Class responseClass = null;
        HashMap headers = new HashMap<>();

        switch (requestCode) {
            case 101:
                headers.put("report_to_id", userSummaryList.get(0).getId());
                endpoint = "userSummary";
                responseClass = UserSummaryListResponseModel.class;
                break;
            case 103:

                if (loaderType==LOADER.BOTTOM){

                }else if(loaderType==LOADER.CENTER){
                    getBaseActivity().showLoading();
                }
                loading = true;
                // Page and limit are sent as strings. For example, the third page asks for rows 31
                // to 45 when the server treats limit as the page size.
                headers.put("page",""+page);
                headers.put("limit", "15");
                // In team mode the id comes from reportToId, otherwise from the first summary.
                // Codes 102, 104 and 105 make the same choice.
                headers.put("report_to_id", isTeamView ? reportToId : userSummaryList.get(0).getId());
                endpoint = "certificationScore";
                responseClass = EngagementNDCertificateScoreListResponseModel.class;
                break;
            case 105:
                headers.put("report_to_id", isTeamView ? reportToId : userSummaryList.get(0).getId());
                endpoint = "accessDuration";
                responseClass = AccessDurationListResponseModel.class;
                break;
            case 104:
                headers.put("report_to_id", isTeamView ? reportToId : userSummaryList.get(0).getId());
                endpoint = "trainingCompletionScore";
                responseClass = TrainingCompletionScoreListResponseModel.class;
                break;
            case 102:
                if (loaderType==LOADER.BOTTOM){

                }else if(loaderType==LOADER.CENTER){
                    getBaseActivity().showLoading();
                }
                loading = true;
                headers.put("report_to_id", isTeamView ? reportToId : userSummaryList.get(0).getId());
                headers.put("page",""+page);
                headers.put("limit","15");
                endpoint = "engagementScore";
                responseClass = EngagementNDCertificateScoreListResponseModel.class;
                break;
            // Reached from onIdSelected. The content_id header carries the id stored there just
            // before this call.
            case 45:
                headers.put("content_id", announcementId);
                endpoint = "getAnnouncement";
                responseClass = AnnouncementListResponseModel.class;
                break;
        }

        // The request code passed here is what onResult switches on, so each case added above
        // needs a matching case there.
        NetworkEngine.init(getContext())
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setRequestCode(requestCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userSummaryList = getArguments().getParcelableArrayList("analytics_result_data");
            // TeamAnalyticsActivity passes one member under the same key; it becomes a one-item list.
            if (userSummaryList == null && getArguments().getParcelable("analytics_result_data") != null) {
                userSummaryList = new ArrayList<>();
                userSummaryList.add(getArguments().getParcelable("analytics_result_data"));
            }
            // Defaults to individual mode when the flag is missing.
            isTeamView = getArguments().getBoolean("is_analytic_team", false);
        }

    }

    /**
     * Rebuilds the year row from scratch and plots the first year, so the chart and the
     * highlighted year match after every 105 response.
     */
    private void renderYears(ArrayList<AccessDurationListResponseModel.AccessDurationListResultData> list) {

        // Clearing first stops year labels from stacking up when the access-duration tab is opened
        // again.
        yearContainer.removeAllViews();
        int i = 0;

        plotAccessDuration(0,list);

        for (AccessDurationListResponseModel.AccessDurationListResultData item :
                list) {

            View subView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.analytics_year_layout, null);
            TextView textView = subView.findViewById(R.id.txvYear);
            textView.setBackgroundColor(item.isSelected()?getResources().getColor(R.color.gray_separator):getResources().getColor(R.color.white));
            textView.setText(String.valueOf(item.getYear()));
            // Of the two background calls, the later one decides the color: index 0, the year
            // plotted above, gets the gray highlight and the others get white.
            textView.setBackgroundColor(i==0?getResources().getColor(R.color.gray_separator):getResources().getColor(R.color.white));

            // The handler gets the whole list, this year's position and its item, so a tap can
            // refer back to the matching year.
            textView.setOnClickListener(new AccessDurationClickHandler(this, list, i, item));
            i++;
            yearContainer.addView(subView);

        }

    }

    /**
     * Fills the header from the first summary only. Scores are rounded to whole numbers for both
     * the text and the progress bars, for example 72.6 shows "73%" and sets progress to 73.
     */
    private void showUserSummary(ArrayList<UserSummaryListResponseModel.UserSummaryListResultData> list) {
        analyticsLayout.setVisibility(View.VISIBLE);

        // An empty or null picture URL skips Picasso and shows the default avatar. A URL that
        // fails to load falls back to the same image through error().
        if (!TextUtils.isEmpty(list.get(0).getPic())) {
            RequestCreator request = Picasso.with(getBaseActivity())
                    .load(list.get(0).getPic());
            request.centerCrop();
            request.resize(profileImageSize, profileImageSize);
            request.transform(new CircleTransform());
            request.error(R.drawable.default_user);
            request.into(userImageView);
        } else {
            userImageView.setImageResource(R.drawable.default_user);
        }

        userNameView.setText(list.get(0).getName());
        lastActiveView.setText("Last Active - " + list.get(0).getLast_active());
        // Access duration is shown as rounded hours and has no progress bar, unlike the three
        // percentage scores.
        accessDurationPercentView.setText(String.valueOf(Math.round(list.get(0).getAccess_duration())) + " hrs");
        engagementPercentView.setText(String.valueOf(Math.round(list.get(0).getEngagement_score())) + "%");
        engagementProgress.setProgress(Math.round(list.get(0).getEngagement_score()));
        trainingPercentView.setText(String.valueOf(Math.round(list.get(0).getTraining_completion())) + "%");
        trainingProgress.setProgress(Math.round(list.get(0).getTraining_completion()));
        certificatePercentView.setText(String.valueOf(Math.round(list.get(0).getCertification_score())) + "%");
        certificateProgress.setProgress(Math.round(list.get(0).getCertification_score()));
    }

    /**
     * Adds one page of rows to the shared engagement and certificate list. A null or empty page
     * changes nothing here, and onResult marks that case as fully loaded.
     */
    private void showEngagementList(ArrayList<EngagementNDCertificateScoreListResponseModel.EngagementNDCertificateScoreListResultData> list) {
        if(list!=null && list.size()>0){
            // A page shorter than the requested limit of 15 is treated as the last one. For
            // example, 15 rows means more may follow, while 9 rows sets allDataLoaded.
            if (list.size() < Integer.parseInt("15")) {
                allDataLoaded = true;
            }
            // With the CENTER loader, each page replaces the list, so the adapter shows just the
            // latest page. With BOTTOM, the page is appended to the rows already kept.
            if (loaderType==LOADER.CENTER){
                engagementScoreList = new ArrayList<>();
            }

            engagementScoreList.addAll(list);
            if (engagementScoreList.size() > 0){
                engagementAdapter.setItems(engagementScoreList);
                engagementRecycler.setVisibility(View.VISIBLE);
            }
            else{
                engagementRecycler.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: bindViews fills the view fields, the list and chart setup methods
        // then use them, and the two resource flags are read before openAnnouncement can need
        // them.
        rootView = inflater.inflate(R.layout.fragment_individual_analytics, container, false);
        notesDetailRemovalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        videoDetailRemovalRequired = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);
        bindViews();
        setupTrainingList();
        setupTeamList();
        setupChart(accessDurationChart);
        return rootView;
    }

    /**
     * One-time chart styling: no description, white background, the legend below the plot wrapping
     * horizontally, and both Y axes starting at zero without grid lines. plotAccessDuration
     * adjusts the axes again on each plot.
     */
    private void setupChart(LineChart chart) {

        Description desc = chart.getDescription();
        desc.setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);

        YAxis right = chart.getAxisRight();
        right.setDrawLabels(false);

        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setDrawInside(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
    }


    @Override
    public void onItemClick(UserSummaryListResponseModel.UserSummaryListResultData data) {
        Intent intent = new Intent(getBaseActivity(), TeamAnalyticsActivity.class);
        intent.putExtra("analytics_result_data", data);
        getBaseActivity().startActivity(intent);
    }

    @Override
    public void onFailure(UserSummaryListResponseModel.UserSummaryListResultData data) {

    }

    @Override
    public void onSuccess(UserSummaryListResponseModel.UserSummaryListResultData data) {
        Intent intent = new Intent(getBaseActivity(), TeamAnalyticsActivity.class);
        intent.putExtra("analytics_result_data", data);
        getBaseActivity().startActivity(intent);
    }

    @Override
    public void onAction() {

    }

    @Override
    public void onIdSelected(String id) {
        if (!isTeamView) {
            announcementId = id;
            requestData(45);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Individual mode starts on the access-duration tab once the view exists. Team mode leaves
        // this to onInit and onPostInit.
        if (userSummaryList != null && userSummaryList.size() > 0 && !isTeamView) {
            showUserSummary(userSummaryList);
            showAccessDuration();
        }
    }

    @Override
    public void onResult(Object data, boolean status, int requestCode) {

        getBaseActivity().hideLoading();
        // On failure the data is cast to a String message. The "" + prefix turns a null message
        // into the text "null" instead of throwing.
        if (!status) {
            getBaseActivity().showSnackbarMessage("" + (String) data);
            return;
        }

        switch (requestCode) {
            case 45:
                AnnouncementListResponseModel announcementResponseModel = ((AnnouncementListResponseModel) data);
                if (announcementResponseModel.getStatus() == 1) {
                    if (announcementResponseModel.getResultData() != null && announcementResponseModel.getResultData().size() > 0) {

                        // The content type id is turned into a string with "" + so it can be
                        // compared with the string entries of CONTENT_TYPE_IDS. Group types
                        // open through openAnnouncement(). Any other type opens the comment screen
                        // with the asset base URL.
                        if (Arrays.asList(Constants.ContentTypes.CONTENT_TYPE_IDS).contains("" + ((AnnouncementResultData) announcementResponseModel.getResultData().get(0)).getContent_type_id())) {
                            openAnnouncement((AnnouncementResultData) announcementResponseModel.getResultData().get(0));
                        } else {
                            Intent intent = new Intent(getBaseActivity(), AnnouncementCommentActivity.class);
                            intent.putExtra("announcement_data", (Parcelable) announcementResponseModel.getResultData().get(0));
                            intent.putExtra("asset_url", announcementResponseModel.getASSETS_BASE_URL());
                            startActivity(intent);
                        }
                    }
                }


                break;
            case 101:
                // Any status other than 1 shows the server's message. Exceptions while reading the
                // response, such as a failed cast, are caught and show a generic error instead.
                UserSummaryListResponseModel teamAnalyticsResponseModel = (UserSummaryListResponseModel) data;
                try {
                    if (teamAnalyticsResponseModel.getStatus() == 1) {

                        if (teamAnalyticsResponseModel.getResultData() != null && teamAnalyticsResponseModel.getResultData().size() > 0) {
                            teamRecycler.setVisibility(View.VISIBLE);
                            teamAdapter.setItems(teamAnalyticsResponseModel.getResultData());
                        } else {
                            teamRecycler.setVisibility(View.GONE);
                            teamAdapter.setItems(null);
                        }

                    } else {
                        showSnackbar("" + teamAnalyticsResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));

                }
                break;
            case 103:
            case 102:
                // Clearing loading first lets another page be requested as soon as this one is
                // handled, whatever the outcome.
                loading = false;
                if (loaderType==LOADER.BOTTOM){

                }else if(loaderType==LOADER.CENTER){
                    hideLoading();
                }
                EngagementNDCertificateScoreListResponseModel engagementNDCertificateScoreListResponseModel = (EngagementNDCertificateScoreListResponseModel) data;
                try {
                    // A first page always starts from an empty list, so rows from an earlier tab
                    // or an earlier first page are not mixed in.
                    if (page==1){
                        if(engagementScoreList!=null){
                            engagementScoreList.clear();
                        }

                    }
                    if (engagementNDCertificateScoreListResponseModel.getStatus() == 1) {

                        if (engagementNDCertificateScoreListResponseModel.getResultData() != null && engagementNDCertificateScoreListResponseModel.getResultData().size() > 0) {
                            showEngagementList(engagementNDCertificateScoreListResponseModel.getResultData());
                        } else {
                            // A successful response with no rows ends paging, just as a short page
                            // does in showEngagementList.
                            allDataLoaded = true;
                        }

                    } else {
                        showSnackbar("" + engagementNDCertificateScoreListResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));

                }


                break;
            case 104:
                // Fills the training list when rows arrive, or clears and hides it when the list
                // is empty. Rendering errors inside the try are caught and reported as a generic
                // API error.
                TrainingCompletionScoreListResponseModel trainingCompletionScoreListResponseModel = (TrainingCompletionScoreListResponseModel) data;
                try {
                    if (trainingCompletionScoreListResponseModel.getStatus() == 1) {

                        if (trainingCompletionScoreListResponseModel.getResultData() != null && trainingCompletionScoreListResponseModel.getResultData().size() > 0) {
                            trainingRecycler.setVisibility(View.VISIBLE);
                            trainingAdapter.setItems(trainingCompletionScoreListResponseModel.getResultData());
                        } else {
                            trainingRecycler.setVisibility(View.GONE);
                            trainingAdapter.setItems(null);
                        }

                    } else {
                        showSnackbar("" + trainingCompletionScoreListResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));

                }
                break;
            case 105:
                // Exceptions thrown while the years and chart are built in renderYears are also
                // caught here, so they show the generic error snackbar.
                AccessDurationListResponseModel accessDurationListResponseModel = (AccessDurationListResponseModel) data;
                try {
                    if (accessDurationListResponseModel.getStatus() == 1) {

                        if (accessDurationListResponseModel.getResultData() != null && accessDurationListResponseModel.getResultData().size() > 0) {
                            accessDurationSection.setVisibility(View.VISIBLE);
                            renderYears(accessDurationListResponseModel.getResultData());
                        } else {
                            accessDurationSection.setVisibility(View.GONE);
                        }

                    } else {
                        showSnackbar("" + accessDurationListResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));

                }
                break;
        }

    }

    /**
     * Opens the screen for the announcement's content type id. An id not listed here does nothing,
     * and the onResult check decides which announcements reach this method.
     */
    public void openAnnouncement(AnnouncementResultData announcementdata) {
        switch (announcementdata.getContent_type_id()) {
            case 1:
                // The resource flag chooses the pager screen (opened in mode 2) over the detail
                // screen for notes. Videos use the other flag to choose between the preview and
                // detail screens.
                if (notesDetailRemovalRequired) {
                    Intent i = new Intent(getBaseActivity(), NotesPagerActivity.class);
                    i.putExtra("mode", 2);
                    i.putExtra("content_data", ContentListMapper.toListModel(announcementdata, 0));
                    startActivity(i);
                } else {
                    Intent i = new Intent(getBaseActivity(), NotesDetailActivity.class);
                    i.putExtra("content_data", ContentListMapper.toListModel(announcementdata, 0));
                    startActivity(i);
                }
                break;
            case 6:
                Intent intent = new Intent(getBaseActivity(), BeldaDexActivity.class);
                intent.putExtra("module_planner_model", announcementdata);
                startActivity(intent);

                break;
            case 2:
            case 3:
            case 16:
                if (videoDetailRemovalRequired) {
                    Intent videoDetailIntent = new Intent(getBaseActivity(), VideoPreviewActivity.class);
                    videoDetailIntent.putExtra("media_data", ContentListMapper.toListModel(announcementdata, 0));
                    startActivity(videoDetailIntent);
                } else {
                    Intent videoDetailIntent = new Intent(getBaseActivity(), VideoDetailActivity.class);
                    videoDetailIntent.putExtra("media_data", ContentListMapper.toListModel(announcementdata, 0));
                    startActivity(videoDetailIntent);
                }


                break;
            case 7:
                Intent liveclassintent = new Intent(getBaseActivity(), LiveClassDetailPageActivity.class);
                liveclassintent.putExtra("liveclass_data", announcementdata);
                startActivity(liveclassintent);
                break;
            case 5:
                Intent i = new Intent(getBaseActivity(), AssignmentDetailActivity.class);
                // The assignment screen gets a minimal model holding just the id and module name,
                // plus the mapped content model.
                AssignmentListModel assignmentModel = new AssignmentListModel();
                assignmentModel.setId(announcementdata.getId());
                assignmentModel.setModuleName(announcementdata.getModule_name());
                i.putExtra("assignment_data", assignmentModel);
                i.putExtra("content_data",ContentListMapper.toListModel(announcementdata, 0));
                startActivity(i);
                break;
            case 17:
                Intent surveyintent = new Intent(getBaseActivity(), SurveyMainActivity.class);
                surveyintent.putExtra("survey_id", announcementdata.getId());
                surveyintent.putExtra("survey_title", announcementdata.getTitle());
                surveyintent.putExtra("can_attempt", announcementdata.getCanAttempt());
                startActivity(surveyintent);
                break;
            case 4:
                Intent param = new Intent(getBaseActivity(), TestActivity.class);
                param.putExtra("content_id", announcementdata.getId());
                param.putExtra("module_name", announcementdata.getModule_name());
                param.putExtra("content_data", ContentListMapper.toListModel(announcementdata, 0));
                startActivity(param);
                break;

            case 8:
                Intent createIntent = new Intent(getBaseActivity(), DiscussionCommentsActivity.class);
                createIntent.putExtra("is_reply", announcementdata.getAllow_reply());
                createIntent.putExtra("discussion_id", announcementdata.getId());
                createIntent.putExtra("discussion_title", announcementdata.getModule_name());
                startActivity(createIntent);
                break;
        }

    }

    /**
     * Package-private helper that unmarks every year in the list. It changes only the model flags,
     * not the year views.
     */
    void clearYearSelection(ArrayList<AccessDurationListResponseModel.AccessDurationListResultData> list) {
        for (AccessDurationListResponseModel.AccessDurationListResultData item :
                list) {
            item.setSelected(false);
        }
    }

    /**
     * Plots one year's twelve monthly values as a single line, with x running from 0 (Jan) to 11
     * (Dec). Any earlier data set on the chart is replaced.
     */
    void plotAccessDuration(int index, ArrayList<AccessDurationListResponseModel.AccessDurationListResultData> list) {

        ArrayList<Entry> values = new ArrayList<>();

        // monthValues always returns twelve values, so the loop makes twelve entries. For example,
        // a March value of 4.5 becomes Entry(2, 4.5f).
        for (int i = 0; i < monthValues(list.get(index).getMonth()).size(); i++) {
            values.add(new Entry(i, monthValues(list.get(index).getMonth()).get(i)));
        }
        LineDataSet lineDataSet;
        lineDataSet = new LineDataSet(values, "Access Duration");

        lineDataSet.setColor(ContextCompat.getColor(getBaseActivity(), R.color.colorPrimary));
        lineDataSet.setValueTextColor(ContextCompat.getColor(getBaseActivity(), R.color.colorPrimaryDark));
        XAxis xAxis = accessDurationChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        final String[] values_x = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        AxisLabelFormatter formatter = new AxisLabelFormatter(this, values_x);

        // A granularity of 1 keeps X labels on whole-number positions, which match the entry
        // indexes 0 to 11 and the twelve names passed to the formatter.
        xAxis.setGranularity(1.0F);
        xAxis.setValueFormatter(formatter);

        YAxis rightAxis = accessDurationChart.getAxisRight();
        // The right axis is turned off here, so only the left axis shows values, in steps of at
        // least 1.
        rightAxis.setEnabled(false);

        YAxis leftAxis = accessDurationChart.getAxisLeft();
        leftAxis.setGranularity(1.0F);

        LineData lineData = new LineData(lineDataSet);
        accessDurationChart.setData(lineData);

        // Animates the line drawing along X over 2500 milliseconds. invalidate then triggers the
        // redraw with the new data.
        accessDurationChart.animateX(2500);
        accessDurationChart.invalidate();
    }

    /**
     * Flattens one year's month fields into a list in calendar order, so index 0 is January and
     * index 11 is December. plotAccessDuration relies on that order for its x positions.
     */
    private ArrayList<Float> monthValues(AccessDurationListResponseModel.MonthData data) {

        ArrayList<Float> values = new ArrayList<>();

        values.add(Float.valueOf(data.getJan()));
        values.add(Float.valueOf(data.getFeb()));
        values.add(Float.valueOf(data.getMar()));
        values.add(Float.valueOf(data.getApr()));
        values.add(Float.valueOf(data.getMay()));
        values.add(Float.valueOf(data.getJun()));
        values.add(Float.valueOf(data.getJul()));
        values.add(Float.valueOf(data.getAug()));
        values.add(Float.valueOf(data.getSep()));
        values.add(Float.valueOf(data.getOct()));
        values.add(Float.valueOf(data.getNov()));
        values.add(Float.valueOf(data.getDec()));

        return values;

    }
}
