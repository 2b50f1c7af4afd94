/*
 * Builds a dashboard of program cards from one network request. onCreate caches preferences and
 * screen density. onCreateView starts request 58 and finds the programList container. onResult
 * hides the loading indicator and fills the container: one card per internal program, each with a
 * row per semester, then one card per external program. Semester rows get a SemesterClickListener
 * and a color that depends on whether today falls within the semester's dates. External banners
 * get an ExternalCourseClickListener. The container is only ever appended to, never cleared.
 */
package app.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.BaseFragment;
import app.util.CircleTransform;
import app.util.DateUtils2;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.UlsDashboardResponseModel;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class UlsDashboardFragment extends BaseFragment {


    /**
     * Container for every program card. Only addView is called on it.
     */
    private LinearLayout programList;
    /**
     * Pixels per dp, set in onCreate. Used to size the 60 dp logos and 200 dp banners.
     */
    private float density;
    private PreferenceStore prefs;

    /**
     * For each internal program, inflates a card, fills the logo and texts, adds one row per
     * semester into its semester list, then adds the card to programList. Cards keep the order the
     * server sent them in.
     */
    private void addInternalPrograms(ArrayList<UlsDashboardResponseModel.InternalData> data) {

        for (UlsDashboardResponseModel.InternalData iData : data) {
            //first add course details
            View v = LayoutInflater.from(getBaseActivity()).inflate(R.layout.list_item_uls_program, null);
            TextView txvProgram = v.findViewById(R.id.txvProgram);
            TextView txvUniversity = v.findViewById(R.id.txvUniversity);
            TextView txvDuration = v.findViewById(R.id.txvDuration);
            TextView txvLearner = v.findViewById(R.id.txvLearners);
            ImageView img = v.findViewById(R.id.imgProgram);

            // With a logo URL, Picasso loads the image resized to 60 dp square, center-cropped and
            // made circular; at density 2.0 that is 120 by 120 pixels. Without a URL, a default
            // drawable is shown.
            if (!TextUtils.isEmpty(iData.getSession_logo())) {
                RequestCreator mD = Picasso.with(getBaseActivity()).load(iData.getSession_logo());
                mD.resize((int) (60 * density), (int) (60 * density));
                mD.centerCrop();
                mD.transform(new CircleTransform());
                mD.into(img);
            } else {
                img.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.default_user));
            }
            txvProgram.setText(iData.getCourse_name() + " - " + iData.getSession_name());
            txvUniversity.setText(iData.getInstitute_name());
            // Start and end dates are shown as the raw strings, joined by a space.
            txvDuration.setText("Session : " + iData.getSession_start_date() + " " + iData.getSession_end_date());
            txvLearner.setText(iData.getStudent_count() + " Learners");
            LinearLayout lnCourses = v.findViewById(R.id.lnrSemesters);
            if (iData.getSemester() != null && iData.getSemester().size() > 0) {
                for (UlsDashboardResponseModel.SemesterData cData : iData.getSemester()) {
                    View view;
                    view = LayoutInflater.from(getBaseActivity()).inflate(R.layout.list_item_uls_semester, null);
                    // Both dates are parsed with the yyyy-MM-dd pattern into milliseconds, and the
                    // checks below compare them against the current time.
                    long start_date = DateUtils2.parseToMillis("yyyy-MM-dd", cData.getSemester_start_date());
                    long end_date = DateUtils2.parseToMillis("yyyy-MM-dd", cData.getSemester_end_date());
                    long current_date = System.currentTimeMillis();
                    // Content is allowed from the start date onward, even after the end date; only
                    // semesters that have not started are locked. Example: a semester starting
                    // tomorrow gets false.
                    boolean isContentAllowed=false;
                    if (current_date >= start_date )
                        isContentAllowed=true;

                    view.setOnClickListener(new SemesterClickListener(this,cData,iData,isContentAllowed));


                    TextView txvCourse = view.findViewById(R.id.txvSemesterName);
                    ProgressBar progressBar = view.findViewById(R.id.pbSemester);

                    txvCourse.setText(cData.getSemester_name());
                    // The completion percentage is cast to int, so 72.9 shows as 72.
                    progressBar.setProgress((int) cData.getCompletion_percentage());
                    // green while the semester is running, orange otherwise
                    if (current_date >= start_date && current_date <= end_date) {
                        progressBar.setProgressDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.progress_drawable_uls_green));
                    } else {
                        // Orange covers both finished semesters and those not yet started, since
                        // the range check above is inclusive at both ends.
                        progressBar.setProgressDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.progress_drawable_uls_orange));


                    }
                    // Made visible for each added row. The list is hidden only when the program
                    // has no semesters.
                    lnCourses.setVisibility(View.VISIBLE);
                    lnCourses.addView(view);
                }


            } else {
                lnCourses.setVisibility(View.GONE);

            }
            programList.addView(v);

        }
    }

    /**
     * When offline, a snackbar shows and no request or loading indicator starts. Only status 58
     * has a case, which maps to the dashboard endpoint and response model with an empty header
     * map.
     */
    private void fetchDashboard(int status) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            showSnackbar(getString(R.string.error_network_not_available));
            return;
        }

        // Shown before the request. onResult hides it on both success and failure.
        getBaseActivity().showLoading();

        HashMap<String, String> params = new HashMap<>();
        Class<?> responseClass = null;
        String tag = "";
        switch (status) {
            // ULS dashboard request
            case 58:
                responseClass = UlsDashboardResponseModel.class;
                tag = "dashboard";

                break;


        }

        NetworkEngine.init(getActivity())
                .setResponseClass(responseClass)
                .setEndpoint(tag)
                .setRequestCode(status)
                .setHeaders(params)
                .setHandler(this)
                .execute();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment becomes hidden, the toolbar is reset to the app title, with false as
        // the second setToolbarMode argument.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            ((DashboardActivity) getBaseActivity()).setToolbarMode(getString(R.string.app_title), false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read here, before onCreateView, so they are ready when the cards are
        // built.
        prefs= PreferenceStore.getInstance(getActivity());
        density = getResources().getDisplayMetrics().density;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_uls_dashboard, null);
        fetchDashboard(58);
        programList = rootView.findViewById(R.id.lnrRootULS);
        rootView.findViewById(R.id.fabSrmConnect).setOnClickListener(new DashboardOpenListener(this));
        return rootView;

    }

    @Override
    public void onResult(Object response, boolean isSuccess, int requestCode) {

        getBaseActivity().hideLoading();
        // On failure the response is treated as a String message.
        if (!isSuccess) {
            showSnackbar("" + (String) response);
            return;
        }

        if (requestCode == 58) {

            UlsDashboardResponseModel resp = (UlsDashboardResponseModel) response;
            try {

                // Status 1 is success. Any other status shows the server message and adds no
                // cards.
                if (resp.getStatus() == 1) {
                    resp.getResultData();
                    if (resp.getResultData() != null) {

                        // Internal programs are added before external ones, so they appear first.
                        // Either list may be null or empty, and is then skipped.
                        if (resp.getResultData().getInternal() != null && resp.getResultData().getInternal().size() > 0) {
                            addInternalPrograms(resp.getResultData().getInternal());
                        }
                        if (resp.getResultData().getExternal() != null && resp.getResultData().getExternal().size() > 0) {
                            addExternalPrograms(resp.getResultData().getExternal());
                        }

                    }

                } else {
                    showSnackbar("" + resp.getMessage());
                }
            } catch (Exception e) {
                // Any exception while building cards shows a generic error. Cards already added
                // before the exception stay in the container.
                e.printStackTrace();
                showSnackbar(getString(R.string.api_response_error));
            }


        }

    }

    /**
     * Builds one card per external program with logo, texts, a full-width banner and a banner
     * click handler. Each text is concatenated with "", so a null field shows as the text null.
     */
    private void addExternalPrograms(ArrayList<UlsDashboardResponseModel.ExternalData> data) {
        for (UlsDashboardResponseModel.ExternalData eData : data) {
            View v = LayoutInflater.from(getBaseActivity()).inflate(R.layout.list_item_uls_external, null);
            TextView txvProgram = v.findViewById(R.id.txvProgram);
            TextView txvUniversity = v.findViewById(R.id.txvUniversity);
            TextView txvDuration = v.findViewById(R.id.txvDuration);
            TextView txvLearner = v.findViewById(R.id.txvLearners);
            ImageView img = v.findViewById(R.id.imgProgram);
            ImageView imgBanner = v.findViewById(R.id.imgCourseBanner);

            if (!TextUtils.isEmpty(eData.getLogo())) {
                RequestCreator mD = Picasso.with(getBaseActivity()).load(eData.getLogo());
                mD.resize((int) (60 * density), (int) (60 * density));
                mD.centerCrop();
                mD.transform(new CircleTransform());
                mD.into(img);
            } else {
                img.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.default_user));
            }
            txvProgram.setText("" + eData.getCourse_name());
            txvUniversity.setText("" + eData.getInstitute_name());
            txvDuration.setText("" + eData.getCourse_duration());
            txvLearner.setText(eData.getLearner() + " Learners");

            if (!TextUtils.isEmpty(eData.getBanner_url())) {
                RequestCreator mD = Picasso.with(getBaseActivity()).load(eData.getBanner_url());
                // The banner is sized to the full screen width and 200 dp high, then
                // center-cropped; a 1080-pixel-wide screen at density 2.0 gives 1080 by 400.
                mD.resize(getResources().getDisplayMetrics().widthPixels, (int) (200 * density));
                mD.centerCrop();
                mD.into(imgBanner);
            } else {
                imgBanner.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.default_banner));
            }


            // Only the banner image is clickable. Its listener gets this fragment and the program
            // data.
            imgBanner.setOnClickListener(new ExternalCourseClickListener(this, eData));
            programList.addView(v);
        }
    }
}
