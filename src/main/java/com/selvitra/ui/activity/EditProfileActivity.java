/*
 * Lets the user edit their profile fields and photo and saves them to the server. onCreate fills
 * the inputs from PreferenceStore, optionally loads a bottom tab bar with request 106, and wires
 * clicks back to onClick. Pressing update runs validateForm, which either returns an error text or
 * stores the form as JSON in profileJson, and only then sends request 10. A chosen photo is scaled
 * into imageFile and recorded in requestParams, which switches every later request to multipart.
 * onResult writes the saved profile back into PreferenceStore and finishes with RESULT_OK.
 */
package com.selvitra.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ui.BaseActivity;
import app.util.BitmapUtils;
import app.util.CircleTransform;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.ProfileRequestModel;
import com.selvitra.model.UpdateProfileResponseModel;
import com.selvitra.model.UserModel;
import com.selvitra.vitualacademy.models.BottumTabListResponseModel;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class EditProfileActivity extends BaseActivity {

    public static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
    private EditText officialEmailInput;
    private EditText phoneInput;
    private EditText personalEmailInput;
    private EditText nameInput;
    private EditText dobInput;
    Calendar calendar;
    /**
     * Null until a photo is chosen; once it holds the image path, sendRequest sends every request
     * as multipart with these params.
     */
    private HashMap<String, String> requestParams;
    private ImageView profileImage;
    private float screenDensity;
    private BottomSheetDialog imageSheet;
    private PreferenceStore prefs;
    /**
     * Destination file that the scaled photo is saved into and that the camera option captures to.
     */
    File imageFile;
    /**
     * Read from a resource flag; when true the name, both email and phone inputs are disabled,
     * while the date of birth input stays clickable.
     */
    private boolean fieldsDisabled;

    private View dobView;
    private RelativeLayout dobLayout;
    private boolean isDobRequired;
    private SpaceNavigationView bottomTab;
    private boolean isDynamicTabRequired;
    /**
     * Filled only by a successful request 106; onStart and onSaveInstanceState touch the tab bar
     * only when it is non-empty.
     */
    private List<BottumTabListResponseModel.BottumTabListResultData> tabItems;

    private void openChangePassword() {
        Intent intent = new Intent(EditProfileActivity.this, ChangePasswordViaOldPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Returns an empty string when every check passes and, only in that case, leaves the form's
     * JSON in profileJson for sendRequest(10); the first failing check returns its message and
     * leaves profileJson as it was.
     */
    private String validateForm() {
        String errorMessage = "";

        if (nameInput.getText().toString().trim().equals("")) {
            return "Name can't be blank";
        }

        String mobile = phoneInput.getText().toString().trim();
        // Mobile is optional: an empty value passes, otherwise it needs exactly 10 digits after an
        // optional + or 00 prefix with 1 to 3 digits and one optional space or hyphen, so
        // 0044-1234567890 passes and 12345 fails.
        if (!Pattern.compile("^(?:(?:\\+|00)(\\d{1,3})[\\s-]?)?(\\d{10})$")
                .matcher(mobile).matches() && !TextUtils.isEmpty(mobile)) {
            return "Please enter a valid mobile number";
        }

        // A non-empty official email must match EMAIL_PATTERN; for the els flavour it must also
        // end with one fixed domain, and that second check rejects an empty value too.
        if (!TextUtils.isEmpty(officialEmailInput.getText().toString().trim()) && !EMAIL_PATTERN.matcher(officialEmailInput.getText().toString().trim()).matches()) {
            return "Please enter a valid official email";
        } else if ("els".equalsIgnoreCase(getString(R.string.flavour_pvr)) && !officialEmailInput.getText().toString().trim().endsWith("@samplecorp.example")) {
            return "Please enter a Samplecorp's official email";
        }

        if (!TextUtils.isEmpty(personalEmailInput.getText().toString().trim()) && !EMAIL_PATTERN.matcher(personalEmailInput.getText().toString().trim()).matches()) {
            return "Please enter a valid personal email";
        }

        // The date of birth is copied as typed, without any format check.
        ProfileRequestModel model = new ProfileRequestModel();
        model.setFname(nameInput.getText().toString().trim());
        model.setMobile_no(mobile);
        model.setEmail(officialEmailInput.getText().toString().trim());
        model.setPersonal_email(personalEmailInput.getText().toString().trim());
        model.setDob(dobInput.getText().toString().trim());
        Gson gson = new Gson();
        profileJson = gson.toJson(model);
        return errorMessage;
    }

    private String profileJson;

    /**
     * Writes whatever date calendar holds in yyyy-MM-dd form with a fixed US locale, e.g.
     * 1990-03-07, so the digits do not follow the device's locale.
     */
    final void setDobToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formatted = sdf.format(calendar.getTime());
        dobInput.setText(formatted);
    }

    private void sendRequest(int requestType) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbar(officialEmailInput, getString(R.string.error_network_not_available));
            return;
        }
        String endpoint = "";
        Class<?> responseModel = null;
        HashMap<String, String> headers = new HashMap<>();

        // Code 10 needs profileJson set by validateForm first; code 106 carries no headers. The
        // same codes are matched again in onResult.
        switch (requestType) {
            case 10:
                endpoint = "updateProfile";
                responseModel = UpdateProfileResponseModel.class;
                headers.put("profileData", profileJson);
                // Only the profile update shows the loading view; onResult hides it for both
                // codes.
                showLoading();
                break;
            case 106:
                endpoint = "getVaTabs";
                responseModel = BottumTabListResponseModel.class;
                break;
        }
        NetworkEngine engine = NetworkEngine.init(this)
                .setResponseClass(responseModel)
                .setEndpoint(endpoint)
                .setRequestCode(requestType)
                .setHeaders(headers)
                .setHandler(this);
        // The choice depends only on whether a photo was picked, not on the request code.
        if (requestParams == null) {
            engine.execute();
        } else {
            engine.sendMultipart(requestParams);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results from other screens are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10023:
                // Both known results are handled 200 ms later on the main thread by separate
                // runnables; other request codes are ignored.
                Handler handleResult = new Handler(Looper.getMainLooper());
                handleResult.postDelayed(new ProfileRefreshRunnable(this), 200L);
                break;

            case 10024:
                Handler fileHandler = new Handler(Looper.getMainLooper());
                fileHandler.postDelayed(new ProfileFileRunnable(this, data), 200L);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        String errorMessage;
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txvUpdate:
                errorMessage = validateForm();
                // Request 10 goes out only when validateForm returned no message.
                if (!TextUtils.isEmpty(errorMessage))
                    showSnackbar(officialEmailInput, errorMessage);
                else
                    sendRequest(10);
                break;
            case R.id.imgChangePassword:
                openChangePassword();
                break;
            case R.id.imgEditProfile:
                // The photo source sheet is built once on first use and reused; its two options
                // route back into this same onClick.
                if (imageSheet == null) {
                    imageSheet = new BottomSheetDialog(this);
                    View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_image, null);
                    imageSheet.setContentView(sheetView);
                    sheetView.findViewById(R.id.txvCamera).setOnClickListener(this);
                    sheetView.findViewById(R.id.txvGallery).setOnClickListener(this);
                }
                imageSheet.show();
                break;
            case R.id.txvCamera:
                // Each option dismisses the sheet after starting its action.
                capturePhotoTo(imageFile);
                imageSheet.dismiss();
                break;
            case R.id.txvGallery:
                requestFilePermission();
                imageSheet.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setSoftInputAdjustResize();

        isDynamicTabRequired = getResources().getBoolean(R.bool.isDynamicBottumTabRequired);
        tabItems = new ArrayList<>();
        bottomTab = (SpaceNavigationView) findViewById(R.id.bottumTab);

        fieldsDisabled = getResources().getBoolean(R.bool.isEditProfileFieldsDesableRequired);
        isDobRequired = getResources().getBoolean(R.bool.isDOBRequired);
        calendar = Calendar.getInstance();
        // Installs a VM policy built with no checks, replacing any VM StrictMode policy set
        // earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        prefs = PreferenceStore.getInstance(this);
        screenDensity = getResources().getDisplayMetrics().density;
        findViewById(R.id.imgBack).setOnClickListener(this);
        // Tabs are requested only when the resource flag is set and the stored app_type is neither
        // LMS nor ULS, compared case-insensitively.
        if (isDynamicTabRequired && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
            sendRequest(106);
            bottomTab.initWithSaveInstanceState(savedInstanceState);
        }
        PermissionHelper permissionHelper = PermissionHelper.getInstance(this);
        String[] permissions = new String[1];
        permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Storage write permission is requested at start; ProfilePhotoListener receives the
        // outcome.
        permissionHelper.setCallback(new ProfilePhotoListener(this))
                .requestPermission(permissions);
        profileImage = (ImageView) findViewById(R.id.imgUserProfile);
        String imageUrl = prefs.getString("avtar_url");

        if (!TextUtils.isEmpty(imageUrl)) {
            RequestCreator requestCreator = Picasso.with(this)
                    .load(imageUrl);
            requestCreator.centerCrop();
            // Target size is 150 dp converted to pixels, e.g. 300 x 300 at a density of 2.0,
            // cropped to the centre and drawn as a circle.
            requestCreator.resize((int) (150 * screenDensity), (int) (150 * screenDensity))
                    .placeholder(R.drawable.default_user)
                    .transform(new CircleTransform())
                    .into(profileImage);
        }
        nameInput = (EditText) findViewById(R.id.edtName);
        officialEmailInput = (EditText) findViewById(R.id.edtOfficialEmail);
        phoneInput = (EditText) findViewById(R.id.edtPhone);
        dobInput = (EditText) findViewById(R.id.edtDOB);
        dobView = findViewById(R.id.viewDOB);

        personalEmailInput = (EditText) findViewById(R.id.edtPersonalEmail);
        dobLayout = (RelativeLayout) findViewById(R.id.rltDOB);
        dobLayout.setVisibility(isDobRequired ? View.VISIBLE : View.GONE);
        dobView.setVisibility(isDobRequired ? View.VISIBLE : View.GONE);
        nameInput.setText(prefs.getString("display_name"));
        officialEmailInput.setText(prefs.getString("email"));
        phoneInput.setText(prefs.getString("mob_num"));
        dobInput.setText(prefs.getString("dob"));
        String personalEmail = prefs.getString("personal_email");
        // An empty stored personal email leaves the input as laid out.
        if (!TextUtils.isEmpty(personalEmail))
            personalEmailInput.setText(personalEmail);

        findViewById(R.id.txvUpdate).setOnClickListener(this);
        findViewById(R.id.imgChangePassword).setOnClickListener(this);
        findViewById(R.id.imgEditProfile).setOnClickListener(this);
        // This listener is replaced below, since a view keeps only its last click listener, so
        // date clicks go to the date picker listener rather than onClick.
        findViewById(R.id.edtDOB).setOnClickListener(this);

        nameInput.setEnabled(!fieldsDisabled);
        officialEmailInput.setEnabled(!fieldsDisabled);
        personalEmailInput.setEnabled(!fieldsDisabled);
        phoneInput.setEnabled(!fieldsDisabled);

        EditProfileDateSetListener datePickerListener = new EditProfileDateSetListener(this);
        dobInput.setOnClickListener(new EditProfileDatePickerClickListener(this, datePickerListener));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Bar state is saved only once tabs were loaded.
        if (tabItems != null && isDynamicTabRequired && tabItems.size() > 0)
            bottomTab.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reselects the item at index 2 every time the screen becomes visible, matching the
        // selection made in setupBottomTabs.
        if (tabItems != null && isDynamicTabRequired && tabItems.size() > 0)
            bottomTab.changeCurrentItem(2);
    }

    /**
     * Returns without changes for a null file or when the bitmap helper returns null. The scaled
     * bitmap is saved to imageFile, not to the chosen file, and that path is what the update
     * request uploads as image.
     */
    void handleSelectedImage(File file) {
        if (file == null) return;
        try {
            Bitmap bmp = BitmapUtils.getOrientedScaledBitmap(file, this);
            if (bmp == null) return;
            BitmapUtils.saveBitmap(imageFile, bmp);
            if (requestParams == null) {
                requestParams = new HashMap<>();
            }
            requestParams.put("image", imageFile.getAbsolutePath());
            // The preview uses the same 150 dp size as the loaded avatar.
            Bitmap thumbnail = BitmapUtils.createCircleThumbnail(bmp, (int) (150 * screenDensity));
            profileImage.setImageBitmap(thumbnail);
        } catch (IOException e) {
            // On an IO error the user sees a toast and the media scan broadcast is skipped.
            Log.e(logTag, "onImageSelected", e);
            Toast.makeText(this, "Image not supported", Toast.LENGTH_LONG).show();
            return;
        }
        // Asks the media scanner to index the chosen source file, not imageFile.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    @Override
    public void onResult(Object response, boolean isSuccess, int code) {
        // Loading is hidden for every result, including request 106, which never showed it.
        hideLoading();
        if (!isSuccess) {
            // A failed result is taken to be an error message string.
            showSnackbarMessage("" + (String) response);
        } else {
            switch (code) {
                case 10:
                    UpdateProfileResponseModel profileRes = (UpdateProfileResponseModel) response;
                    if (profileRes.getStatus() == 1) {
                        // Status 1 without a user object is still treated as a failure and shows
                        // the server message.
                        if (profileRes.getResultData() != null && profileRes.getResultData().getUser() != null) {
                            UserModel profile = profileRes.getResultData().getUser();
                            prefs.put("mob_num", profile.getMobile_no());
                            prefs.put("display_name", profile.getfName());
                            prefs.put("email", profile.getEmail());
                            // Personal email and avatar URL are overwritten only by non-empty
                            // values, so a blank reply keeps the stored ones.
                            if (!TextUtils.isEmpty(profile.getPersonal_email()))
                                prefs.put("personal_email", profile.getPersonal_email());
                            // Date of birth is stored from the input rather than from the returned
                            // user.
                            prefs.put("dob", dobInput.getText().toString().trim());
                            if (!TextUtils.isEmpty(profile.getAvtar_url())) {
                                prefs.put("avtar_url", profile.getAvtar_url());
                            }
                            // RESULT_OK is set only on this path.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showSnackbarMessage("" + profileRes.getMessage());
                        }
                    } else {
                        showSnackbarMessage("" + profileRes.getMessage());
                    }
                    break;
                case 106:
                    BottumTabListResponseModel bottumTabRes = (BottumTabListResponseModel) response;
                    try {
                        if (bottumTabRes.getStatus() == 1) {
                            if (bottumTabRes.getResultData() != null && bottumTabRes.getResultData().size() > 0) {
                                tabItems = bottumTabRes.getResultData();
                                // At most the first 4 tabs are used, e.g. 6 returned tabs become
                                // indexes 0 to 3.
                                setupBottomTabs(tabItems.size() > 4 ? tabItems.subList(0, 4) : tabItems);
                            } else {
                                // An empty tab list hides the bar.
                                bottomTab.setVisibility(View.GONE);
                            }
                        } else {
                            showSnackbarMessage("" + bottumTabRes.getMessage());
                        }
                    } catch (Exception e) {
                        // Any exception while reading the tab response shows the generic API
                        // error.
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
            }
        }
    }

    /**
     * Configures the bar for icon-only display with a selectable centre button in the primary
     * colour, adds one SpaceItem per tab from its title, URL and type, trimming to 4 again for any
     * caller, then selects index 2 and attaches the click and long-click listeners.
     */
    private void setupBottomTabs(List<BottumTabListResponseModel.BottumTabListResultData> mItemList) {
        bottomTab.setVisibility(View.VISIBLE);
        bottomTab.showIconOnly();
        bottomTab.setCentreButtonSelectable(true);
        bottomTab.setCentreButtonIconColorFilterEnabled(false);
        bottomTab.setCentreButtonIcon(R.drawable.ic_tab_center_icon);
        bottomTab.setCentreButtonColor(this.getResources().getColor(R.color.color_primary));
        bottomTab.setActiveSpaceItemColor(this.getResources().getColor(R.color.color_primary));
        mItemList = mItemList.size() > 4 ? mItemList.subList(0, 4) : mItemList;
        for (BottumTabListResponseModel.BottumTabListResultData mItem : mItemList) {
            bottomTab.addSpaceItem(new SpaceItem(mItem.getTitle(), mItem.getUrl(), mItem.getTab_type()));
        }
        bottomTab.changeCurrentItem(2);
        bottomTab.setSpaceOnClickListener(new SpaceNavigationListener(this));
        bottomTab.setSpaceOnLongClickListener(new EmptySpaceNavigationListener(this));
    }
}
