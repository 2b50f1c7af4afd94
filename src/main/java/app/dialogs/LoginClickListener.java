package app.dialogs;

import android.view.View;

import app.ui.BaseActivity;

/**
 * Acts only when owner.getActivity() is a BaseActivity, calling logout with an empty string. Otherwise the
 * tap is ignored.
 */
class LoginClickListener implements View.OnClickListener
{
    final PasswordSuccessDialog owner;

    LoginClickListener(PasswordSuccessDialog owner)
    {
        this.owner=owner;
    }
    @Override
    public void onClick(View v)
    {
        if (owner.getActivity() != null && owner.getActivity() instanceof BaseActivity)
            ((BaseActivity) owner.getActivity()).logout("");
    }
}
