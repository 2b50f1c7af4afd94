/*
 * Dialog that collects a name, email and mobile number, validates them, stores them as JSON in
 * preferences and sends them to the enrollment server, then reacts to the reply. newInstance packs
 * category, course and entry-point flag into arguments; onCreateView loads the state names, and
 * onViewCreated binds views, reads the arguments and wires a hidden state dropdown. A submit tap
 * runs validateForm, then submitEnrollment, which saves the form and sends it with request code 99
 * or 97, the reply coming back through onResult. The state fields are package-visible so the two
 * dropdown listener classes can fill and read them.
 */
package app.ui.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.helpdesk.adapter.SpinnerArrayAdapter;
import app.network.callback.ResultListener;
import app.util.AppUtils;

import api.urls.UrlBuilder;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.preboarding.models.EnrollNowResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class IntentCaptureDialogFragment extends DialogFragment implements View.OnClickListener, ResultListener {

    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so the upper-case classes also accept lower-case
     * letters; the part after the last dot must be 2 to 6 letters, so a domain without a dot or
     * ending in digits fails.
     */
    public static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", 2);

    private AutoCompleteTextView stateAutoComplete;
    private EditText firstNameField, lastNameField, emailField, contactField;
    private Button submitButton;

    private int categoryId, courseId;
    private boolean fromEnrollNow;

    String[] stateNames;
    ArrayList<String> stateList;
    String selectedState;

    /**
     * The values travel in arguments because the framework recreates fragments through the
     * no-argument constructor and restores the bundle; readArguments reads these three keys back.
     */
    public static IntentCaptureDialogFragment newInstance(int categoryId, int courseId, boolean fromEnrollNow) {
        IntentCaptureDialogFragment enrollDialog = new IntentCaptureDialogFragment();
        Bundle b = new Bundle();
        b.putInt("category_id", categoryId);
        b.putInt("course_id", courseId);
        b.putBoolean("isfromenrollnow", fromEnrollNow);
        enrollDialog.setArguments(b);
        return enrollDialog;
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView =  layoutInflater.inflate(R.layout.fragment_intent_capture_dialog, parent, false);
        stateNames = getResources().getStringArray(R.array.state_list);
        return rootView;
    }


    private void openUrl(String url) {
        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run before setupStateDropdown, which uses the bound stateAutoComplete
        // field.
        bindViews(view);
        readArguments();
        setupStateDropdown();
    }

    private void bindViews(View view) {
        stateAutoComplete = (AutoCompleteTextView) view.findViewById(R.id.statelistAC);
        firstNameField = (EditText) view.findViewById(R.id.etFirstName);
        lastNameField = (EditText) view.findViewById(R.id.etLastName);
        emailField = (EditText) view.findViewById(R.id.etEmail);
        contactField = (EditText) view.findViewById(R.id.etContactNo);
        submitButton = (Button) view.findViewById(R.id.btnSubmit);

        // Submit and the close icon share this fragment as listener; onClick tells them apart by
        // view id.
        submitButton.setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
    }

    private void readArguments() {
        // Expects creation through newInstance: the bundle is used without a null check, and
        // absent keys read as 0 and false.
        categoryId = getArguments().getInt("category_id");
        courseId = getArguments().getInt("course_id");
        fromEnrollNow = getArguments().getBoolean("isfromenrollnow");
    }

    // The state dropdown is hidden, but its listeners are still wired up
    private void setupStateDropdown() {
        AutoCompleteTextView autoCompleteTextView = stateAutoComplete;
        stateAutoComplete.setVisibility(View.GONE);
        stateAutoComplete.setClickable(true);
        // With focus disabled the field takes no typing, so a tap reaches the click listener that
        // opens the full state list.
        stateAutoComplete.setFocusable(false);

        stateAutoComplete.setOnClickListener(new StateDropdownClickListener(this));
        stateAutoComplete.setOnItemClickListener(new StateSelectListener(this));
    }



    /**
     * Checks fields in order and returns the first failing message, or null when all pass;
     * submitForm treats null as valid.
     */
    private String validateForm() {
        if (firstNameField.getText().toString().trim().equals("")) {
            return "FirstName can't be blank";
        }
        if (lastNameField.getText().toString().trim().equals("")) {
            return "LastName can't be blank";
        }
        if (emailField.getText().toString().trim().equals("")) {
            return "Email can't be blank";
        }
        if (!TextUtils.isEmpty(emailField.getText().toString().trim()) && !EMAIL_PATTERN.matcher(emailField.getText().toString().trim()).matches()) {
            return "Please enter a valid personal email";
        }
        String contact = contactField.getText().toString().trim();
        if (contact.equals("")) {
            return "Contact number can't be blank";
        }
        // Accepts exactly ten digits, optionally after "+" or "00" with one to three digits and
        // one space or hyphen; ten digits alone pass, as does "00", a two-digit code, a hyphen and
        // ten digits, while nine or eleven bare digits fail.
        Pattern phonePattern = Pattern.compile("^(?:(?:\\+|00)(\\d{1,3})[\\s-]?)?(\\d{10})$");
        if (!phonePattern.matcher(contact).matches() && !TextUtils.isEmpty(contact)) {
            return "Please enter a valid mobile number";
        }
        return null;
    }

    private void submitForm() {
        String error = validateForm();
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        } else {
            submitEnrollment(getTrimmedText(firstNameField), getTrimmedText(lastNameField), getTrimmedText(emailField), getTrimmedText(contactField));
        }
    }

    private String getTrimmedText(EditText field) {
        return field.getText().toString().trim();
    }

    private void submitEnrollment(String firstName, String lastName, String email, String contact) {
        HashMap<String, String> params = new HashMap<>();
        // Same keys EnrollNowApi later overwrites on the stored copy; a course id of 0 is sent as
        // an empty string.
        params.put("course_type", categoryId + "");
        params.put("course_id", courseId != 0 ? courseId + "" : "");

        params.put("f_name", firstName);
        params.put("l_name", lastName);
        params.put("email", email);
        params.put("mobile_no", contact);

        // Save data for later
        saveCapturedIntentData(AppUtils.toJson(params));

        // The form is saved before sending, so the stored copy exists whatever the request's
        // outcome. Category 1 on the enroll-now path uses code 99, every other combination 97.
        if (categoryId == 1 && fromEnrollNow) {
            sendEnrollRequest(99, params);
        } else {
            sendEnrollRequest(97, params);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            submitForm();
        } else if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public void onResult(Object response, boolean isSuccess, int endpoint) {
        // Branches on the same 97 and 99 codes sendEnrollRequest sends; only status 1 closes the
        // dialog, so another status leaves it open with no message, and an exception leaves it
        // open with the error toast.
        if (endpoint == 97) {
            try {
                BaseResponseModel baseResponse = (BaseResponseModel) response;
                if (baseResponse.getStatus() == 1) {
                    Toast.makeText(getActivity(), R.string.enterprise_enrollnow_response_toast, Toast.LENGTH_LONG).show();
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), getString(R.string.api_response_error), Toast.LENGTH_LONG).show();
            }
        } else if (endpoint == 99) {
            try {
                EnrollNowResponseModel enrollNowResponse = (EnrollNowResponseModel) response;
                if (enrollNowResponse.getStatus() == 1) {
                    openUrl(enrollNowResponse.getResultData().getRedirect_link());
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getContext(), getString(R.string.api_response_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onStart() {
        // Sizes the window each time the dialog starts: 90% of the display width, e.g. 1080 px
        // gives 972, height fitting the content, centered.
        Window window = getDialog().getWindow();
        Point size = new Point();
        window.getWindowManager().getDefaultDisplay().getSize(size);

        int width = (int) (size.x * 0.9); // 90% of screen width
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);
        super.onStart();
    }

    /**
     * Attaches a fresh adapter over the given list on each call and opens the dropdown at once,
     * without waiting for typed text.
     */
    void showStates(ArrayList<String> states) {
        SpinnerArrayAdapter adapter = new SpinnerArrayAdapter(getActivity(), R.layout.spinner_rows, states);
        stateAutoComplete.setAdapter(adapter);
        stateAutoComplete.showDropDown();
    }

    private void saveCapturedIntentData(String jsonData) {
        // Writes the JSON form under the key EnrollNowApi reads, plus a flag marking that data was
        // captured.
        PreferenceStore.getInstance(getContext())
                .putString("captured_intent_data", jsonData);
        PreferenceStore.getInstance(getContext())
                .putBoolean("has_captured_intent_data_captured", true);
    }

    /**
     * requestCode picks both the endpoint and the response class. Any code other than 97 or 99
     * leaves the class null and the endpoint empty. The form fields go out through setHeaders, and
     * setRequestCode receives the request code itself.
     */
    private void sendEnrollRequest(int requestCode, HashMap<String, String> params) {
        Class<?> responseClass = null;
        String endpoint = "";
        switch (requestCode) {
            case 97:
                endpoint = UrlBuilder.getUrl(97, categoryId);
                responseClass = BaseResponseModel.class;
                break;
            case 99:
                responseClass = EnrollNowResponseModel.class;
                endpoint = "enroll.php";
                break;
        }


        // Replies arrive at this fragment's onResult; the base URL depends on the category.
        NetworkEngine.init(getContext())
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setHeaders(params)
                .setRequestCode(requestCode)
                .setHandler(this)
                .sendRequest(UrlBuilder.getBaseUrl(categoryId));
    }
}
