/*
 * Builds a post from a title, a description and attachments of a single kind: up to five images,
 * one video or one document. A floating menu button fans out three option buttons. Picking an
 * option clears the other two kinds' lists and rows, then opens a picker or asks for permission.
 * Picker results come back through onActivityResult, which adds the file to its list and a
 * removable row to the matching container. Send validates the form and uploads a multipart request
 * under code 118. onResult then resets the form and shows a dialog whose button finishes the
 * activity.
 */
package com.selvitra.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvitra.R;
import com.selvitra.utils.ProfileFiles;
import app.ui.BaseActivity;
import app.util.PermissionHelper;
import app.util.FilePathUtils;
import app.util.NetworkUtils;
import app.util.BitmapUtils;
import app.util.file.FileUtils;
import app.dialogs.SurveyThankDialog;
import app.common.filetype.FileTypes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This activity is used to create post
 */

public class CreatePostActivity extends BaseActivity {

    private EditText titleEditText, descriptionEditText;
    LinearLayout imageContainer, videoContainer, documentContainer;
    RelativeLayout imageOptionLayout, videoOptionLayout, documentOptionLayout;

    private View overlayView;
    boolean menuOpen;
    private FloatingActionButton imageFab, videoFab, documentFab, menuFab;
    /**
     * File handed to capturePhotoTo when the camera row of the picker sheet is tapped.
     */
    File cameraFile;
    /**
     * Each list mirrors the rows in its container, and each row is tagged with the same File. The
     * attach methods empty the other two lists, so a post normally carries one kind of attachment.
     */
    ArrayList<File> documentFiles;
    ArrayList<File> imageFiles, videoFiles;

    /**
     * Created lazily on the first showImagePickerSheet call and reused after that, so its camera
     * and gallery listeners are set only once.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Screen density, read in onCreate and used by addImageAttachment to turn a 150 dp preview
     * size into pixels (density 2.0 gives 300 px).
     */
    private float displayDensity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        setSoftInputAdjustResize();
        initViews();
        displayDensity = getResources().getDisplayMetrics().density;
        // Write-storage permission is requested on every creation, and the outcome goes to
        // CreatePostProfileListener.
        PermissionHelper
                .getInstance(this)
                .setCallback(new CreatePostProfileListener(this))
                .requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.compose_message, menu);
        menu.findItem(R.id.action_attach).setVisible(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button (shown as a close icon) leaves without sending. Send runs submitPost,
        // and any other item falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_send:
                submitPost();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This method is used to initialize all views & variables
     */
    private void initViews() {
        // The lists are created before any listener is attached, so hasAttachments and the attach
        // methods never see null here.
        imageFiles = new ArrayList<>();
        documentFiles = new ArrayList<>();
        videoFiles = new ArrayList<>();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar title is blanked because the visible heading comes from txvHeader just
        // below.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);
        }
        ((TextView) findViewById(R.id.txvHeader)).setText((getString(R.string.create_post)));
        ((TextView) findViewById(R.id.txvSubHeader)).setVisibility(View.GONE);
        overlayView = findViewById(R.id.transView);
        menuFab = (FloatingActionButton) findViewById(R.id.fabMenu);
        imageFab = (FloatingActionButton) findViewById(R.id.fabImg);
        videoFab = (FloatingActionButton) findViewById(R.id.fabVideo);
        documentFab = (FloatingActionButton) findViewById(R.id.fabFile);
        imageOptionLayout = (RelativeLayout) findViewById(R.id.rlImg);
        documentOptionLayout = (RelativeLayout) findViewById(R.id.rlFile);
        videoOptionLayout = (RelativeLayout) findViewById(R.id.rlVideo);
        // The activity itself is the click listener for the menu, the overlay and the three option
        // buttons; onClick dispatches on the view id.
        menuFab.setOnClickListener(this);
        overlayView.setOnClickListener(this);
        imageFab.setOnClickListener(this);
        videoFab.setOnClickListener(this);
        documentFab.setOnClickListener(this);
        titleEditText = (EditText) findViewById(R.id.edtTitle);
        descriptionEditText = (EditText) findViewById(R.id.edtDescription);
        imageContainer = (LinearLayout) findViewById(R.id.lnrAttachmentImageView);
        videoContainer = (LinearLayout) findViewById(R.id.lnrAttachmentVideoView);
        documentContainer = (LinearLayout) findViewById(R.id.lnrAttachmentFileView);
    }

    /**
     * This method is used to check whether there is any attachment
     * @return true if there is any attachment ; false if no attachment find
     */
    private boolean hasAttachments() {
        // Used by submitPost as the last check: true once any of the three lists holds at least
        // one file.
        return imageFiles.size() > 0 || videoFiles.size() > 0 || documentFiles.size() > 0;
    }

    /**
     * Drops any images or videos, both lists and rows, before adding a document. The document list
     * is not cleared, so with one document already held a second is refused until that one is
     * removed.
     */
    private void attachDocument() {
        imageFiles.clear();
        videoFiles.clear();
        imageContainer.removeAllViews();
        videoContainer.removeAllViews();
        if (documentFiles != null && documentFiles.size() < 1)
            requestFileManagerPermission();
        else showSnackbarMessage("Max 1 file can be added at a time.");
    }

    /**
     * Up to five images: with 0 to 4 held the camera/gallery sheet opens, and at 5 a message is
     * shown instead.
     */
    private void attachImages() {
        documentFiles.clear();
        videoFiles.clear();
        documentContainer.removeAllViews();
        videoContainer.removeAllViews();
        if (imageFiles != null && imageFiles.size() < 5)
            showImagePickerSheet();
        else showSnackbarMessage("Max 5 file can be added at a time.");
    }

    /**
     * Allows one video: with none held it calls requestImagePermission, otherwise it shows the
     * limit message. Images and documents are discarded first.
     */
    private void attachVideo() {
        documentFiles.clear();
        imageFiles.clear();
        documentContainer.removeAllViews();
        imageContainer.removeAllViews();
        if (videoFiles != null && videoFiles.size() < 1)
            requestImagePermission();
        else
            showSnackbarMessage("Max 1 file can be added at a time.");
    }

    /**
     * This method shows the camera / gallery picker popup
     */
    private void showImagePickerSheet() {
        // Both rows of the sheet route to onClick, which starts the camera or asks for file
        // permission and then dismisses the sheet.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_image, null);
            bottomSheetDialog.setContentView(sheetView);
            View txvCamera = sheetView.findViewById(R.id.txvCamera);
            View txvGallery = sheetView.findViewById(R.id.txvGallery);
            txvCamera.setOnClickListener(this);
            txvGallery.setOnClickListener(this);
        }
        bottomSheetDialog.show();
    }

    private void submitPost() {
        // Checks run in order and only the first failure is reported; text is trimmed, so a title
        // of only spaces counts as blank.
        String msg = null;
        if (titleEditText.getText().toString().trim().equals(""))
            msg = "Title can't be blank.";
        else if (descriptionEditText.getText().toString().trim().equals(""))
            msg = "Description can't be blank.";
        else if (!hasAttachments())
            msg = "Attachment can't be blank.";
        if (!TextUtils.isEmpty(msg))
            showSnackbarMessage(msg);
        else sendPostRequest(118);
    }
    private void openFabMenu() {
        menuOpen = true;
        imageOptionLayout.setVisibility(View.VISIBLE);
        videoOptionLayout.setVisibility(View.VISIBLE);
        documentOptionLayout.setVisibility(View.VISIBLE);
        overlayView.setVisibility(View.VISIBLE);
        // Rotates the menu button by 225 degrees; closeFabMenu rotates by -225 so the two calls
        // cancel out. The three options slide up by growing offsets so they stack above the
        // button.
        menuFab.animate().rotationBy(225);
        imageOptionLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_65));
        videoOptionLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_115));
        documentOptionLayout.animate().translationY(-getResources().getDimension(R.dimen.standard_165));
    }

    /**
     * This method is for displaying success dialog after completion of post creation.
     */
    private void showSuccessDialog() {
        // The success dialog takes its text from bundle arguments. Its click listener is a
        // FinishClickListener, so pressing the dialog's button closes this activity.
        SurveyThankDialog thankDialog = new SurveyThankDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message_text", "Post Created !");
        bundle.putString("action_text", "Close");
        thankDialog.setArguments(bundle);
        thankDialog.setClickListener(new FinishClickListener(this));
        thankDialog.show(getSupportFragmentManager(), SurveyThankDialog.class.getSimpleName());
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed results are ignored, as are request codes not listed below.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // Camera and gallery results are handled 200 ms later on the main looper through
            // runnables, and the gallery one receives the result Intent. Document and video
            // results are handled at once.
            case 10023:
                final Handler handlerCamera = new Handler(Looper.getMainLooper());
                handlerCamera.postDelayed(new CreatePostImageRunnable(this), 200);
                break;
            case 10024:
                Handler handlerGallery = new Handler(Looper.getMainLooper());
                handlerGallery.postDelayed(new CreatePostFileRunnable(this, data), 200);
                break;
            case 10234:
                handleDocumentResult(data);
                break;
            case 10765:
                handleVideoResult(data);
                break;
        }
    }
    @Override
    public void onClick(View view) {
        // Each option button first collapses the menu, then runs its attach method. Tapping the
        // overlay only collapses the menu.
        switch (view.getId()) {
            case R.id.txvCamera:
                capturePhotoTo(cameraFile);
                bottomSheetDialog.dismiss();
                break;
            case R.id.txvGallery:
                requestFilePermission();
                bottomSheetDialog.dismiss();
                break;
            case R.id.fabMenu:
                if (menuOpen)
                    closeFabMenu();
                else openFabMenu();
                break;
            case R.id.fabImg:
                closeFabMenu();
                attachImages();
                break;
            case R.id.fabVideo:
                closeFabMenu();
                attachVideo();
                break;
            case R.id.fabFile:
                closeFabMenu();
                attachDocument();
                break;
            case R.id.transView:
                closeFabMenu();
                break;
        }
    }

    private void closeFabMenu() {
        menuOpen = false;
        overlayView.setVisibility(View.GONE);
        // Undoes the 225-degree turn and slides the options back to their resting place. Only the
        // document option's animation gets the FabCollapseListener, and the overlay is hidden at
        // once rather than after the animation.
        menuFab.animate().rotationBy(-225);
        imageOptionLayout.animate().translationY(0f);
        videoOptionLayout.animate().translationY(0f);
        documentOptionLayout.animate().translationY(0f).setListener(new FabCollapseListener(this));
    }

    private void resetForm() {
        // Runs only after the server reports status 1: it empties both fields, all three
        // containers and all three lists, then shows the success dialog.
        descriptionEditText.setText("");
        titleEditText.setText("");
        imageContainer.removeAllViews();
        videoContainer.removeAllViews();
        documentContainer.removeAllViews();
        videoFiles.clear();
        documentFiles.clear();
        imageFiles.clear();
        showSuccessDialog();
    }

    private void handleDocumentResult(Intent data) {
        // A null Intent or a path FilePathUtils cannot resolve ends with a message and nothing
        // added.
        String path = null;
        if (data != null) {
            path = FilePathUtils.getPathFromUri(this, data.getData());
        }
        if (path == null || path.equals("")) {
            showSnackbarMessage("Cannot upload file to server");
            return;
        }
        // Files that fail the supported-type check are not added and get no message here.
        if (FileUtils.isSupportedFileType(this, path, FileTypes.SUPPORTED_TYPES, true)) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View docView = inflater.inflate(R.layout.item_attachment, null);
            ImageView imageView = (ImageView) docView.findViewById(R.id.imgRemove);
            TextView fileNameTextView = (TextView) docView.findViewById(R.id.txvFileName);
            TextView fileSizeTextView = (TextView) docView.findViewById(R.id.txvFileSize);
            File file = new File(path);
            // The file is added to the list even if it does not exist on disk; the name and size
            // labels are filled only when it does.
            documentFiles.add(file);
            if (file.exists()) {
                fileNameTextView.setText(file.getName());
                fileSizeTextView.setText(ProfileFiles.formatFileSize(file)+"");
            }
            // The remove button gets a SessionPrefs listener holding the file and its row, and the
            // row is tagged with the same file.
            imageView.setOnClickListener(new SessionPrefs(this, file, docView));
            docView.setTag(file);
            documentContainer.addView(docView);
        }
    }

    private void handleVideoResult(Intent data) {
        // Unlike the document path, there is no type check, and an empty path is dropped with no
        // message.
        String videoPath = null;
        if (data != null)
            videoPath = FilePathUtils.getPathFromUri(this, data.getData());
        if (!TextUtils.isEmpty(videoPath)) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View docView = inflater.inflate(R.layout.item_attachment, null);
            ImageView imageView = (ImageView) docView.findViewById(R.id.imgRemove);
            TextView fileNameTextView = (TextView) docView.findViewById(R.id.txvFileName);
            TextView fileSizeTextView = (TextView) docView.findViewById(R.id.txvFileSize);
            File file = new File(videoPath);
            videoFiles.add(file);
            if (file.exists()) {
                fileNameTextView.setText(file.getName());
                fileSizeTextView.setText(ProfileFiles.formatFileSize(file)+"");
            }
            // Video rows get a RemoveAttachmentClickListener with the file and the row, in place
            // of the listener used for document rows.
            imageView.setOnClickListener(new RemoveAttachmentClickListener(this, file, docView));
            docView.setTag(file);
            videoContainer.addView(docView);
        }
    }

    /**
     * Package-private so other classes in this package can hand in a picked or captured image. A
     * null file is ignored.
     */
    void addImageAttachment(File file) {
        if (file == null)
            return;
        LayoutInflater inflater = LayoutInflater.from(this);
        View docView = inflater.inflate(R.layout.item_img_attachment, null);
        ImageView imageView = docView.findViewById(R.id.imgRemove);
        ImageView mediaView = docView.findViewById(R.id.imgAttachment);
        // The file joins imageFiles only when its row is added, so the early returns below leave
        // neither a list entry nor a row in imageContainer.
        if (file.exists()) {
            try {
                // The image is re-oriented and scaled, then written back over the same file, so
                // the upload sends the processed image rather than the one picked.
                Bitmap orientedScaledBitmap = BitmapUtils.getOrientedScaledBitmap(file, this);
                if (orientedScaledBitmap == null) return;
                BitmapUtils.saveBitmap(file, orientedScaledBitmap);
                // The preview is bounded to 150 dp square; at density 3.0 that is 450 by 450 px.
                int imageWidth = (int) (150 * displayDensity);
                int imageHeight = (int) (150 * displayDensity);
                Bitmap scaledBitmap = BitmapUtils.scaleToFit(orientedScaledBitmap, imageWidth, imageHeight);
                mediaView.setImageBitmap(scaledBitmap);
            } catch (IOException e) {
                Log.e(logTag, "onImageSelected", e);
                Toast.makeText(this, "Image not supported", Toast.LENGTH_LONG).show();
                return;
            }
            // Asks the media scanner to index the file that was just rewritten.
            Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScannerIntent.setData(Uri.fromFile(file));
            sendBroadcast(mediaScannerIntent);
        }
        // A file that does not exist still gets a row, just with no preview image.
        imageView.setOnClickListener(new RemoveFileClickListener(this,file,docView));
        docView.setTag(file);
        imageFiles.add(file);
        imageContainer.addView(docView);
        // The scan request is sent again here; for a file that exists this is its second
        // broadcast.
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScannerIntent.setData(Uri.fromFile(file));
        sendBroadcast(mediaScannerIntent);
    }

    @Override
    public void onResult(Object result, boolean isSuccess, int requestCode) {
        // On failure the result is shown as a message string and the loading indicator is hidden.
        if (!isSuccess) {
            hideLoading();
            showSnackbarMessage((String) result + "");
            return;
        }
        switch (requestCode) {
            case 118:
                hideLoading();
                // Any exception while reading the model, including a null result, is caught and
                // replaced by the generic API error message.
                BaseResponseModel model = (BaseResponseModel) result;
                try {
                    // Status 1 means created and clears the form; any other status shows the
                    // server's own message.
                    if (model.getStatus() == 1)
                        resetForm();
                    else {
                        showSnackbarMessage(model.getMessage() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }
    private void sendPostRequest(int requestCode) {
        // Without a network connection the request is not built and no loading indicator appears.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        // Text fields go in paramsMap, which is passed through setHeaders; file paths go in
        // fileParams for the multipart body.
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        HashMap<String,String> fileParams = new HashMap<>();
        Class clazz = null;
        String endPoint = "";
        switch (requestCode) {
            case 118:
                clazz = BaseResponseModel.class;
                endPoint = "createAnnouncementContent";
                paramsMap.put("title", titleEditText.getText().toString().trim());
                paramsMap.put("description", descriptionEditText.getText().toString().trim());
                // content_type_id is " 2" (with its leading space) when any video is held,
                // otherwise " 1".
                if (videoFiles != null && videoFiles.size() > 0) {
                    paramsMap.put("content_type_id", " 2");
                } else {
                    paramsMap.put("content_type_id", " 1");
                }
                // Only the first non-empty list is sent, checked in the order images, videos,
                // documents. Keys count from 1, so three images become file1, file2 and file3.
                if (imageFiles != null && imageFiles.size() > 0) {
                    for (int i = 0; i < imageFiles.size(); i++)
                        fileParams.put("file" + (i+1), imageFiles.get(i).getAbsolutePath());
                } else if (videoFiles != null && videoFiles.size() > 0) {
                    for (int i = 0; i < videoFiles.size(); i++)
                        fileParams.put("file" + (i+1), videoFiles.get(i).getAbsolutePath());
                } else if (documentFiles != null && documentFiles.size() > 0) {
                    for (int i = 0; i < documentFiles.size(); i++)
                        fileParams.put("file"+(i+1), documentFiles.get(i).getAbsolutePath());
                }
                // The loading indicator shown here is hidden again in onResult on both success and
                // failure.
                showLoading();
                break;
        }
        // requestCode is also handed to setRequestCode, so the request uses the value 118 there too.
        NetworkEngine
                .init(this)
                .setResponseClass(clazz)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode)
                .setHeaders(paramsMap)
                .setHandler(this)
                .sendMultipart(fileParams);
    }
}
