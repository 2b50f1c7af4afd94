/*
 * Shows another user's profile, read-only, from the parcelable passed as "profile_details"; the
 * user and batch ids are kept only for starting a message. onCreate sets up the toolbar, loads the
 * photo, then shows or hides the summary, experience and education cards depending on whether data
 * exists, inflating one row per entry. While experience rows are built, the header designation and
 * company lines are filled from current entries. openComposeMessage is reached through the
 * send-message click listener, which receives this activity.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import app.ui.BaseActivity;
import app.util.CircleTransform;

import com.base.persistence.PreferenceStore;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.message.activity.ComposeMessageActivity;
import com.selvitra.model.UserProfileResponseModel;

import java.util.ArrayList;

public class UserProfileActivity extends BaseActivity {

    private TextView designationView, companyEducationView, summaryView;
    private UserProfileResponseModel profile;
    private String userId, batchId;
    private ImageView profileImage;
    private LinearLayout experienceContainer, educationContainer;
    /**
     * Screen density, used to turn the dp image size into pixels.
     */
    private float density;
    private PreferenceStore appState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        appState = PreferenceStore.getInstance(this);

        Toolbar appToolbar = findViewById(R.id.toolbar);
        appToolbar.setTitle("");
        setSupportActionBar(appToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        density = getResources().getDisplayMetrics().density;

        TextView headerTV = findViewById(R.id.txvHeader);
        headerTV.setText("Profile Details");

        TextView subHeaderTV = findViewById(R.id.txvSubHeader);
        subHeaderTV.setVisibility(View.GONE);

        // The profile extra is required, because every later step reads the profile details from
        // it.
        profile = getIntent().getParcelableExtra("profile_details");
        userId = getIntent().getStringExtra("user_id");
        batchId = getIntent().getStringExtra("batch_id");

        profileImage = findViewById(R.id.imgUserProfile);
        TextView userNameTV = findViewById(R.id.txvUserName);
        designationView = findViewById(R.id.txvDesignation);
        companyEducationView = findViewById(R.id.txvCompanyEducation);
        summaryView = findViewById(R.id.txvSummary);

        experienceContainer = findViewById(R.id.lnrExperienceRoot);
        educationContainer = findViewById(R.id.lnrEducationRoot);

        CardView summaryCardView = findViewById(R.id.cvSummary);
        CardView experienceCardView = findViewById(R.id.cvExperince);
        CardView educationCardView = findViewById(R.id.cvEducation);

        // The listener receives this activity and is the route into openComposeMessage.
        findViewById(R.id.txvSendMessage).setOnClickListener(new UserProfileClickListener(this));

        userNameTV.setText(profile.getProfileDetails().getName());
        String imagePath = profile.getProfileDetails().getPic();
        // With no image path, no request is made and the layout's own image stays.
        if (!TextUtils.isEmpty(imagePath)) {
            RequestCreator profileImageRequest = Picasso.with(this).load(imagePath);
            profileImageRequest.centerCrop();
            // A square of 150 dp; at density 2.0 this becomes 300 by 300 pixels. Picasso's
            // centerCrop works only together with a resize, which this size provides.
            profileImageRequest.resize((int) (150 * density), (int) (150 * density));
            profileImageRequest.placeholder(R.drawable.default_user);
            profileImageRequest.transform(new CircleTransform());
            profileImageRequest.into(profileImage);
        }
        String summaryText = profile.getProfileDetails().getProfile_summary();
        if (!TextUtils.isEmpty(summaryText)) {
            summaryCardView.setVisibility(View.VISIBLE);
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText("" + summaryText);
        } else {
            summaryCardView.setVisibility(View.GONE);
            summaryView.setVisibility(View.GONE);
        }

        // With no experience, the header designation and company lines are hidden too, because
        // they are filled only from current experience entries.
        if (profile.getUserExperience() != null && profile.getUserExperience().size() > 0) {
            experienceCardView.setVisibility(View.VISIBLE);
            addExperienceViews(profile.getUserExperience());
        } else {
            experienceCardView.setVisibility(View.GONE);
            designationView.setVisibility(View.GONE);
            companyEducationView.setVisibility(View.GONE);
        }

        if (profile.getUserEducation() != null && profile.getUserEducation().size() > 0) {
            educationCardView.setVisibility(View.VISIBLE);
            addEducationViews(profile.getUserEducation());
        } else {
            educationCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the compose screen in the batchmate flow. It passes the batch and user ids this screen
     * received and the profile's display name.
     */
    final void openComposeMessage() {
        Intent intent = new Intent(this, ComposeMessageActivity.class);
        intent.putExtra("flow_from", ComposeMessageActivity.COMPOSE_MESSAGE_FROM.BATCHMATE);
        intent.putExtra("batch_id", batchId);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", profile.getProfileDetails().getName());
        startActivity(intent);
    }

    /**
     * Inflates one row per entry into experienceContainer, in list order, and hides each text view
     * on its own when its value is empty. Nothing is removed first, so a second call would append
     * duplicate rows.
     */
    private void addExperienceViews(ArrayList<UserProfileResponseModel.UserExperienecModel> experienceList) {
        for (UserProfileResponseModel.UserExperienecModel experienceModel : experienceList) {

            View expView = LayoutInflater.from(this).inflate(R.layout.list_item_experience, null);

            TextView txvCompName = expView.findViewById(R.id.txvCompName);
            TextView txvCompDesignation = expView.findViewById(R.id.txvCompDesignation);
            TextView txvCompDuration = expView.findViewById(R.id.txvCompDuration);
            TextView txvCompSummary = expView.findViewById(R.id.txvCompSummary);

            if (!TextUtils.isEmpty(experienceModel.getCompany())) {
                txvCompName.setVisibility(View.VISIBLE);
                txvCompName.setText("" + experienceModel.getCompany());
            } else {
                txvCompName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(experienceModel.getDesignation())) {
                txvCompDesignation.setVisibility(View.VISIBLE);
                txvCompDesignation.setText("" + experienceModel.getDesignation());
            } else {
                txvCompDesignation.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(experienceModel.getStart_date())) {
                txvCompDuration.setVisibility(View.VISIBLE);
                // Current entries ignore the end date, so a start of "2019" gives "2019 -
                // Present" with two spaces. Otherwise the text is start, " - ", then end.
                String duration = experienceModel.getStart_date() + " - " + (experienceModel.isCurrent() ? " Present" : experienceModel.getEnd_date());
                txvCompDuration.setText(duration);
            } else {
                txvCompDuration.setVisibility(View.GONE);
            }

            // The summary row is filled from the company value, under the same emptiness check as
            // the name row.
            if (!TextUtils.isEmpty(experienceModel.getCompany())) {
                txvCompSummary.setVisibility(View.VISIBLE);
                txvCompSummary.setText("" + experienceModel.getCompany());
            } else {
                txvCompSummary.setVisibility(View.GONE);
            }

            // Each current entry overwrites the header lines, so with several current entries the
            // last in the list is shown; with none, they keep their layout text.
            if (experienceModel.isCurrent()) {
                designationView.setText("" + experienceModel.getDesignation());
                companyEducationView.setText("" + experienceModel.getCompany());
            }

            experienceContainer.addView(expView);
        }
    }

    /**
     * Same row pattern as experience, with university, degree and duration; education never
     * updates the header lines.
     */
    private void addEducationViews(ArrayList<UserProfileResponseModel.UserEducationModel> educationList) {
        for (UserProfileResponseModel.UserEducationModel educationModel : educationList) {

            View expView = LayoutInflater.from(this).inflate(R.layout.list_item_education, null);

            TextView txvCompName = expView.findViewById(R.id.txvUniversity);
            TextView txvCompDesignation = expView.findViewById(R.id.txvDegree);
            TextView txvCompDuration = expView.findViewById(R.id.txvDuration);

            if (!TextUtils.isEmpty(educationModel.getUniversity())) {
                txvCompName.setVisibility(View.VISIBLE);
                txvCompName.setText("" + educationModel.getUniversity());
            } else {
                txvCompName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(educationModel.getDegree())) {
                txvCompDesignation.setVisibility(View.VISIBLE);
                txvCompDesignation.setText("" + educationModel.getDegree());
            } else {
                txvCompDesignation.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(educationModel.getStart_date())) {
                txvCompDuration.setVisibility(View.VISIBLE);
                // Same duration format as the experience rows: " -  Present" for current entries,
                // otherwise the end date.
                String duration = educationModel.getStart_date() + " - " + (educationModel.isCurrent() ? " Present" : educationModel.getEnd_date());
                txvCompDuration.setText(duration);
            } else {
                txvCompDuration.setVisibility(View.GONE);
            }

            educationContainer.addView(expView);
        }
    }
}
