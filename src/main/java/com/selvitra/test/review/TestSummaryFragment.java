/*
 * Shows an assessment's summary screen: on every resume it requests the assessment view for the
 * content id from its arguments, and a successful response is stored in testListing and bound into
 * the layout. Buttons push fragments onto the host activity to take, review or see the results of
 * the test, or open certificate and comment activities. When resource flags enable like/comment
 * and the stored app_type is neither LMS nor ULS, a like row is shown; liking bumps the local
 * count, and updateLikeCounts lets the host push fresh counts back. finishWithResult returns those
 * counts before finishing. testListing stays null until the first successful load, and the methods
 * that read it depend on that load.
 */
package com.selvitra.test.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.BaseFragment;
import app.util.StringUtils;
import app.util.NetworkUtils;

import androidx.core.content.ContextCompat;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.certificates.ui.activity.ViewCertificateActivity;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.model.UserModel;
import com.selvitra.beldadex.models.ContentLikeResponseModel;
import com.selvitra.beldadex.models.ContentListModel;
import com.selvitra.test.activities.TestActivity;
import com.selvitra.test.models.AssessmentViewResponseModel;
import com.selvitra.test.models.TestContentModel;
import com.selvitra.test.models.TestListingModel;
import com.selvitra.test.models.TestSummaryModel;
import com.selvitra.ui.activity.AnnouncementCommentActivity;
import app.dialogs.LikedUserListDialog;

import java.util.HashMap;

public class TestSummaryFragment extends BaseFragment implements View.OnClickListener, TestActivity.OnBackListener {
    private View rootView;
    /**
     * announcementId is set only by updateLikeCounts, and when it is non-empty finishWithResult
     * reports it instead of contentId.
     */
    private String contentId, announcementId;
    private ContentListModel contentData;
    private TextView testNameView, noResultView;
    private TextView objectiveView;
    /**
     * Null until an assessment view response with status 1 arrives; replaced on each later
     * successful load.
     */
    private TestListingModel testListing;
    private UserModel user;
    /**
     * Both are read from boolean resources: the first decides whether the certificate screen gets
     * a download extra, the second which score branch bindTestDetails uses.
     */
    private boolean certDownloadRequired, resultPageRequired;
    private String moduleName;
    private TextView likeCountView;
    private TextView likedView;
    private TextView commentView;
    private TextView commentCountView;
    private PreferenceStore appPersistence;
    private boolean likeCommentEnabled, likeCommentRemoved, likedUsersListingRequired;

    /**
     * The argument keys must match the ones onCreate reads back.
     */
    public static TestSummaryFragment newInstance(String contentId, String moduleName, ContentListModel contentData) {
        TestSummaryFragment fragment = new TestSummaryFragment();
        Bundle args = new Bundle();
        args.putString("content_id", contentId);
        args.putString("module_name", moduleName);
        args.putParcelable("content_data", contentData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_test_summary, container, false);
        noResultView = (TextView) rootView.findViewById(R.id.no_result_tv);
        testNameView = (TextView) rootView.findViewById(R.id.test_name);
        objectiveView = (TextView) rootView.findViewById(R.id.test_objective_content);
        certDownloadRequired = getResources().getBoolean(R.bool.isCertDownloadKeyRequired);
        // Assigned here, before any request can return, because bindTestDetails and
        // finishWithResult read the app_type from it.
        appPersistence = PreferenceStore.getInstance(getBaseActivity());
        return rootView;
    }

    // Request code 42 loads the assessment, 32 likes the content.
    private void fetchTestData(int actionId) {
        // When offline, only the no-internet view is shown: no loading indicator appears and no
        // response reaches onResult.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            rootView.findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
        } else {
            getBaseActivity().showLoading();
            Class<?> responseClass = null;
            String serviceUrl = "";
            HashMap<String, String> headers = new HashMap<>();
            // This class passes only 42, from onResume, and 32, from a like tap.
            switch (actionId) {
                case 42:
                    responseClass = AssessmentViewResponseModel.class;
                    headers.put("content_id", contentId);
                    serviceUrl = "assesmentView";
                    break;
                case 32:
                    responseClass = ContentLikeResponseModel.class;
                    headers.put("content_id", contentId);
                    serviceUrl = "likeContent";
                    break;
            }
            // Passing actionId as the request code lets onResult tell the two responses apart and
            // cast each to the class set above.
            NetworkEngine.init(getActivity()).setResponseClass(responseClass).setEndpoint(serviceUrl)
                    .setRequestCode(actionId).setHeaders(headers).setHandler(this).execute();
        }
    }

    /**
     * These three helpers each push a new fragment built from the loaded testListing onto the host
     * activity.
     */
    private void reviewResult() {
        activity.showFragment(TestResultFragment.newInstance(testListing, null), null, true);
    }

    private void reviewTest() {
        activity.showFragment(TestReviewFragment.newInstance(testListing), null, true);
    }

    private void takeTest() {
        activity.showFragment(TakeTestFragment.newInstance(testListing), null, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means coming back from a test or another screen refreshes
        // attempts, marks and counts.
        fetchTestData(42);
    }

    /**
     * Must run only after testListing is set; onResult calls it for a successful assessment
     * response.
     */
    private void bindTestDetails() {
        rootView.findViewById(R.id.main_view).setVisibility(View.VISIBLE);
        // The same condition guards finishWithResult; app_type is compared ignoring case, so "uls"
        // or "Lms" also hides the row.
        if(likeCommentEnabled && !likeCommentRemoved && !appPersistence.getString("app_type").equalsIgnoreCase("LMS")
                && !appPersistence.getString("app_type").equalsIgnoreCase("ULS")) {
            rootView.findViewById(R.id.lnrLikeComment).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.likecomntView).setVisibility(View.VISIBLE);
            likedView = (TextView) rootView.findViewById(R.id.txvLiked);
            likeCountView = (TextView) rootView.findViewById(R.id.txvLikeCount);
            commentCountView = (TextView) rootView.findViewById(R.id.txvCommentCount);
            commentView = (TextView) rootView.findViewById(R.id.txvComment);
            commentView.setOnClickListener(this);
            likeCountView.setOnClickListener(this);
            commentCountView.setOnClickListener(this);
            // Must follow the view lookups above, since updateLikeView writes to those fields.
            updateLikeView();
        } else {
            rootView.findViewById(R.id.lnrLikeComment).setVisibility(View.GONE);
            rootView.findViewById(R.id.likecomntView).setVisibility(View.GONE);
        }

        // For ULS the attempt count and its label are hidden, and the assignment-type label
        // replaces the assessment-type label.
        boolean ulsEnable = PreferenceStore.getInstance(getBaseActivity()).getString("app_type").equalsIgnoreCase("ULS");
        ((TextView)rootView.findViewById(R.id.txvNoofAttemptsLabel)).setVisibility(ulsEnable? View.GONE : View.VISIBLE);
        ((TextView)rootView.findViewById(R.id.txvtxvNoofAttempts)).setVisibility(ulsEnable? View.GONE : View.VISIBLE);
        TestContentModel test = testListing.getContent();
        TestSummaryModel testData = testListing.getTest();
        testNameView.setText(test.getTitle() + "");
        objectiveView.setText(test.getDescription());
        ((TextView) rootView.findViewById(R.id.test_type)).setText(testData.getTest_type());
        ((TextView) rootView.findViewById(R.id.assignmentTypeLevel)).setText(getString(ulsEnable ? R.string.lable_assi_type1 : R.string.lable_asssess_type));
        ((TextView) rootView.findViewById(R.id.time_limit)).setText(testData.getTotal_duration_formated());
        ((TextView) rootView.findViewById(R.id.total_questions)).setText(testData.getTotal_questions());
        ((TextView) rootView.findViewById(R.id.total_marks)).setText(testData.getTotal_marks() + "");
        ((TextView) rootView.findViewById(R.id.txvPassingMarks)).setText(testData.getPassing_marks() + "");
        ((TextView) rootView.findViewById(R.id.txvPassingMarksLabel)).setText(testData.getPassing_marks_label() + "");
        ((TextView) rootView.findViewById(R.id.txvtxvNoofAttempts)).setText(!StringUtils.isEmpty(testData.getAttempt_allowed_count()) ? testData.getAttempt_allowed_count() : "NA");
        // Negative marking is shown only when the flag equals Yes in any case; otherwise those
        // views keep their layout visibility.
        if ("Yes".equalsIgnoreCase(testData.getIs_negative_marking())) {
            TextView negativeTV = (TextView) rootView.findViewById(R.id.negative_marks);
            negativeTV.setText(testData.getNegative_marking() + "%");
            TextView negativeLabelTV = (TextView) rootView.findViewById(R.id.negative_marks_lab);
            negativeLabelTV.setText(testData.getMarking_label() + "");
            negativeTV.setVisibility(View.VISIBLE);
            negativeLabelTV.setVisibility(View.VISIBLE);
        }
        ((TextView) rootView.findViewById(R.id.txvPublishedOn)).setText(test.getStart_date() + "");
        ((TextView) rootView.findViewById(R.id.txvEnddate)).setText(test.getEnd_date() + "");
        TextView take_test = (TextView) rootView.findViewById(R.id.btn_take_test);
        TextView btn_certificate = (TextView) rootView.findViewById(R.id.btn_certificate);
        TextView btn_reviewResult = (TextView) rootView.findViewById(R.id.btn_reviewResult);
        take_test.setOnClickListener(this);
        btn_certificate.setOnClickListener(this);
        btn_reviewResult.setOnClickListener(this);

        // Only a value of exactly 1 shows the review button.
        if (testListing.getReview_allowed() == 1) {
            TextView btn_review_test = (TextView) rootView.findViewById(R.id.btn_review_test);
            btn_review_test.setVisibility(View.VISIBLE);
            btn_review_test.setOnClickListener(this);
        }
        boolean lmsEnable= PreferenceStore.getInstance(getBaseActivity()).getString("app_type").equalsIgnoreCase("LMS");
        // Three cases: attempted, not LMS and no result page shows marks at once; attempted with a
        // result page shows marks only once results are published; anything else, such as zero
        // attempts or LMS without a result page, hides marks and the result button.
        if (testListing.getIs_already_attempt() >= 1 && !lmsEnable && !resultPageRequired) {
            ((TextView) rootView.findViewById(R.id.txvObtainedMarks)).setText(test.getObtained_marks() + "" + "");
            ((TextView) rootView.findViewById(R.id.txvObtainMarksLabel)).setText(test.getObtained_marks_label() + "" + "");
        } else if (testListing.getIs_already_attempt() >= 1 && resultPageRequired) {
            if (test.isPublish_result()) {
                btn_reviewResult.setVisibility(View.VISIBLE);

                // With results published, the result message is hidden and the obtained marks take
                // its place.
                rootView.findViewById(R.id.txvResultdate).setVisibility(View.GONE);
                ((TextView) rootView.findViewById(R.id.txvObtainedMarks)).setText(test.getObtained_marks() + "" + "");
                ((TextView) rootView.findViewById(R.id.txvObtainMarksLabel)).setText(test.getObtained_marks_label() + "" + "");
            } else {
                rootView.findViewById(R.id.txvResultdate).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.txvResultdate)).setText(!TextUtils.isEmpty(test.getResult_message()) ? test.getResult_message() : " ");
            }
        } else {
            btn_reviewResult.setVisibility(View.GONE);
            rootView.findViewById(R.id.txvObtainMarksLabel).setVisibility(View.GONE);
            rootView.findViewById(R.id.txvObtainedMarks).setVisibility(View.GONE);
        }
        // Any non-zero certificate_issued value shows the certificate button.
        if (testData.getCertificate_issued() == 0) {
            btn_certificate.setVisibility(View.GONE);
        } else {
            btn_certificate.setVisibility(View.VISIBLE);
        }
        // canAttempt 0 hides the take-test button; otherwise the label is attempt for zero
        // previous attempts and reattempt for any other count.
        if (testListing.getCanAttempt() == 0) {
            take_test.setVisibility(View.GONE);
        } else {
            if (testListing.getIs_already_attempt() == 0) {
                take_test.setText(getString(R.string.attempt_lable));
            } else {
                take_test.setText(getString(R.string.reattempt_lable));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments written by newInstance together with the feature flags that later
        // decide which views and extras are used.
        Bundle args = getArguments();
        user = getBaseActivity().getLoggedInUser();
        contentId = args.getString("content_id");
        moduleName = args.getString("module_name");
        contentData = args.getParcelable("content_data");
        likeCommentEnabled = getResources().getBoolean(R.bool.detail_page_like_comment_view);
        likeCommentRemoved = getResources().getBoolean(R.bool.likecomntRemovalFromApp);
        likedUsersListingRequired = getResources().getBoolean(R.bool.isLikedUserListingRequired);
        resultPageRequired = getResources().getBoolean(R.bool.isAssessmentResultPageRequired);
    }

    /**
     * Result extras are set only when the like row was shown and testListing has loaded; otherwise
     * the activity finishes with no result set.
     */
    public void finishWithResult(){
        if(likeCommentEnabled && testListing != null && !likeCommentRemoved && !appPersistence.getString("app_type").equalsIgnoreCase("LMS")
                && !appPersistence.getString("app_type").equalsIgnoreCase("ULS")) {
            Intent data = new Intent();
            // Falls back to contentId when updateLikeCounts never supplied an announcement id or
            // supplied an empty one.
            data.putExtra("announcement_id", (StringUtils.isEmpty(announcementId)) ? contentId : announcementId);
            data.putExtra("comment_count", testListing.getContent().getComment_count());
            data.putExtra("like_count", testListing.getContent().getLikes_count());
            data.putExtra("self_liked", testListing.getContent().getSelf_liked());
            getBaseActivity().setResult(Activity.RESULT_OK, data);
        }
        getBaseActivity().finish();
    }

    /**
     * Requires the like views that bindTestDetails assigns, so it is only usable when the like row
     * is enabled.
     */
    public void updateLikeView() {
        likeCountView.setText(pluralize(testListing.getContent().getLikes_count(), "like"));
        commentCountView.setText(pluralize(testListing.getContent().getComment_count(), "comment"));
        // With self_liked 0 the view reads Like and is clickable; with any other value it reads
        // Liked and its listener is removed, so it cannot send a second like request.
        if (testListing.getContent().getSelf_liked() == 0) {
            likedView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_white, 0, 0, 0);
            likedView.setText("Like");
            likedView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.gray_timeline));
            rootView.findViewById(R.id.txvLiked).setOnClickListener(this);
        } else {
            likedView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_clicked, 0, 0, 0);
            likedView.setText("Liked");
            likedView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_timeline));
            rootView.findViewById(R.id.txvLiked).setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Listeners are attached only in bindTestDetails, so every case here runs after
        // testListing has loaded.
        switch (v.getId()) {
            case R.id.btn_take_test:
                takeTest();
                break;

            case R.id.btn_review_test:
                reviewTest();
                break;

            case R.id.btn_certificate:
                // The certificate opens only when its message is the empty string and a path
                // exists; otherwise the message is shown as a snackbar.
                if (testListing.getTest().getCertificate_message().equals("") && !TextUtils.isEmpty(testListing.getTest().getCertificate_path())) {
                    Intent certIntent = new Intent(getBaseActivity(), ViewCertificateActivity.class);
                    certIntent.putExtra("certificate_name", testListing.getContent().getTitle());
                    certIntent.putExtra("certificate_path", testListing.getTest().getCertificate_path());
                    // The download flag is forwarded only when the resource flag asks for it.
                    if (certDownloadRequired) {
                        certIntent.putExtra("is_cert_download", testListing.getTest().getIs_cert_download());
                    }
                    getBaseActivity().startActivity(certIntent);
                } else {
                    showSnackbar(testListing.getTest().getCertificate_message());
                }
                break;
            case R.id.btn_reviewResult:
                reviewResult();
                break;

            case R.id.txvLiked:
                fetchTestData(32);
                break;

            case R.id.txvLikeCount:
                // A tap on the like count opens the liked-users dialog only when that listing is
                // enabled by resource.
                if (likedUsersListingRequired) {
                    LikedUserListDialog likedlistFragment = new LikedUserListDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", contentId);
                    likedlistFragment.setArguments(bundle);
                    likedlistFragment.show(getChildFragmentManager(), LikedUserListDialog.class.getSimpleName());
                }
                break;

            case R.id.txvComment:
            case R.id.txvCommentCount:
                // Both comment views open the same screen with the test converted to announcement
                // data.
                Intent intent = new Intent(getBaseActivity(), AnnouncementCommentActivity.class);
                intent.putExtra("announcement_data", toAnnouncementData(testListing));
                // Started through the activity, so the result for request code 1034 goes to the
                // host activity's onActivityResult rather than this fragment's.
                getBaseActivity().startActivityForResult(intent, 1034);
                break;
        }
    }

    /**
     * Zero gives a single space, 1 gives "1 like", and 3 gives "3 likes".
     */
    String pluralize(int num, String text) {
        return num == 0 ? " " : num + " " + text + ((num == 1) ? "" : "s");
    }

    /**
     * Copies display fields from both the content and test parts of failureMsg into the data
     * object the comment screen takes.
     */
    private AnnouncementResultData toAnnouncementData(TestListingModel failureMsg){
        AnnouncementResultData announcementData = new AnnouncementResultData();
        announcementData.setTitle(failureMsg.getContent().getTitle());
        announcementData.setDescription(failureMsg.getContent().getDescription());
        announcementData.setStart_date_value(failureMsg.getContent().getStart_date());
        announcementData.setEnd_date_value(failureMsg.getContent().getEnd_date());
        announcementData.setContent_type_id(failureMsg.getContent().getContent_type_id());
        announcementData.setLikeCount(failureMsg.getContent().getLikes_count());
        announcementData.setComment_count(failureMsg.getContent().getComment_count());
        announcementData.setId(failureMsg.getContent().getId());
        announcementData.setSelf_liked(failureMsg.getContent().getSelf_liked());
        announcementData.setTotal_duration(failureMsg.getTest().getTotal_duration_formated());
        announcementData.setTotal_questions(failureMsg.getTest().getTotal_questions());
        announcementData.setTotal_marks(failureMsg.getTest().getTotal_marks());
        announcementData.setTest_type_label(failureMsg.getTest().getTest_type());

        return announcementData;
    }

    @Override
    public void onResult(Object result, boolean success, int actionId) {
        // The loading indicator is hidden first, for either request and for failure.
        getBaseActivity().hideLoading();
        if (!success) {
            // On failure the result is treated as an error message string.
            getBaseActivity().showSnackbarMessage("" + ((String) result));
            return;
        }
        switch (actionId) {
            case 42:
                final AssessmentViewResponseModel response = (AssessmentViewResponseModel) result;
                // Any exception while reading the response or binding it shows the no-result view
                // and the generic error.
                try {
                    if (response.getStatus() == 1) {
                        testListing = response.getResultData();
                        bindTestDetails();
                        noResultView.setVisibility(View.GONE);
                        // The no-internet view, shown by an earlier offline attempt, is hidden
                        // once data arrives.
                        rootView.findViewById(R.id.nointernetTV).setVisibility(View.GONE);

                    } else {
                        noResultView.setVisibility(View.VISIBLE);
                        getBaseActivity().showSnackbarMessage(response.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    noResultView.setVisibility(View.VISIBLE);
                    getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;

            case 32:
                final ContentLikeResponseModel likeResponseModel = (ContentLikeResponseModel) result;
                try {
                    if (likeResponseModel.getStatus() == 1) {
                        // After a successful like the local count goes up by one instead of
                        // reloading: 4 likes become "5 likes", and updateLikeView, now seeing
                        // self_liked 1, drops the click listener.
                        likedView.setEnabled(false);
                        likedView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_clicked, 0, 0, 0);
                        likedView.setText("Liked");
                        likedView.setTextColor(ContextCompat.getColor(getBaseActivity(), R.color.blue_timeline));
                        testListing.getContent().setSelf_liked(1);
                        testListing.getContent().setLikes_count(testListing.getContent().getLikes_count()+1);
                        updateLikeView();
                    } else {
                        showSnackbar("" + likeResponseModel.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));
                }
                break;
        }
    }

    /**
     * Called from outside with fresh counts; requires testListing loaded and the like views bound,
     * and the stored announcement id is later reported by finishWithResult.
     */
    public void updateLikeCounts(int likeCount, int commentCount, int selfLiked, String announcementId) {
        testListing.getContent().setLikes_count(likeCount);
        testListing.getContent().setComment_count(commentCount);
        testListing.getContent().setSelf_liked(selfLiked);
        this.announcementId = announcementId;
        updateLikeView();
    }
    /**
     * The back callback takes no action here.
     */
    @Override
    public void onBack() { }
}
