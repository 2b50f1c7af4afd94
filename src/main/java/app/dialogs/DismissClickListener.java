/*
 * Forwards a tap to QrCodeDialog's closeListener and then dismisses the dialog; with no
 * closeListener set, the tap is ignored and the dialog stays.
 */
package app.dialogs;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final QrCodeDialog owner;

    DismissClickListener(QrCodeDialog owner)
    {
        this.owner=owner;
    }
    @Override
    public void onClick(View view)
    {
        if (owner.closeListener!=null)
        {
            owner.closeListener.onClick(view);
            owner.getDialog().dismiss();
        }
    }
}
