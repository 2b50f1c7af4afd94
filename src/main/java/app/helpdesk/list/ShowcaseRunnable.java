/*
 * Shows a guide on the compose button with the help desk title and showcase text, unless the
 * "helpdesk_showcase" preference reads true. HelpDeskListFragment posts it with a delay from
 * onCreateView.
 */
package app.helpdesk.list;

import com.selvitra.R;

class ShowcaseRunnable implements Runnable {
    final HelpDeskListFragment fragment;

    ShowcaseRunnable(HelpDeskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.preferences.getBoolean("helpdesk_showcase")) {
            fragment.getBaseActivity().showGuide(
                    fragment.getString(R.string.help_desk),
                    fragment.getString(R.string.helpdesk_showcase_content),
                    fragment.composeFab, 3
            );
        }
    }
}
