/*
 * Shows a paged list of inbox or sent messages and handles loading, opening and deleting them.
 * onCreateView builds the views and picks one of two filter layouts: a batch spinner with a doubt
 * check box, or a free-text search box, depending on a resource flag and the stored app type. The
 * listener classes in this package write filter or selection fields here and call requestData,
 * which sends one network request tagged with its code. onResult gets the reply under the same
 * code and fills the list, opens the detail screen or reports a failed delete.
 */
package app.message.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.session.SessionManager;
import app.ui.DeferredInitFragment;
import app.ui.adapters.CourseSpinnerAdapter;
import app.ui.adapters.MessageListAdapter;
import app.util.NetworkUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvitra.R;
import com.selvitra.message.activity.MessageDetailActivity;
import com.selvitra.message.activity.MessageListActivity;
import com.selvitra.model.MessageDetailResponseModel;
import com.selvitra.model.MessageListResponseModel;
import com.selvitra.ui.widget.recycler.RecyclerItemClickListener;
import com.selvitra.ui.widget.recycler.RecyclerViewWrapper;
import com.selvitra.ui.widget.recycler.SwipeDeleteTouchListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields that are not private are read and written directly by the listener classes in this
 * package.
 */
public class MessageListFragment extends DeferredInitFragment {
    /**
     * These codes select the request in requestData and are also passed as the engine's request code.
     * onResult switches on the same value.
     */
    public static final int MESSAGE_DETAIL = 13;
    public static final int MESSAGE_LIST = 14;
    static final int MESSAGE_DELETE = 17;
    MessageListAdapter adapter;
    /**
     * A non-empty searchText is sent as message_text; selectedMessageId is the id a swipe delete
     * sends.
     */
    String searchText, selectedMessageId;
    /**
     * Empty or null means no batch filter.
     */
    String batchId;
    MessageListResponseModel.MessageListResultData selectedMessage;
    /**
     * Holds the last requested page: requestData pre-increments it, so resetting to 0 makes the
     * next list request ask for page 1, and onResult clears old rows only when it equals 1.
     */
    int page = 0;
    /**
     * Chooses inbox or sent in list and delete requests and limits compose-button showing to the
     * inbox.
     */
    boolean isInbox;
    EditText searchEdit;
    FloatingActionButton fab;
    /**
     * Collects rows across pages; the adapter is given this list, and row clicks index into it.
     */
    ArrayList<MessageListResponseModel.MessageListResultData> messages;
    private ShimmerRecyclerView recyclerView;
    private Spinner batchSpinner;
    private TextView noResultText;
    private CheckBox doubtCheckBox;
    private boolean isMessageV2;
    /**
     * Set when an important icon is tapped; MarkUpdatedReceiver updates this row.
     */
    int selectedPosition;
    private PreferenceStore prefs;
    private BroadcastReceiver markUpdatedReceiver = new MarkUpdatedReceiver(this);

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this app process.
     */
    private void registerMarkUpdatedReceiver() {
        IntentFilter filter = new IntentFilter("message_mark_updated");
        LocalBroadcastManager.getInstance(getBaseActivity()).registerReceiver(markUpdatedReceiver, filter);
    }

    /**
     * Must run after isInbox is read, because the adapter is built with it; the shimmer
     * placeholder stays until onResult gets a non-empty page.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        adapter = new MessageListAdapter(getBaseActivity(), isInbox);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.showShimmerAdapter();
        // The swipe helper gets a 3000 ms delete delay, and the row's delete and undo views act on
        // its pending delete through MessageRowClickListener.
        final SwipeDeleteTouchListener helper = new SwipeDeleteTouchListener(new RecyclerViewWrapper(recyclerView), new DeleteCallback(this));
        helper.setDeleteDelay(3000L);
        recyclerView.setOnTouchListener(helper);
        recyclerView.addOnScrollListener((RecyclerView.OnScrollListener) helper.makeScrollListener());
        recyclerView.addOnScrollListener(new FabScrollListener(this));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getBaseActivity(), new MessageRowClickListener(this, helper)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver that onResume() registers. The two calls must stay paired so the
        // receiver is never added twice or left behind.
        LocalBroadcastManager.getInstance(getBaseActivity()).unregisterReceiver(markUpdatedReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerMarkUpdatedReceiver();
    }

    @Override
    public void onInit() {
        // This must match the condition in onCreateView(), because only then does the spinner have a course
        // adapter.
        if (!isMessageV2 || prefs.getString("app_type").equalsIgnoreCase("LMS") || prefs.getString("app_type").equalsIgnoreCase("ULS"))
            batchSpinner.setOnItemSelectedListener(new BatchSelectListener(this));
        requestData(MESSAGE_LIST);
    }

    /**
     * Unlike onInit, this resets page first, so the reload asks for page 1 and onResult replaces
     * the rows instead of appending.
     */
    @Override
    public void onPostInit() {
        super.onPostInit();
        page = 0;
        requestData(MESSAGE_LIST);
    }

    /**
     * With no network it returns at once, sending nothing and leaving page unchanged; the
     * parameters are passed to the engine through setHeaders.
     */
    void requestData(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(getBaseActivity()))
            return;

        Class model = null;
        String endPoint = "";
        HashMap<String, String> params = new HashMap<>();
        switch (requestCode) {
            case MESSAGE_LIST:
                model = MessageListResponseModel.class;
                endPoint = "messageList";
                if (!TextUtils.isEmpty(batchId))
                    params.put("batch_id", batchId);
                // Same condition as the spinner layout in onCreateView.
                if (!isMessageV2 || prefs.getString("app_type").equalsIgnoreCase("LMS") || prefs.getString("app_type").equalsIgnoreCase("ULS"))
                    params.put("is_doubt", "1");
                // After a reset to 0 this sends page 1 and leaves page at 1; a call without a
                // reset asks for the next page.
                params.put("page", "" + (++page));
                params.put("type", isInbox ? "inbox" : "sent");
                if (!TextUtils.isEmpty(searchText))
                    params.put("message_text", searchText);
                break;
            case MESSAGE_DETAIL:
                model = MessageDetailResponseModel.class;
                endPoint = "messageView";
                // selectedMessage must be set first, as MessageRowClickListener does.
                params.put("message_id", selectedMessage.getId());
                // Only detail and delete requests show the loading view; onResult hides it for
                // every reply.
                showLoading();
                break;
            case MESSAGE_DELETE:
                model = BaseResponseModel.class;
                endPoint = "messageDelete";
                params.put("message_id", selectedMessageId);
                params.put("type", isInbox ? "inbox" : "sent");
                showLoading();
                break;
        }
        NetworkEngine.init((Context) getBaseActivity())
                .setResponseClass(model)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode)
                .setHeaders(params)
                .setHandler(this)
                .execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message, null);
        isMessageV2 = getResources().getBoolean(R.bool.is_message_v2);
        prefs = PreferenceStore.getInstance(getBaseActivity());
        noResultText = rootView.findViewById(R.id.no_result_tv);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // A missing is_inbox key reads as false, which selects the sent list.
        isInbox = getArguments().getBoolean("is_inbox");
        // isInbox must be set before this, since the adapter takes it.
        setupRecyclerView();
        messages = new ArrayList<>();
        batchSpinner = rootView.findViewById(R.id.spnrBatch);
        doubtCheckBox = rootView.findViewById(R.id.checkDoubt);
        searchEdit = rootView.findViewById(R.id.edtSearch);
        searchEdit.setOnTouchListener(new SearchTouchListener(this));
        // True when the resource flag is off or the stored app type is LMS or ULS, ignoring case;
        // then the batch spinner is used and the search box is hidden, otherwise only the search
        // box shows.
        if (!isMessageV2 || prefs.getString("app_type").equalsIgnoreCase("LMS") || prefs.getString("app_type").equalsIgnoreCase("ULS")) {
            CourseSpinnerAdapter courseAdapter = new CourseSpinnerAdapter(getBaseActivity(), SessionManager.getInstance().getCourses());
            batchSpinner.setAdapter(courseAdapter);
            doubtCheckBox.setVisibility(isInbox ? View.VISIBLE : View.GONE);
            doubtCheckBox.setOnCheckedChangeListener(new DoubtCheckListener(this));
            searchEdit.setVisibility(View.GONE);
        } else {
            searchEdit.setVisibility(View.VISIBLE);

            searchEdit.addTextChangedListener(new SearchTextWatcher(this));

            batchSpinner.setVisibility(View.GONE);
            doubtCheckBox.setVisibility(View.GONE);
        }

        // The host must be a MessageListActivity, since its compose button is used here.
        fab = ((MessageListActivity) getBaseActivity()).getComposeButton();
        return rootView;
    }

    @Override
    public void onResult(Object result, boolean isSuccess, int requestCode) {
        // A failed request passes its error text as result, and that text is shown as-is.
        hideLoading();
        if (!isSuccess) {
            showSnackbar("" + (String) result);
            return;
        }
        switch (requestCode) {
            case MESSAGE_LIST:
                MessageListResponseModel messageListResponseModel = (MessageListResponseModel) result;
                try {
                    // A fresh load on page 1 drops the earlier rows; later pages append to them.
                    if (page == 1)
                        messages.clear();
                    if (messageListResponseModel.getStatus() == 1) {
                        ArrayList<MessageListResponseModel.MessageListResultData> tempMessageList = messageListResponseModel.getResultData();
                        if (tempMessageList != null && tempMessageList.size() > 0) {
                            recyclerView.hideShimmerAdapter();
                            messages.addAll(tempMessageList);
                            adapter.setMessages(messages);
                            adapter.notifyDataSetChanged();
                            // Only the search-box layout pushes the unread count to the host, and
                            // the sent list passes 0.
                            if (isMessageV2 && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                                ((MessageListActivity) getBaseActivity()).updateInboxCount(isInbox ? messageListResponseModel.getUnread_count() : 0);
                            }

                            noResultText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            noResultText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        showSnackbar("" + messageListResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));
                }
                break;

            case MESSAGE_DETAIL:
                MessageDetailResponseModel messageDetailResponseModel = (MessageDetailResponseModel) result;
                try {
                    if (messageDetailResponseModel.getStatus() == 1) {
                        if (!selectedMessage.is_read() && isInbox && isMessageV2 && !prefs.getString("app_type").equalsIgnoreCase("LMS"))
                            prefs.getString("app_type").equalsIgnoreCase("ULS");
                        // The detail screen gets both the fetched detail and the list row, plus
                        // the inbox flag.
                        Intent messageDetailIntent = new Intent(getBaseActivity(), MessageDetailActivity.class);
                        messageDetailIntent.putExtra("message_data", messageDetailResponseModel.getResultData());
                        messageDetailIntent.putExtra("message_list_data", selectedMessage);
                        messageDetailIntent.putExtra("is_inbox", isInbox);
                        getBaseActivity().startActivity(messageDetailIntent);
                    } else {
                        showSnackbar("" + messageDetailResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));
                }
                break;

            case MESSAGE_DELETE:
                BaseResponseModel baseResponseModel = (BaseResponseModel) result;
                try {
                    // Only a non-success status is acted on, by showing its message; the row
                    // removed at swipe time is not put back.
                    if (baseResponseModel.getStatus() != 1) {
                        showSnackbar("" + baseResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));
                }
                break;
        }
    }
}
