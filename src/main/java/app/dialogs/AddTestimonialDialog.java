/*
 * Shows a dialog where the user types a testimonial description and can attach one file, then
 * passes both to a listener. The camera and gallery taps only ask the hosting BaseActivity to
 * start a capture or a pick, so that activity must hand the returned Intent to handleFileResult,
 * which keeps the file if it is small enough and shows its name. Save rejects a blank description;
 * otherwise it calls the listener with the trimmed text and the file's absolute path, or an empty
 * string when no file was chosen, and closes. setListener has to be called before Save for
 * anything to be delivered.
 */
package app.dialogs;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selvitra.R;

import java.io.File;
import java.net.URI;

import app.session.SessionManager;
import app.ui.BaseActivity;
import app.util.FilePathUtils;

public class AddTestimonialDialog extends DialogFragment implements View.OnClickListener {
    public static String TAG = "a";
    /**
     * Set only by handleFileResult; it stays null until a file under the size limit is accepted
     * and is not cleared by Save.
     */
    private File selectedFile;
    private TextView nameText,fileTypeText;
    private EditText descriptionInput;

    /**
     * Optional; when it is null, Save still closes the dialog but the text goes nowhere.
     */
    private AddTestimonialListener listener;

    public interface AddTestimonialListener {
        void submit(String testimonial, String filePath);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_add_testimonial, viewGroup, false);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.nameText = (TextView) inflate.findViewById(R.id.txvTestimonialName);
        this.descriptionInput = (EditText) inflate.findViewById(R.id.edtDesc);
        this.fileTypeText = (TextView) inflate.findViewById(R.id.txvFileType);
        StringBuilder append = new StringBuilder().append("");
        // Reads the batch from SessionManager when the view is built, so a current batch must
        // already be set; the empty-string prefix leaves the name unchanged.
        append.append(SessionManager.getInstance().getCurrentBatch().getName());
        this.nameText.setText(append.toString());
        inflate.findViewById(R.id.txvAddFileCamera).setOnClickListener(this);
        inflate.findViewById(R.id.txvAddFileGallery).setOnClickListener(this);
        inflate.findViewById(R.id.txvSave).setOnClickListener(this);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE and theme 0 keeps the default theme.
        setStyle(1, 0);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txvAddFileCamera:
                // When the host is not a BaseActivity, no capture is requested and the tap is
                // ignored.
                if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
                    ((BaseActivity) getActivity()).requestVideoCapture();
                    return;
                }
                return;
            case R.id.txvAddFileGallery:
                if (getActivity() != null && (getActivity() instanceof BaseActivity)) {
                    ((BaseActivity) getActivity()).requestGalleryPermission();
                    return;
                }
                return;
            case R.id.txvSave:
                String trim = this.descriptionInput.getText().toString().trim();
                String str = "";
                // Whitespace-only input trims to the empty string, so "   " shows the toast and
                // keeps the dialog open.
                if (trim.equals(str)) {
                    ((BaseActivity) getActivity()).showToast("Description can't be blank");
                    return;
                }
                AddTestimonialListener addTestimonialListener = this.listener;
                if (addTestimonialListener != null) {
                    String testimonial = this.descriptionInput.getText().toString().trim();
                    if (this.selectedFile != null) {
                        str = this.selectedFile.getAbsolutePath();
                    }
                    addTestimonialListener.submit(testimonial, str);
                }
                // Runs even when no listener is set, so a non-blank Save always closes the dialog.
                dismiss();
                this.descriptionInput.setText(" ");
                return;
            default:
                return;
        }
    }

    public void handleFileResult(Intent intent) {
        if (intent != null) {
            try {
                // intent.getData() is the Uri from the pick or capture result, and FilePathUtils
                // turns it into a filesystem path; a null path leaves any earlier selection
                // untouched.
                String pathFromUri = FilePathUtils.getPathFromUri(getActivity(), intent.getData());
                if (pathFromUri != null) {
                    File file = new File(pathFromUri);
                    // files of 20 MB or more are rejected
                    if (file.length() < 20971520) {
                        this.selectedFile = file;
                        StringBuilder append = new StringBuilder().append("");
                        append.append(this.selectedFile.getName());
                        this.fileTypeText.setText(append.toString());
                        return;
                    }
                    ((BaseActivity) getActivity()).showToast("File size must be less than 20mb.");
                }
            } catch (Exception e) {
                // Any failure while resolving the path is only logged, and the earlier selection,
                // if any, remains.
                Log.e(TAG, "resultReceived" + e);
            }
        }
    }

    public void setListener(AddTestimonialListener addTestimonialListener) {
        this.listener = addTestimonialListener;
    }
}
