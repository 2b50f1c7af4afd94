package app.dialogs;

import android.app.Dialog;
import android.view.View;

import app.ui.BaseActivity;

/**
 * Acts only when owner.getActivity() is a BaseActivity: it cancels the dialog, then calls finish. Otherwise
 * the tap is ignored.
 */
class CloseClickListener2 implements View.OnClickListener
{
    final Dialog dialog;
    final PasswordSuccessDialog owner;

    CloseClickListener2(PasswordSuccessDialog owner, Dialog dialog)
    {
        this.owner=owner;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v)
    {
        if (owner.getActivity() != null && owner.getActivity() instanceof BaseActivity)
        {
            dialog.cancel();
            owner.getActivity().finish();
        }
    }
}
