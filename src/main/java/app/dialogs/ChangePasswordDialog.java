/*
 * A dialog asks for the current, new and confirm passwords, plus a mobile number when the
 * isPasswordChangeAtLoginMobileRequired resource is set and no number is stored under mob_num.
 * Tapping txvUpdate runs validateForm, and only if it passes does sendRequest(63) post the form to
 * changePassword through NetworkEngine, with this fragment as handler. The reply returns to
 * onResult with the same code 63. On status 1 the dialog closes and any newly asked number is
 * saved to mob_num. onCreateView sets mobileRequired and the preference store, so it must run
 * before the other methods use them.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.network.callback.ResultListener;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordDialog extends DialogFragment implements ResultListener, View.OnClickListener
{
    private EditText currentPasswordInput, newPasswordInput, confirmPasswordInput, mobileInput;
    /**
     * Together with an empty mob_num preference, this decides whether the mobile field is shown,
     * validated and saved.
     */
    private boolean mobileRequired;
    private PreferenceStore preferences;
    private LinearLayout mobileLayout;


    private void sendRequest(int reqCode)
    {
        // When offline, nothing is sent and only a toast is shown, so the form stays filled for
        // another try.
        if (!NetworkUtils.isNetworkConnected(getActivity()))
        {
            Toast.makeText(getActivity(), getString(R.string.error_network_not_available), Toast.LENGTH_SHORT).show();
            return;
        }

        Class<? extends BaseResponseModel> responseClass = null;
        String endpoint = "";
        HashMap<String, String> headers = new HashMap<String, String>();
        // Only code 63 configures a request; any other code keeps a null response class and an
        // empty endpoint.
        switch (reqCode)
        {
            case 63:

                responseClass = BaseResponseModel.class;

                // Both passwords are trimmed, so surrounding spaces never reach the server; the
                // map passed as headers carries these form fields.
                headers.put("old_password", currentPasswordInput.getText().toString().trim());
                headers.put("new_password", newPasswordInput.getText().toString().trim());

                // Whether mobile_no is sent depends only on mobileRequired, not on the stored
                // mob_num that controls the field's visibility.
                if(mobileRequired)
                    headers.put("mobile_no", mobileInput.getText().toString().trim());

                endpoint = "changePassword";
                break;
            default:
                break;
        }

        // The request code is echoed back to onResult, which uses it to pick the reply branch.
        NetworkEngine.init(getActivity())
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setRequestCode(reqCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();

    }

    private boolean validateForm()
    {
        String mobile     = mobileInput.getText().toString().trim();
        // Accepts exactly 10 digits, optionally preceded by + or 00, one to three country digits
        // and one space or hyphen: "+12 0123456789" and "0123456789" match, "012345" and "+12
        // 0123456789" (two spaces) do not.
        String regExpn    = "^(?:(?:\\+|00)(\\d{1,3})[\\s-]?)?(\\d{10})$";
        Pattern pattern   = Pattern.compile(regExpn);
        Matcher matcher   = pattern.matcher(mobile);

        // Checks run in order and the first failure wins, so one message is toasted per tap; for
        // example, a blank current password hides a password mismatch below it.
        String message = null;
        // Mobile checks apply only when a number is required and none is stored: an empty field
        // gives the blank message, and a non-empty one failing the pattern gives the invalid
        // message.
        if (mobile.equals("") && mobileRequired && StringUtils.isEmpty(preferences.getString("mob_num")))
        {
            message = "Mobile number can't be blank";
        }
        else if (!matcher.matches() && !TextUtils.isEmpty(mobile) && mobileRequired && StringUtils.isEmpty(preferences.getString("mob_num")))
        {
            message = "Please enter a valid mobile number";
        }
        else if(currentPasswordInput.getText().toString().trim().equals(""))
        {
            message = "Current Password can't be blank";
        }
        else if(newPasswordInput.getText().toString().trim().equals(""))
        {
            message = "New password can't be blank";
        }
        else if(confirmPasswordInput.getText().toString().trim().equals(""))
        {
            message = "Confirm password can't be blank";
        }
        else if(!newPasswordInput.getText().toString().trim().equals(confirmPasswordInput.getText().toString().trim()))
        {
            message = "New password and Confirm password doesn't match";
        }


        // No message means every check passed.
        if (TextUtils.isEmpty(message))
        {
            return true;
        }
        else
        {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_password_change_atlogin, container, false);
        preferences = PreferenceStore.getInstance(getActivity());
        // This flag must be read before the visibility choices below, and before validateForm or
        // sendRequest run, since both use it.
        mobileRequired = getResources().getBoolean(R.bool.isPasswordChangeAtLoginMobileRequired);
        // txvRemind, whose tap only cancels the dialog, is hidden when a mobile number is
        // required.
        view.findViewById(R.id.txvRemind).setVisibility(mobileRequired ? View.GONE : View.VISIBLE);
        currentPasswordInput = (EditText) view.findViewById(R.id.edtCurrentPassword);
        newPasswordInput = (EditText) view.findViewById(R.id.edtNewPassword);
        confirmPasswordInput = (EditText) view.findViewById(R.id.edtConfirmPassword);
        mobileInput = (EditText) view.findViewById(R.id.edtMobileNumber);
        mobileLayout = (LinearLayout) view.findViewById(R.id.lnrMobileNo);

        view.findViewById(R.id.txvUpdate).setOnClickListener(this);
        view.findViewById(R.id.txvRemind).setOnClickListener(this);


        // The mobile row is shown only when a number is required and none is stored; otherwise the
        // layout's own visibility applies.
        if (mobileRequired && StringUtils.isEmpty(preferences.getString("mob_num")))
        {
            mobileLayout.setVisibility(View.VISIBLE);
        }

        Dialog dialog = getDialog();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Applies the DialogAnimation style as the window's animation.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, so there is no title bar; MyChangePassDialog
        // supplies the theme.
        setStyle(1, R.style.MyChangePassDialog);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        switch (id)
        {
            // A failed validation has already shown its toast, so nothing is sent.
            case R.id.txvUpdate:
                if (validateForm())
                {
                    sendRequest(63);
                }

                break;
            case R.id.txvRemind:
                // Cancelling closes the dialog without contacting the server or storing anything.
                getDialog().cancel();
                break;

            default:
                break;
        }
    }

    @Override
    public void onResult(Object result, boolean isSuccess, int request)
    {
        // On failure the untyped result is joined with a space to make text for the toast; for
        // example, a null result shows as "null ".
        if (isSuccess)
        {
            switch (request)
            {
                case 63:
                    BaseResponseModel responseModel = (BaseResponseModel) result;
                    try
                    {
                        // Because the status read is inside try, a null reply shows the
                        // api_response_error toast instead of crashing.
                        if (responseModel.getStatus() == 1)
                        {
                            getDialog().cancel();
                            // The number is saved only when it was asked for, which hides the
                            // mobile row and skips its checks the next time this dialog is
                            // created.
                            if (mobileRequired && StringUtils.isEmpty(preferences.getString("mob_num")))
                            {
                                preferences.putString("mob_num", mobileInput.getText().toString().trim());
                            }
                            Toast.makeText(getActivity(), "Password updated successfully", Toast.LENGTH_SHORT).show();
                        }
                        else
                            Toast.makeText(getActivity(), responseModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.api_response_error), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
        else
            Toast.makeText(getActivity(), result + " ", Toast.LENGTH_SHORT).show();
    }
}
