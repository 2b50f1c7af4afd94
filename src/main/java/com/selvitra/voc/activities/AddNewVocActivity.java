/*
 * Screen that creates a customer and then moves on to detail entry. Field checks live in
 * validateInput, and requests are built in fetchData; their responses return to onResult under the
 * same task code. A successful create (91) stores the new customer id and immediately chains a
 * customer-info fetch (88) that uses that id. A successful info response opens
 * AddVocDetailActivity with the id, the starting intent's customer type and department, and the
 * returned info. Code 92 looks up a city by zipCode and fills the city field.
 */
package com.selvitra.voc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.voc.models.CreateCustomerResponseModel;
import com.selvitra.voc.models.CustomerInfoResponseModel;
import com.selvitra.voc.models.GetCityByPinCodeResponseModel;
import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddNewVocActivity extends BaseActivity {
    private EditText nameEdit, mobileEdit, emailEdit, pincodeEdit, cityEdit;
    private Button addButton;
    /**
     * Set only from a successful create response and read by the customer-info request. Until then
     * it is null, and a single space is sent as the id.
     */
    private String customerId;
    /**
     * Copied from the starting intent's extras and forwarded both to the create request and to the
     * detail screen.
     */
    private String customerTypeId, departmentId;

    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
    private CustomerInfoResponseModel.CustomerInfoResultData customerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_voc);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);

        TextView headertext = findViewById(R.id.txvHeader);
        headertext.setText(R.string.voc_add_title);
        TextView subHeader = findViewById(R.id.txvSubHeader);
        subHeader.setVisibility(View.GONE);

        nameEdit = findViewById(R.id.edttxvCustomername);
        mobileEdit = findViewById(R.id.edtContactno);
        emailEdit = findViewById(R.id.edtemail);
        pincodeEdit = findViewById(R.id.edtPincode);
        cityEdit = findViewById(R.id.edtcity);
        addButton = findViewById(R.id.addnewBT);

        // Either extra may be absent and therefore null; fetchData sends a single space in that
        // case.
        customerTypeId = getIntent().getStringExtra("customer_type_id");
        departmentId = getIntent().getStringExtra("department_id");
        pincodeEdit.addTextChangedListener(new VocTextWatcher(this));
        addButton.setOnClickListener(new AddNewVocClickListener(this));
    }

    /**
     * Pincode sent by the city lookup. The request leaves out the zipcode parameter entirely when
     * this is null or empty.
     */
    String zipCode;

    /**
     * Checks fields in order, shows only the first failure as a snackbar, and returns true only
     * when none fail. Name, pincode and city are required. Mobile and email may be left blank, but
     * if filled they must match their patterns.
     */
    final boolean validateInput() {
        // The phone pattern allows an optional 1 to 3 digit country code after + or 00, optionally
        // followed by a space or hyphen, then exactly 10 digits. For example, +44-1234567890 and
        // 1234567890 pass, while 12345 fails.
        String errorMessage = null, phone = mobileEdit.getText().toString().trim(), regex = "^(?:(?:\\+|00)(\\d{1,3})[\\s-]?)?(\\d{10})$";
        Pattern p1 = Pattern.compile(regex);
        Matcher phoneMatcher = p1.matcher(phone),
                matcher = EMAIL_PATTERN.matcher(emailEdit.getText().toString().trim());
        if (nameEdit.getText().toString().trim().equals("")) {
            errorMessage = "Name can't be blank";
        } else if (!phoneMatcher.matches() && !TextUtils.isEmpty(phone)) {
            errorMessage = "Please enter a valid mobile number";
        } else if (!matcher.matches() && !TextUtils.isEmpty(emailEdit.getText().toString().trim())) {
            errorMessage = "Please enter a valid personal email";
        } else if (pincodeEdit.getText().toString().trim().equals("")) {
            errorMessage = "PinCode can't be blank";
        } else if (cityEdit.getText().toString().trim().equals("")) {
            errorMessage = "City can't be blank";
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            showSnackbarMessage(errorMessage);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onResult(Object results, boolean success, int taskCode) {
        if (!success) {
            hideLoading();
            showSnackbarMessage("" + (String) results);
            return;
        }

        switch (taskCode) {
            case 92:
                hideLoading();
                GetCityByPinCodeResponseModel response = (GetCityByPinCodeResponseModel) results;
                try {
                    if (response.getStatus() == 1) {
                        // A null result data makes getCity throw, which lands in the catch below.
                        if (response.getResultData().getCity() != null) {
                            cityEdit.setText(response.getResultData().getCity());
                        } else {
                            showSnackbarMessage("City not found");
                        }
                    } else {
                        showSnackbarMessage("" + response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            case 91:
                hideLoading();
                CreateCustomerResponseModel customerData = (CreateCustomerResponseModel) results;
                try {
                    if (customerData.getStatus() == 1) {
                        // The id must be stored before fetchData(88), which reads it as the
                        // request's id parameter.
                        customerId = customerData.getResultData().getId();
                        showSnackbarMessage("Customer Created Successfully");
                        fetchData(88);
                    } else {
                        showSnackbarMessage("" + customerData.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            case 88:
                hideLoading();
                CustomerInfoResponseModel customerInfoData = (CustomerInfoResponseModel) results;
                try {
                    if (customerInfoData.getStatus() == 1) {
                        customerInfo = customerInfoData.getResultData();
                        // With status 1 but no result data, nothing happens beyond hiding the
                        // loader.
                        if (customerInfo != null) {
                            Intent intent = new Intent(this, AddVocDetailActivity.class);
                            intent.putExtra("customer_type_id", customerTypeId);
                            intent.putExtra("department_id", departmentId);
                            intent.putExtra("customer_id", customerId);
                            intent.putExtra("customer_info_data", customerInfo);
                            startActivity(intent);
                        }
                    } else {
                        showSnackbarMessage("" + customerInfoData.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }

    /**
     * Builds and fires one request for the given task code. Without a network connection it
     * returns before any request or loader. Codes 91 and 88 show the loader, which onResult later
     * hides, while 92 does not.
     */
    void fetchData(int fetchId) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        String url = "";
        Class clazz = null;
        HashMap<String, String> params = new HashMap<>();

        switch (fetchId) {

            case 92:
                clazz = GetCityByPinCodeResponseModel.class;
                url = "getCityByPincode";
                if (!TextUtils.isEmpty(zipCode)) {
                    params.put("zipcode", zipCode);
                }
                break;
            case 91:
                clazz = CreateCustomerResponseModel.class;
                url = "addCustomer";
                params.put("name", nameEdit.getText().toString().trim());
                params.put("mobile_no", mobileEdit.getText().toString().trim());
                params.put("city_name", cityEdit.getText().toString().trim());
                params.put("zipcode", pincodeEdit.getText().toString().trim());
                params.put("email", emailEdit.getText().toString().trim());
                // A single space, rather than an empty value, is sent when the id is null or
                // empty.
                params.put("customer_type_id", !StringUtils.isNullOrEmpty(customerTypeId) ? customerTypeId : " ");
                params.put("department_id", !StringUtils.isNullOrEmpty(departmentId) ? departmentId : " ");
                showLoading();
                break;
            case 88:
                clazz = CustomerInfoResponseModel.class;
                url = "getVocCustomerInfo";
                params.put("id", !StringUtils.isNullOrEmpty(customerId) ? customerId : " ");
                showLoading();
                break;
        }
        // fetchId is passed to setRequestCode and params to setHeaders. A fetchId not handled above
        // still runs, with an empty endpoint and a null class.
        NetworkEngine.init(this).setResponseClass(clazz).setEndpoint(url).setRequestCode(fetchId).setHeaders(params).setHandler(this).execute();
    }
}
