/*
 * Runs the screen for writing a new message or a reply, with up to three file attachments, and
 * sends it through requestApi. onCreate picks one of two ways to choose recipients. When the
 * message-v2 flag is on and the stored app_type is neither LMS nor ULS, the screen shows a token
 * search box filled from a searchUser request, plus group picker buttons; otherwise it shows a
 * batch spinner and a recipients picker screen. In both modes the chosen people live in
 * selectedUsers, which intent extras, picker results and token events all update. Each network
 * request comes back to onResult under its request code, and validateAndSend must pass before the
 * compose request is made.
 */
package com.selvitra.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.BaseActivity;
import app.util.DateUtils2;
import app.util.FilePathUtils;
import app.util.NetworkUtils;
import app.session.SessionManager;
import app.ui.adapters.CourseSpinnerAdapter;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.contact.model.ContactListResponseModel;
import com.selvitra.message.widget.ContactsCompletionView;
import com.selvitra.model.BatchUserResponseModel;
import com.selvitra.model.CourseListResponseModel;
import com.selvitra.model.MessageDetailResponseModel;
import com.selvitra.model.MessageListResponseModel;
import com.selvitra.model.SearchUserData;
import com.selvitra.model.SearchUserResponseModel;
import com.selvitra.utils.ProfileFiles;
import com.tokenautocomplete.TokenCompleteTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComposeMessageActivity extends BaseActivity implements TokenCompleteTextView.TokenListener<SearchUserData> {

    /**
     * Request codes given to NetworkEngine and matched again in onResult; in requestApi each one
     * picks the endpoint, the parameters and the response type.
     */
    private final static int COMPOSE_MESSAGE = 15, COMPOSE_REPLY = 12, FETCH_USER_BY_BATCH = 57, FETCH_SEARCHUSER = 68;
    private EditText messageBox, subjectBox;
    /**
     * Batch user lists keyed by batch id, filled by the finduserbybatch response and read when the
     * recipients view is tapped; it is created only in batch (non-v2) mode.
     */
    HashMap<String, BatchUserResponseModel.BatchUserResultData> batchResults;
    /**
     * Current recipients in both modes; it stays null until onCreate or a picker result sets it,
     * and recipientsText turns it into the displayed names or the to_id list.
     */
    private ArrayList<BatchUserResponseModel.UserData> selectedUsers;
    /**
     * Set when the caller passes a batch_id extra; it disables the spinner and makes taps on the
     * recipients view do nothing, so the preset recipients stay fixed.
     */
    boolean batchLocked;
    String batchId;
    private String parentMessageId, userGroup;
    private TextView recipientsView;
    private CheckBox doubtBox, importantBox;
    LinearLayout attachmentContainer;
    ArrayList<File> attachedFiles;
    /**
     * Spinner position of the preset batch, or -1 when batch_id matched no course.
     */
    int batchPosition = -1;
    private COMPOSE_MESSAGE_FROM flowFrom;
    /**
     * Contact lists per user group, so a second tap on the same group button skips the
     * getLearnerList request; it is created only in v2 mode.
     */
    private HashMap<String, List<BatchUserResponseModel.UserData>> groupUserCache;
    private ContactsCompletionView tokenView;
    private boolean messageV2Enabled;
    private PreferenceStore prefs;

    /**
     * Clears the rows and attachedFiles together so the attachment views and the list sent as
     * multipart stay in step.
     */
    private void resetForm() {
        messageBox.setText("");
        subjectBox.setText("");
        attachmentContainer.removeAllViews();
        attachedFiles.clear();
    }

    /**
     * userGroup must be set before this call. A cached list opens the picker at once; otherwise
     * FETCH_USER_BY_BATCH fetches it, and onResult caches it and opens the picker.
     */
    private void loadGroupUsers() {
        if (groupUserCache.containsKey(userGroup)) {
            // The cast holds because the cache only receives ArrayList values built by toUserList.
            ArrayList<BatchUserResponseModel.UserData> cachedUsers = (ArrayList<BatchUserResponseModel.UserData>) groupUserCache.get(userGroup);
            openContactPicker(userGroup, cachedUsers);
        } else {
            requestApi(FETCH_USER_BY_BATCH);
        }
    }


    /**
     * Checks run in order and only the first failure is shown: batch, then recipients, subject and
     * message; only when all pass is the compose request made.
     */
    private void validateAndSend() {
        String error = null;
        // The negated part is the v2 test, so a missing batchId is an error only in batch mode,
        // where batch_id is really sent; v2 mode sends "0".
        if (TextUtils.isEmpty(batchId) && !(messageV2Enabled && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS"))) {
            error = "Select Batch first";
        } else if (selectedUsers == null || selectedUsers == null || selectedUsers.size() <= 0) {
            error = "Select recipients to send message";
        } else if (subjectBox.getText().toString().trim().equals("")) {
            error = "Subject can't be blank";
        } else if (messageBox.getText().toString().trim().equals("")) {
            error = "Message can't be blank";
        }

        if (!TextUtils.isEmpty(error)) {
            showSnackbar(recipientsView, error);
        } else {
            requestApi(COMPOSE_MESSAGE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the selection and attachments as they were; data is read only
        // after RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The batch user picker gets the current selection and returns the full new one, so its
        // result replaces selectedUsers rather than merging into it.
        if (requestCode == 1003) {
            selectedUsers = data.getParcelableArrayListExtra("selected_user");
            recipientsView.setText(recipientsText(false));
        }
        // The group contact picker result is merged: each user not already in selectedUsers is
        // added and also shown as a token. Whether a user counts as already present depends on how
        // UserData defines equality.
        if (requestCode == 1040) {
            if (selectedUsers == null) {
                selectedUsers = new ArrayList<>();
            }
            ArrayList<BatchUserResponseModel.UserData> user = data.getParcelableArrayListExtra("selected_user");
            for (BatchUserResponseModel.UserData userData : user) {
                if (!selectedUsers.contains(userData)) {
                    selectedUsers.add(userData);
                    SearchUserData searchUserData = new SearchUserData();
                    searchUserData.setId(userData.getId());
                    searchUserData.setFname(userData.getName());
                    tokenView.addObject(searchUserData);
                }
            }
        }
        // file picked for attachment
        if (requestCode == 10234) {
            addAttachment(data);
        }
    }

    @Override
    public void onClick(View v) {
        // Each group button sets userGroup to "1", "2" or "3" before loading, because
        // loadGroupUsers and the getLearnerList request both read that field. These listeners are
        // attached only in v2 mode.
        switch (v.getId()) {
            case R.id.txvAll:
                userGroup = "1";
                loadGroupUsers();
                break;
            case R.id.txvDepartment:
                userGroup = "2";
                loadGroupUsers();
                break;
            case R.id.txvTeam:
                userGroup = "3";
                loadGroupUsers();
                break;
            // This listener is attached only in batch mode when no preset recipient came in. It
            // opens the picker with the users fetched for the chosen batch.
            case R.id.txvRecipients:
                if (batchLocked) {
                    return;
                }
                if (TextUtils.isEmpty(batchId)) {
                    showSnackbar(recipientsView, "Select Batch first");
                } else {
                    openBatchUserPicker(batchResults.get(batchId));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_message);
        // The v2 flag and prefs are set here because every mode check below reads them.
        messageV2Enabled = getResources().getBoolean(R.bool.is_message_v2);
        prefs = PreferenceStore.getInstance(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);

        TextView toolbarTitle = findViewById(R.id.txvHeader);
        toolbarTitle.setText("New Message");
        TextView subtitle = findViewById(R.id.txvSubHeader);
        subtitle.setVisibility(View.GONE);
        attachedFiles = new ArrayList<>();
        attachmentContainer = findViewById(R.id.lnrAttachmentView);
        doubtBox = findViewById(R.id.chkDoubt);
        importantBox = findViewById(R.id.chkImportant);
        messageBox = findViewById(R.id.edtMessage);
        subjectBox = findViewById(R.id.edtSubject);
        recipientsView = findViewById(R.id.txvRecipients);
        Spinner spinner = findViewById(R.id.spnrBatch);
        // The spinner lists the courses held by SessionManager, and the preset batch is later
        // looked up in the same list.
        CourseSpinnerAdapter adapter = new CourseSpinnerAdapter(this, SessionManager.getInstance().getCourses());
        spinner.setAdapter(adapter);
        tokenView = findViewById(R.id.searchView);

        // Three starting cases: a batch_id extra (recipients preset and locked), only a user_id
        // extra (one preset recipient), or neither (empty selection).
        if (getIntent().getStringExtra("batch_id") != null) {
            batchLocked = true;
            // Without a students_list extra, a single recipient is built from the user_id and
            // user_name extras.
            if (getIntent().hasExtra("students_list")) {
                selectedUsers = getIntent().getParcelableArrayListExtra("students_list");
            } else {
                BatchUserResponseModel.UserData selectedUser = new BatchUserResponseModel.UserData();
                selectedUser.setId(getIntent().getStringExtra("user_id"));
                selectedUser.setName(getIntent().getStringExtra("user_name"));
                selectedUsers = new ArrayList<>();
                selectedUsers.add(selectedUser);
            }
            // In v2 mode the preset recipients appear as tokens; in batch mode their names go into
            // the recipients view and the matching batch is preselected.
            if (messageV2Enabled && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                for (BatchUserResponseModel.UserData user : selectedUsers) {
                    SearchUserData userData = new SearchUserData();
                    userData.setId(user.getId());
                    userData.setFname(user.getName());
                    tokenView.addObject(userData);
                }
            } else {
                // Here batchId is set to the batch_id extra. It is then looked up in the course
                // list to preselect the spinner.
                batchId = getIntent().getStringExtra("batch_id");
                recipientsView.setText(recipientsText(false));
                for (int idx = 0; idx < SessionManager.getInstance().getCourses().size(); idx++) {
                    if (TextUtils.equals(((CourseListResponseModel.CourseListResultdata) SessionManager.getInstance().getCourses().get(idx)).getId(), batchId)) {
                        // The stored position is the course index plus one, so a match at index 2
                        // gives position 3.
                        batchPosition = idx + 1;
                        break;
                    }
                }
                if (batchPosition != -1) {
                    // select the batch in the spinner after a short delay
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // The task gets this activity and the spinner and runs on the main looper 200
                    // ms after onCreate.
                    handler.postDelayed(new SpinnerSelectionTask(ComposeMessageActivity.this, spinner), 200);
                }
            }
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("user_id"))) {
            BatchUserResponseModel.UserData selectedUser = new BatchUserResponseModel.UserData();
            selectedUser.setId(getIntent().getStringExtra("user_id"));
            selectedUser.setName(getIntent().getStringExtra("user_name"));
            selectedUsers = new ArrayList<>();
            selectedUsers.add(selectedUser);
            if (messageV2Enabled && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                SearchUserData userData = new SearchUserData();
                userData.setId(selectedUser.getId());
                userData.setFname(selectedUser.getName());
                tokenView.addObject(userData);
            } else {
                recipientsView.setText(recipientsText(false));
            }
        } else {
            // With no preset, v2 mode starts an empty list for token events to fill, and batch
            // mode lets the user tap the recipients view to pick.
            if (messageV2Enabled && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS"))
                selectedUsers = new ArrayList<>();
            else
                recipientsView.setOnClickListener(this);

        }
        final TextView parentMessageTime = findViewById(R.id.txvParentMessageTime);
        final TextView parentMessage = findViewById(R.id.txvParentMessage);
        final View separatorParentMessage = findViewById(R.id.separatorParentMessage);
        // Parent message views start hidden and are shown only when the reply data below is
        // present.
        parentMessageTime.setVisibility(View.GONE);
        parentMessage.setVisibility(View.GONE);
        separatorParentMessage.setVisibility(View.GONE);
        flowFrom = (COMPOSE_MESSAGE_FROM) getIntent().getSerializableExtra("flow_from");
        // Reply flow: it needs message_data with a non-null group list; without it the screen acts
        // like a new message but still posts to messageReply.
        if (flowFrom != null && flowFrom == COMPOSE_MESSAGE_FROM.MESSAGE_REPLY) {
            MessageDetailResponseModel.MessageResultData messageData = getIntent().getParcelableExtra("message_data");
            if (messageData != null && messageData.getMessage().getGroup_list() != null) {
                // In v2 mode every member of the parent's group list becomes a recipient token.
                if (messageV2Enabled && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                    for (MessageListResponseModel.GroupUser user : messageData.getMessage().getGroup_list()) {
                        SearchUserData userData = new SearchUserData();
                        userData.setId(user.getId());
                        userData.setFname(user.getUsername());
                        tokenView.addObject(userData);
                    }
                }
                parentMessageTime.setVisibility(View.VISIBLE);
                parentMessage.setVisibility(View.VISIBLE);
                separatorParentMessage.setVisibility(View.VISIBLE);
                subjectBox.setText("Re: " + messageData.getMessage().getSubject());
                String fromId = messageData.getMessage().getFrom_id();
                String myId = PreferenceStore.getInstance(this).getString("user_id");
                // When the parent's from_id equals the stored user_id the header reads "... . You
                // wrote"; otherwise it uses the sender's name.
                String fromName = myId.equals(fromId) ? "You" : messageData.getMessage().getFrom_name();
                String wroteText = ". " + fromName + " wrote";
                // created is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "EEE, MMM dd, yyyy 'at'
                // HH:mm", followed by who wrote it.
                parentMessageTime.setText("On " + DateUtils2.convertDateFormat(messageData.getMessage().getCreated(), "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd, yyyy 'at' HH:mm") + wroteText);
                parentMessage.setText(messageData.getMessage().getMessage());
                messageBox.requestFocus();
                // requestApi sends this id as message_id; the doubt checkbox is hidden because
                // replies never read it.
                parentMessageId = messageData.getMessage().getId();
                doubtBox.setVisibility(View.GONE);

            }
        }

        // Mode setup: v2 mode shows the search box and group buttons and uses the important
        // checkbox; batch mode shows the picker, the spinner and an optional doubt checkbox.
        if (messageV2Enabled && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
            groupUserCache = new HashMap<>();
            tokenView.setPrefix("To: ");
            tokenView.setTokenListener(this);
            // Duplicate tokens are refused here, and onTokenAdded also skips users already
            // selected.
            tokenView.allowDuplicates(false);
            // The full user list for the search adapter is requested in both the reply and the new
            // message case.
            if (flowFrom != null && flowFrom == COMPOSE_MESSAGE_FROM.MESSAGE_REPLY) {
                requestApi(FETCH_SEARCHUSER);
            } else {
                requestApi(FETCH_SEARCHUSER);
            }
            findViewById(R.id.lnrContactSearchContainer).setVisibility(View.VISIBLE);
            findViewById(R.id.lnrContactPickContainer).setVisibility(View.GONE);
            doubtBox.setVisibility(View.GONE);
            importantBox.setVisibility(View.VISIBLE);
            findViewById(R.id.txvAll).setOnClickListener(this);
            findViewById(R.id.txvDepartment).setOnClickListener(this);
            findViewById(R.id.txvTeam).setOnClickListener(this);
        } else {
            // batchResults exists only in this mode, which is the only mode that reads it.
            batchResults = new HashMap<>();
            findViewById(R.id.lnrContactSearchContainer).setVisibility(View.GONE);
            findViewById(R.id.lnrContactPickContainer).setVisibility(View.VISIBLE);
            doubtBox.setVisibility(SessionManager.getInstance().isDoubtEnabled() ? View.VISIBLE : View.GONE);
            importantBox.setVisibility(View.GONE);
            if (batchLocked) {
                spinner.setEnabled(false);
            }
            spinner.setOnItemSelectedListener(new CourseSelectionListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.compose_message, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else if (item.getItemId() == R.id.action_send) {
            validateAndSend();
            return true;
        } else if (item.getItemId() == R.id.action_attach) {
            // Another file may be picked while fewer than three are attached; with three attached
            // only the limit message is shown.
            if (attachedFiles != null && attachedFiles.size() < 3) {
                requestFileManagerPermission();
            } else {
                showSnackbarMessage("Max 3 file can be added at a time.");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each request puts its parameters into the headers map given to NetworkEngine. Without a
     * network connection only a message is shown, no loading indicator starts and nothing is sent.
     */
    void requestApi(int requestId) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbar(recipientsView, getString(R.string.error_network_not_available));
            return;
        }
        Class responseClass = null;
        String endpoint = "";
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> fileParams = null;
        switch (requestId) {
            case FETCH_SEARCHUSER: {
                responseClass = SearchUserResponseModel.class;
                headers.put("name", "");
                // Asks for page 1 with a limit of 1000; onResult passes the whole result list to
                // the search adapter.
                headers.put("limit", "1000");
                headers.put("page", "1");
                endpoint = "searchUser";
                break;
            }
            case COMPOSE_MESSAGE: {
                responseClass = BaseResponseModel.class;
                endpoint = "messageCompose";
                if (flowFrom != null && flowFrom == COMPOSE_MESSAGE_FROM.MESSAGE_REPLY) {
                    headers.put("message_id", parentMessageId);
                    // to_id wraps the comma-joined ids in brackets, so selected ids 7 and 9 are
                    // sent as "[7,9]".
                    headers.put("to_id", "[" + recipientsText(true) + "]");
                    // In v2 mode is_doubt comes from the important checkbox; a reply in batch mode
                    // sends no is_doubt at all.
                    if (messageV2Enabled && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                        headers.put("is_doubt", importantBox.isChecked() ? "1" : "0");
                    }
                    endpoint = "messageReply";
                } else {
                    if (messageV2Enabled && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                        headers.put("is_doubt", importantBox.isChecked() ? "1" : "0");
                    } else {
                        headers.put("is_doubt", doubtBox.isChecked() ? "1" : "0");
                    }
                    headers.put("to_id", "[" + recipientsText(true) + "]");
                }
                headers.put("subject", subjectBox.getText().toString().trim());
                headers.put("message", messageBox.getText().toString().trim());
                // v2 mode always sends batch_id "0"; batch mode sends the selected batchId.
                headers.put("batch_id", messageV2Enabled && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS") ? "0" : batchId);
                if (attachedFiles != null && attachedFiles.size() > 0) {
                    fileParams = new HashMap<>();
                    // Files are numbered from 1, so three attachments go as file1, file2 and file3
                    // with their absolute paths.
                    for (int fileIdx = 0; fileIdx < attachedFiles.size(); fileIdx++) {
                        fileParams.put("file" + (fileIdx + 1), attachedFiles.get(fileIdx).getAbsolutePath());
                    }
                }
                showLoading();
                break;
            }

            // Fetches the users of batchId from finduserbybatch; onResult stores them in
            // batchResults under that id.
            case COMPOSE_REPLY: {
                responseClass = BatchUserResponseModel.class;
                endpoint = "finduserbybatch";
                headers.put("batch_id", batchId);
                showLoading();
                break;
            }

            // Fetches the contacts of the current userGroup; the result is cached and opens the
            // contact picker.
            case FETCH_USER_BY_BATCH: {
                showLoading();
                responseClass = ContactListResponseModel.class;
                headers.put("user_group", userGroup);
                endpoint = "getLearnerList";
                break;
            }
        }
        NetworkEngine engine = NetworkEngine
                .init(this)
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setRequestCode(requestId)
                .setHeaders(headers)
                .setHandler(this);
        // Any attachment switches the request to multipart; otherwise it is sent as a plain
        // request.
        if (fileParams == null) {
            engine.execute();
        } else {
            engine.sendMultipart(fileParams);
        }

    }


    /**
     * Passes the group's users, the group and the current selection; the result comes back under
     * code 1040 and is merged in onActivityResult.
     */
    private void openContactPicker(String userGroup, ArrayList<BatchUserResponseModel.UserData> userList) {
        Intent intent = new Intent(this, MessageContactUserPickerActivity.class);
        intent.putExtra("contact_user_list", userList);
        intent.putExtra("user_group", userGroup);
        intent.putExtra("selected_user", selectedUsers);
        startActivityForResult(intent, 1040);
    }

    /**
     * Items are drawn with the primary color, and the Select click style makes a tapped token
     * selectable rather than removing it at once.
     */
    private void setSearchAdapter(SearchUserData[] userData) {
        int textView = ContextCompat.getColor(ComposeMessageActivity.this, R.color.color_primary);
        UserSearchAdapter uss = new UserSearchAdapter(this, ComposeMessageActivity.this, R.layout.message_search_item_view, userData, textView);
        tokenView.setAdapter(uss);
        tokenView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
    }

    @Override
    public void onResult(Object responseData, boolean isSuccess, int reqId) {

        // On failure responseData is treated as the error text, and any loading indicator is
        // hidden.
        if (!isSuccess) {
            hideLoading();
            showSnackbar(recipientsView, "" + (String) responseData);
        } else {
            switch (reqId) {
                case COMPOSE_REPLY: {
                    hideLoading();
                    BatchUserResponseModel batchUserResponse = (BatchUserResponseModel) responseData;
                    try {
                        // Status 1 means success; any other status shows the server message, and
                        // an exception while reading the response shows a generic error.
                        if (batchUserResponse.getStatus() == 1) {
                            if (batchUserResponse.getResultData() != null) {
                                BatchUserResponseModel.BatchUserResultData resultData = batchUserResponse.getResultData();
                                batchResults.put(batchId, resultData);
                            }
                        } else {
                            showSnackbar(recipientsView, "" + batchUserResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar(recipientsView, getString(R.string.api_response_error));
                    }
                    break;
                }

                case COMPOSE_MESSAGE: {
                    hideLoading();
                    BaseResponseModel composeResponse = (BaseResponseModel) responseData;
                    try {
                        if (composeResponse.getStatus() == 1) {
                            // On success the form is cleared and the screen finished before the
                            // server message is shown as a toast.
                            resetForm();
                            finish();
                            showToast("" + composeResponse.getMessage());
                        } else {
                            showSnackbar(recipientsView, "" + composeResponse.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar(recipientsView, getString(R.string.api_response_error));
                    }
                    break;
                }

                case FETCH_USER_BY_BATCH: {
                    hideLoading();
                    ContactListResponseModel listResponseModel = (ContactListResponseModel) responseData;
                    try {
                        if (listResponseModel.getStatus() == 1) {
                            ArrayList<ContactListResponseModel.ContactResultData> resultData = listResponseModel.getResultData();
                            // An empty list shows a message and caches nothing, so the next tap on
                            // that group asks the server again.
                            if (resultData != null && resultData.size() > 0) {
                                ArrayList<BatchUserResponseModel.UserData> userDataList = toUserList(resultData);
                                groupUserCache.put(userGroup, userDataList);
                                openContactPicker(userGroup, userDataList);
                            } else
                                showSnackbarMessage("No users available to select");
                        } else {
                            showSnackbarMessage("" + listResponseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                }
                case FETCH_SEARCHUSER: {
                    // This request never starts the loading indicator, so this case does not hide
                    // it.
                    SearchUserResponseModel searchUserResponseModel = (SearchUserResponseModel) responseData;
                    try {
                        if (searchUserResponseModel.getStatus() == 1) {
                            if (searchUserResponseModel.getResultData() != null && searchUserResponseModel.getResultData().size() > 0) {
                                // The result list is copied into an array of the same size for the
                                // adapter.
                                SearchUserData data[] = new SearchUserData[searchUserResponseModel.getResultData().size()];
                                data = searchUserResponseModel.getResultData().toArray(data);
                                setSearchAdapter(data);
                            } else {
                                showSnackbar(recipientsView, "No result");
                            }
                        } else {
                            showSnackbar(recipientsView, "" + searchUserResponseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar(recipientsView, getString(R.string.api_response_error));
                    }
                    break;
                }
            }
        }
    }

    /**
     * The path is resolved from the returned URI; a null intent or an empty path adds no row and
     * no file.
     */
    private void addAttachment(Intent result) {
        String filePath = null;
        if (result != null) {
            filePath = FilePathUtils.getPathFromUri(this, result.getData());
        }

        if (!TextUtils.isEmpty(filePath)) {
            View attachmentView = LayoutInflater.from(this).inflate(R.layout.item_attachment, null);
            ImageView removeView = attachmentView.findViewById(R.id.imgRemove);
            TextView secondaryTextView = attachmentView.findViewById(R.id.txvFileName);
            TextView subtitleTextView = attachmentView.findViewById(R.id.txvFileSize);
            File file = new File(filePath);
            // The file is recorded even when it does not exist; then its row shows no name or
            // size, but it still counts toward the limit of three and is sent.
            attachedFiles.add(file);
            if (file.exists()) {
                secondaryTextView.setText(file.getName());
                subtitleTextView.setText("" + ProfileFiles.formatFileSize(file));
            }

            // The remove listener gets the file and its row, and the tag ties the row to the file.
            removeView.setOnClickListener(new AttachmentRemoveListener(this, file, attachmentView));
            attachmentView.setTag(file);
            attachmentContainer.addView(attachmentView);
        }
    }

    /**
     * Copies each contact's id and full name into a UserData so both pickers work with the same
     * type.
     */
    private ArrayList<BatchUserResponseModel.UserData> toUserList(ArrayList<ContactListResponseModel.ContactResultData> rawList) {
        ArrayList<BatchUserResponseModel.UserData> userList = new ArrayList<>();
        for (ContactListResponseModel.ContactResultData user : rawList) {
            BatchUserResponseModel.UserData userData = new BatchUserResponseModel.UserData();
            userData.setId(user.getId());
            userData.setName(user.getFullName());
            userList.add(userData);
        }
        return userList;
    }

    /**
     * Passes the chosen batch's users and the current selection; the result comes back under code
     * 1003 and replaces the selection.
     */
    private void openBatchUserPicker(BatchUserResponseModel.BatchUserResultData userData) {
        Intent userIntent = new Intent(this, BatchUserListActivity.class);
        userIntent.putExtra("batch_user", userData);
        userIntent.putExtra("selected_user", selectedUsers);
        startActivityForResult(userIntent, 1003);
    }

    /**
     * Joins the selection with "," for ids or ", " for names: ids 7 and 9 give "7,9", names Ann
     * and Bo give "Ann, Bo".
     */
    public String recipientsText(boolean getIds) {
        StringBuilder builder = new StringBuilder();
        if (selectedUsers != null && selectedUsers.size() > 0) {
            for (BatchUserResponseModel.UserData userData : selectedUsers) {
                builder.append(getIds ? "" + userData.getId() : userData.getName());
                builder.append(getIds ? "," : ", ");
            }
            // Drops the trailing separator, one character for ids and two for names.
            return ((builder.substring(0, builder.length() - (getIds ? 1 : 2))));
        } else {
            // "To" is returned for an empty or null selection and fills the recipients view;
            // validateAndSend blocks sending with no recipients.
            return "To";
        }
    }

    @Override
    public void onTokenAdded(SearchUserData searchUserData) {
        BatchUserResponseModel.UserData userData = new BatchUserResponseModel.UserData();
        userData.setId(searchUserData.getId());
        userData.setName(searchUserData.getFullName());
        if (!selectedUsers.contains(userData)) {
            selectedUsers.add(userData);
        }
    }

    @Override
    public void onTokenRemoved(SearchUserData searchUserData) {
        BatchUserResponseModel.UserData userData = new BatchUserResponseModel.UserData();
        userData.setId(searchUserData.getId());
        userData.setName(searchUserData.getFullName());
        if (selectedUsers.contains(userData)) {
            selectedUsers.remove(userData);
        }
    }

    /**
     * Callers pass one of these as flow_from; this class only checks for MESSAGE_REPLY and treats
     * every other value, or none, as a new message.
     */
    public enum COMPOSE_MESSAGE_FROM {
        NEW_MESSAGE,
        MESSAGE_REPLY,
        BATCHMATE,
        LIVE_CLASS,
        SRM_CONNECT
    }
}
