/*
 * Shows help desk tickets as a paged, searchable list that loads 20 rows per request. loadData
 * sends request code 81 with page, limit and an optional search value as headers. onResult either
 * appends the page through showItems or shows an empty or error state, and in both cases clears
 * the loading flag. The listener classes of this package share the page, endReached, loading,
 * searchQuery, items and loaderType fields, change them, then call requestData. Scrolling to the
 * end advances the page, while a refresh or a new search resets to page 1. A row tap reaches
 * onSuccess, which opens the detail screen.
 */
package app.helpdesk.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.callback.ResultCallback;
import app.helpdesk.adapter.HelpDeskAdapter;
import app.ui.BaseFragment;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvitra.R;
import com.selvitra.helpdesk.activities.HelpDeskDetailActivity;
import com.selvitra.helpdesk.models.HelpDeskListResponseModel;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * HelpDeskListFragment class
 */

public class HelpDeskListFragment extends BaseFragment implements ResultCallback<HelpDeskListResponseModel.HelpDeskListResultData> {
    HelpDeskAdapter adapter;
    ArrayList<HelpDeskListResponseModel.HelpDeskListResultData> items;
    /**
     * One-based page number sent as the page header. onResume, a refresh and a search reset it to
     * 1, and the scroll listener increments it.
     */
    int page = 1;
    private TextView noResultText, noInternetText;
    /**
     * Current search text, sent as the search header only when it is non-empty.
     */
    String searchQuery;
    /**
     * Set when a page returns fewer than 20 rows or none. It blocks further paging until a refresh
     * or a search clears it.
     */
    boolean endReached;
    ShimmerRecyclerView recyclerView;
    EditText searchEdit;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Starts as CENTER. Once RefreshListener switches it to REFRESH, every result stops the
     * refresh spinner, and page-1 loads without a search show it.
     */
    LOADER loaderType = LOADER.CENTER;
    LinearLayoutManager layoutManager;
    FloatingActionButton composeFab;
    public PreferenceStore preferences;
    /**
     * True from sending a list request until its result arrives; refresh pulls and paging are
     * ignored meanwhile.
     */
    boolean loading;

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 1, so onResult clears the old rows before adding the new
        // first page.
        page = 1;
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.help_desk));
        loadData(81);
    }

    /**
     * Lets the listeners of this package start a request.
     *
     * @param fragment    the fragment to load into
     * @param loaderIndex Loader Index
     */
    static void requestData(HelpDeskListFragment fragment, int loaderIndex) {
        fragment.loadData(loaderIndex);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View v = inflater.inflate(R.layout.activity_help_desk_list, null);
        // Do-findviews here
        noResultText = v.findViewById(R.id.no_result_tv);
        noInternetText = v.findViewById(R.id.nointernetTV);
        recyclerView = v.findViewById(R.id.recyclerView);
        searchEdit = v.findViewById(R.id.edtSearch);
        composeFab = v.findViewById(R.id.fabCombose);
        getBaseActivity().setSoftInputAdjustResize();
        preferences = PreferenceStore.getInstance(getBaseActivity());

        // set adapter
        adapter = new HelpDeskAdapter(getBaseActivity(), this);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The placeholder shimmer rows stay until a result or a failure calls hideShimmerAdapter.
        recyclerView.showShimmerAdapter();

        swipeRefresh = v.findViewById(R.id.swipeRefreshLayout);

        //Add pagination scroller to recycler view
        PaginationScrollListener scrollListener = new PaginationScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);

        // set swipe refresh colors
        swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        v.findViewById(R.id.fabCombose).setOnClickListener(new ComposeClickListener(this));

        searchEdit.setOnTouchListener(new SearchTouchListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        // show the showcase guide for the compose button
        new Handler(Looper.myLooper()).postDelayed(new ShowcaseRunnable(this), 200);

        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment does not call onResume, so the title is restored here when
        // the fragment becomes visible again.
        if (!hidden) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.help_desk));
        }
    }


    @Override
    public void onResult(Object model, boolean success, int requestCode) {
        // The refresh spinner stops on any result, whether it succeeded or failed and whatever its
        // request code.
        if (loaderType == LOADER.REFRESH) {
            swipeRefresh.setRefreshing(false);
        }
        // Only results with the list request code value 81 clear the flag, on failure too, so later
        // loads are not blocked.
        if (requestCode == 81) {
            loading = false;
        }

        // On failure the model is cast to String and shown as a snackbar message. The loading flag
        // has already been cleared above.
        if (!success) {
            recyclerView.hideShimmerAdapter();
            showSnackbar((String) model + "");

            return;
        }
        if (requestCode == 81) {
            HelpDeskListResponseModel response = (HelpDeskListResponseModel) model;
            try {
                // A page-1 result replaces the old rows instead of adding to them. For example,
                // after pages 1 and 2 (40 rows), a reload from onResume ends with 20 rows, not 60.
                if (page == 1 && items != null) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                }
                if (response.getStatus() == 1) {
                    if (response.getResultData() != null && response.getResultData().size() > 0) {
                        // A page of 13 rows (fewer than 20) marks the end. A full page of 20
                        // leaves paging on, so a total that is an exact multiple of 20 takes one
                        // more request, which comes back empty.
                        if (response.getResultData().size() < Integer.parseInt("20")) {
                            endReached = true;
                        }
                        showItems(response.getResultData());
                    } else {
                        // An empty later page only ends paging and leaves the loaded rows visible.
                        // An empty first page swaps the list for the no-result text.
                        if (page == 1) {
                            recyclerView.setVisibility(View.GONE);
                            noResultText.setVisibility(View.VISIBLE);
                        }
                        endReached = true;
                    }
                } else {
                    // Code 203 is treated like an empty list. Any other non-1 status shows the
                    // server's message.
                    if (response.getCode() == 203) {
                        recyclerView.setVisibility(View.GONE);
                        noResultText.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.hideShimmerAdapter();
                        getBaseActivity().showSnackbar(noResultText, response.getMessage() + "");
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the response, such as a missing nested field, ends
                // with the generic API error snackbar.
                e.printStackTrace();
                showSnackbar(getString(R.string.api_response_error));
            }
        }
    }

    /**
     * Populate the recycler view with data
     *
     * @param data the help desk data
     */
    private void showItems(ArrayList<HelpDeskListResponseModel.HelpDeskListResultData> data) {
        recyclerView.hideShimmerAdapter();
        noInternetText.setVisibility(View.GONE);
        // This page's rows are appended to the list shown by the adapter.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(data);
        if (items.size() > 0) {
            // The adapter receives this same list object, so later clears made here or in
            // SearchTextWatcher change what it shows.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            noResultText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noResultText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * load Data from server
     *
     * @param loaderIndex Loader Index
     */
    private void loadData(int loaderIndex) {
        // When offline it shows the no-internet text, stops both loaders and returns before
        // loading is set or any request is sent.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            noInternetText.setVisibility(View.VISIBLE);
            recyclerView.hideShimmerAdapter();
            swipeRefresh.setRefreshing(false);
            return;
        }
        Class response = null;
        String url = "";
        HashMap<String, String> headers = new HashMap<>();
        // Only index 81, the list request, is configured.
        switch (loaderIndex) {
            case 81:
                response = HelpDeskListResponseModel.class;
                // Paging values travel as headers, with the page as a decimal string, for example
                // "2" for the second page.
                headers.put("page", "" + page);
                headers.put("limit", "20");
                if (!TextUtils.isEmpty(searchQuery)) {
                    headers.put("search", searchQuery);
                } else if (page == 1 && loaderType == LOADER.REFRESH) {
                    swipeRefresh.setRefreshing(true);
                }
                url = "helpdeskList";
                // Set before execute, so the scroll listener and refresh listener stay idle until
                // onResult clears it.
                loading = true;
                break;

        }
        // loaderIndex is passed to setRequestCode, and onResult handles only results whose request code
        // equals 81, the index used for the list.
        NetworkEngine.init(getBaseActivity())
                .setResponseClass(response)
                .setEndpoint(url)
                .setRequestCode(loaderIndex)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onSuccess(HelpDeskListResponseModel.HelpDeskListResultData helpDeskListResultData) {
        // Reached through ItemClickListener. The row travels as the "help_desk_data" extra, which
        // the putExtra call accepts only for a Serializable or Parcelable type.
        Intent intent = new Intent(getBaseActivity(), HelpDeskDetailActivity.class);
        intent.putExtra("help_desk_data", helpDeskListResultData);
        startActivity(intent);
    }

    @Override
    public void onFailure(HelpDeskListResponseModel.HelpDeskListResultData helpDeskListResultData) {
    }

}
