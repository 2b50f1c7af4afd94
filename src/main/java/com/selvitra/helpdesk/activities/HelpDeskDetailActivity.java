/*
 * Shows one help desk ticket read from the intent extra "help_desk_data". It fills in the ticket's
 * message and creation time, adds a row with a download button for each attachment, and lists the
 * replies in a RecyclerView through HelpDeskDetailAdapter. helpDeskData is package-visible so
 * AttachmentDownloadListener can read the sender's name and the message when starting a download.
 */
package com.selvitra.helpdesk.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpdesk.adapter.HelpDeskDetailAdapter;
import app.ui.BaseActivity;
import app.util.StringUtils;

import com.selvitra.R;
import com.selvitra.helpdesk.models.HelpDeskListResponseModel;

import java.util.ArrayList;

public class HelpDeskDetailActivity extends BaseActivity {

    private TextView messageText, createdText;
    private LinearLayout attachmentContainer;
    private RecyclerView responseList;
    private ArrayList<HelpDeskListResponseModel.HelpDeskResponseListResultData> responses;
    private HelpDeskDetailAdapter responseAdapter;
    /**
     * The launching intent must carry this extra, because onCreate reads its fields without a null
     * check.
     */
    HelpDeskListResponseModel.HelpDeskListResultData helpDeskData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_desk_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        ((TextView) findViewById(R.id.txvHeader)).setText("" + getString(R.string.help_desk));
        responseList = findViewById(R.id.recyclerView);
        ((TextView) findViewById(R.id.txvSubHeader)).setVisibility(View.GONE);
        if (getIntent() != null) {
            helpDeskData = getIntent().getParcelableExtra("help_desk_data");
        }
        messageText = findViewById(R.id.txvselfText);
        createdText = findViewById(R.id.txvCreated);
        attachmentContainer = findViewById(R.id.lnrAttachmentView);
        messageText.setText(helpDeskData.getHelpDesk().getMessage());
        createdText.setText(helpDeskData.getHelpDesk().getCreated());
        addAttachments(helpDeskData.getHelpDesk().getAttach());
        responseAdapter = new HelpDeskDetailAdapter(this);
        responseList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(HelpDeskDetailActivity.this);
        responseList.setLayoutManager(layoutManager);
        responseList.setItemAnimator(new DefaultItemAnimator());
        responseList.setAdapter(responseAdapter);
        responses = helpDeskData.getHelpDeskResponse();
        // Replies are handed to the adapter only when at least one exists. Otherwise the adapter
        // keeps whatever items it starts with.
        if (responses != null && responses.size() > 0) {
            responseAdapter.setItems(responses);
        }
    }

    private void addAttachments(ArrayList<String> attachments) {
        // The list must not be null, since the for-each loop reads it directly. An empty list adds
        // no rows.
        for (String attachment : attachments) {
            View inflatedLayout = LayoutInflater.from(this).inflate(R.layout.item_attachment_helpdesk, null);
            ImageView imgRemove = inflatedLayout.findViewById(R.id.imgRemove);
            TextView txvFileName = inflatedLayout.findViewById(R.id.txvFileName);
            TextView txvFileSize = inflatedLayout.findViewById(R.id.txvFileSize);
            // The row's remove icon slot is reused as a download button.
            imgRemove.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_download_green));
            imgRemove.setOnClickListener(new AttachmentDownloadListener(this, attachment));
            txvFileSize.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(attachment)) {
                // The name shown is the text after the last slash, so ".../files/report.pdf" shows
                // "report.pdf". With no slash, lastIndexOf gives -1 and the whole string shows. An
                // empty entry gets a row with a blank name.
                txvFileName.setText(attachment.substring(attachment.lastIndexOf('/') + 1, attachment.length()));
            }
            attachmentContainer.addView(inflatedLayout);
        }
    }
}
