/*
 * Lets the user write a new idea with a subject, message, help desk category and up to three
 * attached files, then submit it. Tapping the category field calls sendRequest(77); onResult fills
 * the dropdown through showCategories, and CategoryItemClickListener copies the picked id into
 * categoryId. The send action runs validateAndSubmit, which calls sendRequest(78) to post the
 * fields, using a multipart upload when files are attached. A status of 1 clears the form and
 * opens a dialog whose Close button finishes the activity. handleFileResult and
 * AttachmentRemoveListener keep the attachments list and the attachmentContainer rows in step.
 */
package com.selvitra.brightidea.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.dialogs.SurveyThankDialog;
import app.helpdesk.adapter.SpinnerArrayAdapter;
import app.ui.BaseActivity;
import app.util.FilePathUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.helpdesk.models.HelpDeskCategoryResponseModel;
import com.selvitra.utils.ProfileFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ComposeBrightIdeaActivity extends BaseActivity {
    /**
     * Files queued for upload, one per row in attachmentContainer; package-private so
     * AttachmentRemoveListener can remove entries. Created in onCreate.
     */
    ArrayList<File> attachments;
    LinearLayout attachmentContainer;
    private EditText subjectInput;
    private EditText messageInput;
    private AutoCompleteTextView categorySpinner;
    /**
     * Parallel to categoryTitles: position i in the dropdown maps to categoryIds.get(i). Both stay
     * null until the first category response arrives.
     */
    ArrayList<String> categoryIds;
    private ArrayList<String> categoryTitles;

    /**
     * Selected category id, sent as help_category_id; it holds a single space until the user picks
     * a category.
     */
    String categoryId = " ";

    /**
     * Runs only after a successful submit; it resets the text, rows and queued files, then shows
     * the thank-you dialog.
     */
    private void clearForm() {
        messageInput.setText("");
        subjectInput.setText("");
        attachmentContainer.removeAllViews();
        attachments.clear();
        showSubmittedDialog();
    }

    /**
     * Checks subject, then message, then category, and reports only the first check that fails;
     * the request is sent only when all pass. Subject and message are trimmed, so input of only
     * whitespace counts as blank.
     */
    private void validateAndSubmit() {
        String error = null;

        if (subjectInput.getText().toString().trim().equals("")) {
            error = getString(R.string.brightidea_title_error);
        } else if (messageInput.getText().toString().trim().equals("")) {
            error = getString(R.string.brightidea_description_error);
        }

        else if (StringUtils.isEmpty(categoryId)) {
            error = getString(R.string.please_select_category_brightidea_error);
        }

        if (!TextUtils.isEmpty(error)) {
            showSnackbarMessage(error);
        } else {
            sendRequest(78);
        }
    }

    private void showSubmittedDialog() {
        SurveyThankDialog dialog = new SurveyThankDialog();
        Bundle args = new Bundle();
        args.putString("message_text",
                getString(R.string.submittionstatus_brightidea));
        args.putString("action_text", "Close");
        dialog.setArguments(args);
        dialog.setClickListener(new DialogCloseListener(this));
        dialog.show(getSupportFragmentManager(),
                SurveyThankDialog.class.getSimpleName());
    }

    /**
     * Resolves the picked content URI to a file path and adds a row for it. The file is queued
     * even if it does not exist on disk; its name and size are filled in only when it does.
     */
    private void handleFileResult(final Intent data) {
        String filePath = null;
        if (data != null) {
            filePath = FilePathUtils.getPathFromUri(this, data.getData());
        }

        if (!TextUtils.isEmpty(filePath)) {
            View genrtedLayout = LayoutInflater.from(this).inflate(R.layout.item_attachment, null);
            ImageView removeAttachment = genrtedLayout.findViewById(R.id.imgRemove);
            TextView attachFileName = genrtedLayout.findViewById(R.id.txvFileName);
            TextView attachFileSize = genrtedLayout.findViewById(R.id.txvFileSize);
            File uploadFile = new File(filePath);
            attachments.add(uploadFile);
            if (uploadFile.exists()) {
                attachFileName.setText(uploadFile.getName());
                attachFileSize.setText(ProfileFiles.formatFileSize(uploadFile) + "");
            }
            removeAttachment.setOnClickListener(new AttachmentRemoveListener(this, uploadFile, genrtedLayout));
            genrtedLayout.setTag(uploadFile);
            attachmentContainer.addView(genrtedLayout);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Only request code 10234 is treated as a file pick result.
        if (requestCode == 10234) {
            handleFileResult(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_compose_bright_idea);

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

        // Must exist before any attach or remove action runs, since both read it.
        attachments = new ArrayList<>();
        attachmentContainer = findViewById(R.id.lnrAttachmentView);
        messageInput = findViewById(R.id.edtMessage);
        subjectInput = findViewById(R.id.edtSubject);
        categorySpinner = findViewById(R.id.cotegorylist);

        // Not focusable, so a tap opens no keyboard and instead fires the click listener that
        // loads categories.
        categorySpinner.setClickable(true);
        categorySpinner.setFocusable(false);
        categorySpinner.setOnClickListener(new CategoryDropdownClickListener (this));
        categorySpinner.setOnItemClickListener(new CategoryItemClickListener(this));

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
            validateAndSubmit();
            return true;
        } else if (item.getItemId() == R.id.action_attach) {
            // Caps the queue at three: with two files attached the picker opens again, and with
            // three the message is shown.
            if (attachments != null && attachments.size() < 3) {
                requestFileManagerPermission();
            } else {
                showSnackbarMessage("Max 3 file can be added at a time.");
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(final Object object, final boolean flag, final int requestID) {
        if (!flag) {
            hideLoading();
            showSnackbarMessage((String) object + "");
            return;
        }
        if (requestID == 77) {
            hideLoading();
            HelpDeskCategoryResponseModel helpDeskCategoryResponseModel = (HelpDeskCategoryResponseModel) object;
            // Any exception while reading the response model falls back to the generic error
            // message.
            try {
                if (helpDeskCategoryResponseModel.getStatus() == 1) {
                    ArrayList<HelpDeskCategoryResponseModel.HelpCategoryDataModel> result = helpDeskCategoryResponseModel.getResultData();
                    if (result != null && result.size() > 0) {
                        showCategories(result);
                    } else {
                        showSnackbarMessage("No category available to select");
                    }
                } else {
                    showSnackbarMessage(helpDeskCategoryResponseModel.getMessage()
                            + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showSnackbarMessage(getString(R.string.api_response_error));
            }
        } else if (requestID == 78) {
            hideLoading();
            final BaseResponseModel sendReportResultModel = (BaseResponseModel) object;
            try {
                if (sendReportResultModel.getStatus() == 1) {
                    clearForm();
                } else {
                    showSnackbarMessage(sendReportResultModel
                            .getMessage() + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showSnackbarMessage(getString(R.string.api_response_error));
            }
        }
    }

    // 77 loads the help desk categories, 78 submits the idea with its attachments
    void sendRequest(final int requestId) {

        // Without a connection nothing is sent and no loading indicator is shown.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }

        Class response = null;
        String endPoint = "";
        // The form fields travel as headers for the submit request; the category request sends an
        // empty map.
        HashMap<String, String> headers = new HashMap<String, String>();

        // Stays null unless files are attached, which picks a plain execute over a multipart
        // upload below.
        HashMap<String, String> files = null;
        if (requestId == 77) {
            response = HelpDeskCategoryResponseModel.class;
            endPoint = "getHelpdeskCategory";
            showLoading();

        } else if (requestId == 78) {
            response = BaseResponseModel.class;
            endPoint = "ideaCompose";

            headers.put("help_category_id", categoryId);
            headers.put("subject", subjectInput.getText().toString().trim());
            headers.put("message", messageInput.getText().toString().trim());

                if (attachments != null && attachments.size() > 0) {
                    files = new HashMap<>();
                    for (int i = 0; i < attachments.size(); i++) {
                        // Keys are numbered from one: two attachments become file1 and file2, each
                        // mapped to its absolute path.
                        files.put("file" + (i + 1), attachments.get(i).getAbsolutePath());
                    }
                }

            showLoading();
        }

        // onResult on this activity receives the response parsed into the chosen class, along with
        // requestId.
        NetworkEngine engine = NetworkEngine.init(this).setResponseClass(response)
                .setEndpoint(endPoint).setRequestCode(requestId)
                .setHeaders(headers)
                .setHandler(this);
        if (files == null) {
            engine.execute();
        }
        else {
            engine.sendMultipart(files);
        }
    }

    /**
     * Rebuilds titles and ids from scratch on each load, in matching order, so entries from an
     * earlier load never mix with new ones.
     */
    private void showCategories(final ArrayList<HelpDeskCategoryResponseModel.HelpCategoryDataModel> result) {
        setSoftInputAdjustResize();
        categoryTitles = new ArrayList<String>();
        categoryIds = new ArrayList<String>();
        for (HelpDeskCategoryResponseModel.HelpCategoryDataModel cat : result) {
            categoryTitles.add(cat.getHelpCategory().getTitle());
            categoryIds.add(cat.getHelpCategory().getId());
        }
        SpinnerArrayAdapter adapter = new SpinnerArrayAdapter(this, R.layout.spinner_rows, categoryTitles);
        categorySpinner.setAdapter(adapter);

        // Opens the list at once, so the tap that started the load shows the choices without a
        // second tap.
        categorySpinner.showDropDown();
    }
}
