/*
 * Shows the outcome of a completed test. On view creation it configures a pie chart and requests
 * the stored result for the test's content. When the response arrives, setupActions fills the
 * detail fields, totals the negative-mark deduction from the question statuses passed in, draws
 * correct, wrong and unattempted slices, and decides which of the reattempt, review and
 * certificate buttons appear. Button taps either swap in another test screen through the host
 * activity or open the certificate viewer.
 */
package com.selvitra.test.review;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.BaseFragment;

import com.base.network.NetworkEngine;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.selvitra.R;
import com.selvitra.certificates.ui.activity.ViewCertificateActivity;
import com.selvitra.model.UserModel;
import com.selvitra.test.models.QuestionStatusModel;
import com.selvitra.test.models.TestContentModel;
import com.selvitra.test.models.TestDetailModel;
import com.selvitra.test.models.TestListingModel;
import com.selvitra.test.models.TestModel;
import com.selvitra.test.models.TestResponseModel;
import com.selvitra.test.models.TestStudentResultModel;
import com.selvitra.test.models.TestSummaryModel;
import com.selvitra.utils.TimeUtils;

import app.util.NetworkUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class TestResultFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Test passed in the arguments; supplies the content id for the request and the static test
     * details shown.
     */
    private TestListingModel testListing;
    /**
     * Server result set by onResult; null until the response arrives, and every binding step after
     * it reads it.
     */
    private TestModel testModel;
    private UserModel user;
    private TextView testNameText, objectiveText;
    private PieChart statusChart;
    private TextView reattemptButton;
    private TextView certificateButton;
    /**
     * Set only for Real tests in setupActions; a certificate tap does nothing while it is false.
     */
    private boolean hasCertificate;
    private TextView reviewButton;
    private boolean certDownloadRequired;
    private boolean resultPageRequired;
    private LinearLayout mainView;
    private LinearLayout footerView;
    /**
     * Per-question answers from the arguments, used only to total the negative-mark deduction; a
     * missing list is treated as empty.
     */
    private ArrayList<QuestionStatusModel> questionStatuses;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        testListing = bundle.getParcelable("test_data");
        user = getBaseActivity().getLoggedInUser();
        questionStatuses = bundle.getParcelableArrayList("test_result_data");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_test_result, container, false);
        testNameText = (TextView) rootView.findViewById(R.id.test_name);
        objectiveText = (TextView) rootView.findViewById(R.id.test_objective_content);
        reattemptButton = (TextView) rootView.findViewById(R.id.btn_reattempt);
        certificateButton = (TextView) rootView.findViewById(R.id.btn_certificate);
        reviewButton = (TextView) rootView.findViewById(R.id.btn_review);


        // Only the certificate button gets a listener here; the review and reattempt listeners are
        // set in setupActions once the server says they apply.
        certificateButton.setOnClickListener(this);
        // Both flags come from boolean resources: one adds the download flag to the certificate
        // intent, the other makes the result body depend on the server's publish setting.
        certDownloadRequired = getResources().getBoolean(R.bool.isCertDownloadKeyRequired);
        resultPageRequired = getResources().getBoolean(R.bool.isAssessmentResultPageRequired);
        // The chart is set up before the request starts, so it exists when drawChart runs on the
        // response; the result is requested again each time the view is created.
        setupChart();
        loadResult(62);
        return rootView;
    }

    /**
     * Rounds the number to the given count of decimal places.
     */
    static float roundTo(float number, int places) {
        // Example: roundTo(33.36f, 1) uses a multiplier of 10, rounds 333.6 to 334, and returns
        // 33.4.
        float multiplication = (int) Math.pow(10, places);
        return Math.round(number * multiplication) / multiplication;
    }

    private void loadResult(int resultId) {
        // Without a connection only a snackbar is shown and no loading indicator is started, so
        // there is nothing for onResult to hide.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            getBaseActivity().showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }

        getBaseActivity().showLoading();
        Class classReturnType = null;
        String methodURL = "";
        HashMap<String, String> headers = new HashMap<>();
        switch (resultId) {
            case 62:
                classReturnType = TestResponseModel.class;
                // The completed result is looked up by the test's content id, and request code 62
                // routes the response to the matching branch in onResult.
                headers.put("content_id", testListing.getContent().getId());
                methodURL = "completedTest";
                break;

        }

        NetworkEngine.init(getContext())
                .setResponseClass(classReturnType)
                .setEndpoint(methodURL)
                .setRequestCode(resultId)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }


    private SpannableString buildCenterText(String centerLabel) {

        // Example: with centerLabel 20 the text becomes 20, a line break and Total Questions; the
        // first two characters are enlarged 1.8 times and the rest is normal-weight gray.
        SpannableString result = new SpannableString(centerLabel + "\n Total Questions");
        result.setSpan(new RelativeSizeSpan(1.8f), 0, centerLabel.length(), 0);
        result.setSpan(new StyleSpan(Typeface.NORMAL), centerLabel.length(), result.length(), 0);
        result.setSpan(new ForegroundColorSpan(Color.GRAY), centerLabel.length(), result.length(), 0);
        return result;
    }

    private int colorFor(String label) {
        // Labels are compared exactly, trailing space included, so they match the statusLabels
        // entries drawChart passes: correct is green, incorrect red, and anything else, here
        // unattempted, white.
        if (statusLabels[0].equals(label))
            return ContextCompat.getColor(getBaseActivity(), R.color.green_prime);
        else if (statusLabels[1].equals(label))
            return ContextCompat.getColor(getBaseActivity(), R.color.red_prime);
        else
            return ContextCompat.getColor(getBaseActivity(), R.color.white);
    }

    private void openReview() {
        activity.showFragment(TestReviewFragment.newInstance(testListing), null, true);
    }

    private void setupChart() {

        statusChart = rootView.findViewById(R.id.pieChartStatus);
        // Percent values make each slice show its share of the total rather than the raw count;
        // the center text set in drawChart shows the question total.
        statusChart.setUsePercentValues(true);
        statusChart.getDescription().setEnabled(false);
        statusChart.setExtraOffsets(5f, 10f, 5f, 5f);

        statusChart.setDragDecelerationFrictionCoef(0.95f);
        statusChart.setExtraOffsets(20f, 0f, 20f, 0f);

        statusChart.setDrawHoleEnabled(true);
        statusChart.setHoleColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_dull_prime));

        statusChart.setTransparentCircleColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_dull_prime));
        statusChart.setTransparentCircleAlpha(110);

        // The hole at 58 and the translucent ring at 61 are percentages of the chart radius, so
        // the ring shows just outside the hole.
        statusChart.setHoleRadius(58f);
        statusChart.setTransparentCircleRadius(61f);

        statusChart.setDrawCenterText(true);

        statusChart.setRotationAngle(0);
        statusChart.setRotationEnabled(true);
        statusChart.setHighlightPerTapEnabled(true);
        statusChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        Legend legend;
        legend = statusChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        // The legend is configured but disabled; each slice's own label carries the category and
        // count instead.
        legend.setEnabled(false);


    }

    /**
     * Order must match the correct, wrong, unattempted values drawChart receives; the trailing
     * space separates the label from the count appended to it, for example Correct 7.
     */
    String[] statusLabels = new String[]{"Correct ", "Incorrect ", "Unattempted "};


    private void openReattempt() {
        activity.showFragment(TakeTestFragment.newInstance(testListing), null, true);
    }

    private void bindResult() {
        TextView no_test_result_tv = (TextView) rootView.findViewById(R.id.no_test_result_tv);
        mainView = (LinearLayout) rootView.findViewById(R.id.main_view);
        footerView = (LinearLayout) rootView.findViewById(R.id.lnrFooter);
        TestContentModel content = testListing.getContent();
        TestSummaryModel test = testListing.getTest();
        // With the publish check required, the score body and footer show only when the server
        // published the result; otherwise the server's result message, or a default text when it
        // is empty, replaces them. Without the check they always show.
        if (resultPageRequired) {
            if (testModel != null && testModel.getContent().isPublish_result()) {
                mainView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.VISIBLE);
                no_test_result_tv.setVisibility(View.GONE);

            } else {
                mainView.setVisibility(View.GONE);
                footerView.setVisibility(View.GONE);
                no_test_result_tv.setVisibility(View.VISIBLE);
                no_test_result_tv.setText(TextUtils.isEmpty(testModel.getContent().getResult_message()) ? getString(R.string.result_will_be_published_soon) : testModel.getContent().getResult_message());
            }
        } else {
            mainView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            no_test_result_tv.setVisibility(View.GONE);
        }
        testNameText.setText("" + content.getTitle());
        objectiveText.setText(content.getDescription());

        ((TextView) rootView.findViewById(R.id.test_type)).setText(testListing.getTest().getTest_type());
        ((TextView) rootView.findViewById(R.id.time_limit)).setText(testListing.getTest().getTotal_duration_formated());
        ((TextView) rootView.findViewById(R.id.total_questions)).setText(testListing.getTest().getTotal_questions());
        ((TextView) rootView.findViewById(R.id.total_marks)).setText(test.getTotal_marks() + "");

        TextView negativeMarks;
        // With negative marking on, this first shows the configured percentage; the block after
        // the loop replaces that text with the computed deduction or hides both views.
        if ("Yes".equalsIgnoreCase(test.getIs_negative_marking())) {
            negativeMarks = (TextView) rootView.findViewById(R.id.negative_marks);
            negativeMarks.setText(test.getNegative_marking() + "%");
            TextView negativeMarksLable = (TextView) rootView.findViewById(R.id.negative_marksLable);
            negativeMarks.setVisibility(View.VISIBLE);
            negativeMarksLable.setVisibility(View.VISIBLE);
        }

        if (questionStatuses == null)
            questionStatuses = new ArrayList<>();
        float negativeMarkValue = 0;
        float negMarkValue = 0;
        if ("Yes".equalsIgnoreCase(testListing.getTest().getIs_negative_marking())) {
            // Non-numeric negative_marking text throws here; bindResult runs inside the try block
            // in onResult, so this and the later parse failures end in the generic error snackbar.
            negativeMarkValue = Float.parseFloat(testListing.getTest().getNegative_marking());
        }

        // Only wrongly answered questions add to the negative marks
        for (QuestionStatusModel questionStatus : questionStatuses) {
            if (questionStatus.isChecked()) {
                if (questionStatus.isCorrect()) {
                    questionStatus.getMarks();
                } else if (negativeMarkValue > 0) {
                    // Each wrongly answered question deducts its marks times the percentage: 4
                    // marks at 25 percent deducts 1.0, so three such answers total 3.0.
                    negMarkValue += (questionStatus.getMarks() * negativeMarkValue) / 100;
                }
            }
        }

        negativeMarks = (TextView) rootView.findViewById(R.id.negative_marks);
        TextView negativeMarksLable = (TextView) rootView.findViewById(R.id.negative_marksLable);
        // A zero total, which includes tests without negative marking, hides both the value and
        // its label.
        if (negMarkValue > 0) {
            negativeMarks.setText("" + negMarkValue);
            negativeMarks.setVisibility(View.VISIBLE);
            negativeMarksLable.setVisibility(View.VISIBLE);
        } else {
            negativeMarks.setVisibility(View.GONE);
            negativeMarksLable.setVisibility(View.GONE);
        }

        ((TextView) rootView.findViewById(R.id.txvTimeTaken)).setText("Time Taken : " + TimeUtils.formatDuration((testModel.getStudentResult().getTimeTaken() * 1000L)));
        // A test without a numeric duration was taken untimed; its limit reads 00:00:00.
        String timeLimit = testListing.getTest().getTotal_durations();
        ((TextView) rootView.findViewById(R.id.txvTimeLimit)).setText("Time Limit : " + TimeUtils.formatDuration(
                TextUtils.isEmpty(timeLimit) || !TextUtils.isDigitsOnly(timeLimit) ? 0 : Integer.parseInt(timeLimit) * 1000));
        ((TextView) rootView.findViewById(R.id.txvMarksObtained)).setText("Your Score : " + testModel.getStudentResult().getMarksObtained());


        // Unattempted is the total question count minus the attempted count, both parsed from
        // strings; for example 20 questions with 15 attempted gives 5, drawn beside the correct
        // and wrong counts.
        drawChart((float) testModel.getStudentResult().getCorrect(), (float) testModel.getStudentResult().getWrong(), (float) (Integer.parseInt(testListing.getTest().getTotal_questions()) - Integer.parseInt(testModel.getStudentResult().getAttemptedQuestions())));

    }

    private void setupActions() {

        // Runs only after testModel is set; binding comes first, then the button visibility rules.
        bindResult();
        // The review button appears only when review_allowed is 1, and its listener is cleared
        // otherwise so a hidden button cannot trigger openReview.
        if (testModel.getReview_allowed() == 1) {
            reviewButton.setVisibility(View.VISIBLE);
            reviewButton.setOnClickListener(this);

        } else {
            reviewButton.setVisibility(View.GONE);
            reviewButton.setOnClickListener(null);

        }
        // A canAttempt of 0 hides reattempt; otherwise it is shown and relabeled only when
        // is_already_attempt is 1, and any other value leaves its layout default visibility
        // untouched.
        if (testModel.getCanAttempt() == 0) {
            reattemptButton.setVisibility(View.GONE);
            reattemptButton.setOnClickListener(null);

        } else {
            if (testModel.getIs_already_attempt() == 1) {
                reattemptButton.setVisibility(View.VISIBLE);
                reattemptButton.setOnClickListener(this);
                reattemptButton.setText(getString(R.string.reattempt_lable));
            }
        }

        TestStudentResultModel studentResult = testModel.getStudentResult();
        TestDetailModel test = testModel.getTest();
        // Certificates apply only to tests of type Real, compared case-insensitively; the button
        // is then shown only when the result reports a certificate issued.
        if (test != null && !TextUtils.isEmpty(test.getTest_type())) {
            if (test.getTest_type().equalsIgnoreCase("Real")) {
                hasCertificate = true;
                certificateButton.setText("Certificate");
                if (studentResult.getCertificate_issued() == 0) {
                    certificateButton.setVisibility(View.GONE);
                } else {
                    certificateButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reattempt:
                openReattempt();
                break;
            case R.id.btn_certificate:
                if (hasCertificate) {
                    // The viewer opens only when the certificate message is empty and a path
                    // exists; in every other case the message itself is shown as a snackbar.
                    if (testModel.getStudentResult().getCertificate_message().equals("")
                            && !TextUtils.isEmpty(testModel.getStudentResult().getCertificate_path())) {
                        Intent newIntent = new Intent(getBaseActivity(), ViewCertificateActivity.class);
                        newIntent.putExtra("certificate_name", testModel.getContent().getTitle());
                        newIntent.putExtra("certificate_path", testModel.getStudentResult().getCertificate_path());
                        // The download flag is forwarded only when the resource flag asks for it.
                        if (certDownloadRequired) {
                            newIntent.putExtra("is_cert_download", testModel.getStudentResult().getIs_cert_download());
                        }
                        getBaseActivity().startActivity(newIntent);
                    } else {
                        showSnackbar(testModel.getStudentResult().getCertificate_message());
                    }
                }
                break;
            case R.id.btn_review:
                openReview();
                break;
        }
    }

    @Override
    public void onResult(Object result, boolean error, int resultId) {
        // Hidden first so the indicator is cleared on every response path, matching the
        // showLoading in loadResult.
        getBaseActivity().hideLoading();
        if (!error) {
            getBaseActivity().showSnackbarMessage("" + (String) result);
            return;
        }

        if (resultId == 62) {
            TestResponseModel response = (TestResponseModel) result;
            try {
                // A response without result data leaves the screen as laid out, with no message.
                if (response.getResultData() != null) {
                    testModel = response.getResultData();
                    if (testModel != null) {
                        setupActions();
                    } else {
                        getBaseActivity().showSnackbarMessage(response.getMessage());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
            }
        }
    }

    /**
     * The status list may be null; bindResult then treats it as empty and no negative marks are
     * computed.
     */
    public static TestResultFragment newInstance(TestListingModel testModel, ArrayList<QuestionStatusModel> questionStatuses) {
        TestResultFragment fragment = new TestResultFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("test_data", testModel);
        bundle.putParcelableArrayList("test_result_data", questionStatuses);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void drawChart(float... values) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            float value = values[i];
        }

        ArrayList<Integer> colors = new ArrayList<>();
        // Values are read in statusLabels order, so at least three must be passed. Each is
        // truncated to a whole number, and only slices above zero are added, with the color list
        // grown in step so colors stay aligned with entries. For example, values 7, 0, 3 give two
        // slices labeled Correct 7 and Unattempted 3.
        for (int i = 0; i < statusLabels.length; i++) {

            BigDecimal bigDecimal = new BigDecimal(values[i]);
            int valueInInt = bigDecimal.stripTrailingZeros().toBigInteger().intValue();
            if (valueInInt > 0) {
                colors.add(colorFor(statusLabels[i]));
                String label = statusLabels[i] + (valueInInt);
                entries.add(new PieEntry(values[i], label));
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, "Total Questions");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        // The formatter decides the text drawn for each slice in place of the numeric value.
        data.setValueFormatter(new ZeroHidingFormatter(this));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        statusChart.setData(data);


        // The center text shows the test's total question count from the listing, not the sum of
        // the slice values.
        statusChart.setCenterText(buildCenterText(testListing.getTest().getTotal_questions()));
        // Clearing highlights and invalidating redraws the chart with the new data.
        statusChart.highlightValues(null);
        statusChart.invalidate();
    }
}
