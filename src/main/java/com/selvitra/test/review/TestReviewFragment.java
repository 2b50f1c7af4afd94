/*
 * Shows a read-only review of a finished test. The questions, with the student's answers, are
 * fetched from the "reviewTest" endpoint and shown one at a time as HTML in a WebView. The
 * lifecycle sets the order: onCreate reads the listing and builds the status adapter, onCreateView
 * binds the views, and onActivityCreated then sends the request, so every view exists by the time
 * onResult writes to it. A successful result fills testModel, and setupTest resets paging and
 * draws the first question. After that, onClick moves currentIndex and redraws through
 * showQuestion, which reads the shared testQuestions and questionCount.
 */
package com.selvitra.test.review;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseFragment;

import app.util.ErrorLogger;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.model.UserModel;
import com.selvitra.test.adapters.QuestionStatusAdapter;
import com.selvitra.test.dialogs.QuestionHtmlRenderer;
import com.selvitra.test.models.QuestionModel;
import com.selvitra.test.models.QuestionOptionsModel;
import com.selvitra.test.models.QuestionStatusModel;
import com.selvitra.test.models.TestListingModel;
import com.selvitra.test.models.TestModel;
import com.selvitra.test.models.TestQuestion;
import com.selvitra.test.models.TestResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class TestReviewFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Zero-based position in testQuestions. Next and previous clicks move it by one, and a
     * status-strip click sets it directly.
     */
    private int currentIndex;
    /**
     * Taken from the size of the question list, not from the test's stated total, and used only to
     * decide when to hide the next button.
     */
    private int questionCount;
    private ArrayList<TestQuestion> testQuestions;
    private UserModel user;
    private long timeLimitMillis;
    private TextView questionText, marksText;
    private TextView noResultText;
    private View nextButton, previousButton,
        cancelButton;
    private RecyclerView questionStatusRecycler;
    private QuestionStatusAdapter statusAdapter;
    /**
     * Reused across builds: buildStatusList clears it and refills it with one entry per question,
     * in question order.
     */
    private ArrayList<QuestionStatusModel> questionStatuses = new ArrayList<>();
    private WebView webView;
    private boolean htmlReady;
    private View rootView;
    private TestListingModel testListing;
    private TestModel testModel;

    /**
     * The listing goes in under "test_data", the same key onCreate reads, so fragments not built
     * here have no listing to review.
     */
    public static TestReviewFragment newInstance(TestListingModel testListing) {
        TestReviewFragment fragment = new TestReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("test_data", testListing);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 41 is the request code of the review test call
        requestTest(41);
    }

    private void requestTest(int requestCode) {

        // The connectivity check comes before showLoading, so an offline attempt shows only a
        // snackbar and never leaves a spinner on screen.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            getBaseActivity().showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }

        getBaseActivity().showLoading();

        String endpoint = "";
        Class<?> clazz = null;
        HashMap<String, String> headers = new HashMap<>();

        switch (requestCode) {

            // Only this code sets an endpoint and response class. The content id header names
            // which test to review.
            case 41:
                endpoint = "reviewTest";
                clazz = TestResponseModel.class;
                headers.put("content_id", testListing.getContent().getId());
                break;
        }

        // The engine reports back to this fragment through onResult with the same request code,
        // which is how the response is routed to the review branch.
        NetworkEngine.init(getActivity())
                .setResponseClass(clazz)
                .setEndpoint(endpoint)
                .setRequestCode(requestCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        testListing = getArguments().getParcelable("test_data");
        user = getBaseActivity().getLoggedInUser();
        // Created here, before any view exists, so onCreateView can attach it to the status strip.
        statusAdapter = new QuestionStatusAdapter(activity, this, true);
    }

    private void buildStatusList() {

        // Statuses come from flags matched without regard to case. An attempted question whose
        // correct flag is "Y" or "y" gets "Y", an attempted one with any other value gets "Wrong",
        // and an unattempted one gets "Not attempted".
        questionStatuses.clear();
        int size = testQuestions.size();
        for (int i = 0; i < size; i++) {
            QuestionStatusModel model = new QuestionStatusModel();

            String status = "";
            if (testQuestions.get(i).getQuestion().getIs_attempt().equalsIgnoreCase("Y")) {
                if (testQuestions.get(i).getQuestion().getIs_student_correct().equalsIgnoreCase("Y"))
                    status = "Y";
                else {
                    status = "Wrong";
                }
            } else {
                status = "Not attempted";
            }
            model.setStatus(status);
            questionStatuses.add(model);

        }
        statusAdapter.setQuestions(questionStatuses);
    }

    private void setupTest() {

        try {
            // Paging always restarts at the first question whenever a new test model arrives.
            testQuestions = testModel.getTestQuestion();
            currentIndex = 0;
            questionCount = testQuestions.size();

            // Built from the listing rather than the fetched model, for example "100 Marks".
            marksText.setText(testListing.getTest().getTotal_marks() + " Marks");
            showQuestion();
            buildStatusList();

            // Minutes become milliseconds, so "30" gives 1,800,000. A non-numeric duration throws
            // here, after the first question and the status list are already shown, and leads to
            // the parse error message.
            timeLimitMillis = TimeUnit.MINUTES.toMillis(Long.parseLong(testModel.getTest().getTotalDurations()));

        } catch (Exception e) {
            ErrorLogger.logException(e);
            getBaseActivity().showSnackbarMessage(getString(R.string.parse_error_msg));
        }

    }


    private void setupWebView() {
        webView = (WebView) rootView.findViewById(R.id.m_webview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    public void showQuestion() {

        try {

            // The label counts from one against the test's stated total, so index 0 of a
            // 10-question test reads "1/10".
            questionText.setText((currentIndex + 1) + "/" + testModel.getTest().getTotalQuestions());

            previousButton.setEnabled(true);
            previousButton.setVisibility(View.VISIBLE);

            nextButton.setEnabled(true);
            nextButton.setVisibility(View.VISIBLE);

            // Both buttons are shown first, then hidden at the ends. With one question both stay
            // hidden, and this hiding is what keeps next and previous clicks inside the list.
            if (currentIndex == 0) {
                previousButton.setEnabled(false);
                previousButton.setVisibility(View.INVISIBLE);
            }

            if (currentIndex == questionCount - 1) {
                nextButton.setEnabled(false);
                nextButton.setVisibility(View.INVISIBLE);
            }

            QuestionModel question = testQuestions.get(currentIndex).getQuestion();

            ArrayList<QuestionOptionsModel> options = testQuestions.get(currentIndex).getQuestionOption();

            String typeStatus;
            // Type ids are compared as strings: "2" is labelled multiple choice, "5" fill in the
            // blank, and any other value single choice.
            if ("2".equals(question.getQuestionTypeId())) {
                typeStatus = getString(R.string.lable_multi_choice);
            } else if ("5".equals(question.getQuestionTypeId())) {
                typeStatus = getString(R.string.lable_fill_in_the_blank);
            } else {
                typeStatus = getString(R.string.lable_single_choice);
            }

            String statement = question.getStatement();


            String answerRows = "";
            String solutionString = "";

            // Returning here skips the WebView load and the status strip update for this question,
            // though the counter and buttons were already changed above.
            if (options == null || options.size() == 0) {
                getBaseActivity().showSnackbarMessage("Options are not available");
                return;
            }

            int size = options.size();
            String[] optionIds = new String[size];
            String[] optionValues = new String[size];

            for (int i = 0; i < size; i++) {

                QuestionOptionsModel option = options.get(i);

                // Each row is a fresh copy of the shared template with its placeholders replaced
                // by index. The third option, for example, gets checkbox-2, value 2 and option-2.
                String row = new String(QuestionHtmlRenderer.getAnalysisOptionRowTemplate(getBaseActivity()))
                        .replaceAll("CHECK_BOX_ID", "checkbox-" + i)
                        .replaceAll("CHECK_BOX_VALUE", i + "");


                String optionId = "option-" + i;

                row = row.replaceAll("CHECK_BOX_OPTION_ID", optionId);
                optionIds[i] = optionId;

                // Solution text is added only for attempted questions and is taken from a correct
                // option. If several options are correct, the last one's explanation wins, because
                // each match overwrites the string.
                if ("Y".equalsIgnoreCase(question.getIs_attempt()) && option.getIsCorrectOption())
                    solutionString = "<div style=\" background-color:#ebeae6; padding:10px;\" class=\"solution_text\">" +
                            "<span style=\"display:block;font-size:12 px;font - weight:bold;\">Solution</span>" +
                            "<p style=\"display:block;font-size:12px;\">" + option.getExplanation() + "</p></div>";


                String checkBoxClass = "checkbox-custom";
                String checkBoxLabelClass = "checkbox-custom-label";
                // Despite its name, this flag is true when the option's id is among the student's
                // selected ids, whether or not the option is correct.
                boolean isCorrect = false;
                for (String selectedId : question.getSelected_option_id()) {
                    if (selectedId.equals(option.getId()))
                        isCorrect = true;
                }
                // There are four cases. A selected wrong option is checked with the wrong-answer
                // classes, and a selected right option is checked with the normal classes. An
                // unselected correct option is also checked with the normal classes, and any other
                // option is only disabled. If correct option A was missed and wrong option B was
                // picked, both rows appear checked, and only B is styled as wrong.
                if (isCorrect) {
                    row = row.replaceAll("CHECKED_STATUS", "checked disabled");
                    if (!option.getIsCorrectOption()) {
                        checkBoxClass = "checkbox-custom-wrong";
                        checkBoxLabelClass = "checkbox-custom-label-wrong";
                    }
                } else if (option.getIsCorrectOption())
                    row = row.replaceAll("CHECKED_STATUS", "checked disabled");
                else
                    row = row.replaceAll("CHECKED_STATUS", "disabled");


                row = row.replaceAll("ANSWER_CHECK_CLASS", checkBoxClass)
                        .replaceAll("ANSWER_CHECK_LABEL_CLASS", checkBoxLabelClass);

                optionValues[i] = QuestionHtmlRenderer.buildQuestionHtml(option.getOptionStatement(), null);
                answerRows += row;

            }

            // Set just before the load and passed along with it, so it is always true when the
            // renderer receives it.
            htmlReady = true;

            QuestionHtmlRenderer.loadQuestionPage(getBaseActivity(),
                    webView,
                    statement,
                    "",
                    answerRows,
                    optionIds,
                    optionValues,
                    false,
                    false,
                    htmlReady,
                    solutionString,
                    typeStatus
            );


            // Only moves away from the first position. The adapter then learns the current index
            // and redraws the strip with it highlighted.
            if (currentIndex != 0)
                questionStatusRecycler.smoothScrollToPosition(currentIndex);

            statusAdapter.setCurrentIndex(currentIndex);
            statusAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ErrorLogger.logException(e);
            getBaseActivity().showSnackbarMessage("Some error occurred!");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.frameRoot:
                // The tag is cast to int, so each clicked status item must carry its question
                // index as an Integer tag.
                currentIndex = (int) v.getTag();

                showQuestion();

                break;

            case R.id.btn_next:
                // No bounds check here. The button is hidden and disabled on the last question, so
                // it cannot push the index past the end.
                currentIndex++;

                showQuestion();

                break;

            case R.id.btn_previous:
                currentIndex--;
                showQuestion();
                break;


            case R.id.btn_cancel:
                // Leaves the review by delegating to the activity's back handling.
                activity.onBackPressed();
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_test_review, container, false);

        noResultText = (TextView) rootView.findViewById(R.id.no_result_tv);
        // The not-found message is set up front but stays hidden until a response reports a
        // non-success status.
        noResultText.setText(R.string.test_paper_not_found_msg);

        questionText = (TextView) rootView.findViewById(R.id.txvQuestion);
        marksText = (TextView) rootView.findViewById(R.id.txvMarks);

        nextButton = rootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        previousButton = rootView.findViewById(R.id.btn_previous);
        previousButton.setOnClickListener(this);


        cancelButton = rootView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);


        questionStatusRecycler = (RecyclerView) rootView.findViewById(R.id.rvQuestionStatus);
        // The status strip scrolls sideways, which lets showQuestion bring the current question's
        // item into view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        questionStatusRecycler.setLayoutManager(layoutManager);
        questionStatusRecycler.setItemAnimator(new DefaultItemAnimator());
        questionStatusRecycler.setAdapter(statusAdapter);

        setupWebView();

        return rootView;
    }


    @Override
    public void onResult(Object resultObject, boolean isSuccess, int requestCode) {

        // Loading is hidden before branching, so neither the failure path nor the success path
        // leaves the spinner running.
        getBaseActivity().hideLoading();

        if (isSuccess == false) {
            // A failed call is expected to deliver its message as a String. Prefixing the empty
            // string turns a null message into the text "null" instead of throwing.
            getBaseActivity().showSnackbarMessage("" + (String) resultObject);
        } else {
            switch (requestCode) {
                case 41:
                    TestResponseModel response = (TestResponseModel) resultObject;
                    try {
                        // Only a status of 1 counts as success. Any other value hides the question
                        // area and buttons and shows the server's message.
                        if (response.getStatus() == 1) {
                            testModel = response.getResultData();


                            setupTest();
                            rootView.findViewById(R.id.bottom_btns_view).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.center_view).setVisibility(View.VISIBLE);
                            noResultText.setVisibility(View.GONE);


                        } else {
                            rootView.findViewById(R.id.bottom_btns_view).setVisibility(View.GONE);
                            rootView.findViewById(R.id.center_view).setVisibility(View.GONE);
                            noResultText.setVisibility(View.VISIBLE);
                            getBaseActivity().showSnackbarMessage("" + response.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;


            }
        }
    }


}
