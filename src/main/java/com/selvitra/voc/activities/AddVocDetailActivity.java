/*
 * Second step of adding a VOC entry: it collects a title, details, selected input types and up to
 * three file attachments, then either forwards everything to VocFinalSubmitionActivity or saves it
 * as a draft. onCreate can prefill the form from a draft passed in the intent, builds the
 * input-type grid, starts request 87 for the input type list and, only without a draft, request 89
 * for a new CIR number. requestApi builds each network call and onResult handles the answer by the
 * same numeric code. markChecked ticks the draft's input types once the list arrives. Attachments
 * come back through onActivityResult and addAttachment.
 */
package com.selvitra.voc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.util.FilePathUtils;
import app.util.NetworkUtils;
import app.util.StringUtils;
import app.voc.adapter.InputTypeAdapter;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.google.gson.Gson;
import com.selvitra.R;
import com.selvitra.model.ActivityTypeListResponseModel;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.utils.ProfileFiles;
import com.selvitra.voc.models.CustomerInfoResponseModel;
import com.selvitra.voc.models.GenerateCIRResponseModel;
import com.selvitra.voc.models.InputTypeListResponseModel;
import com.selvitra.voc.models.VocListResponseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class AddVocDetailActivity extends BaseActivity {
    private RelativeLayout uploadLayout;
    private ImageView attachmentImageView;
    private EditText titleEditText, detailEditText;
    private Button continueButton, draftButton;
    RecyclerView recyclerView;
    private InputTypeAdapter adapter;
    private ActivityTypeListResponseModel.ActivityTypeResultData activityTypeResultData;
    /**
     * cir holds the CIR number, copied from the draft or set when request 89 succeeds.
     * inputTypeIds is the comma-separated id string, read again from the adapter on every click.
     */
    private String customerId, departmentId,cir,inputTypeIds;
    /**
     * Filled only from a draft's ids, each entry carrying just an id. markChecked compares the
     * fetched input types against these.
     */
    private ArrayList<InputTypeListResponseModel.InputTypeListDataModel> selectedInputTypes = new ArrayList<>();
    /**
     * Non-null when the screen resumes a saved draft. It decides whether a new CIR is requested
     * and supplies fallback ids for the draft request.
     */
    private VocListResponseModel.VocListResultData draftData;
    private CustomerInfoResponseModel.CustomerInfoResultData customerInfoData;

    LinearLayout attachmentLayout;
    /**
     * Files picked so far, in pick order. Their positions become the multipart keys file1, file2,
     * ... in request 90, and the whole list is passed to the final step.
     */
    ArrayList<File> attachedFiles;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Read before the switch so that validateInput, the intent extras and the draft request
        // all see the grid's current selection. This replaces any ids loaded from a draft. The
        // cast relies on setupRecyclerView having run in onCreate.
        inputTypeIds = ((InputTypeAdapter) recyclerView.getAdapter()).getSelectedIds();
        switch (view.getId()) {
            case R.id.attachmentIV:
                // Picking is allowed only below three files: with two attached the picker is
                // requested, with three the message is shown.
                if (attachedFiles != null && attachedFiles.size() < 3) {
                    requestFilePermission();
                } else {
                    showSnackbarMessage("Max 3 file can be added at a time.");
                }
                break;
            case R.id.continueBT:
                if (validateInput()) {
                    // Nothing is sent from here. Every collected value, including null draft or
                    // customer data, travels as an extra and the next screen does the submission.
                    Intent _intent = new Intent(AddVocDetailActivity.this, VocFinalSubmitionActivity.class);
                    _intent.putExtra("customer_info_data",customerInfoData);
                    _intent.putExtra("draft_data_value", draftData);
                    _intent.putExtra("voc_details", detailEditText.getText().toString().trim());
                    _intent.putExtra("cir_value",cir);
                    _intent.putExtra("voc_title", titleEditText.getText().toString().trim());
                    _intent.putExtra("voc_inputtype_ids", inputTypeIds);
                    _intent.putExtra("attached_files", attachedFiles);
                    _intent.putExtra("department_id", departmentId);
                    _intent.putExtra("customer_id", customerId);

                    startActivity(_intent);
                }
                break;


            case R.id.draftBT:
                if (validateInput()) {
                    // Saves the same fields as a draft through addVocDetails. On success onResult
                    // moves on to the dashboard.
                    requestApi(90);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_detail_voc);
        Toolbar toolbar = findViewById(R.id.toolbar);
        attachmentLayout = findViewById(R.id.lnrAttachmentView);
        uploadLayout = findViewById(R.id.uploadRL);
        attachedFiles = new ArrayList<>();

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);

        TextView mTitle = (TextView) findViewById(R.id.txvHeader);
        mTitle.setText(R.string.voc_add_title);
        TextView txvSubHeaderTitle = (TextView) findViewById(R.id.txvSubHeader);
        txvSubHeaderTitle.setVisibility(View.GONE);

        attachmentImageView = findViewById(R.id.attachmentIV);
        continueButton = findViewById(R.id.continueBT);
        draftButton = findViewById(R.id.draftBT);

        attachmentImageView.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        draftButton.setOnClickListener(this);

        titleEditText = (EditText) findViewById(R.id.edtTitle);
        detailEditText = (EditText) findViewById(R.id.edtViewDetail);

        if (getIntent() != null) {
            departmentId = getIntent().getStringExtra("department_id");
            customerId = getIntent().getStringExtra("customer_id");
            customerInfoData = getIntent().getParcelableExtra("customer_info_data");
            draftData = getIntent().getParcelableExtra("draft_data_value");
        }
        // A draft prefills both text fields, its saved ids and its CIR. The input_type string is
        // split on commas, so "3,7" gives two placeholder models with ids "3" and "7" that
        // markChecked later matches against the fetched list.
        if (draftData != null) {
            titleEditText.setText(draftData.getVocdetail().getTitle());
            detailEditText.setText(draftData.getVocdetail().getDetail());
            inputTypeIds = draftData.getVocdetail().getInput_type();
            cir = draftData.getVocdetail().getCir();
            ArrayList<String> inputTypeely = new ArrayList<String>(
                    Arrays.asList(inputTypeIds.split(",")));
            if (inputTypeely.size() > 0) {
                for (String id : inputTypeely) {
                    InputTypeListResponseModel.InputTypeListDataModel inputTypeListDataModel = new InputTypeListResponseModel.InputTypeListDataModel();
                    inputTypeListDataModel.setId(id);
                    selectedInputTypes.add(inputTypeListDataModel);
                }
            }
        }
        // The grid has to exist before request 87 is sent, because that request's result is
        // applied to adapter.
        updateStepIndicator();
        setupRecyclerView();
        // Requests 87 and 89 can be in flight together. Each shows the loading indicator, and each
        // result hides it.
        requestApi(87);

        //API called here to generate CIR no at step 2
        if (draftData == null) {
            requestApi(89);
        }

    }


    /**
     * Marks step one as done (gray title, checked icon, primary-colored connector) and step two as
     * the current step.
     */
    private void updateStepIndicator() {
        View viewStep1 = findViewById(R.id.firstView);
        ImageView stepOneImageView = findViewById(R.id.firstStepIV);
        ImageView stepTwoImageView = findViewById(R.id.secoundStepIV);
        TextView stepOneTextView = findViewById(R.id.txvFirstStepTitle);
        TextView stepTwoTextView = findViewById(R.id.txvSecondStepTitle);
        stepOneTextView.setTextColor(getResources().getColor(R.color.gray_2));
        stepTwoTextView.setTextColor(getResources().getColor(R.color.color_primary));
        stepOneImageView.setImageResource(R.drawable.ic_check_circuler_icon);
        stepTwoImageView.setImageResource(R.drawable.ic_uncheck_circuler_icon);
        viewStep1.setBackgroundColor(ContextCompat.getColor(AddVocDetailActivity.this,R.color.color_primary));
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        adapter = new InputTypeAdapter(AddVocDetailActivity.this);
        recyclerView.setHasFixedSize(true);
        // Three input types per row.
        GridLayoutManager layoutManager = new GridLayoutManager(AddVocDetailActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Checks run in the order title, details, input types, and only the first failure is reported.
     * For example, a blank title and blank details show only the title message. Text is trimmed,
     * so whitespace alone counts as blank.
     */
    private boolean validateInput() {
        String errorMessage = null;
        if (titleEditText.getText().toString().trim().equals("")) {
            errorMessage = "Title can't be blank";
        } else if (detailEditText.getText().toString().trim().equals("")) {
            errorMessage = "Details can't be blank";
        } else if (StringUtils.isEmpty(inputTypeIds)) {
            errorMessage = "Input Types can't be blank";
        }
        if (TextUtils.isEmpty(errorMessage)) {
            return true;
        } else {
            showSnackbarMessage(errorMessage);
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, and only request code 10024 adds an attachment.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 10024) {
            addAttachment(data);
        }
    }

    /**
     * Resolves the picked Uri to a path and adds one row to attachmentLayout. With no data, or a
     * path that cannot be resolved, nothing is added. The file is appended to attachedFiles before
     * its existence is checked, while the name, size and the upload section appear only when the
     * file exists.
     */
    private void addAttachment(Intent data) {
        View attachedLayout;
        String filePath = null;
        if (data != null) {
            Uri uri = data.getData();
            filePath = FilePathUtils.getPathFromUri(this, uri);
        }
        if (!TextUtils.isEmpty(filePath)) {
            attachedLayout = LayoutInflater.from(this).inflate(R.layout.item_attachment, null);
            ImageView removeImageView = attachedLayout.findViewById(R.id.imgRemove);
            TextView textViewName = attachedLayout.findViewById(R.id.txvFileName);
            TextView textViewSize = attachedLayout.findViewById(R.id.txvFileSize);

            File file = new File(filePath);
            attachedFiles.add(file);

            if (file.exists()) {
                uploadLayout.setVisibility(View.VISIBLE);
                String name = file.getName();
                textViewName.setText(name);
                textViewSize.setText(ProfileFiles.formatFileSize(file) + "");
            }

            // The remove icon's listener receives both the File and its row, and the row is tagged
            // with the same File.
            removeImageView.setOnClickListener(new AttachmentRemoveListener(AddVocDetailActivity.this, file, attachedLayout));
            attachedLayout.setTag(file);
            attachmentLayout.addView(attachedLayout);
        }
    }

    /**
     * Without a network only a message is shown: no loading indicator, no request. requestType is
     * also passed as the request code argument and comes back in onResult to select the branch.
     */
    private void requestApi(int requestType) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        Class responseClass = null;
        String endPoint = "";
        HashMap<String, String> headerMap = new HashMap<>();
        HashMap<String, String> multipartEntity = null;
        // Request 87 sends no headers. Request 89 sends the customer id when it is known. Request
        // 90 sends every draft field as a header.
        switch (requestType) {
            case 87:
                responseClass = InputTypeListResponseModel.class;
                showLoading();
                endPoint = "getInputType";
                break;
            case 89:
                responseClass = GenerateCIRResponseModel.class;
                if (customerInfoData != null && customerInfoData.getId() != null) {
                    headerMap.put("customer_id", customerInfoData.getId());
                }
                showLoading();
                endPoint = "getNewCIR";
                break;
            case 90:
                responseClass = BaseResponseModel.class;
                // Only a resumed draft sends its id. An empty id is sent as a single space.
                if (draftData != null && draftData.getVocdetail().getId() != null) {
                    String voc_id = !StringUtils.isEmpty(draftData.getVocdetail().getId()) ? draftData.getVocdetail().getId() : " ";
                    headerMap.put("id", voc_id);
                }
                if (cir != null && !StringUtils.isEmpty(cir)) {
                    headerMap.put("cir", cir);
                }
                // is_draft is always "1" on this path. The continue button sends nothing from this
                // screen.
                headerMap.put("is_draft", "1");
                headerMap.put("title", titleEditText.getText().toString().trim());
                headerMap.put("input_type", inputTypeIds);
                // department_id comes from the intent, falling back to the draft. customer_id
                // tries customerInfoData first, then the intent's customer_id, then the draft's
                // customer, in that order.
                if (departmentId != null && !StringUtils.isEmpty(departmentId)) {
                    headerMap.put("department_id", departmentId);
                } else {
                    if (draftData != null && draftData.getVocdetail().getDepartment_id() != null) {
                        headerMap.put("department_id", draftData.getVocdetail().getDepartment_id());
                    }
                }
                if (customerInfoData != null && customerInfoData.getId() != null) {
                    headerMap.put("customer_id", customerInfoData.getId());
                } else {
                    if (customerId != null && !StringUtils.isEmpty(customerId)) {
                        headerMap.put("customer_id", customerId);
                    } else if (draftData != null) {
                        headerMap.put("customer_id", draftData.getCustomer().getId());
                    }
                }
                headerMap.put("detail", detailEditText.getText().toString().trim());
                // Each attachment becomes a numbered part holding its absolute path. For example,
                // two files give file1 and file2.
                if (attachedFiles != null && attachedFiles.size() > 0) {
                    multipartEntity = new HashMap<String, String>();
                    for (int i = 0; i < attachedFiles.size(); i++) {
                        multipartEntity.put("file" + (i + 1), attachedFiles.get(i).getAbsolutePath());
                    }
                }
                showLoading();
                endPoint = "addVocDetails";
                break;

        }
        NetworkEngine engine = NetworkEngine.init(this)
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestType)
                .setHeaders(headerMap)
                .setHandler(this);

        // Attachments switch the call to a multipart upload; otherwise a plain request is
        // executed.
        if (multipartEntity != null) {
            engine.sendMultipart(multipartEntity);
        } else {
            engine.execute();
        }

    }

    @Override
    public void onResult(Object responseData, boolean success, int requestType) {
        if (success) {
            switch (requestType) {
                case 87:
                    hideLoading();
                    InputTypeListResponseModel inputTypeListResponseModel = (InputTypeListResponseModel) responseData;
                    try {
                        // Status 1 means success. The list is marked against the draft ids before
                        // the adapter receives it, and an empty list leaves the grid unchanged.
                        if (inputTypeListResponseModel.getStatus() == 1) {
                            ArrayList<InputTypeListResponseModel.InputTypeListDataModel> inputTypeListDataModels = inputTypeListResponseModel.getResultData();

                            if (inputTypeListDataModels != null && inputTypeListDataModels.size() > 0) {
                                adapter.setInputTypes(markChecked(inputTypeListDataModels));
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showSnackbarMessage(inputTypeListResponseModel.getMessage() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;

                case 89:
                    hideLoading();
                    GenerateCIRResponseModel generateCIRResponseModel = (GenerateCIRResponseModel) responseData;
                    try {
                        if (generateCIRResponseModel.getStatus() == 1) {
                            // A null CIR in the response keeps any earlier value.
                            if (generateCIRResponseModel.getResultData().getCir() != null) {
                                cir = generateCIRResponseModel.getResultData().getCir();
                            }
                        } else {
                            showSnackbarMessage(generateCIRResponseModel.getMessage() + "");
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                case 90:
                    hideLoading();
                    BaseResponseModel baseResponseModel = (BaseResponseModel) responseData;

                    try {
                        if (baseResponseModel.getStatus() == 1) {
                            showSnackbarMessage("VOC Draft Created Successfully");
                            // The dashboard gets activity type data read back from the JSON cached
                            // under activity_types_data, parsed with the type from
                            // ActivityTypeToken.
                            PreferenceStore persistence = PreferenceStore.getInstance(AddVocDetailActivity.this);
                            String data = persistence.getString("activity_types_data");
                            activityTypeResultData = new Gson().fromJson(data, new ActivityTypeToken(AddVocDetailActivity.this).getType());
                            Intent _intent = new Intent(AddVocDetailActivity.this, DashboardActivity.class);
                            _intent.putExtra("activity_type_result_data", activityTypeResultData);
                            _intent.putExtra("is_from_landing", Boolean.TRUE);
                            _intent.putExtra("is_from_VOC", Boolean.TRUE);
                            startActivity(_intent);
                        } else {
                            showSnackbarMessage(baseResponseModel.getMessage() + "");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;


            }
        } else {
            // On failure responseData is treated as the message text. Concatenating with "" turns
            // a null message into the text "null".
            hideLoading();
            showSnackbarMessage((String) responseData + "");
        }
    }

    /**
     * Ticks, in place, every item whose id equals a draft id (ignoring case) and returns the same
     * list. Without a draft selectedInputTypes is empty and nothing changes. For example, draft
     * ids "3" and "7" against ids 1 to 9 tick items 3 and 7.
     */
    private ArrayList<InputTypeListResponseModel.InputTypeListDataModel> markChecked(ArrayList<InputTypeListResponseModel.InputTypeListDataModel> data) {
        for (int j = 0; j < selectedInputTypes.size(); j++) {
            for (InputTypeListResponseModel.InputTypeListDataModel inputTypeListDataModel : data) {
                if (inputTypeListDataModel.getId().equalsIgnoreCase(selectedInputTypes.get(j).getId())) {
                    inputTypeListDataModel.setChecked(true);
                }
            }
        }
        return data;
    }
}
