/*
 * Base screen for the app's activities. It bundles fragment navigation in R.id.frameContainer, a
 * shared loading dialog, messages, permission-gated pickers, downloads and two API calls. Each
 * request method pairs PermissionHelper with a listener class that launches an intent once access
 * is granted, and picked files return through onActivityResult. NetworkEngine calls use this
 * activity as handler, so results land in onResult keyed by request code. The download receiver is
 * live from onResume to onPause and reads the downloader and pendingDownloadName fields that
 * startDownload sets.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.network.callback.ResultListener;
import app.util.FilePathUtils;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.SessionUtils;
import app.util.StringUtils;
import app.common.io.download.DownloadTask;
import app.recruitment.dialog.UploadReferralDialog;
import app.session.SessionManager;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.base.widget.LoadingDialog;
import com.google.android.material.snackbar.Snackbar;
import com.selvitra.R;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.model.UserModel;
import com.selvitra.ui.activity.UnifiedLoginActivity;
import com.selvitra.utils.GuideView;

import java.io.File;
import java.util.HashMap;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, ResultListener {

    private LoadingDialog loadingDialog;
    /**
     * Uses the runtime class, so log lines name the concrete subclass.
     */
    public final String logTag = getClass().getSimpleName();
    /**
     * Set in onCreate and still null before it; GuideStepListener writes its showcase flags
     * through this field.
     */
    PreferenceStore preferences;
    /**
     * True while showLoading's dialog is considered shown, so repeat calls do nothing until
     * hideLoading clears it.
     */
    private boolean loadingShown;
    /**
     * Created once by showAnnouncement and reused; file-pick results and the upload reply both
     * reach the dialog through this field.
     */
    private UploadReferralDialog announcementFragment;
    // Receiver to know, when a download is completed
    private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
    /**
     * Called from each onResume and paired with the unregisterReceiver in onPause, so the receiver
     * is only registered while the screen is in the foreground.
     */
    private void registerDownloadReceiver() {
        // Register the receiver to know when a download is over.
        final IntentFilter filter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        registerReceiver(downloadReceiver, filter);

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Static and shared by all subclasses; onStart adds one and onStop subtracts one, so a value
     * above zero means at least one of these activities is started.
     */
    public static int activityCount;

    /**
     * Opens a chat in an external messenger by its component name. The number first loses spaces,
     * the plus sign and other separators, so "+1 (555) 010-0100" becomes "15550100100". Any
     * failure, including the app being absent, is only logged.
     */
    public void openWhatsAppChat(String phoneNo) {
        try {
            phoneNo = phoneNo.replace(" ", "");
            phoneNo = phoneNo.replace("+", "");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            intent.putExtra("jid", PhoneNumberUtils.stripSeparators(phoneNo) + "@s.whatsapp.net");//phone number without "+" prefix

            startActivity(intent);
        } catch (Exception e) {
            Log.e(logTag, "ERROR_OPEN_MESSANGER" + e.toString());
        }
    }
    /**
     * Anchors on the content root, so it works on any screen without a specific view.
     */
    public void showSnackbarMessage(String message) {
        showSnackbar(findViewById(android.R.id.content), message);
    }

    public void showToast(String message) {
        Toast msgToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        msgToast.show();
    }

    /**
     * Only the view's window token is used, so any view attached to this window works.
     */
    public void hideKeyboardForced(View view) {
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Pops all but the bottom back-stack entry. popBackStack is asynchronous, so the count in the
     * loop condition stays at its starting value; with 3 entries the loop queues 2 pops.
     */
    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount() - 1; i++) {
            fm.popBackStack();
        }
    }

    /**
     * Asks for camera permission; VideoCaptureListener then starts the recorder.
     */
    public void requestVideoCapture() {
        PermissionHelper.getInstance(this)
                .setCallback(new VideoCaptureListener(this))
                .requestPermission(Manifest.permission.CAMERA);
    }

    /**
     * Fragment the FragmentManager finds for R.id.frameContainer, or null if there is none.
     */
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.frameContainer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are dropped before dispatch, so cancelled picks reach no handler here.
        if (resultCode != Activity.RESULT_OK)
            return;
        // Only request code 10234, the file-manager pick, is handled in this switch; codes 10023,
        // 10767 and 1026 from the other listeners are not matched here.
        switch (requestCode) {
            case 10234: {
                handleFilePickResult(data);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back pops fragments while more than one entry remains and finishes the activity
        // otherwise: with 2 entries it pops to 1, and with 1 it finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceStore.getInstance(this);
        // When the screenShotNotRequired resource is true, FLAG_SECURE blocks screenshots and
        // hides the window content in the recent-apps preview.
        if(getResources().getBoolean(R.bool.screenShotNotRequired)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Adds the fragment on top of the current one and hides the old one rather than removing it,
     * so the old fragment keeps its views. The class's simple name is both the tag and, when
     * isBack is true, the back-stack name.
     */
    public void showFragment(Fragment fragment, Bundle bundle, boolean isBack) {
        String fragmentTag = fragment.getClass().getSimpleName();
        if (bundle != null)
            fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(getCurrentFragment() != null) {
            transaction.hide(getCurrentFragment());
        }
        transaction.add(R.id.frameContainer, fragment, fragmentTag);
        fragment.setUserVisibleHint(true);
        if (isBack) {
            transaction.addToBackStack(fragmentTag);
        }
        // commit throws IllegalStateException after the state is saved; the exception is only
        // printed, so that transaction does not happen.
        try {
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showFragment, this removes whatever is in the container, so the old fragment's view
     * is destroyed. It can return only by popping the back stack, and only when isBack was true.
     */
    public void replaceFragment(Fragment fragment, Bundle bundle, boolean isBack) {
        String fragmentTag = fragment.getClass().getSimpleName();
        if (bundle != null)
            fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameContainer, fragment, fragmentTag);
        if (isBack) {
            transaction.addToBackStack(fragmentTag);
        }
        try {
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissal can throw after the state is saved; catching it lets super.onDestroy still
        // run.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow set by setupToolbar acts like the Back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to PermissionHelper, which passes them on to the callback set by
        // one of the request methods.
        PermissionHelper.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerDownloadReceiver();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityCount++;
        Log.d("BaseActivity", "onStart" + activityCount);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityCount--;
    }

    /**
     * After camera permission is granted, CameraCaptureListener starts the camera writing to file
     * with request code 10023.
     */
    public void capturePhotoTo(File file) {
        PermissionHelper.getInstance(this)
                .setCallback(new CameraCaptureListener(this, file))
                .requestPermission(Manifest.permission.CAMERA);
    }

    /**
     * Builds a fresh UserModel from the preference store on each call; nothing is cached, so the
     * fields reflect the store at call time.
     */
    public UserModel getLoggedInUser() {
        PreferenceStore preference = PreferenceStore.getInstance(this);
        UserModel user = new UserModel();
        user.setUserId(preference.getString("user_id"));
        user.setUsername(preference.getString("user_name"));
        user.setEmail(preference.getString("email"));
        user.setDisplayName(preference.getString("display_name"));
        user.setAvtar_url(preference.getString("avtar_url"));
        user.setToken(preference.getString("token"));
        user.setCan_compose_idea(preference.getBoolean("can_compose_idea"));
        return user;
    }

    /**
     * dismissAllowingStateLoss lets this run after the state is saved, such as from a late network
     * callback. With no dialog the flag is untouched; it is still false then, because showLoading
     * creates the dialog before setting it.
     */
    public void hideLoading() {
        if (loadingDialog == null) {
            return;
        } else {
            loadingDialog.dismissAllowingStateLoss();
        }
        loadingShown = false;
    }

    public void setSoftInputAlwaysHidden() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setSoftInputAdjustResize() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Rebuilds the fragment shown in the container, so it loads its data again.
     */
    public void refreshFragment() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            // Detaching and attaching in one transaction destroys and recreates the fragment's
            // view; commitAllowingStateLoss avoids a crash if the state is already saved.
            getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
        }
    }

    public void requestFilePermission() {
        PermissionHelper.getInstance(this)
                .setCallback(new FilePickListener(this))
                .requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void showKeyboardForced(View view) {
        InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        input.showSoftInput(view, 0);
    }

    public void requestImagePermission() {
        PermissionHelper.getInstance(this)
                .setCallback(new ImageSelectListener(this))
                .requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * ImagePickListener opens the media picker once read access is granted.
     */
    public void requestGalleryPermission() {
        PermissionHelper.getInstance(this)
                .setCallback(new ImagePickListener(this))
                .requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * FileManagerPickListener launches a chooser whose result returns with code 10234 and is
     * passed to handleFilePickResult.
     */
    public void requestFileManagerPermission() {
        PermissionHelper.getInstance(this)
                .setCallback(new FileManagerPickListener(this))
                .requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The dialog cannot be dismissed by Back or an outside tap, so the user must choose. The
     * positive button sends the logout request, code 5, through LogoutClickListener.
     */
    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.alert_logout);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alert_btn_positive, new LogoutClickListener(this));
        builder.setNegativeButton(R.string.alert_btn_negative, new CancelClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Synchronized and guarded by loadingShown, so overlapping callers get one dialog, created
     * lazily and reused. The isAdded check keeps the same DialogFragment from being added twice. A
     * finishing activity shows nothing but still sets loadingShown.
     */
    public synchronized void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
        }
        if (loadingShown) {
            return;
        }
        if (!isFinishing() && !loadingDialog.isAdded()) {
            loadingDialog.show(getSupportFragmentManager(), LoadingDialog.TAG);
        }
        loadingShown = true;
    }

    public void showVersionUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.alert_versioning);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alert_btn_update, new UpdateClickListener(this));
        builder.setNegativeButton(R.string.alert_btn_later, new DismissClickListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();

        // Records when the dialog was last shown, in milliseconds since the epoch, under
        // last_app_update_dialog.
        preferences.put("last_app_update_dialog", System.currentTimeMillis());
    }

    /**
     * Clears the session and every preference, then starts the login screen. NEW_TASK with
     * CLEAR_TASK removes the task's existing activities, so Back cannot return to a signed-in
     * screen. A null or empty message shows no toast.
     */
    public void logout(final String message) {
        SessionManager.clear();
        PreferenceStore.getInstance(this).clear();
        Intent callingIntent = new Intent(this, UnifiedLoginActivity.class);
        callingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(callingIntent);
        finish();
        SessionUtils.clearSession(this);
        if (!TextUtils.isEmpty(message))
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs a layout with R.id.toolbar, txvHeader and txvSubHeader. The toolbar's own title is
     * blanked so that only txvHeader shows the title. The subtitle view is hidden when subtitle is
     * null or empty.
     */
    protected void setupToolbar(String title, String subtitle) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);

        TextView txvHeader = (TextView) findViewById(R.id.txvHeader);
        txvHeader.setText(title);

        TextView txvSubHeader = (TextView) findViewById(R.id.txvSubHeader);
        if(!TextUtils.isEmpty(subtitle)) {
            txvSubHeader.setText(subtitle);
            txvSubHeader.setVisibility(View.VISIBLE);
        } else{
            txvSubHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when the path cannot be resolved.
     */
    public File getFilePathFromUri(Intent data) {
        // A null intent or any exception from FilePathUtils is caught and also yields null.
        try {
            String s = FilePathUtils.getPathFromUri(this, data.getData());
            if (s == null)
                return null;
            File resourceFile = new File(s);
            return resourceFile;
        }
        catch (Exception ex) {
            Log.e(logTag, "getFilePathFromGallery" + ex);
            return null;
        }
    }

    // 5: logout, 56: upload of a referral document
    void callApiForCode(int requestCode) {
        // Without a network the request is not sent and only a snackbar appears, so no loader is
        // shown.
        if(NetworkUtils.isNetworkConnected(this)) {
            showLoading();
            // Sent as request headers; for code 5 it stays empty.
            HashMap<String, String> params = new HashMap<>();

            switch (requestCode) {
                case 5: {
                    NetworkEngine.init(this)
                            .setResponseClass(BaseResponseModel.class)
                            .setEndpoint("logout")
                            .setRequestCode(requestCode)
                            .setHeaders(params)
                            .setHandler(this)
                            .execute();
                    break;
                }
                case 56: {
                    params.put("content_id", contentId);
                    // Holds the local path that AnnouncementCallback stored, under the key
                    // uploaded_path, for sendMultipart.
                    HashMap<String, String> files = new HashMap<>();
                    files.put("uploaded_path", uploadedPath);
                    NetworkEngine.init(this)
                            .setResponseClass(BaseResponseModel.class)
                            .setEndpoint("addReferral")
                            .setRequestCode(requestCode)
                            .setHeaders(params)
                            .setHandler(this)
                            .sendMultipart(files);
                    break;
                }
            }
            showLoading();
        } else{
            showSnackbarMessage(getString(R.string.error_network_not_available));
        }

    }

    /**
     * Opens the link in a Custom Tab in the app's colours. If no installed app can open it, a
     * snackbar is shown instead.
     */
    public void openWebPage(Uri linkUri) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.color_primary));
            builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, linkUri);
        } catch (ActivityNotFoundException ex) {
            showSnackbarMessage("You don't have any browser to open web page.");
        }

    }


    @Override
    public void onResult(Object result, boolean isSuccess, int requestCode) {
        // Runs before any branching, so the loader clears on every result, failures included.
        hideLoading();
        if (!isSuccess) {
            // Failures are expected to carry a String; "" + response turns a null message into the
            // text "null".
            String response = (String) result;
            showSnackbarMessage("" + response);
            return;
        }
        switch (requestCode) {
            case 5: {
                BaseResponseModel response = (BaseResponseModel) result;
                try {
                    // Status 1 means the server accepted the logout. Code 108 also logs out, but
                    // with the server's message. Any other reply leaves the user signed in.
                    if (response.getStatus() == 1) {
                        logout("Logged out Successfully!");
                    } else if (response.getCode() == 108) {
                        logout(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 56: {
                BaseResponseModel response = (BaseResponseModel) result;
                try {
                    // On success the upload dialog closes and the server message is toasted;
                    // otherwise the dialog stays open and the message goes to a snackbar.
                    if (response.getStatus() == 1) {
                        if(announcementFragment != null)
                            announcementFragment.dismiss();
                        showToast("" + response.getMessage());
                    } else {
                        showSnackbarMessage("" + response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
            }
        }
    }

    DownloadTask downloader;
    /**
     * DownloadCompleteReceiver reads pendingDownloadName along with downloader;
     * AnnouncementCallback sets uploadedPath and contentId, and upload request 56 reads them.
     */
    String pendingDownloadName, uploadedPath, contentId;

    /**
     * The source is localPath joined directly to filePath with no separator, so "base/" + "a.pdf"
     * gives "base/a.pdf". Only the latest download is tracked, because each call replaces
     * downloader and pendingDownloadName.
     */
    public void startDownload(String localPath, String filePath, String fileName, String chatId, String itemName) {
        if (StringUtils.isEmpty(filePath)) {
            // An empty filePath shows the two messages joined and starts nothing.
            showSnackbarMessage(getString(R.string.file_path_is_not_found_msg) + getString(R.string.upload_allowed_doc));
        } else {
            showSnackbarMessage(getString(R.string.download_started));
            downloader = new DownloadTask(localPath + filePath, fileName, chatId);
            pendingDownloadName = itemName;
            downloader.start(BaseActivity.this, itemName);
        }
    }

    /**
     * Reuses one dialog instance and gives it fresh arguments plus a callback bound to this
     * announcement each time. A file pick therefore uploads against the id of the announcement
     * shown last.
     */
    public void showAnnouncement(AnnouncementResultData announcement, String path) {
        if(announcementFragment == null) {
            announcementFragment = new UploadReferralDialog();
        }
        Bundle args = new Bundle();
        args.putParcelable("announcement_data", announcement);
        args.putString("asset_url", path);
        announcementFragment.setArguments(args);
        announcementFragment.setCallback(new AnnouncementCallback(BaseActivity.this, announcement));
        announcementFragment.show(getSupportFragmentManager(), announcementFragment.getClass().getSimpleName());
    }

    /**
     * Highlights target with a guide that closes on an outside tap. step goes to
     * GuideStepListener, which stores that step's flag when the guide appears.
     */
    public void showGuide(String header, String message, View target, final int step) {
        new GuideView.Builder(this)
                .setTitle(header)
                .setContentText(message)
                .setGravity(GuideView.Gravity.center)
                .setTargetView(target)
                .setDismissType(GuideView.DismissType.outside)
                .setGuideListener(new GuideStepListener(BaseActivity.this, step))
                .build()
                .show();
    }

    /**
     * Hands a picked file to the announcement dialog; if none was created, the result is ignored.
     */
    public void handleFilePickResult(Intent data) {
        if(announcementFragment != null)
            announcementFragment.handleSelectedFile(data);
    }

    /**
     * Queries the PhoneLookup filter URI built from the encoded number and returns true when a
     * first row exists. The cursor is closed in finally whether or not a row was found.
     */
    public boolean hasContact(Context context, String phone) {
        Uri lookupUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phone));

        String[] mPhoneNumberProjection = { ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME };

        Cursor cur = context.getContentResolver().query(lookupUri,mPhoneNumberProjection, null, null, null );
        try {
            if (cur.moveToFirst()) {
                return true;
            }
        } finally {
            if (cur != null)
                cur.close();
        }
        return false;
    }
}
