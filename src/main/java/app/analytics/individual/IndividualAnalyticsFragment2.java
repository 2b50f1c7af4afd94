/*
 * Shows learning analytics for one user, or in team mode a list of team members, inside a fragment
 * whose mode and summary come from its arguments in onCreate(Bundle). In individual mode
 * onViewCreated(View, Bundle) fills the header from the summary and opens the access-duration tab;
 * in team mode onInit and onPostInit request the member list instead. Each tab click resets the
 * other tabs' backgrounds, toggles the matching section and calls requestData with a request code,
 * and NetworkEngine reports back through onResult with that same code, which fills an adapter or
 * the line chart. The engagement and certificate lists share one adapter and are fetched 15 rows
 * per page, using the shared page, loading and noMoreData fields. Tapping a team member opens
 * TeamAnalyticsActivity with that member's summary.
 */
package app.analytics.individual;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import app.analytics.adapter.CertificateScoreAdapter;
import app.analytics.adapter.TrainingCompletionAdapter;
import app.analytics.adapter.UserSummaryAdapter;
import app.listener.ActionListener;
import app.listener.IdSelectListener;
import app.listener.ItemListener;
import app.network.callback.ResultCallback;
import app.ui.DeferredInitFragment;
import app.util.CircleTransform;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import com.selvitra.R;
import com.selvitra.analytics.model.AccessDurationListResponseModel;
import com.selvitra.analytics.model.EngagementNDCertificateScoreListResponseModel;
import com.selvitra.analytics.model.TrainingCompletionScoreListResponseModel;
import com.selvitra.analytics.model.UserSummaryListResponseModel;
import com.selvitra.analytics.ui.activities.TeamAnalyticsActivity;
import com.selvitra.recruitment.enumerations.LOADER;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own network handler, click listener and adapter listener, so every request and row
 * tap is routed back into this one object.
 */
public class IndividualAnalyticsFragment2 extends DeferredInitFragment
        implements ResultCallback<UserSummaryListResponseModel.UserSummaryListResultData>, View.OnClickListener, ItemListener, IdSelectListener, ActionListener {

    private View rootView;
    private RecyclerView engagementRecyclerView;
    private UserSummaryAdapter teamAdapter;
    /**
     * Read from the "is_analytic_team" argument; decides whether onInit loads the team list or
     * onViewCreated binds a single user, and whether list requests send reportToId or the
     * summary's own id.
     */
    private boolean isTeamAnalytics = false;
    private CertificateScoreAdapter engagementAdapter;
    private TrainingCompletionAdapter trainingAdapter;
    private RecyclerView trainingRecyclerView;
    private RecyclerView teamRecyclerView;
    private LinearLayout yearLayout, trainingCompletionLayout;
    private int imageSize;
    private ImageView userImage;
    private TextView userName;
    private TextView txvLastActive, txvAccessDurationPercent, txvEngagmentPercent, txvCertificatePercent, txvTrainingCompletionPercent, txvEngagmentNDCertificate;
    private LinearLayout lnrCertificateScore, lnrAccessDuration, lnrEngagementScore;
    private ProgressBar progressTrainingCompletion, progressEngagement, progressCertificate;
    private RelativeLayout analyticsLayout;
    private LinearLayout lnrAccessDurationGraph, lnrEngagmentNDCertificate, lnrTraining;
    /**
     * Rows accumulated across pages for whichever of the engagement or certificate tabs is active;
     * both tabs clear it on entry so rows never mix between them.
     */
    private ArrayList<EngagementNDCertificateScoreListResponseModel.EngagementNDCertificateScoreListResultData> engagementItems;
    /**
     * Required by every request, since each request code reads either its id or, in team mode,
     * reportToId; stays null when the fragment has no arguments.
     */
    private UserSummaryListResponseModel.UserSummaryListResultData userSummary;
    private LineChart linechartAccessDuration;
    /**
     * Both removal flags are filled from boolean resources in onCreateView.
     */
    private boolean videoRemovalRequired;
    private boolean notesRemovalRequired;
    /**
     * One-based page number sent with the 102 and 103 requests; each tab switch resets it to 1,
     * and onResult clears the list only when it is 1.
     */
    int page = 1;
    private String reportToId;
    private boolean isEngagementTab = false;
    /**
     * Starts as CENTER, which makes requestData show the activity loader and appendEngagementItems
     * start a fresh list on each response instead of appending.
     */
    LOADER loaderType = LOADER.CENTER;
    /**
     * Kept so initEngagementList can tell whether the scroll listener was already attached to this
     * view.
     */
    NestedScrollView scrollView;


    /**
     * Set true when a 102 or 103 request goes out and false when its result arrives.
     */
    boolean loading;
    /**
     * Set true once a page comes back shorter than 15 rows or empty, and reset to false whenever
     * the engagement or certificate tab is opened.
     */
    boolean noMoreData;


    /**
     * Picks the endpoint from isEngagementTab, so the same page number is requested from
     * engagementScore (102) or certificationScore (103) depending on which tab was opened last.
     */
    private void setPageAndLoad(int page) {
        this.page = page;
        if (isEngagementTab) {
            requestData(102);
        } else
            requestData(103);
    }


    /**
     * Called on every switch to the engagement or certificate tab, and each call replaces the
     * adapter with a new CertificateScoreAdapter.
     */
    private void initEngagementList() {
        // On the first call scrollView is still null, so this is true and one
        // UserScrollLoadListener is attached; later calls find the same view and skip it, which
        // keeps repeated tab switches from stacking listeners.
        boolean listenerNeeded = scrollView != rootView.findViewById(R.id.nestedView);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.nestedView);
        // Nested scrolling is turned off because the list lives inside the NestedScrollView and
        // scroll events are watched on that outer view instead.
        engagementRecyclerView.setNestedScrollingEnabled(false);

        engagementAdapter = new CertificateScoreAdapter(getBaseActivity(), this);
        engagementRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        engagementRecyclerView.setLayoutManager(layoutManager);
        engagementRecyclerView.setItemAnimator(new DefaultItemAnimator());
        engagementRecyclerView.setAdapter(engagementAdapter);

        if (listenerNeeded) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new UserScrollLoadListener(this));
        }

    }

    /**
     * Certificate and engagement tabs use the same section and adapter; the only differences are
     * the title, the hideResult flag and the endpoint.
     */
    private void showCertificateScore() {
        lnrCertificateScore.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_greyfill));
        resetTabsExceptCertificate();
        initEngagementList();
        // The list stays hidden until appendEngagementItems receives at least one row.
        engagementRecyclerView.setVisibility(View.GONE);
        engagementAdapter.setHideResult(false);
        lnrEngagmentNDCertificate.setVisibility(View.VISIBLE);
        lnrTraining.setVisibility(View.GONE);
        lnrAccessDurationGraph.setVisibility(View.GONE);
        txvEngagmentNDCertificate.setText("Certificate Score");
        isEngagementTab = false;
        // Resetting page and noMoreData here starts the new tab from its first page even if the
        // other tab had paged further.
        page = 1;
        noMoreData = false;

        if (engagementItems != null)
            engagementItems.clear();

        requestData(103);
    }

    /**
     * Only hides the list sections; the graph section itself is shown or hidden by the 105 result
     * in onResult.
     */
    private void showAccessDuration() {
        lnrAccessDuration.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_greyfill));
        resetTabsExceptAccess();
        lnrEngagmentNDCertificate.setVisibility(View.GONE);
        lnrTraining.setVisibility(View.GONE);


        requestData(105);
    }

    private void showEngagementScore() {
        lnrEngagementScore.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_greyfill));
        resetTabsExceptEngagement();
        initEngagementList();
        engagementRecyclerView.setVisibility(View.GONE);
        // Engagement rows are shown with hideResult true, certificate rows with false.
        engagementAdapter.setHideResult(true);
        lnrEngagmentNDCertificate.setVisibility(View.VISIBLE);
        lnrTraining.setVisibility(View.GONE);
        lnrAccessDurationGraph.setVisibility(View.GONE);
        txvEngagmentNDCertificate.setText("Engagement Score");
        isEngagementTab = true;
        page = 1;
        noMoreData = false;

        if (engagementItems != null)
            engagementItems.clear();

        requestData(102);
    }

    /**
     * Must run before any other method here, because all of them use these view fields;
     * onCreateView calls it right after inflating.
     */
    private void bindViews() {
        yearLayout = (LinearLayout) rootView.findViewById(R.id.lnrYear);
        linechartAccessDuration = (LineChart) rootView.findViewById(R.id.linechartAccessDuration);
        lnrAccessDurationGraph = (LinearLayout) rootView.findViewById(R.id.lnrAccessDurationGraph);
        lnrTraining = (LinearLayout) rootView.findViewById(R.id.lnrTraining);
        lnrEngagmentNDCertificate = (LinearLayout) rootView.findViewById(R.id.lnrEngagmentNDCertificate);
        txvEngagmentNDCertificate = (TextView) rootView.findViewById(R.id.txvEngagmentNDCertificate);
        lnrCertificateScore = (LinearLayout) rootView.findViewById(R.id.lnrCertificateScore);
        lnrAccessDuration = (LinearLayout) rootView.findViewById(R.id.lnrAccessDuration);
        trainingCompletionLayout = (LinearLayout) rootView.findViewById(R.id.lnrTrainingCompletion);
        lnrEngagementScore = (LinearLayout) rootView.findViewById(R.id.lnrEngagementScore);
        progressCertificate = (ProgressBar) rootView.findViewById(R.id.progressCertificate);
        progressTrainingCompletion = (ProgressBar) rootView.findViewById(R.id.progressTrainingCompletion);
        progressEngagement = (ProgressBar) rootView.findViewById(R.id.progressEngagement);
        txvCertificatePercent = (TextView) rootView.findViewById(R.id.txvCertificatePercent);
        userImage = (ImageView) rootView.findViewById(R.id.imgUser);
        txvTrainingCompletionPercent = (TextView) rootView.findViewById(R.id.txvTrainingCompletionPercent);
        txvEngagmentPercent = (TextView) rootView.findViewById(R.id.txvEngagmentPercent);
        txvAccessDurationPercent = (TextView) rootView.findViewById(R.id.txvAccessDurationPercent);
        userName = (TextView) rootView.findViewById(R.id.txvUserName);
        analyticsLayout = (RelativeLayout) rootView.findViewById(R.id.analyticsRL);
        txvLastActive = (TextView) rootView.findViewById(R.id.txvLastActive);
        // Pixel size used to resize the user photo in bindUserSummary.
        imageSize = (int) getBaseActivity().getResources().getDimension(R.dimen.feeds_image_size);
        engagementRecyclerView = (RecyclerView) rootView.findViewById(R.id.EngagmentNDCertificateRV);
        trainingRecyclerView = (RecyclerView) rootView.findViewById(R.id.TrainingRV);
        teamRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewTeam);

        // Only these four tab containers get clicks; onClick tells them apart by view id.
        lnrAccessDuration.setOnClickListener(this);
        lnrCertificateScore.setOnClickListener(this);
        lnrEngagementScore.setOnClickListener(this);
        trainingCompletionLayout.setOnClickListener(this);

    }

    /**
     * Each resetTabsExcept method gives the white background to the three tabs other than the one
     * just selected, which the caller has already filled gray.
     */
    private void resetTabsExceptAccess() {
        lnrCertificateScore.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        lnrEngagementScore.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        trainingCompletionLayout.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
    }


    private void resetTabsExceptCertificate() {
        trainingCompletionLayout.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        lnrAccessDuration.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        lnrEngagementScore.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
    }

    private void resetTabsExceptEngagement() {
        lnrCertificateScore.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        lnrAccessDuration.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        trainingCompletionLayout.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
    }


    private void resetTabsExceptTraining() {
        lnrCertificateScore.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        lnrAccessDuration.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
        lnrEngagementScore.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_whitefill));
    }


    /**
     * Built once in onCreateView; the adapter gets this fragment twice, as its item listener and
     * its id-select listener.
     */
    private void initTeamRecycler() {

        teamRecyclerView.setNestedScrollingEnabled(false);

        teamAdapter = new UserSummaryAdapter(getBaseActivity(), this, this);
        teamRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        teamRecyclerView.setLayoutManager(layoutManager);
        teamRecyclerView.setItemAnimator(new DefaultItemAnimator());
        teamRecyclerView.setAdapter(teamAdapter);

    }

    /**
     * Clearing the adapter before the request keeps rows from the previous load off screen if the
     * new request fails or returns nothing.
     */
    private void showTraining() {
        trainingCompletionLayout.setBackground(ContextCompat.getDrawable(getBaseActivity(), R.drawable.bg_btn_gray_stroke_round_with_greyfill));
        resetTabsExceptTraining();
        trainingRecyclerView.setVisibility(View.GONE);
        trainingAdapter.setItems(null);
        lnrAccessDurationGraph.setVisibility(View.GONE);
        lnrEngagmentNDCertificate.setVisibility(View.GONE);
        lnrTraining.setVisibility(View.VISIBLE);
        requestData(104);
    }

    /**
     * Created in onCreateView so that showTraining can call setItems on it without a null check.
     */
    private void initTrainingRecycler() {

        trainingRecyclerView.setNestedScrollingEnabled(false);

        trainingAdapter = new TrainingCompletionAdapter(getBaseActivity(), this);
        trainingRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        trainingRecyclerView.setLayoutManager(layoutManager);
        trainingRecyclerView.setItemAnimator(new DefaultItemAnimator());
        trainingRecyclerView.setAdapter(trainingAdapter);

    }

    /**
     * Hides every section and empties the team adapter, so only the list from the 101 response is
     * shown when it arrives.
     */
    private void loadUserSummary() {
        analyticsLayout.setVisibility(View.GONE);
        lnrAccessDurationGraph.setVisibility(View.GONE);
        lnrEngagmentNDCertificate.setVisibility(View.GONE);
        lnrTraining.setVisibility(View.GONE);
        teamRecyclerView.setVisibility(View.GONE);
        teamAdapter.setItems(null);
        requestData(101);

    }

    /**
     * In individual mode neither this method nor onPostInit loads anything.
     */
    @Override
    public void onInit() {
        // Only team mode loads here; individual mode is set up in onViewCreated(View, Bundle) instead.
        if (userSummary != null && isTeamAnalytics) {
            loadUserSummary();
        }
    }

    @Override
    public void onPostInit() {
        super.onPostInit();
        // Uses the same condition as onInit, so if both run in team mode the member list is
        // requested twice.
        if (userSummary != null && isTeamAnalytics) {
            loadUserSummary();
        }
    }


    @Override
    public void onClick(View v) {
        // Any other clicked view falls through the switch with no effect.
        switch (v.getId()) {
            case R.id.lnrAccessDuration:
                showAccessDuration();
                break;
            case R.id.lnrCertificateScore:
                showCertificateScore();
                break;
            case R.id.lnrEngagementScore:
                showEngagementScore();
                break;
            case R.id.lnrTrainingCompletion:
                showTraining();
                break;
        }
    }

    // Request codes: 101 user summary, 102 engagement score, 103 certificate score,
    // 104 training completion, 105 access duration.
    private void requestData(int requestCode) {
        // With no network the request is dropped after a snackbar; loading and page stay as they
        // were.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            getBaseActivity().showSnackbarMessage(getString(R.string.error_network_not_available));

            return;
        }

        // Shown for every request code; onResult hides it first thing, whether or not the call
        // succeeded.
        getBaseActivity().showLoading();

        // An unknown request code leaves the endpoint empty and the response class null, and is
        // still sent.
        String endpoint = "";
        Class responseClass = null;
        HashMap<String, String> params = new HashMap<>();
        switch (requestCode) {

            case 101:
                responseClass = UserSummaryListResponseModel.class;
                endpoint = "userSummary";
                // Only this code always uses the summary's own id; codes 102 to 105 switch to
                // reportToId in team mode.
                params.put("report_to_id", userSummary.getId());
                break;

            case 104:
                responseClass = TrainingCompletionScoreListResponseModel.class;
                endpoint = "trainingCompletionScore";
                params.put("report_to_id", isTeamAnalytics ? reportToId : userSummary.getId());
                break;

            // The branch shows the loader again only when loaderType is CENTER; TOP or BOTTOM add
            // nothing here.
            case 102:

                if (loaderType != LOADER.BOTTOM) {
                    if (loaderType == LOADER.CENTER) {
                        getBaseActivity().showLoading();
                    }
                }
                loading = true;
                responseClass = EngagementNDCertificateScoreListResponseModel.class;
                endpoint = "engagementScore";
                // With limit 15, page 3 asks for the third batch of 15 rows; appendEngagementItems
                // compares the batch size with this same 15.
                params.put("page", "" + page);
                params.put("limit", "15");
                params.put("report_to_id", isTeamAnalytics ? reportToId : userSummary.getId());
                break;

            case 103:
                if (loaderType != LOADER.BOTTOM) {
                    if (loaderType == LOADER.CENTER) {
                        getBaseActivity().showLoading();
                    }
                }
                loading = true;
                responseClass = EngagementNDCertificateScoreListResponseModel.class;
                endpoint = "certificationScore";
                params.put("page", "" + page);
                params.put("limit", "15");
                params.put("report_to_id", isTeamAnalytics ? reportToId : userSummary.getId());
                break;

            case 105:
                responseClass = AccessDurationListResponseModel.class;
                endpoint = "accessDuration";
                params.put("report_to_id", isTeamAnalytics ? reportToId : userSummary.getId());
                break;


        }

        // The parameter map is handed to setHeaders, and the request code set here is the one
        // onResult receives to choose its branch.
        NetworkEngine.init(getActivity())
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setRequestCode(requestCode)
                .setHeaders(params)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments userSummary stays null, and every load in onInit, onPostInit and
        // onViewCreated(View, Bundle) is skipped.
        if (getArguments() != null) {
            // The parcelable under "analytics_result_data" is the same extra that
            // openTeamAnalytics and onSuccess put into the intent they start.
            userSummary = getArguments().getParcelable("analytics_result_data");
            isTeamAnalytics = getArguments().getBoolean("is_analytic_team", false);
        }
    }

    /**
     * Clicks from the team list arrive as plain objects and are cast to the summary type, so the
     * adapter must only pass UserSummaryListResultData items.
     */
    @Override
    public void onItemClicked(Object item) {
        openTeamAnalytics((UserSummaryListResponseModel.UserSummaryListResultData) item);
    }

    /**
     * Rebuilds the year row from scratch and draws the first year's chart right away, before any
     * year is tapped.
     */
    private void populateYears(final ArrayList<AccessDurationListResponseModel.AccessDurationListResultData> accessDurationList) {
        yearLayout.removeAllViews();
        int counter = 0;

        // Always draws index 0, so an empty list would fail here; onResult only calls this when
        // the list has entries.
        drawChart(0, accessDurationList);
        for (final AccessDurationListResponseModel.AccessDurationListResultData accessDuration : accessDurationList) {
            View viewYear = LayoutInflater.from(getBaseActivity()).inflate(R.layout.analytics_year_layout, null);
            final TextView txvYear = (TextView) viewYear.findViewById(R.id.txvYear);

            // The next background call replaces this one, so highlighting ends up by position:
            // entry 0 gets gray_separator and the rest white.
            txvYear.setBackgroundColor(accessDuration.isSelected() ? getResources().getColor(R.color.gray_separator) : getResources().getColor(R.color.white));

            txvYear.setText(String.valueOf(accessDuration.getYear()));
            txvYear.setBackgroundColor(counter == 0 ? getResources().getColor(R.color.gray_separator) : getResources().getColor(R.color.white));

            // The handler gets the whole list and this entry's position, so a tap can tell which
            // year and row were chosen.
            txvYear.setOnClickListener(new AccessDurationItemClickHandler(this, accessDurationList, counter, accessDuration, txvYear));

            counter++;
            yearLayout.addView(viewYear);
        }

    }


    /**
     * Shows only the header block and hides the other sections; the caller then opens a tab to
     * load its data.
     */
    private void bindUserSummary(UserSummaryListResponseModel.UserSummaryListResultData result) {
        analyticsLayout.setVisibility(View.VISIBLE);
        teamRecyclerView.setVisibility(View.GONE);
        lnrEngagmentNDCertificate.setVisibility(View.GONE);
        lnrTraining.setVisibility(View.GONE);
        lnrAccessDurationGraph.setVisibility(View.GONE);
        // With an empty photo URL the default avatar is set directly; with a URL Picasso loads it,
        // crops it to a circle and falls back to the same avatar on error.
        if (!TextUtils.isEmpty(result.getPic())) {
            RequestCreator request = Picasso.with(getBaseActivity()).load(result.getPic());
            request.centerCrop();
            request.resize(imageSize, imageSize);
            request.transform(new CircleTransform());
            request.error(R.drawable.default_user);
            request.into(userImage);
        } else {
            userImage.setImageResource(R.drawable.default_user);

        }

        userName.setText(result.getName());
        txvLastActive.setText("Last Active - " + result.getLast_active());
        txvAccessDurationPercent.setText("" + result.getAccess_duration() + " hrs");
        // Scores are rounded for both text and bar, so an engagement score of 72.6 shows "73%" and
        // sets the progress to 73.
        txvEngagmentPercent.setText("" + Math.round(result.getEngagement_score()) + "%");
        progressEngagement.setProgress(Math.round(result.getEngagement_score()));
        txvTrainingCompletionPercent.setText("" + Math.round(result.getTraining_completion()) + "%");
        progressTrainingCompletion.setProgress(Math.round(result.getTraining_completion()));
        txvCertificatePercent.setText("" + Math.round(result.getCertification_score()) + "%");
        progressCertificate.setProgress(Math.round(result.getCertification_score()));
    }


    /**
     * An empty or null batch changes nothing here; onResult marks noMoreData itself in that case.
     */
    private void appendEngagementItems(final ArrayList<EngagementNDCertificateScoreListResponseModel.EngagementNDCertificateScoreListResultData> items) {
        if (items != null && items.size() > 0) {

            // A batch of 15 keeps paging open, while a batch of 7 means the server has no further
            // rows and sets noMoreData.
            if (items.size() < Integer.parseInt("15")) {
                noMoreData = true;
            }

            // With the CENTER loader each response starts a new list, so only the latest batch is
            // shown; other loader types append to the existing list.
            if (loaderType == LOADER.CENTER)
                engagementItems = new ArrayList<>();
            engagementItems.addAll(items);

            // The list holds at least the new batch at this point, so the adapter is updated and
            // the list shown.
            if (engagementItems.size() > 0) {
                engagementAdapter.setItems(engagementItems);
                engagementRecyclerView.setVisibility(View.VISIBLE);
            } else {
                engagementRecyclerView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated unattached; the container only supplies layout parameters.
        this.rootView = inflater.inflate(R.layout.fragment_individual_analytics, container, false);
        notesRemovalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        videoRemovalRequired = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);
        bindViews();

        // Both adapters are created here, before onViewCreated or onInit can trigger requests
        // whose results call setItems on them.
        initTrainingRecycler();
        initTeamRecycler();

        // Chart styling happens once here; data, x-axis labels and the right axis are set each
        // time drawChart runs.
        styleChart(linechartAccessDuration);

        return rootView;
    }

    private void styleChart(LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);

        // The right axis labels are hidden here, and drawChart later disables the right axis
        // entirely.
        com.github.mikephil.charting.components.AxisBase yLAxis = chart.getAxisRight();
        yLAxis.setDrawLabels(false);

        Legend l = chart.getLegend();

        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setDrawInside(false);

        //y Axis
        com.github.mikephil.charting.components.AxisBase rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // Both axes start at zero, so a year whose month values are all small still draws from a
        // zero baseline.
        rightAxis.setAxisMinimum(0f);

        com.github.mikephil.charting.components.AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);

    }

    /**
     * Uses the same "analytics_result_data" key that onCreate(Bundle) reads, so the extra must stay a
     * UserSummaryListResultData.
     */
    public void openTeamAnalytics(UserSummaryListResponseModel.UserSummaryListResultData data) {
        // The intent carries only the tapped member's summary; the new activity gets no mode flag
        // from here.
        Intent intent = new Intent(getBaseActivity(), TeamAnalyticsActivity.class)
                .putExtra("analytics_result_data", data);
        getBaseActivity().startActivity(intent);


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Team mode does nothing here because onInit and onPostInit load the member list instead.
        if (userSummary != null)
            if (!isTeamAnalytics) {
                bindUserSummary(userSummary);
                // The access-duration tab is the one shown first in individual mode.
                showAccessDuration();
            }
    }

    @Override
    public void onResult(Object response, boolean success, int requestCode) {
        // The loader is hidden before any branch, including failures, so a failed call never
        // leaves it spinning.
        getBaseActivity().hideLoading();
        if (!success) {
            // On failure the response is cast to String for the message, so the engine must
            // deliver failure text as a String.
            getBaseActivity().showSnackbarMessage("" + (String) response);
        } else {
            switch (requestCode) {


                case 101:
                    UserSummaryListResponseModel userSummaryListResponseModel = (UserSummaryListResponseModel) response;
                    try {
                        // A status other than 1 shows the server message and leaves the current
                        // list as it was.
                        if (userSummaryListResponseModel.getStatus() == 1) {
                            // An empty or missing list hides the team list and clears the adapter,
                            // so a previous list does not stay visible.
                            if (userSummaryListResponseModel.getResultData() != null && userSummaryListResponseModel.getResultData().size() > 0) {
                                teamRecyclerView.setVisibility(View.VISIBLE);
                                teamAdapter.setItems(userSummaryListResponseModel.getResultData());
                            } else {

                                teamRecyclerView.setVisibility(View.GONE);
                                teamAdapter.setItems(null);
                            }
                        } else {
                            showSnackbar("" + userSummaryListResponseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar(getString(R.string.api_response_error));
                    }
                    break;

                case 104:
                    // Filled the same way as the team list: rows when present, a hidden and empty
                    // list otherwise.
                    TrainingCompletionScoreListResponseModel trainingCompletionScoreListResponseModel = (TrainingCompletionScoreListResponseModel) response;
                    try {
                        if (trainingCompletionScoreListResponseModel.getStatus() == 1) {
                            if (trainingCompletionScoreListResponseModel.getResultData() != null && trainingCompletionScoreListResponseModel.getResultData().size() > 0) {
                                trainingRecyclerView.setVisibility(View.VISIBLE);
                                trainingAdapter.setItems(trainingCompletionScoreListResponseModel.getResultData());
                            } else {

                                trainingRecyclerView.setVisibility(View.GONE);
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

                // Engagement and certificate results share one branch because both return the same
                // response model; isEngagementTab, not the request code, decides what is shown.
                case 102:
                case 103:
                    loading = false;

                    if (loaderType != LOADER.BOTTOM) {
                        if (loaderType == LOADER.CENTER) {
                            hideLoading();
                        }
                    }

                    EngagementNDCertificateScoreListResponseModel engagementNDCertificateScoreListResponseModel = (EngagementNDCertificateScoreListResponseModel) response;
                    try {
                        // Dropping old rows on page 1 keeps a reload from appending to what was
                        // already listed.
                        if (page == 1 && engagementItems != null) {
                            engagementItems.clear();
                        }
                        if (engagementNDCertificateScoreListResponseModel.getStatus() == 1) {
                            if (engagementNDCertificateScoreListResponseModel.getResultData() != null && engagementNDCertificateScoreListResponseModel.getResultData().size() > 0) {
                                appendEngagementItems(engagementNDCertificateScoreListResponseModel.getResultData());
                            } else {
                                // An empty page with status 1 marks the end of the data; the list
                                // keeps what it already shows.
                                noMoreData = true;
                            }
                        } else {
                            showSnackbar("" + engagementNDCertificateScoreListResponseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar(getString(R.string.api_response_error));
                    }
                    break;

                case 105:
                    final AccessDurationListResponseModel accessDurationListResponseModel = (AccessDurationListResponseModel) response;
                    try {
                        if (accessDurationListResponseModel.getStatus() == 1) {
                            // The graph section is shown only when there is at least one year,
                            // which also keeps populateYears from reading index 0 of an empty
                            // list.
                            if (accessDurationListResponseModel.getResultData() != null && accessDurationListResponseModel.getResultData().size() > 0) {
                                lnrAccessDurationGraph.setVisibility(View.VISIBLE);

                                populateYears(accessDurationListResponseModel.getResultData());
                            } else {
                                lnrAccessDurationGraph.setVisibility(View.GONE);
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
    }

    /**
     * Sets every year's selected flag to false.
     */
    private void clearSelection(ArrayList<AccessDurationListResponseModel.AccessDurationListResultData> accessDurationList) {
        for (AccessDurationListResponseModel.AccessDurationListResultData accessDurationListResultData : accessDurationList) {
            accessDurationListResultData.setSelected(false);
        }

    }

    /**
     * Plots the twelve monthly values of the year at index as one line; the list must have an
     * entry at that index.
     */
    private void drawChart(int index, ArrayList<AccessDurationListResponseModel.AccessDurationListResultData> accessDurationList) {


        ArrayList<Entry> yVals = new ArrayList<>();

        // Month values become x positions 0 to 11, January first, so granularity 1 on the x axis
        // gives one label per month.
        ArrayList<Float> monthValues = (ArrayList<Float>) monthValues(accessDurationList.get(index).getMonth());
        for (int i = 0; i < monthValues.size(); i++) {
            yVals.add(new Entry(i, monthValues.get(i)));
        }

        LineDataSet set1;

        set1 = new LineDataSet(yVals, "Access Duration");

        set1.setColor(ContextCompat.getColor(getBaseActivity(), R.color.colorPrimary));
        set1.setValueTextColor(ContextCompat.getColor(getBaseActivity(), R.color.colorPrimaryDark));

        XAxis xAxis = linechartAccessDuration.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        String[] months = {"Jan", "Feb", "Mar", "Apr",
                "May", "Jun", "Jul", "Aug", "Sep",
                "Oct", "Nov", "Dec"};


        // The formatter is given the twelve month names matching the x positions built above.
        AccessDurationAxisFormatter formatter = new AccessDurationAxisFormatter(this, months);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);


        com.github.mikephil.charting.components.AxisBase rightAxis = linechartAccessDuration.getAxisRight();
        rightAxis.setEnabled(false);


        com.github.mikephil.charting.components.AxisBase leftAxis = linechartAccessDuration.getAxisLeft();

        // A left-axis granularity of 1 keeps the y labels from repeating the same value when
        // durations are small.
        leftAxis.setGranularity(1f);


        // create a data object with the datasets
        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(set1);

        // set data
        linechartAccessDuration.setData(data);
        // The chart gets a new data object on every call, so switching years replaces the line
        // rather than adding one.
        linechartAccessDuration.animateX(2500);

        linechartAccessDuration.invalidate();
    }

    /**
     * Always returns twelve values in calendar order, each converted with Float.valueOf from the
     * month getters.
     */
    private ArrayList<Float> monthValues(AccessDurationListResponseModel.MonthData month) {
        ArrayList<Float> monthValues = new ArrayList<>();
        monthValues.add(Float.valueOf(month.getJan()));
        monthValues.add(Float.valueOf(month.getFeb()));
        monthValues.add(Float.valueOf(month.getMar()));
        monthValues.add(Float.valueOf(month.getApr()));
        monthValues.add(Float.valueOf(month.getMay()));
        monthValues.add(Float.valueOf(month.getJun()));
        monthValues.add(Float.valueOf(month.getJul()));
        monthValues.add(Float.valueOf(month.getAug()));
        monthValues.add(Float.valueOf(month.getSep()));
        monthValues.add(Float.valueOf(month.getOct()));
        monthValues.add(Float.valueOf(month.getNov()));
        monthValues.add(Float.valueOf(month.getDec()));

        return monthValues;
    }


    /**
     * Opens TeamAnalyticsActivity for the given summary the same way openTeamAnalytics does.
     */
    public void onSuccess(UserSummaryListResponseModel.UserSummaryListResultData data) {
        Intent intent = new Intent(getBaseActivity(), TeamAnalyticsActivity.class)
                .putExtra("analytics_result_data", data);
        getBaseActivity().startActivity(intent);
    }

    /**
     * Failures reported through this callback are ignored.
     */
    public void onFailure(UserSummaryListResponseModel.UserSummaryListResultData data) {

    }

    @Override
    public void onIdSelected(String id) {

    }

    @Override
    public void onAction() {

    }

}
