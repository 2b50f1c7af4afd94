/*
 * Runs the login screen. onCreate reads feature switches from boolean resources and wires the
 * views. onClick checks the input and calls sendRequest, and the network engine answers in
 * onResult with the same request code. A successful login saves the token, and may show an update
 * prompt when the installed version code is below the server's value. handleLoginSuccess then
 * copies the user and configuration into the shared preference store and starts one home screen,
 * chosen from flags and the stored app type. A response code of 109 opens a dialog that can resend
 * the login with the force-logout flag set.
 */
package com.selvitra.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.AppState;
import com.base.persistence.PreferenceStore;
import com.google.gson.Gson;
import com.selvitra.R;
import com.selvitra.model.LoginResponseModel;
import com.selvitra.model.UserModel;
import com.selvitra.preboarding.ui.activity.PreBoardingHomeActivity;
import com.selvitra.vitualacademy.ui.activity.VADashBoardActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class UnifiedLoginActivity extends BaseActivity {

    private EditText userNameField, passwordField;
    private ImageView crossButton;
    private TextView signupView;
    private ImageView showHidePasswordIcon;
    private View footerView;
    /**
     * Feature switches filled from boolean resources in onCreate. They decide which optional views
     * get wired and which screens the cross button and launchHome open.
     */
    private boolean signupRequired, staticLandingRequired, loginCrossButtonRequired, forgotPasswordRequired, preboardingRequired;
    /**
     * Installed version code, read in onCreate. It stays 0 if the package lookup fails, and
     * onResult compares it with the server's android_version.
     */
    private int versionCode;
    /**
     * Starts true to match the masked password field; each tap on the eye icon flips it.
     */
    private boolean passwordHidden = Boolean.TRUE;
    private PreferenceStore appState;
    /**
     * Becomes true once the user confirms the force-logout dialog and is never reset. Every later
     * login request that adds the forcelogout parameter then sends "1".
     */
    boolean forceLogout = Boolean.FALSE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        appState = PreferenceStore.getInstance(this);
        // Records LOGIN as the persisted app state as soon as this screen is created.
        appState.setAppState(AppState.LOGIN);

        preboardingRequired = getResources().getBoolean(R.bool.isPreboardingRequired);
        staticLandingRequired = getResources().getBoolean(R.bool.isStaticLandingRequired);
        loginCrossButtonRequired = getResources().getBoolean(R.bool.isLoginCrossbuttonRequired);
        signupRequired = getResources().getBoolean(R.bool.isSignupRequired);
        forgotPasswordRequired = getResources().getBoolean(R.bool.isForgotPasswordRequired);

        userNameField = findViewById(R.id.edtUserName);
        passwordField = findViewById(R.id.edtPassword);
        showHidePasswordIcon = findViewById(R.id.imgShowHidePassword);

        // The signup views are looked up and wired only when signup is enabled, so signupView and
        // footerView stay null otherwise.
        if (signupRequired) {
            signupView = findViewById(R.id.txvSignup);
            signupView.setOnClickListener(this);
            footerView = findViewById(R.id.footer_view);
            // The touch listener on the footer is what leads to signup; a tap on the signup text
            // only shows a hint in onClick.
            footerView.setOnTouchListener(new SignUpNavigationListener(this, this));
        }
        if (loginCrossButtonRequired) {
            crossButton = findViewById(R.id.crossMV);
            crossButton.setVisibility(View.VISIBLE);
            findViewById(R.id.crossMV).setOnClickListener(this);
        }
        findViewById(R.id.btnSignIn).setOnClickListener(this);
        findViewById(R.id.txvForgotPassword).setOnClickListener(this);
        findViewById(R.id.txvForgotPassword).setVisibility(forgotPasswordRequired ? View.VISIBLE : View.GONE);
        findViewById(R.id.txvHelp).setOnClickListener(this);
        showHidePasswordIcon.setOnClickListener(this);
        TextView versionText = findViewById(R.id.txvVersion);
        String versionName = null;
        // If the package lookup fails, versionName stays null and the version label is set to
        // empty text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText(!TextUtils.isEmpty(versionName) ? "v " + versionName : "");
    }

    /**
     * Builds and sends one of two requests, chosen by apiCode: 0 is the username and password
     * login, and 51 asks for a login OTP for the number typed in the username field. When there is
     * no network, only a snackbar is shown and nothing is sent. Otherwise the loading indicator
     * stays up until onResult hides it.
     */
    void sendRequest(int apiCode) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }

        String endPoint = "";
        Class responseClass = null;
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        switch (apiCode) {
            case 0:
                // When the flavour string equals "els", the unified endpoint is used. Otherwise
                // the app type and a fixed base URL are saved to preferences before calling the
                // plain login endpoint.
                if ("els".equalsIgnoreCase(getString(R.string.flavour_els))) {
                    endPoint = "unifiedLogin";
                } else {
                    appState.save("app_type", "ELS");
                    appState.save("base_url", "https://learning.example/");
                    endPoint = "login";
                }
                responseClass = LoginResponseModel.class;
                // The forcelogout parameter is added only when this flavour string equals "els",
                // ignoring case.
                if ("els".equalsIgnoreCase(getString(R.string.flavour_philips))) {
                    params.put("forcelogout", forceLogout ? "1" : "0");
                }
                params.put("deviceType", "Android");
                // The device id is whatever registration id was stored in preferences earlier.
                params.put("deviceId", appState.getString("registration_id"));
                params.put("username", userNameField.getText().toString().trim());
                params.put("password", passwordField.getText().toString().trim());
                headers.put("login_type", "1");
                break;

            case 51:
                endPoint = "generateLoginOtp";
                responseClass = BaseResponseModel.class;
                // The OTP request carries the number only as a header and sends no body
                // parameters.
                headers.put("mobile_no", userNameField.getText().toString().trim());
                break;
        }
        // The request code goes to the engine so onResult can tell which call answered.
        // setHandler(this) makes this activity the receiver.
        NetworkEngine apiCall = NetworkEngine.init(this);
        apiCall.setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(apiCode)
                .setParams(params)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSignIn:
                // Both fields must be non-empty after trimming, so input made only of spaces
                // counts as missing.
                if (!TextUtils.isEmpty(userNameField.getText().toString().trim()) &&
                        !TextUtils.isEmpty(passwordField.getText().toString().trim())) {
                    sendRequest(0);
                } else {
                    showToast("Please enter username and password");
                }
                break;

            case R.id.txvForgotPassword:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;

            case R.id.imgShowHidePassword:
                // A null transformation shows the password as plain text, and a
                // PasswordTransformationMethod masks it again.
                passwordHidden = !passwordHidden;
                showHidePasswordIcon.setImageDrawable(ContextCompat.getDrawable(this,
                        passwordHidden ? R.drawable.ic_hide_password : R.drawable.ic_show_password));
                passwordField.setTransformationMethod(passwordHidden ? new PasswordTransformationMethod() : null);
                // Moves the cursor back to the end of the text after the transformation is
                // swapped.
                passwordField.setSelection(passwordField.getText().length());
                break;

            case R.id.txvSignup:
                // Signup opens from the footer touch listener, so a tap here only gives this hint.
                showToast("Try swipe up.");
                break;
            case R.id.crossMV:
                Class launchClass = null;

                // The static tutorial takes priority over preboarding when both flags are true.
                if (staticLandingRequired) {
                    launchClass = StaticTutorialActivity.class;
                } else if (preboardingRequired) {
                    launchClass = PreBoardingHomeActivity.class;
                }

                startActivity(new Intent(this, launchClass));
                break;

            case R.id.txvHelp:
                // Uses the base URL saved by a login, or the default when none is stored, and
                // appends the help path.
                String baseUrl = PreferenceStore.getInstance(this).getString("base_url");
                if (TextUtils.isEmpty(baseUrl)) {
                    baseUrl = "https://learning.example/";
                }
                openWebPage(Uri.parse(baseUrl + "AboutUs/help"));
                break;
        }
    }

    @Override
    public void onResult(Object responseData, boolean isSuccess, int apiCode) {
        hideLoading();
        if (!isSuccess) {
            showSnackbarMessage("" + (String) responseData);
            return;
        }
        switch (apiCode) {
            case 0:
                BaseResponseModel baseResponseModel = (BaseResponseModel) responseData;
                if (baseResponseModel.getCode() == 109) {
                    showForceLogoutDialog();
                } else {
                    // The same object is cast to the subclass, because a login request registers
                    // LoginResponseModel as its response class.
                    LoginResponseModel loginResponseModel = (LoginResponseModel) responseData;
                    try {
                        if (loginResponseModel.getStatus() == 1) //Check for status 1 - Success, else show message
                        {
                            // The token is saved before the version check, so it is stored even if
                            // the user leaves for the update.
                            appState.save("token", loginResponseModel.getToken());

                            // An android_version of 0 skips the version check. Example: with
                            // installed code 12 and a server value of 14, the update dialog
                            // appears. With a server value of 12 or lower, or 0, login goes
                            // straight to handleLoginSuccess.
                            if (loginResponseModel.getAndroid_version() != 0) {
                                if (versionCode < loginResponseModel.getAndroid_version()) {
                                    showUpdateDialog(loginResponseModel);
                                } else {
                                    handleLoginSuccess(loginResponseModel);
                                }
                            } else {
                                handleLoginSuccess(loginResponseModel);
                            }
                        } else {
                            showSnackbarMessage("" + loginResponseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                }
                break;

            case 51:
                BaseResponseModel responseModel = (BaseResponseModel) responseData;
                // The OTP response only reports its message; no state is stored.
                showSnackbarMessage("" + responseModel.getMessage());
                break;

        }
    }

    /**
     * A non-cancelable dialog. Confirming sets forceLogout and repeats the login with the current
     * field contents. Declining just closes the dialog and leaves the user on this screen.
     */
    private void showForceLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.alert_forcelogout);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.alert_btn_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                forceLogout = true;
                sendRequest(0);
            }
        });
        builder.setNegativeButton(R.string.alert_btn_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * A non-cancelable prompt. Update opens this package's store page through the market scheme,
     * falls back to a web page if no app handles that scheme, and then finishes this activity
     * without running handleLoginSuccess. Later continues the login with the same response.
     */
    public void showUpdateDialog(final LoginResponseModel loginResponseModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.alert_versioning);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alert_btn_update, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + UnifiedLoginActivity.this.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + UnifiedLoginActivity.this.getPackageName())));
                }
                UnifiedLoginActivity.this.finish();
            }
        });
        builder.setNegativeButton(R.string.alert_btn_later, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                handleLoginSuccess(loginResponseModel);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Needs both resultData and its user; otherwise it only shows the server message. It copies
     * user fields into the preference store under fixed keys, picks the next screen, and finishes
     * this activity so Back does not return to the login form.
     */
    void handleLoginSuccess(LoginResponseModel loginResponseModel) {
        if (loginResponseModel.getResultData() != null && loginResponseModel.getResultData().getUser() != null) {
            UserModel userModel = loginResponseModel.getResultData().getUser();
            LoginResponseModel.EnterpriseModel enterpriseModel = loginResponseModel.getResultData().getEnterprise();
            // The helpline number is saved only when non-empty, so an earlier stored value is kept
            // otherwise.
            if (enterpriseModel != null && enterpriseModel.getHelp_line_number() != null &&
                    !TextUtils.isEmpty(enterpriseModel.getHelp_line_number())) {
                appState.save("help_line_no", enterpriseModel.getHelp_line_number());
            }
            appState.save("user_id", userModel.getUserId());
            appState.save("user_name", userModel.getUsername());
            appState.save("mob_num", userModel.getMobile_no());
            appState.save("announcement_batch_id", userModel.getAnnouncement_batch_id());
            appState.save("display_name", userModel.getfName());
            appState.save("avtar_url", userModel.getAvtar_url());
            appState.save("email", userModel.getEmail());
            // The server sends an integer flag, which is stored as a boolean that is true only for
            // 1.
            appState.save("can_compose_idea", userModel.isCan_compose_idea() == 1);
            // Personal email and last login are written only when non-empty, so earlier stored
            // values survive empty fields.
            if (!TextUtils.isEmpty(userModel.getPersonal_email())) {
                appState.save("personal_email", userModel.getPersonal_email());
            }
            if (!TextUtils.isEmpty(userModel.getLast_login())) {
                appState.save("user_last_login_value", userModel.getLast_login());
            }
            appState.save("referral_code", userModel.getReferral_code());
            LoginResponseModel.CounsellorModel counsellorModel = loginResponseModel.getResultData().getCounsellor();
            if (counsellorModel != null) {
                // The counsellor is stored as a Gson JSON string, not as separate keys.
                appState.save("counsellor_info", new Gson().toJson(counsellorModel));
            }
            // In this flavour, the first app-info entry sets the app type and base URL. launchHome
            // reads app_type afterwards, so this must run before navigation.
            if ("els".equalsIgnoreCase(getString(R.string.flavour_els))) {
                ArrayList<LoginResponseModel.AppInfoModel> appInfoData = loginResponseModel.getResultData().getAppInfo();
                if (appInfoData != null && appInfoData.size() > 0) {
                    appState.save("app_type", appInfoData.get(0).getType());
                    appState.save("base_url", appInfoData.get(0).getURL());
                }
            }
            saveContactTabsConfig(loginResponseModel);

            // When this flavour string matches and carousel content exists, the carousel screen
            // opens instead of home. It gets the raw last-login value, so no first-login decision
            // is made here.
            if ("els".equalsIgnoreCase(getString(R.string.flavour_pvr))) {
                ArrayList<UserModel.CarouseContentModel> carouseVideoContentData = loginResponseModel.getResultData().getUser().getCarousel_content();
                if (carouseVideoContentData != null && carouseVideoContentData.size() > 0) {
                    Intent intent = new Intent(UnifiedLoginActivity.this, CarouseVideoContentActivity.class);
                    intent.putExtra("carouse_data", carouseVideoContentData);
                    intent.putExtra("user_last_login", userModel.getLast_login());
                    startActivity(intent);
                } else {
                    // StringUtils.isFirstLogin decides, from the last-login value, the first-login
                    // flag passed to the home screen; a null value counts as not first login.
                    if (userModel.getLast_login() != null && StringUtils.isFirstLogin(userModel.getLast_login())) {
                        launchHome(Boolean.TRUE);
                    } else {
                        launchHome(Boolean.FALSE);
                    }
                }
            } else {
                if (userModel.getLast_login() != null && StringUtils.isFirstLogin(userModel.getLast_login())) {
                    launchHome(Boolean.TRUE);
                } else {
                    launchHome(Boolean.FALSE);
                }
            }
            finish();
        } else {
            showSnackbarMessage("" + loginResponseModel.getMessage());
        }
    }

    /**
     * Always stores a config JSON under "config_data". If the response has no config, an empty one
     * is created. If there is no tab list, in either case, three default tabs with ids "1", "2"
     * and "3" are filled in. A list sent by the server, even an empty one, is kept as it is.
     */
    private void saveContactTabsConfig(LoginResponseModel responseModel) {
        LoginResponseModel.ConfigModel configModel = responseModel.getResultData().getConfig();
        ArrayList<LoginResponseModel.ContactTabModel> contactTabs = null;
        if (configModel != null) {
            contactTabs = configModel.getAvailable_contact_tabs();
        } else {
            // ConfigModel and ContactTabModel are inner classes, so they are created through the
            // response instance.
            configModel = responseModel.new ConfigModel();
        }
        if (contactTabs == null) {
            contactTabs = new ArrayList<>();
            LoginResponseModel.ContactTabModel tabAll = responseModel.new ContactTabModel();
            tabAll.setTab_id("1");
            tabAll.setTab_value("ALL CONTACTS");
            contactTabs.add(tabAll);

            LoginResponseModel.ContactTabModel tabDepartment = responseModel.new ContactTabModel();
            tabDepartment.setTab_id("2");
            tabDepartment.setTab_value("DEPARTMENT");
            contactTabs.add(tabDepartment);

            LoginResponseModel.ContactTabModel tabTeam = responseModel.new ContactTabModel();
            tabTeam.setTab_id("3");
            tabTeam.setTab_value("TEAM");
            contactTabs.add(tabTeam);

            configModel.setAvailable_contact_tabs(contactTabs);
        }
        appState.save("config_data", new Gson().toJson(configModel));
    }

    /**
     * Picks the home screen in priority order. The dynamic landing comes first when enabled and
     * the stored app type is neither LMS nor ULS, ignoring case. Next is the static landing, then
     * the VA dashboard, and otherwise the default dashboard. Example: with dynamic landing on and
     * app_type "lms", the static landing opens if it is enabled.
     */
    private void launchHome(boolean isFirstLogin) {
        Class launchClass;
        boolean isDynamicLanding = getResources().getBoolean(R.bool.isDynamicLandingRequired);
        boolean isVAApp = getResources().getBoolean(R.bool.isVALandingRequired);

        if (isDynamicLanding && !appState.getString("app_type").equalsIgnoreCase("LMS") &&
                !appState.getString("app_type").equalsIgnoreCase("ULS")) {
            launchClass = DynamicLandingScreenActivity.class;
        } else if (staticLandingRequired) {
            launchClass = StaticLandingScreenActivity.class;
        } else if (isVAApp) {
            launchClass = VADashBoardActivity.class;
        } else {
            launchClass = DashboardActivity.class;
        }

        Intent intent = new Intent(this, launchClass);
        // The home screen receives the first-login decision made by the caller.
        intent.putExtra("is_first_login", isFirstLogin);
        startActivity(intent);
    }
}
