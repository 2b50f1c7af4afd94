/*
 * Starts ComposeHelpDeskActivity from the list fragment when the compose button is tapped, using
 * the fragment's base activity as the Intent context. On returning, the fragment's onResume
 * reloads the list from page 1.
 */
package app.helpdesk.list;

import android.content.Intent;
import android.view.View;

import com.selvitra.helpdesk.activities.ComposeHelpDeskActivity;

class ComposeClickListener implements View.OnClickListener {
    final HelpDeskListFragment fragment;

    ComposeClickListener(HelpDeskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getBaseActivity(), ComposeHelpDeskActivity.class);
        fragment.startActivity(intent);
    }
}
