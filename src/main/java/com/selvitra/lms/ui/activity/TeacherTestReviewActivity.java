/*
 * Lets a teacher step through one student's attempt at a test, one question at a time. onCreate
 * reads the attempt from the "test_data" extra and the content id from "content_id". It fills the
 * header card from the attempt, sets up the WebView and the question strip, and sends the review
 * request with code 60. onResult stores the returned question list and calls initQuestions, which
 * resets the position, draws the first question and fills the strip with one entry per question.
 * Taps on a strip entry or on the next and previous buttons only change questionIndex;
 * registerDownloadReceiver then redraws everything that depends on it.
 */
package com.selvitra.lms.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.util.CircleTransform;
import app.util.ErrorLogger;
import app.util.NetworkUtils;
import app.util.TextSpanUtils;
import app.session.SessionManager;
import app.lms.rows.AssessmentListAdapter;

import com.base.network.NetworkEngine;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.lms.model.TeacherAssessmentReviewResponseModel;
import com.selvitra.test.adapters.QuestionStatusAdapter;
import com.selvitra.test.dialogs.QuestionHtmlRenderer;
import com.selvitra.test.models.AttemptedQuestionListModel;
import com.selvitra.test.models.QuestionOptionModel;
import com.selvitra.test.models.QuestionStatusModel;
import com.selvitra.test.models.StudentAssessmentListModel;

import java.util.ArrayList;
import java.util.HashMap;

public class TeacherTestReviewActivity extends BaseActivity implements View.OnClickListener {

    private String batchId;
    private StudentAssessmentListModel assessment;
    /**
     * Null until a successful review reply; registerDownloadReceiver reads the question at
     * questionIndex from it.
     */
    private ArrayList<AttemptedQuestionListModel> questionList;
    /**
     * Zero-based position of the shown question; the UI displays it plus one, so index 0 reads as
     * Q1.
     */
    private int questionIndex;
    /**
     * Set to the list size in initQuestions; the last valid index is questionCount - 1.
     */
    private int questionCount;
    private TextView questionNoView;
    private RecyclerView recyclerView;
    private ArrayList<QuestionStatusModel> questionStatuses = new ArrayList<>();
    private TextView noResultView;
    private TextView questionTypeView;
    private QuestionStatusAdapter questionNavAdapter;
    private TextView totalQuestionsView;
    private View previousButton;
    private View nextButton;
    private WebView webView;
    private String contentId;
    /**
     * Set to true before every render and passed to loadQuestionPage as its answer-shown flag.
     */
    private boolean isAnswerShown;
    /**
     * Colour resources for the two parts of the total-questions text: the label and the "n/m"
     * counter.
     */
    int[] highlightColors = {R.color.black_70_opacity, R.color.black};

    /**
     * Adds one entry per question, each with status "Y", then hands the whole list to the strip
     * adapter.
     */
    private void populateStatuses() {
        QuestionStatusModel statusModel;
        int listSize = questionList.size();
        for (int i = 0; i < listSize; i++) {
            statusModel = new QuestionStatusModel();
            statusModel.setStatus("Y");
            questionStatuses.add(statusModel);
        }
        questionNavAdapter.setQuestions(questionStatuses);
    }


    private void initQuestions() {
        try {

            // The index and count are set first because registerDownloadReceiver reads both to
            // draw the first question and the button states.
            questionIndex = 0;
            questionCount = questionList.size();
            registerDownloadReceiver();
            populateStatuses();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            showToast(getString(R.string.parse_error_msg));
        }
    }

    private void setupWebView() {
        webView = (WebView) findViewById(R.id.m_webview);
        int version = Build.VERSION.SDK_INT;
        // Software rendering is forced only from API 11 up to, but not including, API 17.
        if (version >= Build.VERSION_CODES.HONEYCOMB && version < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    private void bindHeader(View holder) {

        Drawable defaultDrawable = ContextCompat.getDrawable(this, R.drawable.default_user);
        float density = getResources().getDisplayMetrics().density;
        // The header layout is wrapped in the list adapter's view holder, so it is bound through
        // the same views as a row of that list.
        AssessmentListAdapter.StudentAssessmentViewHolder viewHolder = new AssessmentListAdapter.StudentAssessmentViewHolder(holder);
        viewHolder.studentName.setText("" + assessment.getName());
        viewHolder.score.setText("Score: " + assessment.getMarks());
        viewHolder.timeTaken.setText("Time Taken: " + assessment.getTimeTaken() + " sec");
        // Two coloured parts, e.g. 7 attempted of 10 gives "7" and "/10 ANSWERED".
        String[] answered = new String[]{"" + assessment.getAttemptedQuestions(), "/" + assessment.getTotalQuestions() + " ANSWERED"};
        TextSpanUtils.setMultiColoredText(viewHolder.answered, answered, AssessmentListAdapter.colors, this);

        int percentage = 0;
        int doneQuestions = assessment.getAttemptedQuestions();
        // Integer division truncates: 7 of 10 gives 70, 2 of 3 gives 66; with nothing attempted
        // the bar stays at 0.
        if (doneQuestions > 0) {
            percentage = (doneQuestions * 100) / assessment.getTotalQuestions();
        }
        viewHolder.circleProgress.setProgress(percentage);
        viewHolder.circleProgress.setText(percentage + "%");
        String imageUrl = assessment.getPic();
        // A null or empty URL shows the default picture; otherwise Picasso loads it cropped to a
        // circle at 60 dp square, e.g. 120 px at density 2, with the default as placeholder.
        if (TextUtils.isEmpty(imageUrl)) {
            viewHolder.userImage.setImageDrawable(defaultDrawable);
        } else {
            RequestCreator request = Picasso.with(this).load(imageUrl);
            request.transform(new CircleTransform());
            request.placeholder(defaultDrawable);
            request.resize((int) (60 * density), (int) (60 * density));
            request.centerCrop();
            request.into(viewHolder.userImage);
        }
    }

    private void requestReview(int requestCode) {
        // No connection means no request and no spinner, only a message.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        HashMap<String, String> headers = new HashMap<>();
        Class classType = null;
        String url = "";

        // 60 is the request code of the teacher's assessment review
        switch (requestCode) {
            case 60: {
                classType = TeacherAssessmentReviewResponseModel.class;
                url = "facultyContentList";
                headers.put("batch_id", batchId);
                // The content type is always sent as "4" here. contentId comes from the intent's
                // "content_id" extra.
                headers.put("content_type_id", "4");
                headers.put("content_id", contentId);
                // The attempt id comes from the assessment passed in the intent.
                headers.put("attempt_id", assessment.getAttemptId());
                break;
            }
        }

        NetworkEngine.init(this)
                .setResponseClass(classType)
                .setEndpoint(url)
                .setRequestCode(requestCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A strip entry carries its question position as an Integer tag; that value becomes
            // the new index.
            case R.id.frameRoot: {
                Integer position = (Integer) v.getTag();
                questionIndex = position;
                registerDownloadReceiver();
                break;
            }
            case R.id.btn_next: {
                // No bounds check here: the buttons are disabled and hidden at the first and last
                // question, so they cannot step outside the list.
                questionIndex++;
                registerDownloadReceiver();
                break;
            }
            case R.id.btn_previous: {
                questionIndex--;
                registerDownloadReceiver();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_test_review_frg_view);
        Toolbar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);
        if (getIntent() != null) {
            // Both extras are read once; the header, the request headers and the attempt id all
            // come from them.
            assessment = getIntent().getParcelableExtra("test_data");
            contentId = getIntent().getStringExtra("content_id");

        }
        TextView headerView = (TextView) findViewById(R.id.txvHeader);
        headerView.setText(assessment.getName());

        TextView subHeaderView = (TextView) findViewById(R.id.txvSubHeader);
        subHeaderView.setVisibility(View.VISIBLE);
        subHeaderView.setText("" + getString(R.string.lable_performence));

        batchId = SessionManager.getInstance().getCurrentBatch().getId();

        questionNavAdapter = new QuestionStatusAdapter(this, this, true);
        noResultView = (TextView) findViewById(R.id.no_result_tv);
        noResultView.setText(R.string.test_paper_not_found_msg);
        totalQuestionsView = (TextView) findViewById(R.id.total_questions);
        questionTypeView = (TextView) findViewById(R.id.question_type);
        questionNoView = (TextView) findViewById(R.id.question_no);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        previousButton = findViewById(R.id.btn_previous);
        previousButton.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);
        // Horizontal, so the question strip scrolls sideways.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(questionNavAdapter);
        // The header uses only the intent data, so it is bound before the review request returns.
        bindHeader(findViewById(R.id.m_header));
        setupWebView();
        requestReview(60);
    }

    public void registerDownloadReceiver() {
        try {
            totalQuestionsView.setText(getString(R.string.lable_total_questions_cap) + (questionIndex + 1) + "/" + questionCount);
            // Label plus counter, e.g. index 2 of 10 questions gives "3/10"; the coloured text
            // replaces the plain text set just above.
            String arr[] = {getString(R.string.lable_total_questions_cap), (questionIndex + 1) + "/" + questionCount};
            TextSpanUtils.setMultiColoredText(totalQuestionsView, arr, highlightColors, this);
            questionNoView.setText("Q" + (questionIndex + 1) + ".");
            // Both buttons are first reset to shown and enabled, then hidden at the ends; with a
            // single question both are hidden.
            previousButton.setEnabled(true);
            previousButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);
            nextButton.setVisibility(View.VISIBLE);
            if (questionIndex == 0) {
                previousButton.setEnabled(false);
                previousButton.setVisibility(View.INVISIBLE);
            }
            if (questionIndex == questionCount - 1) {
                nextButton.setEnabled(false);
                nextButton.setVisibility(View.INVISIBLE);
            }

            AttemptedQuestionListModel model = questionList.get(questionIndex);

            ArrayList<QuestionOptionModel> optionList = model.getQuestion_options();


            String questionType;
            // "2" is a multiple choice question, "5" a fill in the blank one
            if ("2".equals(model.getQuestionType())) {
                questionType = getString(R.string.lable_multi_choice);
                questionTypeView.setText(getString(R.string.lable_multi_choice));
            } else if ("5".equals(model.getQuestionType())) {
                questionType = getString(R.string.lable_fill_in_the_blank);
                questionTypeView.setText(getString(R.string.lable_fill_in_the_blank));
            } else {
                questionType = getString(R.string.lable_single_choice);
                questionTypeView.setText(getString(R.string.lable_single_choice));
            }
            String statement = model.getStatement();

            String optionId = "";
            // With no options the method returns before the page is loaded or the strip highlight
            // moves.
            if (optionList == null || optionList.size() == 0) {
                showToast("Options are not available");
                return;
            }
            int size = optionList.size();
            String[] optionIds = new String[size];
            String[] optionStatements = new String[size];
            String optionContent = "";
            String solutionHtml = "";
            String optionFromUrl = "";
            for (int i = 0; i < size; i++) {
                QuestionOptionModel optionModel = optionList.get(i);
                // A fresh copy of the row template per option; its placeholders become
                // "checkbox-i", "i" and "option-i" for option i, e.g. "option-2" for the third.
                String optionRowFromUrl = new String(QuestionHtmlRenderer.getTeacherAnalysisOptionRowTemplate(this));
                optionRowFromUrl = optionRowFromUrl.replaceAll("CHECK_BOX_ID", "checkbox-" + (i));
                optionRowFromUrl = optionRowFromUrl.replaceAll("CHECK_BOX_VALUE", "" + i);
                optionId = "option-" + (i);
                optionRowFromUrl = optionRowFromUrl.replaceAll("CHECK_BOX_OPTION_ID", optionId);
                optionIds[i] = optionId;

                // If any option has isCorrectOption "1", the fixed solution block is passed to the
                // page; otherwise it stays empty.
                if ("1".equals(optionModel.getIsCorrectOption())) {
                    solutionHtml = "<div style=\" background-color:#ebeae6; padding:10px;\" class=\"solution_text\"><span style=\"display:block;font-size:12 px;font - weight:bold;\">Solution</span><p style=\"display:block;font-size:12px;\">explanation</p></div>";
                }
                // Four cases: isCorrect "y" ticks the row and marks it showanswera3, "n" ticks it
                // and marks it showanswera4, an unticked row whose isCorrectOption is "1" gets
                // showanswera2, and any other row stays unticked with M_COLOR set to white text.
                if ("y".equalsIgnoreCase(optionModel.getIsCorrect())) {
                    optionFromUrl = optionRowFromUrl.replaceAll("CHECKED_STATUS", "checked disabled");
                    optionFromUrl = optionFromUrl.replaceAll("showanswera", "showanswera3");
                } else if ("n".equalsIgnoreCase(optionModel.getIsCorrect())) {
                    optionFromUrl = optionRowFromUrl.replaceAll("CHECKED_STATUS", "checked disabled");
                    optionFromUrl = optionFromUrl.replaceAll("showanswera", "showanswera4");
                } else if ("1".equals(optionModel.getIsCorrectOption())) {
                    optionFromUrl = optionRowFromUrl.replaceAll("CHECKED_STATUS", "disabled");
                    optionFromUrl = optionFromUrl.replaceAll("showanswera", "showanswera2");
                } else {
                    optionFromUrl = optionRowFromUrl.replaceAll("CHECKED_STATUS", "disabled");
                    optionFromUrl = optionFromUrl.replaceAll("M_COLOR", "color:white;");

                }
                // Each option's statement is rendered on its own and kept at the same index as its
                // option id.
                optionStatements[i] = QuestionHtmlRenderer.buildQuestionHtml(optionModel.getOptionStatement(), null);
                // Rows are appended in list order, so the page shows the options in the order the
                // server sent them.
                optionContent = optionContent + optionFromUrl;

            }
            isAnswerShown = true;
            // Loaded with the statement, the joined rows, the id and statement pairs, the solution
            // block and the type label.
            QuestionHtmlRenderer.loadQuestionPage(this, webView, statement, "", optionContent, optionIds, optionStatements, false, false, isAnswerShown, solutionHtml, questionType);
            // Moves the strip highlight to the shown question and redraws the strip.
            questionNavAdapter.setCurrentIndex(questionIndex);
            questionNavAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ErrorLogger.logException(e);
            showToast("Some error occurred!");
        }
    }

    @Override
    public void onResult(Object result, boolean status, int requestCode) {
        // The spinner is hidden for both outcomes; a failed call carries its error text as the
        // result.
        hideLoading();
        if (!status) {
            showSnackbarMessage("" + ((String) result));
            return;
        }

        switch (requestCode) {
            case 60: {
                TeacherAssessmentReviewResponseModel contentAssessmentViewResponse = (TeacherAssessmentReviewResponseModel) result;
                try {
                    if (contentAssessmentViewResponse.getStatus() == 1) {
                        // Replacing the list and calling initQuestions draws the first question
                        // and builds the strip.
                        questionList = contentAssessmentViewResponse.getResultData().getQuestion_attempt_info();
                        initQuestions();
                        // The navigation buttons and question area are shown only after a
                        // successful reply; a failed status hides them behind the empty-state
                        // text.
                        findViewById(R.id.bottom_btns_view).setVisibility(View.VISIBLE);
                        findViewById(R.id.center_view).setVisibility(View.VISIBLE);
                        noResultView.setVisibility(View.GONE);
                        hideLoading();
                    } else {
                        findViewById(R.id.bottom_btns_view).setVisibility(View.GONE);
                        findViewById(R.id.center_view).setVisibility(View.GONE);
                        noResultView.setVisibility(View.VISIBLE);
                        showSnackbarMessage("" + contentAssessmentViewResponse.getMessage());
                    }
                } catch (Exception e) {
                    // Any parse failure, such as missing result data, shows the generic error and
                    // leaves the views as they were.
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            }
        }
    }

}
