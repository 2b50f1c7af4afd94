/*
 * Key listener for PasswordSuccessDialog that consumes the back key by returning true, so back
 * presses never close the dialog; other keys pass through.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener
{
    final PasswordSuccessDialog owner;

    BackKeyListener(PasswordSuccessDialog owner)
    {
        this.owner=owner;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode== KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return false;
    }
}
