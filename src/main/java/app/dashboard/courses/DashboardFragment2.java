/*
 * Shows a batch's analytics dashboard: six progress cards, a pager of live classes, a stacked bar
 * chart for notes, and two line charts for assignment and assessment completion. onCreateView
 * finds the widgets and styles the charts. onInit asks the server for the current batch's
 * analytics through loadAnalytics. The reply comes back to onResult because this fragment is
 * registered as the request handler. onResult fills every widget from the same BatchInfoModel, so
 * the chart styling applied in onCreateView must be in place before a response arrives.
 */
package app.dashboard.courses;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;
import app.lms.rows.LiveClassPagerAdapter;
import app.session.SessionManager;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.base.widget.CirclePageIndicator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.selvitra.R;
import com.selvitra.lms.model.BatchAnalyticsResponseModel;
import com.selvitra.lms.model.BatchAnalyticsResponseModel.AnalyticsModel;
import com.selvitra.lms.model.BatchAnalyticsResponseModel.BatchInfoModel;
import com.selvitra.lms.model.BatchAnalyticsResponseModel.DataModel;
import com.selvitra.lms.model.BatchAnalyticsResponseModel.QueriesModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The widget fields below are set once in onCreateView and read later by onResult and the chart
 * methods. The request itself starts from the onInit hook of DeferredInitFragment.
 */
public class DashboardFragment2 extends DeferredInitFragment {

    private PreferenceStore preferences;
    /**
     * Id of the session's current batch, read when the view is created. It stays null when no
     * batch is selected, and that null is then what goes into the batch_id parameter.
     */
    private String batchId;
    /**
     * Overwritten from every status-1 response in onResult, including with null when the response
     * has no batch info.
     */
    private BatchInfoModel batchInfo;
    private float density;
    /**
     * Parent that receives one inflated card per metric from populateProgressCards.
     */
    private LinearLayout progressContainer;
    private ViewPager liveClassPager;
    /**
     * Gets its live class list from onResult. The page indicator is bound to the pager this
     * adapter backs.
     */
    private LiveClassPagerAdapter liveClassAdapter;
    private BarChart notesChart;
    private LineChart assignmentChart;
    private LineChart assessmentChart;
    private LinearLayoutCompat moduleContainer;
    /**
     * Each of these text views holds the index-to-title key for its chart. The charts' x values
     * are only list positions, so this key is the only place item titles appear.
     */
    private TextView notesData;
    private TextView assignmentData;
    private TextView assessmentData;

    /**
     * Splits a minute total into hours and zero-padded minutes. For example, 125 gives 125/60 = 2
     * and 125%60 = 5, so the result is "2:05 Hrs". The minutes part is always 0 to 59 for
     * non-negative input, while hours have no upper bound.
     */
    private String formatMinutes(int liveclass_minutes) {
        String timeData;
        int hrs;
        int minutes;
        hrs = liveclass_minutes / 60;
        minutes = (liveclass_minutes % 60);
        timeData = String.format("%d:%02d", hrs, minutes);
        timeData += " Hrs";
        return timeData;
    }

    /**
     * Builds and sends the analytics request. The request code picks the response type, endpoint
     * and parameters, and the same code comes back in onResult to route the reply. Only code 24 is
     * handled.
     */
    private void loadAnalytics(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            getBaseActivity().showSnackbarMessage(getString(R.string.error_network_not_available));
            return; // showing internet error
        }
        // The loader stays up until onResult hides it, on both success and failure. The offline
        // branch above returns before this line, so no loader is left showing in that case.
        getBaseActivity().showLoading();
        Class responseClass = null;
        String endPoint = "";
        // These parameters are sent as request headers through setHeaders below.
        HashMap<String, String> params = new HashMap<>();
        switch (requestCode) {
            case 24:
                responseClass = BatchAnalyticsResponseModel.class;
                endPoint = "getBatchAnalytics";
                params.put("batch_id", this.batchId);
                break;
        }
        // Passing this fragment to setHandler is what delivers the reply to onResult with the same
        // request code.
        NetworkEngine.init(this.getActivity())
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode)
                .setHeaders(params)
                .setHandler(this)
                .execute();
    }

    /**
     * Null or empty text becomes 0. Any other non-numeric text throws NumberFormatException; when
     * called from onResult, that exception is caught there and reported as an API response error.
     */
    private float parseFloatOrZero(String text) {
        return TextUtils.isEmpty(text) ? 0.f : Float.parseFloat(text);
    }

    /**
     * Inflates the layout without a parent, looks up every widget, and applies fixed chart
     * styling. Data is filled in later by onResult.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_dashboard, null);
        this.preferences = PreferenceStore.getInstance(getBaseActivity());
        // When no batch is selected, batchId keeps its previous value, which is null on a fresh
        // fragment.
        if (SessionManager.getInstance().getCurrentBatch() != null) {
            this.batchId = SessionManager.getInstance().getCurrentBatch().getId();
        }
        this.density = this.getResources().getDisplayMetrics().density;
        moduleContainer = (LinearLayoutCompat) view.findViewById(R.id.lnrModuleContainer);
        // The module area stays hidden until a status-1 response arrives, so unfilled cards and
        // charts are not shown first.
        moduleContainer.setVisibility(View.GONE);
        progressContainer = (LinearLayout) view.findViewById(R.id.lnrProgressViewz);
        CirclePageIndicator homeIndicator = (CirclePageIndicator) view.findViewById(R.id.cpiIndicator);

        this.liveClassPager = (ViewPager) view.findViewById(R.id.liveClassPager);
        this.liveClassAdapter = new LiveClassPagerAdapter(this.getBaseActivity());
        this.liveClassPager.setAdapter(this.liveClassAdapter);
        this.notesChart = (BarChart) view.findViewById(R.id.barChartNotes);
        this.notesData = (TextView) view.findViewById(R.id.txvNotesData);
        this.assignmentChart = (LineChart) view.findViewById(R.id.linechartAssignment);
        this.assignmentData = (TextView) view.findViewById(R.id.txvAssignmentData);
        this.assessmentChart = (LineChart) view.findViewById(R.id.linechartAssessment);
        this.assessmentData = (TextView) view.findViewById(R.id.txvAssessmentData);

        // Binds the page indicator to the live class pager that onResult later fills.
        homeIndicator.setViewPager(this.liveClassPager);
        // Styling happens once per view here. showNotesChart and showTrendChart only set data and
        // a few data-related axis options.
        this.configureNotesChart();
        this.styleLineChart(this.assignmentChart);
        this.styleLineChart(this.assessmentChart);
        return view;
    }

    /**
     * Starts the analytics fetch with request code 24, the only code that loadAnalytics and
     * onResult handle.
     */
    @Override
    public void onInit() {
        this.loadAnalytics(24);
    }

    /**
     * Inflates six cards, one per loop index, and appends each to progressContainer. For that
     * index, the switch sets the count, the info line, the percentage and the labels: live
     * classes, notes, videos, assignments, assessments, then faculty queries. The percentage is
     * rounded for both the text and the bar; for example, 66.6 shows as "67% Completed" and
     * progress 67.
     */
    private void populateProgressCards(AnalyticsModel analytics, QueriesModel queriesModel) {
        String labelTitle, labelValue, info;
        float progressPercentage;
        int section;
        for (int i = 0; i < 6; i++) {
            labelTitle = "";
            labelValue = "";
            info = "";
            // Every per-card value is reset on each pass, so an index never shows values left from
            // the previous card.
            progressPercentage = 0;
            section = 0;
            // Inflated without a parent. The addView call at the end of the loop attaches it to
            // the container.
            View viewItem = LayoutInflater.from(this.getBaseActivity()).inflate(R.layout.list_item_progress_viewz, null);
            TextView txvLabel = (TextView) viewItem.findViewById(R.id.txvCount);
            TextView txvValue = (TextView) viewItem.findViewById(R.id.txvSection);
            TextView txvStatus = (TextView) viewItem.findViewById(R.id.txvPercentage);
            ProgressBar progressBar = (ProgressBar) viewItem.findViewById(R.id.progressPercentage);
            TextView txvInfo = (TextView) viewItem.findViewById(R.id.txvInfo);
            switch (i) {
                case 0:
                    section = analytics.getTotal_live_class();
                    info = formatMinutes(analytics.getTotal_liveclass_minutes());
                    progressPercentage = parseFloatOrZero(analytics.getAvg_lc_comp_percent());
                    labelTitle = "Live Classess";
                    labelValue = "Attendance";
                    break;
                case 1:
                    section = analytics.getTotal_notes();
                    info = analytics.getTotal_notes_pages() + " Pages";
                    progressPercentage = parseFloatOrZero(analytics.getAvg_notes_comp_percent());
                    labelTitle = "Notes";
                    labelValue = "Completed";
                    break;
                case 2:
                    section = analytics.getTotal_video();
                    info = formatMinutes(analytics.getTotal_video_minutes());
                    progressPercentage = parseFloatOrZero(analytics.getAvg_video_comp_percent());
                    labelTitle = "Videos";
                    labelValue = "Completed";
                    break;
                case 3:
                    section = analytics.getTotal_assignment();
                    info = analytics.getAssignment_students_count() + " Students";
                    progressPercentage = parseFloatOrZero(analytics.getAvg_assignment_comp_percent());
                    labelTitle = "Assignments";
                    labelValue = "Submitted";
                    break;
                case 4:
                    section = analytics.getTotal_assessment();
                    info = analytics.getAssessment_students_count() + " Students";
                    progressPercentage = parseFloatOrZero(analytics.getAvg_assessment_comp_percent());
                    labelTitle = "Assessments";
                    labelValue = "Submitted";
                    break;
                case 5:
                    // Integer.parseInt throws on an empty or non-numeric count. That stops the
                    // loop after five cards and ends in onResult's catch block.
                    section = Integer.parseInt(queriesModel.getNum_queries());
                    info = queriesModel.getNum_students() + " Students";
                    // Answered share with two decimals. For example, 7 answered of 9 gives 7*100/9
                    // = 77.777..., times 100 rounds to 7778, divided by 100 is 77.78, and the card
                    // then shows 78%.
                    progressPercentage = (float) (Math.round((double) (parseFloatOrZero(queriesModel.getNum_queries_answered()) * 100.f / parseFloatOrZero(queriesModel.getNum_queries())) * 100.0) / 100.0);
                    labelTitle = "Queries for Faculty";
                    labelValue = "Answered";
                    break;
            }
            // Whatever the view ids suggest, txvSection shows the title and txvCount shows the
            // number.
            txvValue.setText("" + labelTitle);
            txvLabel.setText("" + section);
            txvStatus.setText(Math.round(progressPercentage) + "% " + labelValue);
            progressBar.setProgress(Math.round(progressPercentage));
            txvInfo.setText("" + info);
            progressContainer.addView(viewItem);
        }
    }

    /**
     * Handles the reply to loadAnalytics and hides the loader first in every case. A status of 1
     * reveals the module area and fills the cards, the live class pager and the three charts from
     * batch info; any other status shows the server message. Exceptions while reading or rendering
     * the response are caught and reported with a generic message. On transport failure, result
     * carries the error text.
     */
    @Override
    public void onResult(Object result, boolean success, int requestCode) {
        this.getBaseActivity().hideLoading();
        if (success) {
            switch (requestCode) {
                case 24:
                    BatchAnalyticsResponseModel responseModel = (BatchAnalyticsResponseModel) result;
                    try {
                        int responseStatus = responseModel.getStatus();
                        if (responseStatus == 1) {
                            moduleContainer.setVisibility(View.VISIBLE);
                            batchInfo = responseModel.getResultData().getBatch_info();
                            // With null batch info, the module area is revealed but nothing in it
                            // is filled.
                            if (batchInfo != null) {
                                populateProgressCards(batchInfo.getAnalytics(), batchInfo.getQueries());
                                this.liveClassAdapter.setLiveClasses(batchInfo.getLive_classes());
                                // The pager is told about the new list explicitly after
                                // setLiveClasses.
                                this.liveClassAdapter.notifyDataSetChanged();
                                this.showNotesChart(batchInfo.getNotes());
                                // The boolean selects the assignment widgets (true) or the
                                // assessment widgets (false).
                                this.showTrendChart(batchInfo.getAssignment(), true);
                                this.showTrendChart(batchInfo.getAssessment(), false);

                            }
                        } else {
                            this.getBaseActivity().showSnackbarMessage("" + responseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
            }
        } else {
            this.getBaseActivity().showSnackbarMessage("" + (String) result);
        }

    }

    /**
     * Fixed styling for the stacked bar chart. The left axis starts at 0, the right axis is
     * hidden, x labels sit at the bottom, and a small horizontal legend at the bottom right lists
     * the stack labels set in showNotesChart.
     */
    private void configureNotesChart() {
        this.notesChart.getDescription().setEnabled(false);
        this.notesChart.setPinchZoom(false);
        this.notesChart.setDrawGridBackground(false);
        this.notesChart.setDrawBarShadow(false);
        this.notesChart.setDrawValueAboveBar(false);
        this.notesChart.setHighlightFullBarEnabled(false);
        YAxis leftAxis = this.notesChart.getAxisLeft();
        leftAxis.setAxisMinimum(0.f);
        YAxis rightAxis = this.notesChart.getAxisRight();
        rightAxis.setEnabled(false);
        XAxis xLabels = this.notesChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        Legend legend = this.notesChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setFormSize(8.f);
        legend.setFormToTextSpace(4.0f);
        legend.setXEntrySpace(6.0f);
    }

    /**
     * With null or empty data, hides the notes header, key text, separator and chart. Otherwise it
     * builds one stacked bar per note item at x equal to its list index and writes the matching
     * index-to-title key into notesData.
     */
    private void showNotesChart(ArrayList<DataModel> data) {
        if (data == null || (data != null && data.size() == 0)) {
            getView().findViewById(R.id.txvNotesHeader).setVisibility(View.GONE);
            getView().findViewById(R.id.txvNotesData).setVisibility(View.GONE);
            getView().findViewById(R.id.separatorNotes).setVisibility(View.GONE);
            this.notesChart.setVisibility(View.GONE);
        } else {
            ArrayList<BarEntry> values = new ArrayList<>();
            HashMap<Integer, String> myarray = new HashMap<>();

            for (int i = 0; i < data.size(); i++) {
                float in_progress = data.get(i).getIn_progress();
                float completed = data.get(i).getCompleted();
                float not_started = data.get(i).getNot_started();
                myarray.put(i, data.get(i).getTitle());
                // The stack order here must match the color and stack label arrays below: index 0
                // is completed, 1 is in progress, 2 is not started.
                values.add(new BarEntry(i, new float[]{completed, in_progress, not_started}, ContextCompat.getDrawable(this.getBaseActivity(), R.drawable.star)));
            }

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                // Each key line reads like "0) --> Title", matching the bar at x = 0.
                sb.append(i + ") --> " + data.get(i).getTitle() + "\n");
            }
            notesData.setText(sb.toString());

            BarDataSet set;

            set = new BarDataSet(values, "");


            set.setDrawIcons(false);

            // The three colors map by position to the three stack values of every bar.
            set.setColors(new int[]{Color.rgb(41, 157, 213), Color.rgb(240, 122, 26), Color.rgb(60, 75, 92)});
            set.setStackLabels(new String[]{"Completed", "In Progress", "Not Started"});
            set.setDrawValues(false);

            ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);

            BarData barData = new BarData(dataSets);
            barData.setValueTextColor(Color.BLACK);

            XAxis xAxis = this.notesChart.getXAxis();
            xAxis.setAvoidFirstLastClipping(true);

            this.notesChart.setData(barData);
            // Fits the x range to the bars so the first and last bars are fully shown.
            this.notesChart.setFitBars(true);
            this.notesChart.invalidate();
        }

    }

    /**
     * Plots a completion percentage per item as a filled line at x equal to the list index, on
     * either the assignment or the assessment chart, and writes the matching index-to-title key.
     * With null or empty data, it hides that section's header, key text and chart, and also the
     * separator in the assignment case.
     */
    private void showTrendChart(ArrayList<DataModel> data, boolean assignment) {
        // RGB parts shared by the line, the circle outline and the fill. The fill uses alpha 80 of
        // 255.
        int Arr1[] = {41, 157, 213};

        if (data == null || (data != null && data.size() == 0)) {
            if (assignment) {
                getView().findViewById(R.id.txvAssignmentHeader).setVisibility(View.GONE);
                getView().findViewById(R.id.txvAssignmentData).setVisibility(View.GONE);
                getView().findViewById(R.id.separatorAssignment).setVisibility(View.GONE);
                this.assignmentChart.setVisibility(View.GONE);
            } else {
                getView().findViewById(R.id.txvAssessmentHeader).setVisibility(View.GONE);
                getView().findViewById(R.id.txvAssessmentData).setVisibility(View.GONE);
                this.assessmentChart.setVisibility(View.GONE);
            }
        } else {
            LineData lineData = new LineData();
            ArrayList<Entry> values = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                float percent;
                // The percentage leaves in-progress counts out. For example, completed 3 and not
                // started 1 gives 3*100/(3+1) = 75.
                percent = (float) (data.get(i).getCompleted() * 100) / (data.get(i).getCompleted() + data.get(i).getNot_started());
                values.add(new Entry(i, percent));
            }

            LineDataSet set = new LineDataSet(values, "");
            set.setColor(Color.rgb(Arr1[0], Arr1[1], Arr1[2]));
            set.setLineWidth(1f);
            set.setCircleColor(Color.rgb(Arr1[0], Arr1[1], Arr1[2]));
            set.setCircleRadius(5f);
            set.setCircleColorHole(Color.WHITE);
            set.setCircleHoleRadius(4f);
            set.setFillColor(Color.argb(80, Arr1[0], Arr1[1], Arr1[2]));
            set.setMode(LineDataSet.Mode.LINEAR);
            set.setDrawValues(false);
            set.setDrawFilled(true);
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineData.addDataSet(set);

            // The flag picks both the chart and, below, the key text view, so both always belong
            // to the same section.
            LineChart lineChart = assignment ? this.assignmentChart : this.assessmentChart;
            Legend legend = lineChart.getLegend();
            // The single unnamed set needs no legend.
            legend.setEnabled(false);

            TextView textView = assignment ? this.assignmentData : this.assessmentData;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.size(); i++) {
                sb.append(i + ") --> " + data.get(i).getTitle() + "\n");
            }
            textView.setText(sb.toString());

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setAxisMinimum((float) 0);
            // Granularity 1 keeps x labels on whole indices, matching the numbered key lines.
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);

            lineChart.setData(lineData);
            lineChart.invalidate();
        }
    }

    /**
     * Applied once to each trend chart from onCreateView(); the parameter is the LineChart itself.
     */
    private void styleLineChart(LineChart set) {
        Legend legend;
        YAxis leftAxis, rightAxis;

        // Right-axis labels are hidden, so values are read from the left axis only.
        set.getDescription().setEnabled(false);
        set.setBackgroundColor(Color.WHITE);
        set.getAxisRight().setDrawLabels(false);

        legend = set.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setDrawInside(false);

        rightAxis = set.getAxisRight();
        rightAxis.setDrawGridLines(false);
        // Both y axes start at 0, so completion percentages are drawn from zero.
        rightAxis.setAxisMinimum((float) 0);

        leftAxis = set.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum((float) 0);
    }
}
