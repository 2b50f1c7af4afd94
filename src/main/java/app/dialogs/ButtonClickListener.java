/*
 * Forwards a tap to SurveyThankDialog's clickListener, read at click time so a listener set later
 * still applies; null ignores it.
 */
package app.dialogs;

import android.view.View;

class ButtonClickListener implements View.OnClickListener
{
    final SurveyThankDialog owner;

    ButtonClickListener(SurveyThankDialog owner)
    {
        this.owner=owner;
    }
    @Override
    public void onClick(View view)
    {
        if (owner.clickListener!=null)
            owner.clickListener.onClick(view);
    }
}
