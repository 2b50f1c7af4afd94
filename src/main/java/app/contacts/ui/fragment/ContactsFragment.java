/*
 * Shows contacts split into groups. setupTabs turns the group list saved at login into tabs.
 * Choosing a tab calls loadContacts, which records the group in selectedGroup and, when online,
 * asks the server for that group with this fragment as the result handler. onResult puts the
 * answer into the adapter, applies the search text again and switches between the list and the
 * empty or offline texts. Typing in the search box filters the loaded list locally without a new
 * request. onCreateView must set up the views and adapter before setupTabs, since loading touches
 * them.
 */
package app.contacts.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.adapter.ContactAdapter;
import app.ui.BaseFragment;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.base.widget.RecyclerViewFastScroller;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.selvitra.R;
import com.selvitra.contact.model.ContactListResponseModel;
import com.selvitra.model.LoginResponseModel;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The contacts directory: one tab per contact group stored at login under "config_data" (for
 * example ALL CONTACTS, DEPARTMENT, TEAM), each listing the group's contacts with call and mail
 * actions and a fast scroller by initial. Tapping a contact shows its details.
 */
public class ContactsFragment extends BaseFragment {

    /**
     * Request code of the contact list; onResult switches on it.
     */
    static final int CONTACT_LIST = 57;

    private ContactAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerViewFastScroller fastScroller;
    private TextView noInternetText, noResultText;
    private TabLayout tabLayout;
    private EditText searchEdit;
    /**
     * The tab_id of the group on screen; it is sent as user_group.
     */
    private String selectedGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);

        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        fastScroller = (RecyclerViewFastScroller) view.findViewById(R.id.fastscroller);
        noInternetText = (TextView) view.findViewById(R.id.nointernetTV);
        noResultText = (TextView) view.findViewById(R.id.no_result_tv);
        searchEdit = (EditText) view.findViewById(R.id.edtSearch);

        adapter = new ContactAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setBubbleAndHandleViews(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs on the contacts already loaded for the shown group. Visibility
                // follows the filtered count, so text that matches nobody shows the no-result text
                // even when the group has contacts.
                adapter.filter(s.toString());
                showContent(adapter.getItemCount() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Called last because selecting the first tab may load contacts at once, and that uses the
        // views and adapter set up above.
        setupTabs();
        return view;
    }

    /**
     * Builds the tabs from the stored contact-tab config. The first tab is selected and loaded;
     * selecting another tab loads that group.
     */
    private void setupTabs() {
        ArrayList<LoginResponseModel.ContactTabModel> tabs = readContactTabs();
        for (LoginResponseModel.ContactTabModel tab : tabs) {
            // Tabs are added unselected, so adding them fires no load. The tag carries the tab_id
            // that the listener reads back as the group.
            tabLayout.addTab(tabLayout.newTab().setText(tab.getTab_value()).setTag(tab.getTab_id()), false);
        }
        // A single group needs no tab strip.
        tabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadContacts((String) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With no stored tabs, as when config_data is missing or unreadable, the screen shows only
        // the no-result text and sends no request.
        if (tabLayout.getTabCount() > 0) {
            TabLayout.Tab first = tabLayout.getTabAt(0);
            first.select();
            // select() reports nothing when the tab already counts as selected.
            if (selectedGroup == null) {
                // selectedGroup is set only in loadContacts, so null here means the listener did
                // not load the first tab.
                loadContacts((String) first.getTag());
            }
        } else {
            showContent(false);
        }
    }

    private ArrayList<LoginResponseModel.ContactTabModel> readContactTabs() {
        String configJson = PreferenceStore.getInstance(getBaseActivity()).getString("config_data");
        // Missing or empty config, or a config without a tab list, gives an empty list and so no
        // tabs.
        if (!TextUtils.isEmpty(configJson)) {
            try {
                LoginResponseModel.ConfigModel config = new Gson().fromJson(configJson, LoginResponseModel.ConfigModel.class);
                if (config != null && config.getAvailable_contact_tabs() != null) {
                    return config.getAvailable_contact_tabs();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    private void loadContacts(String group) {
        // The group is recorded before the network check, so the user's choice is kept even when
        // offline and no request is sent.
        selectedGroup = group;
        // When offline, only the no-internet text shows; the list stays hidden until a later load
        // reaches onResult.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            noInternetText.setVisibility(View.VISIBLE);
            noResultText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            fastScroller.setVisibility(View.GONE);
            return;
        }
        noInternetText.setVisibility(View.GONE);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("user_group", group);
        showLoading();
        // The answer comes back to onResult under CONTACT_LIST, where hideLoading ends the
        // showLoading above on success and failure alike.
        NetworkEngine.init(getBaseActivity())
                .setResponseClass(ContactListResponseModel.class)
                .setEndpoint("getLearnerList")
                .setRequestCode(CONTACT_LIST)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onResult(Object response, boolean isSuccess, int requestCode) {
        hideLoading();
        // The fragment may be detached by the time the answer arrives; in that case nothing beyond
        // hideLoading is updated.
        if (getBaseActivity() == null) {
            return;
        }
        // On failure, response is the error message.
        if (!isSuccess) {
            getBaseActivity().showSnackbarMessage("" + response);
            return;
        }
        if (requestCode == CONTACT_LIST) {
            ContactListResponseModel model = (ContactListResponseModel) response;
            // Only status 1 with at least one contact fills the list; anything else empties it.
            if (model.getStatus() == 1 && model.getResultData() != null && model.getResultData().size() > 0) {
                adapter.setContacts(model.getResultData());
                // The words typed in the search stay applied to the group now shown.
                adapter.filter(searchEdit.getText().toString());
                // A newly loaded group starts from its first row instead of the previous group's
                // scroll position.
                recyclerView.scrollToPosition(0);
                showContent(adapter.getItemCount() > 0);
            } else {
                adapter.setContacts(new ArrayList<ContactListResponseModel.ContactResultData>());
                adapter.notifyDataSetChanged();
                showContent(false);
                // Status 1 with no contacts shows just the no-result text. A message is shown only
                // for another status, and only when one is given.
                if (model.getStatus() != 1 && !TextUtils.isEmpty(model.getMessage())) {
                    getBaseActivity().showSnackbarMessage(model.getMessage());
                }
            }
        }
    }

    /**
     * Shows the list and its fast scroller, or the no-result text in their place.
     */
    private void showContent(boolean hasContacts) {
        // The fast scroller is hidden together with the list, so it is not left over the no-result
        // text.
        recyclerView.setVisibility(hasContacts ? View.VISIBLE : View.GONE);
        fastScroller.setVisibility(hasContacts ? View.VISIBLE : View.GONE);
        noResultText.setVisibility(hasContacts ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the tapped contact's details.
     */
    public void onContactClick(ContactListResponseModel.ContactResultData contact) {
        if (getBaseActivity() == null) {
            return;
        }
        StringBuilder details = new StringBuilder();
        appendLine(details, contact.getDesignation());
        appendLine(details, contact.getDepartment());
        appendLine(details, contact.getQualification());
        appendLine(details, contact.getEmail());
        appendLine(details, contact.getMobile_no());
        // A null first name becomes empty, and the last name is added after a space only when
        // present. First and last give "first last"; a last name alone gives it with a leading
        // space.
        String name = contact.getFirst_name() == null ? "" : contact.getFirst_name();
        if (!TextUtils.isEmpty(contact.getLast_name())) {
            name = name + " " + contact.getLast_name();
        }
        // The OK button has no listener; AlertDialog dismisses itself when it is tapped.
        new AlertDialog.Builder(getBaseActivity())
                .setTitle(name)
                .setMessage(details.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Skips null or empty values and puts a newline only between entries. Designation and email
     * with an empty department give "designation\nemail", with no blank line.
     */
    private static void appendLine(StringBuilder builder, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (builder.length() > 0) {
                builder.append('\n');
            }
            builder.append(value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is also set in onHiddenChanged, because a fragment shown again with show()
        // gets that call and not onResume.
        if (getBaseActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_contacts));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible inside the dashboard, whose action bar
        // carries the title.
        if (!hidden && getBaseActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_contacts));
        }
    }
}
