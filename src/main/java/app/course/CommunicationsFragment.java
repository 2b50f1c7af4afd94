/*
 * Shows two cards: one reaches a helpline number stored in preferences, and one opens an idea
 * composer. Each card is hidden when it can't be used. onCreateView loads the logged-in user and
 * then calls initViews, which needs both that user and rootView, to wire clicks and set
 * visibility. Tapping the helpline card first requests contact-read permission, and callHelpLine
 * then either opens a chat or shows HelplineDialog. The action bar title is reset to the app title
 * on resume and whenever the fragment stops being visible.
 */
package app.course;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import app.dialogs.HelplineDialog;
import app.ideas.list.IdeaComposeFragment;
import app.ui.BaseFragment;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.StringUtils;

import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.model.UserModel;
import com.selvitra.ui.activity.DashboardActivity;

public class CommunicationsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the helpline number under "help_line_no". It is package-visible and only set in
     * initViews, so it is null until onCreateView has run.
     */
    PreferenceStore prefs;
    private View rootView;
    private CardView helpLineCard;
    private CardView ideaCard;
    private UserModel user;
    private boolean canComposeIdea;

    public CommunicationsFragment() {
        // Required empty public constructor
    }


    /**
     * Checks whether the stored helpline number is a saved device contact. If it is, a chat with
     * that number opens through the base activity. Otherwise the dialog showing the number is the
     * fallback. This needs prefs, so it must run after onCreateView.
     */
    final void callHelpLine() {
        if (getBaseActivity().hasContact(getBaseActivity(), prefs.getString("help_line_no"))) {
            getBaseActivity().openWhatsAppChat(prefs.getString("help_line_no"));
        } else {
            showHelpLineDialog();
        }
    }

    private void initViews() {
        prefs = PreferenceStore.getInstance(getBaseActivity());
        helpLineCard = rootView.findViewById(R.id.card_viewHelpLine);
        ideaCard = rootView.findViewById(R.id.card_viewIdea);

        helpLineCard.setOnClickListener(this);
        ideaCard.setOnClickListener(this);

        // When offline, the main content is hidden and only the no-internet text shows. The cards
        // are still wired, but the user can't see them.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            rootView.findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.main_view).setVisibility(View.GONE);
        }

        // The server flag is an int, so only the value 1 enables composing ideas. Any other value
        // hides the idea card.
        canComposeIdea = user.isCan_compose_idea()==1;
        ideaCard.setVisibility(canComposeIdea ? View.VISIBLE : View.GONE);

        // An empty helpline number hides its card, so the helpline flow can only start when a
        // number is stored.
        if (!StringUtils.isEmpty(prefs.getString("help_line_no"))) {
            helpLineCard.setVisibility(View.VISIBLE);
        } else {
            helpLineCard.setVisibility(View.GONE);
        }
    }

    /**
     * The number is passed under the key "helpline_no", which differs from the preference key. A
     * close listener that holds this fragment is attached. The dialog is shown on the child
     * fragment manager, tagged with its class name.
     */
    private void showHelpLineDialog() {

        HelplineDialog dialog = new HelplineDialog();
        Bundle args = new Bundle();
        args.putString("helpline_no", prefs.getString("help_line_no"));
        dialog.setArguments(args);
        dialog.setCloseListener(new HelpLineDialogListener(this));
        dialog.show(getChildFragmentManager(), HelplineDialog.class.getSimpleName());

    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.app_title));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_viewHelpLine:
                // Contact read permission is needed before hasContact can look up the number;
                // ReloadCallback receives the result.
                PermissionHelper.getInstance(getBaseActivity()).setCallback(new ReloadCallback(this)).requestPermission(Manifest.permission.READ_CONTACTS);
                break;
            case R.id.card_viewIdea:
                getBaseActivity().showFragment(new IdeaComposeFragment(), null, true);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_communications, null);
        // The user must be loaded before initViews, because initViews reads its compose-idea flag.
        user = getBaseActivity().getLoggedInUser();
        initViews();
        return rootView;


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.app_title));
        }
    }
}
