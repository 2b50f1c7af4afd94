/*
 * Dialog that shows a job post's author picture, name, start date, id and title, read from its
 * arguments, and lets the user attach one file and submit its path. Tapping Add asks the hosting
 * BaseActivity for file-manager permission. handleSelectedFile takes a picker result Intent,
 * stores the resolved path in filePath and rebuilds the single attachment row, and
 * AttachmentRemoveListener undoes that row and path. Submit hands filePath to the FileCallback
 * given through setCallback and dismisses; if the callback or the path is missing, it shows a
 * toast instead.
 */
package app.recruitment.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.ui.BaseActivity;
import app.util.DateUtils2;
import app.util.CircleTransform;
import app.util.FilePathUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.model.ContentResultData;
import com.selvitra.utils.ProfileFiles;

import java.io.File;

/**
 * Dialog for uploading a referral file.
 */
public class UploadReferralDialog extends DialogFragment implements View.OnClickListener {

    public interface FileCallback {
        void onFileSelected(String filePath);
    }

    /**
     * Holds at most one attachment row, because handleSelectedFile clears it before adding.
     */
    LinearLayout attachmentContainer;
    private TextView fileTypeText;
    /**
     * Null before any pick and empty after a removal; Submit treats both as no file chosen.
     */
    String filePath;
    /**
     * Toggles between REPLACE FILE after a pick and ADD FILE after a removal.
     */
    TextView addFileText;

    private FileCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; theme 0 keeps the default theme.
        setStyle(1, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upload_referral, container, false);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView profileImage = (ImageView) view.findViewById(R.id.imgUserProfile);
        TextView nameText = (TextView) view.findViewById(R.id.txvUserName);
        TextView dateText = (TextView) view.findViewById(R.id.txvPublishedOn);
        TextView idText = (TextView) view.findViewById(R.id.txvJobId);
        TextView titleText = (TextView) view.findViewById(R.id.txvJobProfile);

        Drawable defaultImage = ContextCompat.getDrawable(getActivity(), R.drawable.default_user);
        float density = getResources().getDisplayMetrics().density;
        // Both arguments are required: with no arguments bundle this throws, and the parcelable is
        // cast to AnnouncementResultData, so any other ContentResultData type throws
        // ClassCastException.
        String baseUrl = getArguments().getString("asset_url");
        ContentResultData jobPost = (AnnouncementResultData) getArguments().getParcelable("announcement_data");
        if (!TextUtils.isEmpty(jobPost.getBy_user_pic())) {
            // The picture URL is the asset base URL concatenated with the post's relative picture
            // path.
            RequestCreator request = Picasso.with(getActivity()).load(baseUrl + jobPost.getBy_user_pic());
            request.placeholder(defaultImage);
            request.centerCrop();
            // 35 dp converted to pixels; for example, at density 2.0 the image is resized to 70x70
            // before centre-cropping and circling.
            request.resize((int) (35 * density), (int) (35 * density));
            request.transform(new CircleTransform());
            request.into(profileImage);
        } else {
            profileImage.setImageDrawable(defaultImage);
        }

        nameText.setText("by " + jobPost.getBy_user_name());
        dateText.setText(DateUtils2.convertDateFormat(jobPost.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        idText.setText("Job id #" + jobPost.getId());
        titleText.setText(jobPost.getTitle());

        attachmentContainer = (LinearLayout) view.findViewById(R.id.lnrAttachmentView);

        fileTypeText = (TextView) view.findViewById(R.id.txvFileType);
        addFileText = (TextView) view.findViewById(R.id.txvAddFile);

        // This dialog handles all three buttons itself; onClick tells them apart by view id.
        view.findViewById(R.id.txvAddFile).setOnClickListener(this);
        view.findViewById(R.id.txvSubmit).setOnClickListener(this);
        view.findViewById(R.id.txvCancel).setOnClickListener(this);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set once the dialog exists, so the window's enter and exit use the DialogAnimation
        // style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txvAddFile:
                // Only a BaseActivity host can request the permission; in any other host the tap
                // does nothing.
                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).requestFileManagerPermission();
                }
                break;
            case R.id.txvSubmit:
                // The callback is checked first, so without one the No Callbacks toast shows even
                // when a file is chosen.
                if (this.callback != null) {
                    if (!TextUtils.isEmpty(filePath)) {
                        callback.onFileSelected(filePath);
                        // Dismisses only after the path has been handed off; an empty path keeps
                        // the dialog open with a toast.
                        dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Please select a file to upload!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No Callbacks", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txvCancel:
                dismiss();
                break;
        }
    }

    public void setCallback(FileCallback callback) {
        this.callback = callback;
    }

    public void handleSelectedFile(Intent data) {
        // A null Intent keeps the previously stored filePath, and if that path is non-empty, its
        // row is rebuilt.
        if (data != null) {
            filePath = FilePathUtils.getPathFromUri(getActivity(), data.getData());
        }

        if (!TextUtils.isEmpty(filePath)) {
            addFileText.setText("REPLACE FILE");
            // Clears any earlier row so a new pick replaces the attachment rather than adding a
            // second one.
            attachmentContainer.removeAllViews();

            // Inflated without a parent; addView below attaches it to the container.
            View attachmentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_attachment, null);
            ImageView removeButton = (ImageView) attachmentView.findViewById(R.id.imgRemove);
            TextView nameText = (TextView) attachmentView.findViewById(R.id.txvFileName);
            TextView sizeText = (TextView) attachmentView.findViewById(R.id.txvFileSize);

            File selectedFile = new File(filePath);

            // If the path does not name an existing file, the row is still added, but its name and
            // size keep the layout's default text.
            if (selectedFile.exists()) {
                nameText.setText(selectedFile.getName());
                sizeText.setText(ProfileFiles.formatFileSize(selectedFile) + "");
            }

            // The remove listener gets this exact row so it can take it out of
            // attachmentContainer.
            removeButton.setOnClickListener(new AttachmentRemoveListener(this, attachmentView));

            // The row carries its File as a tag for anything that later reads the container's
            // children.
            attachmentView.setTag(selectedFile);
            attachmentContainer.addView(attachmentView);
        }
    }
}
