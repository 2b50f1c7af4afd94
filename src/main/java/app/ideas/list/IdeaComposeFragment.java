/*
 * Shows a paged, searchable list of ideas from the "ideaList" endpoint, with page, limit,
 * is_my_idea and search sent as request headers. Responses come back to onResult, which marks the
 * end of paging and passes results to showIdeas, where page 1 replaces the list and later pages
 * are appended. page, reachedEnd, loading, loaderType, searchText and ideaType are shared by the
 * reload, search, scroll and refresh paths, and each path resets them before fetching. bindViews
 * must run before any fetch, and the scroll listener must exist before reload or a text change
 * resets it.
 */
package app.ideas.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.callback.ResultCallback;
import app.ui.BaseFragment;
import app.util.NetworkUtils;
import app.paging.EndlessScrollListener;
import app.ideas.adapter.BrightIdeaAdapter;
import app.util.callback.StringCallback;
import app.ideas.filter.IdeaFilterSheet;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvitra.R;
import com.selvitra.brightidea.activities.BrightIdeaDetailActivity;
import com.selvitra.brightidea.activities.ComposeBrightIdeaActivity;
import com.selvitra.brightidea.models.BrightIdeaListResponseModel;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class IdeaComposeFragment extends BaseFragment implements ResultCallback<BrightIdeaListResponseModel.BrightIdeaListResultData> {

    /**
     * Also read by the delayed guide check in onCreateView.
     */
    public PreferenceStore storage;
    EditText searchEdit;
    FloatingActionButton createFab;
    ShimmerRecyclerView shimmerList;
    private TextView noResultText;
    private TextView noInternetText;
    private LinearLayoutManager layoutManager;
    private SwipeRefreshLayout refreshLayout;
    private IdeaFilterSheet filterSheet;

    EndlessScrollListener scrollListener;

    /**
     * 1-based page number sent to the server; page 1 makes showIdeas replace the list instead of
     * appending.
     */
    int page = 1;
    /**
     * REFRESH while a pull-to-refresh is running; onResult stops the spinner only in that mode.
     */
    LOADER loaderType = LOADER.CENTER;
    /**
     * True from sending an ideaList request until its result arrives; pull-to-refresh is ignored
     * meanwhile.
     */
    boolean loading;

    String searchText;
    /**
     * Set when a page comes back shorter than the limit or empty; scroll loads stop until paging
     * is reset.
     */
    boolean reachedEnd;
    BrightIdeaAdapter adapter;
    /**
     * Sent as is_my_idea: 1 after choosing the my-ideas filter, 0 for any other option.
     */
    int ideaType;

    /**
     * Read from a boolean resource; it shows the filter row and makes cards show the submitter's
     * name.
     */
    private boolean filterRequired;
    private LinearLayout filterLayout;
    private ImageView filterIcon;

    /**
     * Restarts paging from the top: scrolls to the first row, clears the adapter, resets the
     * scroll listener's page count and local paging state, then fetches page 1 under the centre
     * loader.
     */
    final void reload() {
        ((LinearLayoutManager) shimmerList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        adapter.updateIdeas(null);
        adapter.notifyDataSetChanged();
        scrollListener.reset();
        page = 1;
        reachedEnd = false;
        loaderType = LOADER.CENTER;
        fetchIdeas(79);
    }

    private void showFilterSheet() {
        // The sheet is created once and reused, so its listener and options persist between
        // openings.
        if (filterSheet == null) {
            filterSheet = new IdeaFilterSheet();
            filterSheet.setListener(new StringCallback() {
                @Override
                public void onResult(String value) {

                    // Matches the tapped label against the my-ideas string, so the resource label
                    // and the array entry must stay identical.
                    if (value.equals(getString(R.string.my_ideas))) {
                        ideaType = 1;
                        reload();
                    } else {
                        ideaType = 0;
                        reload();
                    }
                }
            });
        }

        filterSheet.show(getChildFragmentManager(), filterSheet.getTag());
    }

    /**
     * Runs on every resume, so returning from the compose or detail screen shows fresh data.
     */
    @Override
    public void onResume() {
        super.onResume();
        reload();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_brightidea));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgFilter) {
            showFilterSheet();
        }
    }

    /**
     * Offline, this shows the no-internet text, hides the shimmer, stops the spinner and returns
     * without sending anything. Only request code 79 is built here.
     */
    private void fetchIdeas(int requestId) {
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            noInternetText.setVisibility(View.VISIBLE);
            shimmerList.hideShimmerAdapter();
            refreshLayout.setRefreshing(false);
            return;
        }
        noInternetText.setVisibility(View.GONE);

        String path = "";
        HashMap<String, String> headers = new HashMap<>();
        Class clazz = null;

        switch (requestId) {
            case 79:
                clazz = BrightIdeaListResponseModel.class;
                headers.put("page", page + "");
                headers.put("limit", "20");
                headers.put("is_my_idea", "" + ideaType);


                // The refresh spinner is forced on only for an unsearched first page under
                // REFRESH; a search sends its text instead.
                if (!TextUtils.isEmpty(searchText)) {
                    headers.put("search", searchText);
                } else {
                    if (page == 1 && loaderType == LOADER.REFRESH) {
                        refreshLayout.setRefreshing(true);
                    }
                }

                loading = true;
                path = "ideaList";
                break;
        }

        // Sends the request with this fragment as handler; onResult then checks the same request
        // code.
        NetworkEngine.init(getActivity()).setResponseClass(clazz).setEndpoint(path).setRequestCode(requestId).setHeaders(headers).setHandler(this).execute();
    }

    /**
     * Called with the page number chosen by the endless scroll listener.
     */
    private void loadPage(int page) {
        this.page = page;
        fetchIdeas(79);
    }

    /**
     * Must run before any fetch, because fetchIdeas touches noInternetText, shimmerList and
     * refreshLayout.
     */
    private void bindViews(View view) {
        noResultText = (TextView) view.findViewById(R.id.no_result_tv);
        noInternetText = (TextView) view.findViewById(R.id.nointernetTV);
        shimmerList = (ShimmerRecyclerView) view.findViewById(R.id.recyclerView);
        filterLayout = (LinearLayout) view.findViewById(R.id.lnrFilter);
        filterIcon = (ImageView) view.findViewById(R.id.imgFilter);
        filterIcon.setOnClickListener(this);
        filterLayout.setVisibility(filterRequired ? View.VISIBLE : View.GONE);
        storage = PreferenceStore.getInstance(getBaseActivity());
        searchEdit = (EditText) view.findViewById(R.id.edtSearch);
        createFab = (FloatingActionButton) view.findViewById(R.id.fabCombose);
        // The fragment itself is the click callback, so tapping a card ends up in onSuccess.
        adapter = new BrightIdeaAdapter(getBaseActivity(), this, filterRequired);
        shimmerList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        shimmerList.setLayoutManager(layoutManager);
        shimmerList.setItemAnimator(new DefaultItemAnimator());
        shimmerList.setAdapter(adapter);
        shimmerList.showShimmerAdapter();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_bright_idea_list, null);
        // Read before bindViews, which uses it for the filter row and the adapter.
        filterRequired = getResources().getBoolean(R.bool.isBrightIdeaFilterRequired);
        bindViews(view);
        fetchIdeas(79);
        getBaseActivity().setSoftInputAdjustResize();

        view.findViewById(R.id.fabCombose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseActivity(), ComposeBrightIdeaActivity.class);
                startActivity(intent);
            }
        });

        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchEdit.setCursorVisible(true);
                // Returning false lets the EditText still handle the touch normally after the
                // cursor is shown.
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int count) {
                searchText = s.toString();
                // A single character starts no fetch, while clearing the box or typing a second or
                // later character restarts from page 1. For example, typing "a" does nothing, but
                // "ab" fetches page 1 with that search. searchText is updated either way.
                if (s.length() != 1) {
                    scrollListener.reset();
                    page = 1;
                    reachedEnd = false;
                    fetchIdeas(79);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //logic for pagination
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Once the end is reached, scrolling sends no more requests until a reset.
                if (reachedEnd) {
                    return;
                }

                loadPage(page);
            }
        };
        shimmerList.addOnScrollListener(scrollListener);

        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skipped while a request is in flight, so two first-page responses cannot both
                // land.
                if (loading) {
                    return;
                }

                // setIdeas does not notify, so the explicit notify is needed to clear the rows on
                // screen.
                adapter.setIdeas(null);
                adapter.notifyDataSetChanged();
                page = 1;
                reachedEnd = false;
                loaderType = LOADER.REFRESH;
                shimmerList.showShimmerAdapter();
                fetchIdeas(79);
            }
        });

        Handler handler = new Handler(Looper.myLooper());
        // Runs 200 ms later on this thread's looper and shows the compose-button guide only if the
        // stored flag says it has not been shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!storage.isShown("brightidea_showcase")) {
                    getBaseActivity().showGuide(getString(R.string.title_brightidea), getString(R.string.brightidea_showcase_content), createFab, 2);
                }
            }
        }, 200);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the action bar title when the fragment is shown again.
        if (!hidden) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_brightidea));
        }
    }

    @Override
    public void onResult(Object result, boolean status, int requestId) {
        // Stops the spinner for both success and failure of a refresh.
        if (loaderType == LOADER.REFRESH) {
            refreshLayout.setRefreshing(false);
        }

        if (requestId == 79) {
            // Cleared before checking status, so a failed request does not leave pull-to-refresh
            // blocked.
            loading = false;
        }

        // On failure the result is shown as the message text.
        if (!status) {
            shimmerList.hideShimmerAdapter();
            getBaseActivity().hideLoading();
            showSnackbar((String) result + "");
            return;
        }

        if (requestId == 79) {
            BrightIdeaListResponseModel response = (BrightIdeaListResponseModel) result;
            try {
                if (response.getStatus() == 1) {
                    if (response.getResultData() != null && response.getResultData().size() > 0) {
                        // The threshold matches the "20" limit header, so a short page means no
                        // more pages; for example, 12 items on page 3 make it the last.
                        if (response.getResultData().size() < Integer.parseInt("20")) {
                            reachedEnd = true;
                        }
                        showIdeas(response.getResultData());
                    } else {
                        // An empty first page shows the no-result text; an empty later page only
                        // ends paging.
                        if (page == 1) {
                            shimmerList.setVisibility(View.GONE);
                            noResultText.setVisibility(View.VISIBLE);
                        }
                        reachedEnd = true;
                    }
                } else {
                    // A non-1 status shows the server's message and leaves the list as it was.
                    shimmerList.hideShimmerAdapter();
                    getBaseActivity().showSnackbar(noResultText, response.getMessage() + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showSnackbar(getString(R.string.api_response_error));
            }
        }
    }

    private void showIdeas(ArrayList<BrightIdeaListResponseModel.BrightIdeaListResultData> ideas) {
        shimmerList.hideShimmerAdapter();
        shimmerList.setVisibility(View.VISIBLE);
        noResultText.setVisibility(View.GONE);

        // Page 1 replaces the whole list, including results from a previous search or filter.
        if (page == 1) {
            adapter.updateIdeas(ideas);
        } else {
            adapter.appendIdeas(ideas);
        }
    }

    @Override
    public void onSuccess(BrightIdeaListResponseModel.BrightIdeaListResultData response) {

        // Opens the detail screen for the tapped idea, passing the record under
        // "bright_idea_data".
        Intent intent = new Intent(getBaseActivity(), BrightIdeaDetailActivity.class);
        intent.putExtra("bright_idea_data", response);

        getBaseActivity().startActivity(intent);
    }

    @Override
    public void onFailure(BrightIdeaListResponseModel.BrightIdeaListResultData response) {

    }
}
