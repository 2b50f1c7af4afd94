package app.dialogs;

import android.view.View;

import app.ui.BaseActivity;

/**
 * Acts only when owner.f() is a BaseActivity, calling logout with an empty string. Otherwise the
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
        if (owner.f() != null && owner.f() instanceof BaseActivity)
            ((BaseActivity) owner.f()).logout("");
    }
}
