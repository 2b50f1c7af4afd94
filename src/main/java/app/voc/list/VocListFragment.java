/*
 * Shows a searchable, paged list of VOC records from the "getVocDetails" endpoint and opens a
 * record when the adapter reports a selection. loadVocs sends page, limit and search as headers,
 * and onResult merges the reply through mergeVocList, then shows either the list or the empty
 * view. The scroll listener and the search watcher change the package-private paging fields (page,
 * loading, reachedEnd, loaderMode, searchText, vocList) and then call loadVocs. onResume always
 * restarts from page 1.
 */
package app.voc.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultCallback;
import app.ui.BaseFragment;
import app.util.NetworkUtils;
import app.voc.adapter.VocAdapter;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.voc.activities.AddVocDetailActivity;
import com.selvitra.voc.activities.VocDetailPageActivity;
import com.selvitra.voc.models.VocListResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class VocListFragment extends BaseFragment implements ResultCallback<VocListResponseModel.VocListResultData> {

    private TextView emptyView;
    private RecyclerView recyclerView;
    VocAdapter adapter;
    private LinearLayout progressView;
    private EditText searchEdit;

    /**
     * Rows handed to the adapter; it stays null until the first CENTER-mode merge creates it.
     */
    ArrayList<VocListResponseModel.VocListResultData> vocList;
    /**
     * loading blocks further scroll-triggered pages while a request is out; reachedEnd is set once
     * a status-1 response carries no data.
     */
    boolean loading, reachedEnd;
    /**
     * 1-based page number sent in the "page" header.
     */
    int page = 1;

    String searchText;
    LinearLayoutManager layoutManager;
    /**
     * Picks which spinner a load shows and whether a merge replaces (CENTER) or extends (BOTTOM)
     * vocList; only the scroll listener sets it to BOTTOM.
     */
    LOADER loaderMode = LOADER.CENTER;

    public VocListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen refetches the first page, and onResult clears the old rows
        // before merging it.
        page = 1;
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.voc_title));
        loadVocs(83);
    }

    // 83 is the request code of the VOC list request
    void loadVocs(int requestCode) {
        // With no network, no request is made and loading is not set.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            showSnackbar(getString(R.string.error_network_not_available));
            return;
        }

        String endpoint = "";
        Class<?> responseClass = null;
        HashMap<String, String> headers = new HashMap<>();

        switch (requestCode) {
            case 83:
                if (loaderMode == LOADER.BOTTOM)
                    progressView.setVisibility(View.VISIBLE);
                else if (loaderMode == LOADER.CENTER)
                    getBaseActivity().showLoading();

                loading = true;
                endpoint = "getVocDetails";
                responseClass = VocListResponseModel.class;
                // Paging and search travel as request headers; each page asks for 20 items.
                headers.put("page", "" + page);
                headers.put("limit", 20 + "");
                // A null or empty search text sends no "search" header.
                if (!TextUtils.isEmpty(searchText))
                    headers.put("search", searchText);
                break;
        }

        // The fragment is registered as the handler, and onResult receives the outcome together
        // with the request code.
        NetworkEngine.init((Context) getBaseActivity())
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setRequestCode(requestCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_voc_list, null);

        emptyView = (TextView) rootView.findViewById(R.id.txvEmptyView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        searchEdit = (EditText) rootView.findViewById(R.id.edtSearch);
        progressView = (LinearLayout) rootView.findViewById(R.id.lnrProgressView);

        adapter = new VocAdapter(getBaseActivity(), this);

        // use a linear layout manager
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new BottomScrollListener(this));

        rootView.findViewById(R.id.vocCombose).setOnClickListener(new AddCustomerClickListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // show/hide does not call onResume, so the title is restored here when the fragment
        // becomes visible again.
        if (!hidden) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.voc_title));
        }
    }

    @Override
    public void onResult(Object result, boolean success, int requestCode) {
        // A failure clears both spinners and the loading flag, then shows the result as text,
        // leaving the list as it was.
        if (!success) {
            hideLoading();
            loading = false;
            progressView.setVisibility(View.GONE);
            showSnackbar("" + (String) result);
            return;
        }

        switch (requestCode) {
            case 83:
                loading = false;
                if (loaderMode == LOADER.BOTTOM)
                    progressView.setVisibility(View.GONE);
                else if (loaderMode == LOADER.CENTER)
                    getBaseActivity().hideLoading();

                VocListResponseModel responseModels = (VocListResponseModel) result;
                try {
                    // A first-page response replaces the rows, so search changes and onResume do
                    // not stack on top of old results.
                    if (page == 1 && vocList != null)
                        vocList.clear();

                    // Only status 1 touches the list; a null result then marks the end, so
                    // scrolling stops requesting pages.
                    if (responseModels.getStatus() == 1) {
                        if (responseModels.getResultData() != null) {
                            mergeVocList(responseModels.getResultData());
                        } else
                            reachedEnd = true;
                    }
                } catch (Exception e) {
                    // Any exception while reading the response is reported with a generic error
                    // message.
                    e.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));
                }
                break;
        }
    }

    private void mergeVocList(ArrayList<VocListResponseModel.VocListResultData> list) {
        // In CENTER mode the merge starts from a fresh list and drops earlier rows; in BOTTOM mode
        // rows are added to the existing vocList.
        if (loaderMode == LOADER.CENTER) vocList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            boolean isContain = false;
            for (VocListResponseModel.VocListResultData data : vocList) {
                if (data.getVocdetail().getId().equals(list.get(i).getVocdetail().getId())) {
                    isContain = true;
                }
            }

            if (!isContain) {
                vocList.addAll(list);
            }
        }

        // The same list instance goes to the adapter on each merge; an empty result swaps the list
        // for the empty view.
        if (vocList.size() > 0) {
            adapter.setVocList(vocList);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(VocListResponseModel.VocListResultData resultData) {

    }

    @Override
    public void onSuccess(VocListResponseModel.VocListResultData resultData) {
        // A status_id of "4" (compared ignoring case) opens the edit screen, and any other value
        // opens the detail page; both get the record as the "draft_data_value" extra.
        if(resultData.getVocdetail().getStatus_id().equalsIgnoreCase("4")){
            Intent intent = new Intent(getBaseActivity(), AddVocDetailActivity.class);
            intent.putExtra("draft_data_value", resultData);
            getBaseActivity().startActivity(intent);
        }else{
            Intent intent = new Intent(getBaseActivity(), VocDetailPageActivity.class);
            intent.putExtra("draft_data_value", resultData);
            getBaseActivity().startActivity(intent);
        }
    }
}
