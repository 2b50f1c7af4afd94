/*
 * Lets the user write a help desk ticket with a title, a message and up to three files. The attach
 * menu item requests file access. A successful result with request code 10234 is treated as a
 * picked file and added both to the attachments list and as a removable row in
 * attachmentContainer. Send checks the fields, then posts title and message as headers, as a
 * multipart upload when files exist. On a status 1 reply the form is cleared and a dialog with the
 * ticket id offers to close the screen.
 */
package com.selvitra.helpdesk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.BaseActivity;
import app.util.FilePathUtils;
import app.util.NetworkUtils;
import app.dialogs.SurveyThankDialog;

import com.base.model.BaseResponseModel;
import com.selvitra.helpdesk.models.HelpDeskComposeResponseModel;
import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.utils.ProfileFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ComposeHelpDeskActivity extends BaseActivity {

    private EditText messageEdit, titleEdit;
    LinearLayout attachmentContainer;
    /**
     * Files in the order they were added. The file at index i is uploaded as "file" plus i+1. Each
     * entry has a matching row in attachmentContainer.
     */
    ArrayList<File> attachments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compose_help_desk);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        messageEdit = findViewById(R.id.edtMessage);
        titleEdit = findViewById(R.id.edtTitle);
        attachmentContainer = findViewById(R.id.lnrAttachmentView);
        ((TextView) findViewById(R.id.txvHeader)).setText(R.string.help_desk);
        ((TextView) findViewById(R.id.txvSubHeader)).setVisibility(View.GONE);
        attachments = new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.compose_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_send) {
            submitTicket();
            return true;
        } else if (item.getItemId() == R.id.action_attach) {
            // Checked before picking: with 0 to 2 files another may be picked, and at 3 only the
            // limit message shows.
            if (attachments != null && attachments.size() < 3) {
                requestFileManagerPermission();
            } else {
                showSnackbarMessage("Max 3 file can be added at a time.");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submitTicket() {
        String message = null;
        // The message is checked first, so when both fields are blank only the message error
        // shows.
        if (messageEdit.getText().toString().trim().equals("")) {
            message = "Message can't be blank";
        } else if (titleEdit.getText().toString().trim().equals("")) {
            message = "Title can't be blank";
        }
        if (!TextUtils.isEmpty(message)) {
            showSnackbarMessage(message);
        } else {
            // 80 is the request tag of the help desk compose call
            sendRequest(80);
        }
    }

    private void showSuccessDialog(String ticketId) {
        SurveyThankDialog surveyThankDialog = new SurveyThankDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message_text", "Request Submitted !");
        bundle.putString("action_text", "Close");
        bundle.putString("ticket_id", ticketId);
        surveyThankDialog.setArguments(bundle);
        // The dialog's button finishes this activity through CloseClickListener.
        surveyThankDialog.setClickListener(new CloseClickListener(this));
        surveyThankDialog.show(getSupportFragmentManager(), SurveyThankDialog.class.getSimpleName());

    }

    private void addAttachment(Intent data) {
        String path = null;
        if (data != null) {
            // If data is null or its uri cannot be turned into a path, path stays empty and
            // nothing is added.
            path = FilePathUtils.getPathFromUri(this, data.getData());
        }
        if (!TextUtils.isEmpty(path)) {
            View inflatedLayout = LayoutInflater.from(this).inflate(R.layout.item_attachment, null);
            ImageView imgRemove = inflatedLayout.findViewById(R.id.imgRemove);
            TextView txvFileName = inflatedLayout.findViewById(R.id.txvFileName);
            TextView txvFileSize = inflatedLayout.findViewById(R.id.txvFileSize);
            File attachedFile = new File(path);
            // The file is added even when it does not exist on disk. In that case the name and
            // size labels stay empty.
            attachments.add(attachedFile);
            if (attachedFile.exists()) {
                txvFileName.setText(attachedFile.getName());
                txvFileSize.setText("" + ProfileFiles.formatFileSize(attachedFile));
            }
            imgRemove.setOnClickListener(new AttachmentRemoveListener(this, attachedFile, inflatedLayout));
            inflatedLayout.setTag(attachedFile);
            attachmentContainer.addView(inflatedLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and only request code 10234 is handled.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10234:
                addAttachment(data);
                break;
        }
    }

    @Override
    public void onResult(Object result, boolean isSuccess, int requestTag) {
        if (!isSuccess) {
            hideLoading();
            // On failure the result is taken to be an error message string.
            showSnackbarMessage("" + (String) result);
            return;
        }
        if (requestTag == 80) {
            hideLoading();
            BaseResponseModel communitiesListResponseModel = (BaseResponseModel) result;
            try {
                // Status 1 means the ticket was created. The cast works because sendRequest set
                // HelpDeskComposeResponseModel as the response class for tag 80. A failed cast or
                // missing result data falls to the catch below and shows the generic error.
                if (communitiesListResponseModel.getStatus() == 1) {
                    resetForm(((HelpDeskComposeResponseModel) communitiesListResponseModel).getResultData().getTicket_id());
                } else {
                    showSnackbarMessage("" + communitiesListResponseModel.getMessage());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                showSnackbarMessage(getString(R.string.api_response_error));
            }
        }
    }

    /**
     * Clears both the attachment list and its rows together, so a later send uploads no old files.
     */
    private void resetForm(String ticketId) {
        messageEdit.setText("");
        titleEdit.setText("");
        attachmentContainer.removeAllViews();
        attachments.clear();
        showSuccessDialog(ticketId);
    }


    private void sendRequest(int requestTag) {
        // Returns before showLoading, so no loading indicator is left showing when offline.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        Class classInstance = null;
        String apiUrl = "";
        HashMap<String, String> headers = new HashMap<>();
        // This local map hides the field, so the list of files is reached as this.attachments.
        HashMap<String, String> attachments = null;
        switch (requestTag) {
            case 80:
                classInstance = HelpDeskComposeResponseModel.class;
                headers.put("title", titleEdit.getText().toString().trim());
                headers.put("message", messageEdit.getText().toString().trim());
                if (this.attachments != null && this.attachments.size() > 0) {
                    attachments = new HashMap<>();
                    for (int i = 0; i < this.attachments.size(); i++) {
                        // For example, two files become file1 and file2, each mapped to its
                        // absolute path.
                        attachments.put("file" + (i + 1), this.attachments.get(i).getAbsolutePath());
                    }
                }
                apiUrl = "helpdeskCompose";
                showLoading();
                break;
        }
        // Each call in this class passes 80. Any other tag would leave the response class null and
        // the endpoint empty.
        NetworkEngine networkEngine = NetworkEngine.init(this)
                .setResponseClass(classInstance)
                .setEndpoint(apiUrl)
                .setRequestCode(requestTag)
                .setHeaders(headers)
                .setHandler(this);
        // With no files a plain request is sent. Otherwise the files go as a multipart upload
        // along with the headers.
        if (attachments == null)
            networkEngine.execute();
        else
            networkEngine.sendMultipart(attachments);
    }
}
