/*
 * Final step of creating a VOC: it shows a read-only summary, then sends it to the "addVocDetails"
 * endpoint. The summary comes either from extras set by the earlier steps (customer info, title,
 * details, CIR and files) or, failing that, from a draft VocListResultData. submitVoc builds the
 * request from those same fields, preferring the extras over the draft, and sends it as multipart
 * when files are attached. NetworkEngine reports back through onResult with request code 90; on
 * success the user is sent to DashboardActivity with activity types read from preferences.
 */
package com.selvitra.voc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.google.gson.Gson;
import com.selvitra.R;
import com.selvitra.model.ActivityTypeListResponseModel;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.voc.models.CustomerInfoResponseModel;
import com.selvitra.voc.models.VocListResponseModel;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class VocFinalSubmitionActivity extends BaseActivity {

    private LinearLayout attachmentView;
    private RelativeLayout uploadLayout;
    /**
     * Taken only from "voc_inputtype_ids"; it is sent as input_type, or as a single space when
     * empty.
     */
    private String inputTypeIds;
    /**
     * The initial empty list is replaced in onCreate by the serializable extra, which may be null;
     * every later use checks for null first.
     */
    private ArrayList<File> attachedFiles = new ArrayList<>();


    /**
     * The customer chosen in an earlier step; its id wins over customerId and the draft's customer
     * when submitting.
     */
    private CustomerInfoResponseModel.CustomerInfoResultData customerInfo;
    /**
     * Stays null unless "cir_value" is present. A null value both blocks fillForm and makes
     * submitVoc fall back to the draft's CIR.
     */
    private String cir;
    private String voc_title;
    private String details;
    private Button submitButton;
    /**
     * The draft being resumed, if any; it is the fallback source for both display and request
     * fields.
     */
    private VocListResponseModel.VocListResultData vocData;

    /**
     * Fallback ids from the previous screen, used when customerInfo or the department is not
     * otherwise available.
     */
    private String customerId;
    private String departmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voc_final_submition);
        Toolbar toolbar = findViewById(R.id.toolbar);
        attachmentView = findViewById(R.id.lnrAttachmentView);
        uploadLayout = findViewById(R.id.uploadRL);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        ((TextView) findViewById(R.id.txvHeader)).setText(R.string.voc_add_title);
        TextView subHeader = findViewById(R.id.txvSubHeader);
        subHeader.setVisibility(View.GONE);
        submitButton = findViewById(R.id.submitBT);

        customerInfo = getIntent().getParcelableExtra("customer_info_data");
        voc_title = getIntent().getStringExtra("voc_title");
        if (getIntent().getStringExtra("cir_value") != null)
            cir = getIntent().getStringExtra("cir_value");

        details = getIntent().getStringExtra("voc_details");
        inputTypeIds = getIntent().getStringExtra("voc_inputtype_ids");

        vocData = getIntent().getParcelableExtra("draft_data_value");

        customerId = getIntent().getStringExtra("customer_id");
        departmentId = getIntent().getStringExtra("department_id");

        // Unchecked cast of the serializable extra; it yields null when "attached_files" was not
        // passed.
        attachedFiles = (ArrayList<File>) getIntent().getSerializableExtra("attached_files");
        updateStepIndicators();
        // All four extras must be present to use them; if any is missing, the draft is used
        // instead, and with neither the summary stays empty while submit still sends whatever
        // fields are set.
        if (customerInfo != null && voc_title != null && details != null && cir != null) {
            fillForm();
        } else {
            if (vocData != null) {
                fillFromVocData(vocData);
            }
        }

        // The submit listener is attached whichever source filled the form, or if neither did.
        submitButton.setOnClickListener(new SubmitClickListener(this));

    }

    /**
     * voc_title is not displayed here; it is only sent in the request.
     */
    private void fillForm() {
        ((TextView) findViewById(R.id.txvCustomername)).setText(customerInfo.getName());
        ((TextView) findViewById(R.id.edtEmail)).setText(customerInfo.getEmail());
        ((TextView) findViewById(R.id.txvcity)).setText(customerInfo.getCity_name());
        ((TextView) findViewById(R.id.txvcontactno)).setText(customerInfo.getMobile_no());
        ((TextView) findViewById(R.id.txvcustomerType)).setText(customerInfo.getCustomer_type());
        ((TextView) findViewById(R.id.txvchannel)).setText(customerInfo.getChannels());
        ((TextView) findViewById(R.id.txvdetails)).setText(details);
        ((TextView) findViewById(R.id.txvcir)).setText(cir);

        // Attachments are shown only on this extras path; the draft path leaves uploadRL at its
        // layout default.
        if (attachedFiles != null && attachedFiles.size() > 0) {
            uploadLayout.setVisibility(View.VISIBLE);
            addFileViews(attachedFiles);
        } else {
            uploadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors fillForm but takes every value from the draft, and it builds no attachment rows.
     */
    private void fillFromVocData(VocListResponseModel.VocListResultData vocData) {
        ((TextView) findViewById(R.id.txvCustomername)).setText(vocData.getCustomer().getName());
        ((TextView) findViewById(R.id.edtEmail)).setText(vocData.getCustomer().getEmail());
        ((TextView) findViewById(R.id.txvcity)).setText(vocData.getCustomer().getCity_name());
        ((TextView) findViewById(R.id.txvcontactno)).setText(vocData.getCustomer().getMobile_no());
        ((TextView) findViewById(R.id.txvcustomerType)).setText(vocData.getVocdetail().getCustomer_type());
        ((TextView) findViewById(R.id.txvchannel)).setText(vocData.getVocdetail().getChannel_name());
        ((TextView) findViewById(R.id.txvdetails)).setText(vocData.getVocdetail().getDetail());
        ((TextView) findViewById(R.id.txvcir)).setText(vocData.getVocdetail().getCir());
    }

    /**
     * Marks steps one and two with the check icon and highlights the third step's title and the
     * second connector in the primary colour, showing the user is on the last step.
     */
    private void updateStepIndicators() {
        ImageView firstStepIV = (ImageView) findViewById(R.id.firstStepIV);
        ImageView secoundStepIV = (ImageView) findViewById(R.id.secoundStepIV);
        ImageView thirdStepIV = (ImageView) findViewById(R.id.thirdStepIV);
        TextView firstStepTV = (TextView) findViewById(R.id.txvFirstStepTitle);
        TextView secoundStepTV = (TextView) findViewById(R.id.txvSecondStepTitle);
        TextView thirdStepTV = (TextView) findViewById(R.id.txvThirdStepTitle);
        View firstView = findViewById(R.id.firstView);
        View secoundView = findViewById(R.id.secondView);


        //making step indicator views
        firstStepTV.setTextColor(getResources().getColor(R.color.gray_2));
        thirdStepTV.setTextColor(getResources().getColor(R.color.color_primary));
        firstStepIV.setImageResource(R.drawable.ic_check_circuler_icon);
        secoundStepIV.setImageResource(R.drawable.ic_check_circuler_icon);
        thirdStepIV.setImageResource(R.drawable.ic_uncheck_circuler_icon);
        firstView.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_2));
        secoundView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_primary));
    }

    /**
     * Read-only rows: the remove icon and size are hidden because files can no longer be changed
     * at this step.
     */
    private void addFileViews(final ArrayList<File> attachedFiles) {
        TextView _fileName, _fileSize;
        ImageView removeImageView;
        for (File file : attachedFiles) {
            View view = LayoutInflater.from(VocFinalSubmitionActivity.this).inflate(R.layout.item_attachment_helpdesk, null);
            removeImageView = view.findViewById(R.id.imgRemove);
            _fileName = view.findViewById(R.id.txvFileName);
            _fileSize = view.findViewById(R.id.txvFileSize);
            removeImageView.setVisibility(View.GONE);
            _fileSize.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(file.getAbsolutePath()))
                _fileName.setText(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf('/') + 1, file.getAbsolutePath().length()));

            attachmentView.addView(view);
        }
    }

    void submitVoc(int apiType) {
        // When offline only a snackbar is shown: no loading indicator and no request.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        // These stay at their defaults unless the switch matches; only case 90 fills them.
        NetworkEngine engine = null;
        String apiEndPoint = "";
        Class responseClass = null;
        HashMap<String, String> requestParamsMap = new HashMap<>(), multipartMap = null;
        switch (apiType) {
            case 90:
                responseClass = BaseResponseModel.class;

                // CIR comes from the extra when it is non-empty, otherwise from the draft; when
                // neither has one, the key is left out.
                if  (cir != null && !StringUtils.isEmpty(cir)) {
                    requestParamsMap.put("cir", cir);
                } else if (vocData != null && vocData.getVocdetail().getCir() != null) {
                    requestParamsMap.put("cir", vocData.getVocdetail().getCir());
                }

                // Title, input_type and detail are always sent, using a single space when the
                // value is empty.
                if (!StringUtils.isEmpty(voc_title))
                    requestParamsMap.put("title", voc_title);
                else
                    requestParamsMap.put("title", " ");

                if (!StringUtils.isEmpty(inputTypeIds))
                    requestParamsMap.put("input_type", inputTypeIds);
                else
                    requestParamsMap.put("input_type", " ");

                // Department follows the same order: the extra first, then the draft, otherwise
                // the key is left out.
                if (departmentId != null && !StringUtils.isEmpty(departmentId))
                    requestParamsMap.put("department_id", departmentId);
                else if (vocData != null && vocData.getVocdetail().getDepartment_id() != null)
                    requestParamsMap.put("department_id", vocData.getVocdetail().getDepartment_id());

                // customer_id has three sources in order: customerInfo's id, then the customer_id
                // extra, then the draft's customer.
                if (customerInfo != null && customerInfo.getId() != null)
                    requestParamsMap.put("customer_id", customerInfo.getId());
                else if (customerId != null && !StringUtils.isEmpty(customerId))
                    requestParamsMap.put("customer_id", customerId);
                else if (vocData != null)
                    requestParamsMap.put("customer_id", vocData.getCustomer().getId());

                // "id" is sent only for a draft whose id is non-null, and as a single space when
                // that id is empty.
                if (vocData != null && vocData.getVocdetail().getId() != null) {
                    requestParamsMap.put("id", StringUtils.isEmpty(vocData.getVocdetail().getId()) ? " " : vocData.getVocdetail().getId());
                }

                if (!StringUtils.isEmpty(details))
                    requestParamsMap.put("detail", details);
                else
                    requestParamsMap.put("detail", " ");

                if (attachedFiles != null && attachedFiles.size() > 0) {
                    multipartMap = new HashMap<>();
                    // Part names are numbered from 1: three files give file1, file2 and file3,
                    // each mapped to its absolute path.
                    for (int i = 0; i < attachedFiles.size(); i++) {
                        multipartMap.put("file" + (i + 1), attachedFiles.get(i).getAbsolutePath());
                    }

                }

                apiEndPoint = "addVocDetails";
                // The loading indicator is shown here and hidden in onResult on both the failure
                // path and case 90.
                showLoading();
                break;
        }

        // setHandler(this) routes the reply to onResult, and setRequestCode(apiType) comes back as
        // callBackCode.
        engine = NetworkEngine.init(VocFinalSubmitionActivity.this)
                .setResponseClass(responseClass)
                .setEndpoint(apiEndPoint)
                .setRequestCode(apiType)
                .setParams(requestParamsMap)
                .setHandler(this);

        // Both paths send requestParamsMap through setParams; sendMultipart adds the file parts on
        // top.
        if (multipartMap == null)
            engine.execute();
        else
            engine.sendMultipart(multipartMap);
    }

    @Override
    public void onResult(Object result, boolean status, int callBackCode) {
        if (!status) {
            hideLoading();
            // A null result prints as "null", because (String) null + "" gives "null".
            showSnackbarMessage((String) result + "");
        } else {

            switch (callBackCode) {
                case 90:
                    hideLoading();
                    BaseResponseModel model = (BaseResponseModel) result;
                    try {
                        // Status 1 means the VOC was created; any other status shows the server
                        // message instead.
                        if (model.getStatus() == 1) {
                            showSnackbarMessage("VOC Created Successfully");
                            Gson prefConverter = new Gson();
                            // Reads the activity-type JSON cached under "activity_types_data" and
                            // deserializes it with ActivityTypeListToken's type; a missing entry
                            // gives a null value, which is passed on to the dashboard as is.
                            String storedActivityTypeList = PreferenceStore.getInstance(VocFinalSubmitionActivity.this).getString("activity_types_data");
                            Type activityTypetoken = new ActivityTypeListToken(this).getType();
                            ActivityTypeListResponseModel.ActivityTypeResultData activityTypeValue = prefConverter.fromJson(storedActivityTypeList, activityTypetoken);
                            Intent intent = new Intent(VocFinalSubmitionActivity.this, DashboardActivity.class);
                            intent.putExtra("activity_type_result_data", activityTypeValue);
                            intent.putExtra("is_from_landing", Boolean.TRUE);
                            intent.putExtra("is_from_VOC", Boolean.TRUE);
                            startActivity(intent);

                        } else {
                            showSnackbarMessage(model.getMessage() + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
            }

        }
    }
}
