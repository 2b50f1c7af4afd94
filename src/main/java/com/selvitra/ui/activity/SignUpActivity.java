/*
 * Collects name, username, email, mobile number and password, checks them locally and, if all
 * pass, sends them to the "signup" endpoint under request code 107. onCreate binds the fields and
 * click handlers. onClick on the submit layout calls validateInput and calls requestSignUp only
 * when that returns an empty string. NetworkEngine later reports back through onResult with the
 * same code. A successful sign-up opens UnifiedLoginActivity, while a failure shows the message as
 * a snackbar.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.util.NetworkUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;

import java.util.HashMap;
import java.util.regex.Pattern;

public class SignUpActivity extends BaseActivity {

    public static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",Pattern.CASE_INSENSITIVE);
    private EditText nameEditText;
    private EditText usernameEditText;
    private EditText emailEditText;
    private EditText mobileEditText;
    private EditText passwordEditText;
    private TextView termsTextView;
    private LinearLayout submitLayout;
    private View rootView;
    private PreferenceStore preferences;

    /**
     * Returns the message for the first failing check, in the order name, username, email, mobile,
     * password, or an empty string when every check passes; values are trimmed first, so a field
     * of spaces counts as blank.
     */
    private String validateInput() {
        if (nameEditText.getText().toString().trim().equals("")) {
            return "Name can't be blank";
        } else if (usernameEditText.getText().toString().trim().equals("")) {
            return "Username can't be blank";
        } else if (emailEditText.getText().toString().trim().equals("")) {
            return "Email can't be blank";
        } else if (!TextUtils.isEmpty(emailEditText.getText().toString().trim()) &&
                !EMAIL_PATTERN.matcher(emailEditText.getText().toString().trim()). matches()){
            return "Please enter a valid personal email";
        } else {
            // The mobile number must be exactly 10 digits, optionally preceded by "+" or "00", one
            // to three digits and one optional space or hyphen: "9876543210" and "+91 9876543210"
            // pass, while "98765" and "+91" followed by two spaces and ten digits fail.
            String serverPhone = mobileEditText.getText().toString().trim();
            if (serverPhone.equals("")) {
                return "Mobile number can't be blank";
            } else if (!Pattern.compile("^(?:(?:\\+|00)(\\d{1,3})[\\s-]?)?(\\d{10})$")
                    .matcher(serverPhone).matches() && !TextUtils.isEmpty(serverPhone)) {
                return "Please enter a valid mobile number";
            } else if (passwordEditText.getText().toString().trim().equals("")) {
                return "Password can't be blank";
            }
        }
        return "";
    }

    /**
     * Only code 107 sets the response class, headers and endpoint before the request is sent.
     */
    private void requestSignUp(int requestCode) {
        // Without a connection a snackbar is shown and nothing is stored or sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        } else showLoading();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        Class<BaseResponseModel> responseClass = null;
        String apiEndPoint = "";
        switch (requestCode) {
            case 107:
                // These two preferences are written before the request goes out, so they stay
                // changed even when the sign-up later fails.
                preferences.putString("app_type", "ELS");
                preferences.putString("base_url", "https://sliq.selvitra.in/");
                responseClass = BaseResponseModel.class;
                // All form values travel as request headers; params stays empty.
                headers.put("email", emailEditText.getText().toString().trim());
                headers.put("fname", nameEditText.getText().toString().trim());
                headers.put("mobile_no", mobileEditText.getText().toString().trim());
                headers.put("username", usernameEditText.getText().toString().trim());
                headers.put("password", passwordEditText.getText().toString().trim());
                showLoading();
                apiEndPoint = "signup";
                break;
        }
        NetworkEngine.init(this)
                .setResponseClass(responseClass)
                .setEndpoint(apiEndPoint)
                .setRequestCode(requestCode)
                .setParams(params)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    /**
     * On failure data is cast to String for the snackbar; on success for code 107 it is cast to
     * BaseResponseModel.
     */
    @Override
    public void onResult(Object data, boolean isSuccess, int requestCode) {
        hideLoading();
        if (!isSuccess) {
            showSnackbarMessage("" + (String) data);
            return;
        }
        switch (requestCode) {
            case 107:
                BaseResponseModel responseModel = (BaseResponseModel)data;
                try {
                    // Status 1 toasts the server message and opens the login screen, leaving this
                    // screen on the back stack; any other status shows the server message, and
                    // exceptions are only printed.
                    if (responseModel.getStatus() == 1) {
                        showToast(responseModel.getMessage());
                        Intent i = new Intent(this, UnifiedLoginActivity.class);
                        startActivity(i);
                    } else showSnackbarMessage("" + responseModel.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Submit shows the first validation error anchored to the name field, and the terms text
        // hands the terms URL to openWebPage.
        switch (v.getId()) {
            case R.id.lnrsubmit:{
                String message = validateInput();
                if (!TextUtils.isEmpty(message)) showSnackbar(nameEditText, message);
                else requestSignUp(107);
            }break;
            case R.id.txvTerms:
                Uri uri = Uri.parse("https://sliq.selvitra.in/AboutUs/terms");
                openWebPage(uri);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        preferences = PreferenceStore.getInstance(this);
        submitLayout = findViewById(R.id.lnrsubmit);
        termsTextView = findViewById(R.id.txvTerms);
        termsTextView.setOnClickListener(this);
        nameEditText = findViewById(R.id.edtName);
        usernameEditText = findViewById(R.id.edtUserName);
        emailEditText = findViewById(R.id.edtEmail);
        mobileEditText = findViewById(R.id.edtMobileNumber);
        passwordEditText = findViewById(R.id.edtPassword);
        rootView = findViewById(R.id.uperview);
        // Listeners are attached only after every field is bound, so onClick never reads an unset
        // field.
        submitLayout.setOnClickListener(this);
        rootView.setOnTouchListener(new SignUpLoginRedirect(this,this));
    }
}
