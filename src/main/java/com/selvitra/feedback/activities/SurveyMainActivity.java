/*
 * Runs one survey screen: it loads questions by request code, shows one question at a time with
 * views for multiple-choice, star and numeric-rating types, and keeps answers inside the loaded
 * question models. The option listeners read and write questions at currentIndex, and onResult
 * sets both before the first showCurrentQuestion creates any listener. Editable sessions collect
 * only questions marked user-modified and hand them as JSON to PublishSurveyAnswerService. The
 * publish outcome arrives as a local broadcast that PublishReceiver turns into a thank-you dialog.
 * With can_attempt 0 the screen is read-only and only reviews earlier answers.
 */
package com.selvitra.feedback.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.wheel.OnWheelChangedListener;
import com.base.wheel.WheelView;
import com.base.wheel.adapters.ListWheelAdapter;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selvitra.R;
import com.selvitra.feedback.PublishSurveyAnswerService;
import com.selvitra.feedback.models.SurveyQuestionAnswerModel;
import com.selvitra.feedback.models.SurveyReviewResponseModel;
import com.selvitra.feedback.models.SurveyStartResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SurveyMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Caller's list position, echoed back in the result intent and the publish intent; -1 when the
     * extra is absent.
     */
    int listPosition;
    /**
     * Null until a start or review response arrives; each such response replaces it wholesale, and
     * the listener classes read it at currentIndex.
     */
    ArrayList<SurveyStartResponseModel.SurveyStartResultData> questions;
    private ImageView questionImage;
    private Drawable defaultBanner;
    private TextView previousButton, nextButton, questionView, pageNumberView;
    private LinearLayout optionsContainer;
    private OnWheelChangedListener wheelListener;
    private boolean readOnly;
    /**
     * currentIndex is the question being shown and is shared with the listeners;
     * selectedOptionIndex is written by WheelChangeListener.
     */
    int currentIndex = 0, selectedOptionIndex;
    String surveyId;
    /**
     * Read from a boolean resource; when true, Next is blocked until the current question has an
     * answer, and Back leaves without saving.
     */
    private boolean attemptRequired;
    /**
     * Set just before each publish, so the same value reaches the service intent and, for request
     * 70, the is_final_attempt header.
     */
    private boolean finalAttempt;

    /**
     * Registered in onResume and unregistered in onPause, so publish broadcasts are handled only
     * while this screen is in the foreground.
     */
    private BroadcastReceiver publishReceiver = new PublishReceiver(this);

    /**
     * Serializes only the questions the user changed on this screen and leaves untouched ones out.
     * Returns "" when nothing changed, which publishAnswers treats as nothing to send unless final.
     */
    private String buildAnswersJson() {
        ArrayList<SurveyQuestionAnswerModel> answers = new ArrayList<>();
        for (SurveyStartResponseModel.SurveyStartResultData questionData : questions) {
            if (!questionData.getSurveyQuestion().isUserModified()) {
                continue;
            }
            SurveyQuestionAnswerModel model = new SurveyQuestionAnswerModel();
            model.setQuestion_id(questionData.getSurveyQuestion().getId());
            String qType = questionData.getSurveyQuestion().getQuestion_type();
            model.setQuestion_type(qType);
            // for "Multi Choice Multi Answer" Question Type .
            if (qType.equalsIgnoreCase("0")) {
                // Joins the ids of selected options with commas, e.g. selected ids 11 and 13 give
                // "11,13"; no selection gives an empty string.
                StringBuilder optionBuilder = new StringBuilder();
                for (int i = 0; i < questionData.getSurveyOption().size(); i++) {
                    SurveyStartResponseModel.SurveyOptionModel option = questionData.getSurveyOption().get(i);
                    if (!option.isSelected()) {
                        continue;
                    }
                    if (optionBuilder.length() > 0) {
                        optionBuilder.append(",");
                    }
                    optionBuilder.append(option.getId());
                }
                model.setSelected_option_id(optionBuilder.toString());
            } else if (qType.equalsIgnoreCase("1")) {  // for "Star rating" Question Type.
                // The single option of a star question carries both the id and the rating string
                // stored by RatingChangeListener.
                model.setSelected_option_id(questionData.getSurveyOption().get(0).getId());
                model.setRating(questionData.getSurveyOption().get(0).getOption_value());
            } else if (qType.equalsIgnoreCase("2")) { // for "Numeric rating " Question Type.
                // Uses the answerValue kept per question.
                model.setSelected_option_id(questionData.getSurveyOption().get(questionData.getSurveyQuestion().getAnswerValue()).getId());
            }
            // Every modified question adds one entry, so an unrecognized type still sends its id
            // and type with no option set.
            answers.add(model);
        }
        if (answers.size() == 0) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(answers);
    }

    /**
     * Builds the answer id for the current question only; the Next handler uses it to enforce
     * attemptRequired. For multiple-choice and star questions it also counts answers preloaded
     * from earlier attempts, because the show methods copy those into the option models.
     */
    private String getCurrentAnswerId() {
        SurveyQuestionAnswerModel model = new SurveyQuestionAnswerModel();
        String qType = questions.get(currentIndex).getSurveyQuestion().getQuestion_type();
        // for "Multi Choice Multi Answer" Question Type .
        if (qType.equalsIgnoreCase("0")) {
            StringBuilder optionBuilder = new StringBuilder();
            for (int i = 0; i < questions.get(currentIndex).getSurveyOption().size(); i++) {
                SurveyStartResponseModel.SurveyOptionModel option = questions.get(currentIndex).getSurveyOption().get(i);
                if (!option.isSelected()) {
                    continue;
                }
                if (i != 0) {
                    optionBuilder.append(",");
                }
                optionBuilder.append(option.getId());
            }
            model.setSelected_option_id(optionBuilder.toString());
        } else if (qType.equalsIgnoreCase("1")) {  // for "Star rating" Question Type.
            // An empty value or "0.0" (a bar at zero) counts as unanswered and leaves the id
            // unset.
            if (StringUtils.isEmpty(questions.get(currentIndex).getSurveyOption().get(0).getOption_value())
                    || questions.get(currentIndex).getSurveyOption().get(0).getOption_value().equalsIgnoreCase("0.0")) {
            } else {
                model.setSelected_option_id(questions.get(currentIndex).getSurveyOption().get(0).getId());
                model.setRating(questions.get(currentIndex).getSurveyOption().get(0).getOption_value());
            }
        } else if (qType.equalsIgnoreCase("2")) { // for "Numeric rating " Question Type.
            // The wheel answer counts only once the question is marked user-modified, which the
            // wheel listener does on each change.
            if (questions.get(currentIndex).getSurveyQuestion().isUserModified()) {
                model.setSelected_option_id(questions.get(currentIndex).getSurveyOption().get(questions.get(currentIndex).getSurveyQuestion().getAnswerValue()).getId());
            }
        }
        // When no id was found, this returns a single space rather than an empty string.
        return StringUtils.isEmpty(model.getSelected_option_id()) ? " " : model.getSelected_option_id();
    }

    /**
     * Clearing the container first keeps only the current question's option views; each call
     * rebuilds them and their listeners from the models.
     */
    private void showCurrentQuestion() {
        optionsContainer.removeAllViews();
        // With 5 questions, index 0 hides Previous, and index 4 labels Next as Submit, or as
        // Finish when the screen is read-only.
        previousButton.setVisibility(currentIndex == 0 ? View.INVISIBLE : View.VISIBLE);
        String submitBtnText = readOnly ? "Finish" : "Submit";
        nextButton.setText(currentIndex == questions.size() - 1 ? submitBtnText : "Next");

        SurveyStartResponseModel.SurveyQuestionModel questionModel = questions.get(currentIndex).getSurveyQuestion();

        questionView.setText("Ques : " + questionModel.getStatement());
        if (StringUtils.isEmpty(questionModel.getImage())) {
            questionImage.setVisibility(View.GONE);
        } else {
            questionImage.setVisibility(View.VISIBLE);
            // The default banner covers both the loading state and a failed load.
            DrawableTypeRequest<String> glideRequest = Glide.with(this)
                    .load(questionModel.getImage());
            glideRequest.placeholder(defaultBanner);
            glideRequest.error(defaultBanner);
            glideRequest.into(questionImage);
        }
        // The page number is shown one-based, e.g. index 2 of 5 gives "3/5".
        pageNumberView.setText(currentIndex + 1 + "/" + questions.size());

        // An empty or unrecognized question type leaves the options area empty.
        if (!StringUtils.isEmpty(questionModel.getQuestion_type())) {
            if (questionModel.getQuestion_type().equalsIgnoreCase("0")) {
                showMcqOptions(questions.get(currentIndex).getSurveyOption(), questions.get(currentIndex).getSurveyAttempt());

            } else if (questionModel.getQuestion_type().equalsIgnoreCase("1")) {
                showStarRating(questions.get(currentIndex).getSurveyOption(), questions.get(currentIndex).getSurveyAttempt());

            } else if (questionModel.getQuestion_type().equalsIgnoreCase("2")) {
                showNumericRating(questions.get(currentIndex).getSurveyOption(), questions.get(currentIndex).getSurveyAttempt());
            }
        }
    }

    /*
     * Request codes: 69 start survey, 70 save survey answer, 71 completed survey, 72 review survey.
     * */
    private void requestApi(int requestCode) {
        // Without a network the call stops before showLoading, so no loading state is left behind.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        String endPoint = "";
        Class responseClass = null;
        HashMap<String, String> headerData = new HashMap<>();
        // Codes other than these leave an empty endpoint and a null response class.
        switch (requestCode) {
            case 69:
                headerData.put("content_id", surveyId);
                endPoint = "startSurvey";
                responseClass = SurveyStartResponseModel.class;
                break;
            case 70:
                endPoint = "saveSurveyAnswer";
                // The final-attempt header is added only when finalAttempt is true.
                if (finalAttempt) {
                    headerData.put("is_final_attempt", "1");
                }
                headerData.put("content_id", surveyId);
                headerData.put("question", surveyId);
                responseClass = BaseResponseModel.class;
                break;
            case 72:
                endPoint = "reviewSurvey";
                headerData.put("content_id", surveyId);
                responseClass = SurveyReviewResponseModel.class;
                break;
            case 71: {
                endPoint = "completedSurvey";
                headerData.put("content_id", surveyId);
                responseClass = SurveyStartResponseModel.class;
                break;
            }
        }
        // onResult switches on these same request codes as its apiId.
        NetworkEngine.init(this).setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode).setHeaders(headerData)
                .setHandler(this).execute();
    }

    @Override
    public void onBackPressed() {
        // Read-only sessions leave with the default back behavior.
        if (readOnly) {
            super.onBackPressed();
        } else {
            // When each question must be answered, leaving saves nothing; otherwise changed
            // answers go out as a non-final publish before the screen finishes.
            if (!attemptRequired) {
                finalAttempt = false;
                publishAnswers(finalAttempt);
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txvPrevious:
                if (currentIndex != 0) {
                    currentIndex--;
                    showCurrentQuestion();
                }
                break;
            case R.id.txvNext:
                // On an editable survey with required attempts, Next stops while the current
                // question has no answer id.
                if (attemptRequired && !readOnly && StringUtils.isEmpty(getCurrentAnswerId())) {
                    showSnackbarMessage("Attempt Required... !!");
                    return;
                }
                // On the last question, Next either closes a read-only review or sends the final
                // publish.
                if (currentIndex == questions.size() - 1) {
                    if (readOnly) {
                        finish();
                    } else {
                        finalAttempt = true;
                        publishAnswers(finalAttempt);
                    }
                } else {
                    currentIndex++;
                    showCurrentQuestion();
                }
                break;
        }
        // Every click, handled or not, is also passed to the base activity.
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);
        attemptRequired = getResources().getBoolean(R.bool.isSurveyEachQuestionAttemptRequired);
        String pageTitle = getIntent().getStringExtra("survey_title");
        ((TextView) findViewById(R.id.txvHeader)).setText(pageTitle);
        findViewById(R.id.txvSubHeader).setVisibility(View.GONE);
        surveyId = getIntent().getStringExtra("survey_id");
        listPosition = getIntent().getIntExtra("list_position", -1);

        // A missing can_attempt extra also counts as read-only; read-only loads the review (72),
        // otherwise the start request (69).
        readOnly = getIntent().getIntExtra("can_attempt", 0) == 0;

        requestApi(readOnly ? 72 : 69);

        defaultBanner = ContextCompat.getDrawable(this, R.drawable.default_banner);
        previousButton = (TextView) findViewById(R.id.txvPrevious);
        pageNumberView = (TextView) findViewById(R.id.txvPageNum);
        nextButton = (TextView) findViewById(R.id.txvNext);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        questionView = (TextView) findViewById(R.id.txvQuestion);
        questionImage = (ImageView) findViewById(R.id.imgQuestionImage);
        optionsContainer = (LinearLayout) findViewById(R.id.lnrOptionsView);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(publishReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("survey_answer_published");
        LocalBroadcastManager.getInstance(this).registerReceiver(publishReceiver, intentFilter);
    }

    /*
     * SurveyQuestionType - Multi Choice
     * */
    private void showMcqOptions(List<SurveyStartResponseModel.SurveyOptionModel> options, List<SurveyStartResponseModel.SurveyAttemptModel> attemptList) {
        // Collects the option ids answered in the earlier attempt so they can be preselected.
        List<String> attemptIds = new ArrayList<>();
        if (attemptList != null && attemptList.size() > 0) {
            for (SurveyStartResponseModel.SurveyAttemptModel model : attemptList) {
                attemptIds.add(model.getOption_id());
            }
        }
        if (options != null && options.size() > 0) {
            for (SurveyStartResponseModel.SurveyOptionModel option : options) {
                View view = LayoutInflater.from(SurveyMainActivity.this).inflate(R.layout.survey_item_mcq, null);
                TextView txvOption = (TextView) view.findViewById(R.id.txvOption);
                txvOption.setText(option.getOptions());
                // Saved attempts drive the selection when the screen is read-only or the question
                // is not yet changed. They also set the option models, so the selection is sent if
                // the user later edits; after an edit, the models' own flags are shown.
                if (readOnly || !questions.get(currentIndex).getSurveyQuestion().isUserModified()) {
                    if (attemptIds.contains(option.getId())) {
                        option.setSelected(true);
                        txvOption.setSelected(true);
                    }
                } else {
                    txvOption.setSelected(option.isSelected());
                }
                // Read-only rows get no click listener, so they can't be toggled.
                if (!readOnly)
                    txvOption.setOnClickListener(new OptionClickListener(this, txvOption, option));
                optionsContainer.addView(view);
            }
        }
    }

    /*
     * Question Type - Numeric Rating.
     * */
    private void showNumericRating(List<SurveyStartResponseModel.SurveyOptionModel> options, List<SurveyStartResponseModel.SurveyAttemptModel> attemptList) {
        View view = LayoutInflater.from(this).inflate(R.layout.survey_view_numeric_rating, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
        // A read-only wheel is disabled.
        wheelView.setEnabled(!readOnly);
        if (options != null && options.size() > 0) {

            // The wheel view is freshly inflated, so one listener is attached per display.
            wheelListener = new WheelChangeListener(this);
            wheelView.setViewAdapter(new NumericWheelAdapter(this, options, 0));
            wheelView.addChangingListener(wheelListener);
            // A user-changed answer restores the wheel to answerValue; otherwise the earlier
            // attempt's option is located by id. In both cases the adapter is recreated with that
            // index as its selection.
            if (!readOnly && questions.get(currentIndex).getSurveyQuestion().isUserModified()) {
                int answerIndex = questions.get(currentIndex).getSurveyQuestion().getAnswerValue();
                wheelView.setCurrentItem(answerIndex);
                wheelView.setViewAdapter(new NumericWheelAdapter(this, options, answerIndex));
            } else {
                if (attemptList != null && attemptList.size() > 0) {
                    int answerIndex = findOptionIndex(attemptList.get(0).getOption_id(), options);
                    wheelView.setCurrentItem(answerIndex);
                    wheelView.setViewAdapter(new NumericWheelAdapter(this, options, answerIndex));
                }
            }
        }
        optionsContainer.addView(view);
    }

    /*
     * Question Type - Star Rating.
     * */
    private void showStarRating(List<SurveyStartResponseModel.SurveyOptionModel> options, List<SurveyStartResponseModel.SurveyAttemptModel> attemptList) {
        View view = LayoutInflater.from(this).inflate(R.layout.survey_star_rating_view, null);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        TextView rating = (TextView) view.findViewById(R.id.txvRating);
        // Read-only turns the bar into an indicator the user can't change.
        ratingBar.setIsIndicator(readOnly);
        // After an edit, the stored rating string is parsed back into the bar.
        if (!readOnly && questions.get(currentIndex).getSurveyQuestion().isUserModified()) {
            try {
                String ratingStr = questions.get(currentIndex).getSurveyOption().get(0).getOption_value();
                if (!StringUtils.isEmpty(ratingStr)) {
                    ratingBar.setRating(Float.parseFloat(ratingStr));
                }
            } catch (NumberFormatException ex) {
                // an unparsable stored rating leaves the bar unchanged
            }
        } else {
            if (attemptList != null && attemptList.size() > 0) {
                String ratingStr = attemptList.get(0).getRating();
                // Copies the attempt's rating into the option model so getCurrentAnswerId sees the
                // earlier answer; an empty rating shows as 0.
                questions.get(currentIndex).getSurveyOption().get(0).setOption_value("" + attemptList.get(0).getRating());
                ratingBar.setRating(StringUtils.isEmpty(ratingStr) ? 0f : Float.parseFloat(ratingStr));
            }
        }
        // The listener is attached after the initial setRating, so restoring a value doesn't reach
        // it.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, rating));
        optionsContainer.addView(view);
    }

    /**
     * A non-final publish sends nothing when no question changed. Loading is shown only for the
     * final publish.
     */
    private void publishAnswers(boolean isFinal) {
        String answerJson = buildAnswersJson();
        if (StringUtils.isEmpty(answerJson)) {
            if (!isFinal) {
                return;
            }
            // A final publish with no changes still goes out, carrying the empty JSON array "[]".
            answerJson = new Gson().toJson(new ArrayList<SurveyQuestionAnswerModel>());
        }
        // Only the final publish shows loading.
        if (isFinal) {
            showLoading();
        }
        Intent intent = new Intent(this, PublishSurveyAnswerService.class);
        intent.putExtra("is_final_attempt", isFinal);
        intent.putExtra("survey_id", surveyId);
        intent.putExtra("survey_answers", answerJson);
        intent.putExtra("list_position", listPosition);
        // Sending is left to PublishSurveyAnswerService; this method returns without waiting for
        // it.
        startService(intent);
    }


    /**
     * Returns the index of the first option whose id matches optionId ignoring case, or -1 when
     * none matches.
     */
    private int findOptionIndex(String optionId, List<SurveyStartResponseModel.SurveyOptionModel> options) {
        SurveyStartResponseModel.SurveyOptionModel option = null;
        int selectedIndex = -1;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getId().equalsIgnoreCase(optionId)) {
                selectedIndex = i;
                option = options.get(i);
                break;
            }
        }
        return option == null || selectedIndex != 0 ? selectedIndex : 0;
    }

    @Override
    public void onResult(Object response, boolean isSuccess, int apiId) {
        // Loading is hidden on every result before anything else.
        hideLoading();
        if (!isSuccess) {
            // On failure, the response is cast to String and shown as the message.
            showSnackbarMessage("" + (String) response);
            return;
        }
        switch (apiId) {
            case 69:
                SurveyStartResponseModel surveyStartModel = (SurveyStartResponseModel) response;
                try {
                    if (surveyStartModel.getStatus() == 1) {
                        // Start and review responses both replace questions and go back to the
                        // first question.
                        questions = surveyStartModel.getResultData();
                        currentIndex = 0;
                        showCurrentQuestion();
                    } else {
                        showSnackbarMessage("" + surveyStartModel.getMessage());
                    }
                } catch (Exception ex) {
                    // Any exception while reading the response, such as a null in the getter
                    // chain, shows a generic error instead.
                    ex.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            case 70:
                // Save results only show the server message, whatever the status.
                BaseResponseModel saveAnswerModel = (BaseResponseModel) response;
                try {
                    if (saveAnswerModel.getStatus() == 1) {
                        showSnackbarMessage("" + saveAnswerModel.getMessage());
                    } else {
                        showSnackbarMessage("" + saveAnswerModel.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            case 72:
                SurveyReviewResponseModel surveyReviewModel = (SurveyReviewResponseModel) response;
                try {
                    if (surveyReviewModel.getStatus() == 1) {
                        // Review data sits deeper, under the result's content survey info.
                        questions = surveyReviewModel.getResultData().getContent().getSurveyInfo();
                        currentIndex = 0;
                        showCurrentQuestion();
                    } else {
                        showSnackbarMessage("" + surveyReviewModel.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }

    /**
     * Set by PublishReceiver when it shows the thank-you dialog.
     */
    boolean thankYouShown;

    /**
     * Wheel adapter over the option models, styled as sans-serif, light blue text at size 14.
     */
    private class NumericWheelAdapter extends ListWheelAdapter<SurveyStartResponseModel.SurveyOptionModel> {
        int selectedIndex;
        int currentPosition;

        public NumericWheelAdapter(Context context, List<SurveyStartResponseModel.SurveyOptionModel> items, int selected) {
            super(context, items);
            this.selectedIndex = selected;
            setTextSize(14);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
            view.setTextColor(SurveyMainActivity.this.getResources().getColor(R.color.light_blue));
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index most recently requested by the wheel before delegating.
            currentPosition = index;
            return super.getItem(index, cachedView, parent);
        }
    }
}
