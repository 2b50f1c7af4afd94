/*
 * A dialog shown after a password change offers two ways out: txvLogin calls the activity's logout
 * through LoginClickListener, and crossMV cancels the dialog and finishes the activity through
 * CloseClickListener2. Both act only when the host activity is a BaseActivity. Back presses and
 * outside touches do not close it.
 */
package app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selvitra.R;

public class PasswordSuccessDialog extends DialogFragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_password_change_success, container, false);
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // BackKeyListener swallows the back key, so back presses never reach the dialog's cancel
        // handling.
        dialog.setOnKeyListener(new BackKeyListener(this));

        view.findViewById(R.id.txvLogin).setOnClickListener(new LoginClickListener(this));
        view.findViewById(R.id.crossMV).setOnClickListener(new CloseClickListener2(this, dialog));

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Style 1 is STYLE_NO_TITLE, and 0 keeps the default theme.
        setStyle(1, 0);
    }
}
