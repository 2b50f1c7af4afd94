/*
 * Shows one submitted idea passed in through the launching intent under the key bright_idea_data:
 * its message, subject, category, modified date, attachments and a coloured status badge, plus
 * reviewer responses when there are any. onCreate loads the idea into the idea field before
 * setupViews runs, and setupViews looks up the views that bindIdeaDetails later writes to, so
 * these steps must keep that order. Each attachment row gets an AttachmentDownloadListener that
 * reads the idea back from this activity when it is tapped.
 */
package com.selvitra.brightidea.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ideas.adapter.ReviewerAdapter;
import app.ui.BaseActivity;
import app.util.DateUtils2;
import app.util.StringUtils;

import com.selvitra.R;
import com.selvitra.brightidea.models.BrightIdeaListResponseModel;

import java.util.ArrayList;

public class BrightIdeaDetailActivity extends BaseActivity {

    private LinearLayout attachmentContainer;
    private LinearLayout reviewerContainer;
    private RecyclerView reviewerList;
    private View divider;
    private ReviewerAdapter reviewerAdapter;
    /**
     * Package-private so AttachmentDownloadListener can read the sender and message; the binding
     * code dereferences it without a null check.
     */
    BrightIdeaListResponseModel.BrightIdeaListResultData idea;
    private TextView statusText;
    private RelativeLayout statusBackground;


    private void setupViews() {


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);

        TextView toolbarTitle = findViewById(R.id.txvHeader);
        toolbarTitle.setText(getString(R.string.title_brightidea));

        TextView toolbarSubTitle = findViewById(R.id.txvSubHeader);
        toolbarSubTitle.setVisibility(View.GONE);

        attachmentContainer = findViewById(R.id.lnrAttachmentView);
        reviewerContainer = findViewById(R.id.lnrReviewer);
        reviewerList = findViewById(R.id.rvReviewer);
        statusText = findViewById(R.id.txvStatus);
        statusBackground= findViewById(R.id.rlStatus);
        divider = findViewById(R.id.view);
        reviewerAdapter = new ReviewerAdapter(this);

        reviewerList.setHasFixedSize(true);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        reviewerList.setLayoutManager(mLayoutManager);
        reviewerList.setItemAnimator(new DefaultItemAnimator());
        reviewerList.setAdapter(reviewerAdapter);

        // Must run after statusText and statusBackground are looked up above, since
        // bindIdeaDetails writes the badge text and colour into them.
        bindIdeaDetails();

        // The reviewer section and divider are made visible only when the idea has at least one
        // response; otherwise they keep the visibility the layout gives them.
        if (idea.getBrightIdeaResponse() != null && idea.getBrightIdeaResponse().size() > 0) {
            reviewerContainer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            reviewerAdapter.setReviews(idea.getBrightIdeaResponse());
            reviewerAdapter.notifyDataSetChanged();
        }

    }

    private void bindIdeaDetails() {

        TextView messageBody = findViewById(R.id.txvMessage);
        messageBody.setText(idea.getBrightIdea().getMessage());

        TextView subjectTitle = findViewById(R.id.txvUserName);
        subjectTitle.setText(idea.getBrightIdea().getSubject());

        TextView category = findViewById(R.id.txvCategoryType);
        category.setText(idea.getBrightIdea().getHelp_category_title());

        TextView timerView = findViewById(R.id.txvRelativeTime);
        // Reformats the server timestamp for display: a value shaped like yyyy-MM-dd HH:mm:ss
        // becomes an abbreviated month, two-digit day and year, and the time is dropped.
        timerView.setText(
                DateUtils2.convertDateFormat(
                        idea.getBrightIdea().getModified(),
                        "yyyy-MM-dd HH:mm:ss",
                        "MMM dd, yyyy"
                )
        );

        addAttachmentViews(idea.getBrightIdea().getAttach());

        // mutate() gives this view its own drawable state, so setting the badge colour does not
        // change other views that share the same background resource.
        GradientDrawable gradientDrawable = (GradientDrawable) statusBackground.getBackground().mutate();

        // Status codes 0 to 4 each map to a label and a badge colour; any other value leaves the
        // text and colour from the layout unchanged.
        if(idea.getBrightIdea().getStatus().equals("0"))
        {
            statusText.setText(getString(R.string.idea_status_submitted));
            gradientDrawable.setColor(ContextCompat.getColor(this,R.color.bg_submitted));
        }
        else if(idea.getBrightIdea().getStatus().equals("1"))
        {
            statusText.setText(getString(R.string.idea_status_acknowledge));
            gradientDrawable.setColor(ContextCompat.getColor(this,R.color.bg_acknowledged));
        }
        else  if(idea.getBrightIdea().getStatus().equals("2"))
        {
            statusText.setText(getString(R.string.idea_status_appriciated));
            gradientDrawable.setColor(ContextCompat.getColor(this,R.color.bg_appreciated));
        }
        else if(idea.getBrightIdea().getStatus().equals("3"))
        {
            statusText.setText(getString(R.string.idea_status_implimented));
            gradientDrawable.setColor(ContextCompat.getColor(this,R.color.bg_implemented));
        }
        else if(idea.getBrightIdea().getStatus().equals("4"))
        {
            statusText.setText(getString(R.string.idea_status_rewared));
            gradientDrawable.setColor(ContextCompat.getColor(this,R.color.bg_rewarded));
        }
    }

    /**
     * Reads the parcelable stored under bright_idea_data; when the passed intent is null nothing
     * is read and idea stays null.
     */
    private void loadIdeaFromIntent(final Intent intent) {
        if (intent != null) {
            idea = getIntent().getParcelableExtra("bright_idea_data");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bright_idea_detail);
        // The idea must be loaded before setupViews, which binds its fields straight away.
        loadIdeaFromIntent(getIntent());
        setupViews();
    }

    /**
     * Appends one inflated row per attachment URL to attachmentContainer; an empty list adds
     * nothing.
     */
    private void addAttachmentViews(ArrayList<String> path) {

        for (String url: path) {
            View genrtedLayout = LayoutInflater.from(this).inflate(R.layout.item_attachment, null);
            ImageView removeAttachment = genrtedLayout.findViewById(R.id.imgRemove);
            TextView attachFileName = genrtedLayout.findViewById(R.id.txvFileName);
            TextView attachFileSize = genrtedLayout.findViewById(R.id.txvFileSize);

            // The row layout's remove icon is reused here as a download button.
            removeAttachment.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_download_green));
            removeAttachment.setOnClickListener(new AttachmentDownloadListener(this, url));

            // Only a URL is known for a received attachment, so the size field is hidden.
            attachFileSize.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(url)) {
                // The name is the text after the last slash: for files/report.pdf lastIndexOf
                // gives 5, so the substring starts at 6 and yields report.pdf; with no slash, -1 +
                // 1 = 0 keeps the whole string.
                int lastIndex = url.lastIndexOf('/') + 1;
                String name = url.substring(lastIndex, url.length());
                attachFileName.setText(name);
            }
            attachmentContainer.addView(genrtedLayout);
        }
    }
}
