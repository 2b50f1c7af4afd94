/*
 * Runs a timed test screen. It fetches the test paper (request 39), builds one status model per
 * question, and renders the current question's options as HTML in a WebView. The WebView reports
 * option clicks back through a JavaScript bridge into selectOption. currentIndex indexes both
 * testQuestions and questionStatuses, which stay parallel. Submission either goes through a
 * confirm dialog whose request code 10634 returns to onItemUpdated, or happens directly on time
 * expiry; publishAnswers then hands the answers JSON to a background service once, guarded by the
 * submitted flag.
 */
package com.selvitra.test.review;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.app.dialog.InstructionsDialog;
import app.ui.BaseFragment;
import app.util.ErrorLogger;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.base.model.BaseModel;
import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.model.UserModel;
import com.selvitra.test.PublishAssessmentAnswerService;
import com.selvitra.test.adapters.QuestionStatusAdapter;
import com.selvitra.test.dialogs.QuestionHtmlRenderer;
import com.selvitra.test.dialogs.QuizDialogs;
import com.selvitra.test.listeners.ResultListener;
import com.selvitra.test.models.QuestionModel;
import com.selvitra.test.models.QuestionOptionsModel;
import com.selvitra.test.models.QuestionStatusModel;
import com.selvitra.test.models.TestListingModel;
import com.selvitra.test.models.TestModel;
import com.selvitra.test.models.TestQuestion;
import com.selvitra.test.models.TestResponseModel;
import com.selvitra.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class TakeTestFragment extends BaseFragment implements View.OnClickListener, ResultListener {

    TextView timerText;
    CountDownTimer countdownTimer;
    /**
     * Subtracted from the full duration in submitAnswers to get the time taken; nothing in this
     * class writes it.
     */
    long elapsedMillis;
    /**
     * Time spent on the test in milliseconds, computed in submitAnswers and reused by the confirm
     * callback and by request 40.
     */
    long timeTakenMillis;
    private TestListingModel testListing;
    private RecyclerView questionStatusRecycler;
    /**
     * One entry per question in the same order as testQuestions; it holds the selected option ids,
     * the flag and the checked state that buildAnswersJson serialises.
     */
    private ArrayList<QuestionStatusModel> questionStatuses = new ArrayList<>();
    QuestionStatusAdapter questionStatusAdapter;

    /**
     * Built once per fragment instance but registered and unregistered once per view, in
     * onCreateView and onDestroyView.
     */
    private BroadcastReceiver receiver = new StatusReceiver(this);

    /**
     * Set only in publishAnswers after the answers JSON is built; once true, both submitAnswers
     * and publishAnswers return immediately.
     */
    private boolean submitted = false;
    private WebView webView;
    private UserModel user;
    private TextView noResultText;
    private int totalQuestions;
    /**
     * Position of the question on screen; changed by the previous/next buttons and status-strip
     * taps, and reset to 0 when the paper is parsed.
     */
    private int currentIndex;
    private TextView questionText;
    private TextView marksText;
    private TestModel testModel;
    private ArrayList<TestQuestion> testQuestions;
    private View btnNext;
    private View btnPrevious;
    private View btnSave;
    private View rootView;
    private InstructionsDialog helpDialog;
    private PreferenceStore prefs;

    @Override
    public void onResult(Object jStatus, boolean isSuccess, int requestCode) {
        // Loading is hidden for every response, success or failure, before the request code is
        // inspected.
        getBaseActivity().hideLoading();

        if (!isSuccess) {
            // On failure jStatus carries the error text rather than a response model.
            getBaseActivity().showSnackbarMessage("" + (String) jStatus);
            return;
        }
        switch (requestCode) {
            case 39:
                TestResponseModel response = (TestResponseModel) jStatus;
                try {
                    // Status 1 means a paper was returned: parse it and show the question and
                    // button panels; any other status hides them and shows the not-found text
                    // instead.
                    if (response.getStatus() == 1) {
                        testModel = response.getResultData();
                        parseTestData();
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

            case 40:
                BaseResponseModel onModel = (TestResponseModel) jStatus;
                try {
                    // Only a status of 1 moves on to the result screen, but the server message is
                    // shown either way.
                    if (onModel.getStatus() == 1) {
                        navigateToResult(timeTakenMillis);
                    }
                    showToast2("" + onModel.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }

    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void onItemUpdated(int requestCode, BaseModel model) {
        // Submission confirmed in the dialog
        if (requestCode == 10634) {
            publishAnswers(timeTakenMillis, false);
        }
    }

    /**
     * Sends request 39 (load the paper) or 40 (save answers) over the network; onResult switches
     * on the same two codes.
     */
    private void requestTest(int requestCode) {

        // Without a connection nothing is sent and no loading indicator is shown.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            getBaseActivity().showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        getBaseActivity().showLoading();


        Class targetClass = null;
        HashMap<String, String> headparmas = new HashMap<>();
        String endpoint = "";
        switch (requestCode) {
            case 39:
                targetClass = TestResponseModel.class;
                headparmas.put("content_id", testListing.getContent().getId());
                endpoint = "startTest";
                break;


            case 40:
                targetClass = TestResponseModel.class;
                headparmas.put("content_id", testListing.getContent().getId());

                // Sent in whole seconds, e.g. 450000 ms becomes "450".
                headparmas.put("time_taken",
                        TimeUnit.MILLISECONDS.toSeconds(timeTakenMillis)
                                + "");
                String jsonString = buildAnswersJson();
                // Leaves before any request is built, but after showLoading has already run.
                if (TextUtils.isEmpty(jsonString)) {
                    showToast2(getString(R.string.no_question_attempted_msg) + "");
                    return;
                }
                headparmas.put("question", jsonString);

                endpoint = "saveAnswers";
                break;
        }
        NetworkEngine networkEngine = NetworkEngine.init(getActivity());
        networkEngine.setResponseClass(targetClass);
        networkEngine.setEndpoint(endpoint);
        networkEngine.setRequestCode(requestCode);
        networkEngine.setHeaders(headparmas);
        // Registers this fragment, whose onResult handles the response for the code set above.
        networkEngine.setHandler(this);
        networkEngine.execute();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments must hold "test_data", so the fragment has to be created through newInstance.
        testListing = (TestListingModel) getArguments().getParcelable("test_data");
        user = getBaseActivity().getLoggedInUser();
        // Created before the view exists so onCreateView can attach it to the status strip.
        questionStatusAdapter = new QuestionStatusAdapter(activity, this, false);
        prefs = PreferenceStore.getInstance(getBaseActivity());
    }

    /**
     * Test length in seconds, parsed from the paper; it sets the countdown and the time taken on
     * expiry.
     */
    private long durationSeconds;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // With no network the paper is never requested and the screen stays empty apart from a
        // toast.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            String error = getBaseActivity().getString(R.string.error_network_not_available);
            showToast2("" + error);
            return;
        }

        // Skips the fetch when questions are already parsed, so recreating only the view does not
        // reload or restart the test.
        if (testQuestions == null) {
            requestTest(39);
        }
    }

    public static TakeTestFragment newInstance(TestListingModel testM) {
        TakeTestFragment fragment = new TakeTestFragment();
        Bundle args = new Bundle();
        args.putParcelable("test_data", testM);
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Set to true before each page load and passed to the HTML renderer.
     */
    private boolean rendered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containerLayout, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_take_test, containerLayout, false);
        noResultText = (TextView) rootView.findViewById(R.id.no_result_tv);
        noResultText.setText(R.string.test_paper_not_found_msg);

        questionText = (TextView) rootView.findViewById(R.id.txvQuestion);
        marksText = (TextView) rootView.findViewById(R.id.txvMarks);
        timerText = (TextView) rootView.findViewById(R.id.test_timer);

        btnNext = rootView.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);
        btnPrevious = rootView.findViewById(R.id.btn_previous);
        btnPrevious.setOnClickListener(this);

        btnSave = rootView.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);

        View btnFlag = rootView.findViewById(R.id.flag_quest);
        btnFlag.setOnClickListener(this);

        questionStatusRecycler = (RecyclerView) rootView.findViewById(R.id.rvQuestionStatus);
        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        questionStatusRecycler.setLayoutManager(llm);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        questionStatusRecycler.setItemAnimator(itemAnimator);
        questionStatusRecycler.setAdapter(questionStatusAdapter);

        // Must run after rootView is inflated because it looks up the WebView inside it.
        setupWebView();

        // This action is the one the receiver listens for after answers are published.
        // Registration here is paired with the unregister in onDestroyView(), and both must stay together.
        IntentFilter intentFilter = new IntentFilter("assessment_asnwers_published");
        LocalBroadcastManager.getInstance(getBaseActivity()).registerReceiver(receiver, intentFilter);


        // The instructions dialog opens every time the view is created. onDestroyView() dismisses it.
        showInstructions();

        return rootView;
    }

    private void setupWebView() {
        webView = (WebView) rootView.findViewById(R.id.m_webview);
        // Page scripts reach the bridge as the global object "Android".
        webView.addJavascriptInterface(new JsBridge(activity), "Android");
        // Software rendering is forced only on API levels 11 to 16; newer devices keep the default
        // layer type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_previous:
                currentIndex = currentIndex - 1;
                showQuestion();
                break;
            case R.id.btn_next:
                currentIndex = currentIndex + 1;
                showQuestion();
                break;
            case R.id.btn_save:
                submitAnswers(false);
                break;
            case R.id.flag_quest:
                toggleFlag();
                break;
            case R.id.frameRoot:
                // Status-strip items carry their question index as an Integer tag.
                currentIndex = (Integer) v.getTag();
                showQuestion();
                break;
        }
    }

    /**
     * Asks the user to confirm submitting the answers.
     */
    public void saveTest() {
        submitAnswers(false);
    }

    synchronized void submitAnswers(boolean timeExpires) {
        if (submitted)
            return;

        // Example: a 600-second test with elapsedMillis of 150000 gives 600000 - 150000 = 450000
        // ms.
        timeTakenMillis = (durationSeconds * 1000L) - elapsedMillis;
        // Counts answered questions for the confirm dialog, e.g. "7 of 10".
        int checked = 0;
        for (QuestionStatusModel model : questionStatuses) {
            if (model.isChecked()) {
                checked++;
            }
        }
        // On expiry the full duration counts as time taken and the answers are published without
        // asking the user.
        if (timeExpires) {
            timeTakenMillis = durationSeconds * 1000L;
            showToast2(getString(R.string.time_expired_msg));
            publishAnswers(timeTakenMillis, false);
            return;
        }
        // The dialog reports back through onItemUpdated with code 10634, which then publishes.
        QuizDialogs.showSubmitConfirmDialog(activity, 10634, this,
                TimeUtils.formatDuration(timeTakenMillis), checked + "",
                totalQuestions + "");

    }


    private void toggleFlag() {
        QuestionStatusModel statusModel = questionStatuses.get(currentIndex);
        statusModel.setFlagged(!statusModel.isFlagged());
        // The whole strip is redrawn so the flag marker on the current item updates.
        questionStatusAdapter.notifyDataSetChanged();
    }

    private String buildAnswersJson() {
        // Answers carry marks, and unanswered questions are included, only when the stored app
        // type is "ULS" (case-insensitive).
        boolean isULS = prefs.getString("app_type").equalsIgnoreCase("ULS");
        JSONArray answeres = new JSONArray();
        JSONObject answer;
        JSONArray selectedOptionId = null;
        try {
            for (QuestionStatusModel status : questionStatuses) {
                answer = new JSONObject();
                selectedOptionId = new JSONArray();
                // Only answered questions are sent for other app types; their selected ids come
                // from the map filled by selectOption.
                if (status.isChecked()) {
                    answer.put("question_id", status.getQuestionId());
                    HashMap<String, String> selectedoptionIds = status.getOptionIds();
                    // HashMap key order is unspecified, so the id array need not follow the
                    // on-screen option order.
                    for (String key : selectedoptionIds.keySet()) {
                        selectedOptionId.put(selectedoptionIds.get(key));
                    }
                    if (isULS) {
                        answer.put("marks", String.valueOf(status.getMarks()));
                    }
                    // Type "2" (multi-choice) sends an array of option ids; other types send only
                    // the first id, e.g. "77" instead of ["77"].
                    if ("2".equals(status.getQuestionTypeId())) {
                        answer.put("selected_option_id", selectedOptionId);
                    } else
                        answer.put("selected_option_id", selectedOptionId.get(0));
                    answeres.put(answer);
                } else {
                    // Unanswered questions are only sent for the ULS app type
                    if (isULS) {
                        answer.put("question_id", status.getQuestionId());
                        answer.put("marks", String.valueOf(status.getMarks()));

                        if ("2".equals(status.getQuestionTypeId())) {
                            // Unanswered questions are sent with the option id "0".
                            answer.put("selected_option_id", "0");
                        } else
                            answer.put("selected_option_id", "0");
                        answeres.put(answer);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is a JSON array string, "[]" when nothing was added.
        String jsonString = answeres.toString();
        return jsonString;
    }

    private void parseTestData() {
        try {
            // Order matters: statuses must exist before showQuestion reads them, and the timer
            // starts only after the first question is shown.
            testQuestions = testModel.getTestQuestion();
            currentIndex = 0;
            totalQuestions = testQuestions.size();
            // Total marks come from the listing, while the question counter comes from the fetched
            // paper.
            marksText.setText(testListing.getTest().getTotal_marks() + " Marks");
            populateQuestionStatuses(testQuestions);
            showQuestion();
            // A non-numeric duration throws here, so the timer is never started and the
            // parse-error toast is shown.
            durationSeconds = Long.parseLong(testModel.getTest().getTotalDurations());
            startTimer(durationSeconds);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            showToast2(getString(R.string.parse_error_msg));
        }
    }

    /**
     * Shows the current question and updates the navigation buttons.
     */
    public void showQuestion() {
        try {
            // Shows a one-based counter, e.g. index 2 of 10 displays "3/10".
            questionText.setText((currentIndex + 1) + "/" + testModel.getTest().getTotalQuestions());
            btnPrevious.setEnabled(true);
            btnPrevious.setVisibility(View.VISIBLE);
            btnNext.setEnabled(true);
            btnNext.setVisibility(View.VISIBLE);
            // The first question hides Previous; the last hides Next and reveals Save; any other
            // question keeps Save hidden.
            if (currentIndex == 0) {
                btnPrevious.setEnabled(false);
                btnPrevious.setVisibility(View.INVISIBLE);
            }
            if (currentIndex == totalQuestions - 1) {
                btnNext.setEnabled(false);
                btnNext.setVisibility(View.INVISIBLE);
                btnSave.setVisibility(View.VISIBLE);
            } else {
                btnSave.setEnabled(true);
                btnSave.setVisibility(View.INVISIBLE);
            }

            QuestionStatusModel statusModel = questionStatuses.get(currentIndex);
            TestQuestion testQuestion = testQuestions.get(currentIndex);
            QuestionModel questionModel = testQuestion.getQuestion();
            ArrayList<QuestionOptionsModel> optionModels = testQuestion.getQuestionOption();
            String questionTypeId = "";
            if ("2".equals(questionModel.getQuestionTypeId()))
                questionTypeId = getString(R.string.lable_multi_choice);
            else if ("5".equals(questionModel.getQuestionTypeId()))
                questionTypeId = getString(R.string.lable_fill_in_the_blank);
            else
                questionTypeId = getString(R.string.lable_single_choice);
            String questionStatement = questionModel.getStatement();

            // The counter and buttons are already updated, but the page is not reloaded when
            // options are missing.
            if (optionModels == null || optionModels.size() == 0) {
                showToast2("Options are not available");
                return;
            }
            int count = optionModels.size();
            String[] tempItems = new String[count];
            String[] tempAnsItems = new String[count];

            String options = "";
            for (int i = 0; i < count; i++) {
                QuestionOptionsModel optionModel = optionModels.get(i);
                String option = "";
                String questionId = "";
                if ("2".equals(questionModel.getQuestionTypeId()))
                    option = new String(QuestionHtmlRenderer.getMultiChoiceOptionRowTemplate(getBaseActivity()));
                else if ("5".equals(questionModel.getQuestionTypeId()))
                    option = new String(QuestionHtmlRenderer.getOptionRowTemplate(getBaseActivity()));
                else
                    option = new String(QuestionHtmlRenderer.getOptionRowTemplate(getBaseActivity()));


                // replaceAll treats the placeholders as regular expressions; they and their
                // replacements contain no special characters, so they are swapped literally. For i
                // = 1 the row gets id "checkbox-1", value "1" and option id "option-1".
                option = option.replaceAll("CHECK_BOX_ID", "checkbox-" + i);
                option = option.replaceAll("CHECK_BOX_VALUE", i + "");
                questionId = "option-" + i;
                option = option.replaceAll("CHECK_BOX_OPTION_ID", questionId);
                tempItems[i] = questionId;
                Object object = statusModel.getOptionIds();
                HashMap<String, String> hashMap = (HashMap<String, String>) object;
                // An option is pre-checked when its id matches the id selectOption stored under
                // the same key "option_id_" + i, so earlier choices survive navigation.
                if (optionModel.getId().equals(hashMap.get("option_id_" + i))) {
                    option = option.replaceAll("CHECKED_STATUS", "checked");
                } else
                    option = option.replaceAll("CHECKED_STATUS", "");
                String optionStmt = optionModel.getOptionStatement();
                // A single empty option statement abandons the whole page load.
                if (StringUtils.isEmpty(optionStmt)) {
                    showToast2("Options not available for q-id: " + questionModel.getId() + " Option id: " + questionId);
                    return;
                }
                tempAnsItems[i] = QuestionHtmlRenderer.buildQuestionHtml(optionStmt, null);

                options = options + option;
            }
            rendered = true;
            QuestionHtmlRenderer.loadQuestionPage(getBaseActivity(), webView, questionStatement, "", options,
                    tempItems, tempAnsItems, false, false, rendered, "", questionTypeId);
            // The strip is scrolled only away from the first item, and then marks the current
            // index.
            if (currentIndex != 0)
                questionStatusRecycler.smoothScrollToPosition(currentIndex);
            questionStatusAdapter.setCurrentIndex(currentIndex);
            questionStatusAdapter.notifyDataSetChanged();

        } catch (Exception ex) {
            ErrorLogger.logException(ex);
            showToast2("Some error occurred!");
        }
    }

    /**
     * This java script bridge object will handle answer select functionality.
     */
    public class JsBridge {
        /**
         * Held but not read by the bridge methods.
         */
        Context context;

        JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String toast, boolean isChecked, boolean cCount) {
            selectOption(toast, isChecked, cCount);
        }

        @JavascriptInterface
        public void reviewLater() {

        }
    }

    /**
     * Records a click from the WebView on option number index of the current question in its
     * status model.
     */
    public void selectOption(String index, boolean status, boolean multichoice) {
        try {
            int position = Integer.parseInt(index);
            QuestionStatusModel statusModel = questionStatuses.get(currentIndex);
            TestQuestion testQuestion = testQuestions.get(currentIndex);
            QuestionModel questionModel = testQuestion.getQuestion();
            ArrayList<QuestionOptionsModel> optionModels = testQuestion.getQuestionOption();
            HashMap<String, String> optionIds = statusModel.getOptionIds();
            // Question type and marks are copied here so buildAnswersJson can serialise the status
            // without the question.
            statusModel.setQuestionTypeId(questionModel.getQuestionTypeId());
            statusModel.setMarks(Integer.parseInt(questionModel.getMarks()));
            String key = "option_id_" + position;
            // Multi-choice adds or removes one key; the question becomes unchecked only when its
            // last selection is removed. For example, unticking option 2 when only option 2 was
            // chosen empties the map and unchecks it.
            if (multichoice) {
                statusModel.setCorrect(false);
                if (status) {
                    optionIds.put(key, optionModels.get(position).getId());
                    statusModel.setCorrect(optionModels.get(position).getIsCorrectOption());
                    statusModel.setChecked(true);
                } else {
                    optionIds.remove(key);
                    if (optionIds.size() == 0)
                        statusModel.setChecked(false);
                }

            } else {
                // Single choice keeps at most one id: the map is cleared first, then refilled only
                // on a select.
                optionIds.clear();
                statusModel.setCorrect(false);
                if (status) optionIds.put(key, optionModels.get(position).getId());
                // The correct flag reflects the most recently clicked option only.
                statusModel.setCorrect(optionModels.get(position).getIsCorrectOption());
                statusModel.setChecked(status);

            }
            statusModel.setQuestionId(questionModel.getId());
            statusModel.setMarks(Integer.parseInt(questionModel.getMarks()));
            if (status)
                statusModel.setStatus("Y");
            else
                statusModel.setStatus("Not attempted");

            // JavascriptInterface calls arrive on a WebView background thread, so the follow-up is
            // posted to the main thread.
            activity.runOnUiThread(new RefreshRunnable(this));
        } catch (Exception ex) {
            // A non-numeric index or an out-of-range position ends here and changes nothing more.
            ex.printStackTrace();
        }
    }

    private void startTimer(long duration) {
        // Converts seconds to milliseconds with a one-second tick, e.g. 600 becomes 600000.
        countdownTimer = new TestCountdownTimer(this, duration * 1000L, 1000L);
        countdownTimer.start();
    }

    /**
     * Appends one blank status per question to the shared list, carrying only marks and question
     * id, then hands that list to the adapter.
     */
    private void populateQuestionStatuses(ArrayList<TestQuestion> testQuestions) {
        for (int i = 0; i < testQuestions.size(); i++) {
            QuestionStatusModel questionStatus = new QuestionStatusModel();
            questionStatus.setMarks(Integer.parseInt(testQuestions.get(i).getQuestion().getMarks()));
            questionStatus.setQuestionId(testQuestions.get(i).getQuestion().getId());
            questionStatuses.add(questionStatus);
        }
        questionStatusAdapter.setQuestions(questionStatuses);
    }

    void publishAnswers(long timeTakenInMilli, boolean slient) {
        // Sends the answers through PublishAssessmentAnswerService rather than through
        // requestTest.
        try {
            // The answers go once: a confirm left open when the time ran out sends nothing more.
            if (submitted)
                return;
            // The timer is cancelled first, so that expiry cannot start a second submission while
            // this one is in flight. An untimed test has none.
            if (countdownTimer != null)
                countdownTimer.cancel();
            String jsonString = buildAnswersJson();
            if (TextUtils.isEmpty(jsonString)) {
                showToast2(getString(R.string.no_question_attempted_msg) + "");
                return;
            }
            // Set before the service starts, so a second call made while this one is in flight
            // returns early.
            submitted = true;
            // A silent publish skips the loading indicator.
            if (!slient)
                showLoading();
            Intent intent = new Intent(getBaseActivity(), PublishAssessmentAnswerService.class);
            intent.putExtra("content_id", testListing.getContent().getId());
            // The seconds conversion is applied twice but the value is unchanged, e.g. 450000 ms
            // gives "450".
            intent.putExtra("test_time_taken", TimeUnit.SECONDS.toSeconds(TimeUnit.MILLISECONDS.toSeconds(timeTakenInMilli)) + "");
            intent.putExtra("questins_answeres", jsonString);
            getBaseActivity().startService(intent);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    void navigateToResult(long timeTakenMillis) {
        // The result screen is built from the listing and the same status list that holds the
        // user's answers.
        TestResultFragment trf = TestResultFragment.newInstance(testListing, questionStatuses);
        activity.replaceFragment(trf, null, false);
    }

    private void showInstructions() {
        // Kept in a field so onDestroyView can dismiss it.
        helpDialog = new InstructionsDialog(getBaseActivity());
        helpDialog.setListener(new ConfirmCallback(this));
        helpDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks once the fragment is destroyed; the timer is null if the paper never
        // parsed.
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView, so each view registers the receiver once and
        // removes it once.
        LocalBroadcastManager.getInstance(getBaseActivity()).unregisterReceiver(receiver);
        // Dismissed with the view so the dialog does not outlive it.
        if (helpDialog != null)
            helpDialog.dismiss();
    }
}
