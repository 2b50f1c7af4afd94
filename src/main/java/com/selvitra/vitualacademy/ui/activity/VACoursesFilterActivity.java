/*
 * Builds a filter screen from groups fetched from the server, lets the user pick options, and
 * hands the selections back to the calling screen. onCreate reads any earlier selections from the
 * "selected_filters" extra, binds the views, then requests "getFilterList" under request code 110.
 * onResult passes the returned map to populateFilterGroups, which inflates one group per key and
 * gives its FilterAdapter the matching selection list from filterMap. Clear All and Apply both
 * work on that same shared filterMap, so its lists are emptied in place rather than replaced.
 */
package com.selvitra.vitualacademy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import ui.adapters.FilterAdapter;
import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.preboarding.models.FilterResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VACoursesFilterActivity extends BaseActivity {

    private LinearLayout filterContainer;
    private ContentLoadingProgressBar progressBar;
    /**
     * Maps each group key to its selected options; the list objects are shared by reference with
     * the adapters built in addFilterGroup.
     */
    Map<String, List<FilterResponseModel.Filter>> filterMap;
    private String categoryName;
    private int categoryType;

    @Override
    public void onResult(Object response, boolean status, int requestCode) {
        // Hidden before the request-code check so the spinner stops on every callback, failures
        // included.
        progressBar.hide();
        if (requestCode == 110) {
            try {
                FilterResponseModel value = (FilterResponseModel) response;
                // Only status 1 builds the groups; any other status leaves the container empty
                // with no message.
                if (value.getStatus() == 1) {

                    Map<String, List<FilterResponseModel.Filter>> responseData = value.getResultData();
                    if (responseData != null) {
                        populateFilterGroups(responseData);
                    }
                }

            } catch (Exception e) {
                // Reached if the response is not a FilterResponseModel or building a group throws,
                // and reported with the generic API error snackbar.
                e.printStackTrace();
                showSnackbarMessage(getString(R.string.api_response_error));

            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnClearAll) {
            clearAllFilters();
        } else if (view.getId() == R.id.btnApply) {
            returnSelectedFilters();
        }
    }

    /**
     * Wrapping in a new HashMap gives putExtra a Serializable value; the copy is shallow, so the
     * same option lists are returned.
     */
    private void returnSelectedFilters() {
        // Prepare the result Intent
        Intent resultIntent = new Intent();

        // Pass the selected filters map
        resultIntent.putExtra("selected_filters", new HashMap<>(filterMap));

        // Set the result and finish the activity
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Empties each list rather than filterMap itself, so adapters keep pointing at the same, now
     * empty, lists and every group key is still returned on Apply.
     */
    private void clearAllFilters() {
        // Clear all selected filters
        for (List<FilterResponseModel.Filter> filters : filterMap.values()) {
            filters.clear();
        }

        // Update the RecyclerViews to remove selected items
        for (int i = 0; i < filterContainer.getChildCount(); i++) {
            View filterGroupView = filterContainer.getChildAt(i);
            // Each child of the container is a group view inflated by addFilterGroup; if no
            // response arrived, the container is empty and this loop does nothing.
            RecyclerView rvFilter = filterGroupView.findViewById(R.id.rvFilter);
            RecyclerView.Adapter adapter = rvFilter.getAdapter();
            adapter.notifyDataSetChanged(); // Refresh the adapter
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacourses_filter);
        setupToolbar(getString(R.string.filter), "");
        // Extras are read first so filterMap exists before onResult fills it, and views are bound
        // before loadFilters because that method shows the progress bar.
        readIntentExtras(getIntent());
        initViews();
        loadFilters(110);
    }

    private void initViews() {
        filterContainer = findViewById(R.id.containerFilters);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.btnClearAll).setOnClickListener(this);
        findViewById(R.id.btnApply).setOnClickListener(this);

    }

    private void readIntentExtras(Intent intent) {
        if (intent.getExtras() != null) {
            // A missing extra yields null here, which is replaced with an empty map below.
            filterMap = (Map<String, List<FilterResponseModel.Filter>>) intent.getSerializableExtra("selected_filters");
             categoryType = getIntent().getIntExtra("category_type", 0);
             categoryName = getIntent().getStringExtra("category_name");
        }

        // Covers both an intent with no extras and extras lacking "selected_filters".
        if (filterMap == null) {
            filterMap = new HashMap<>();
        }
    }

    /**
     * With no network, only a snackbar is shown and no request is made; otherwise the response
     * comes back through onResult because this activity is set as the handler.
     */
    private void loadFilters(int requestCode) {

        String endPoint = "";
        Class responseModel = null;

        if (NetworkUtils.isNetworkConnected(VACoursesFilterActivity.this)) {
            progressBar.show();
            switch (requestCode) {
                case 110:
                    endPoint = "getFilterList";
                    responseModel = FilterResponseModel.class;
                    break;
            }

            HashMap<String, String> headers = new HashMap<>();

            NetworkEngine.init(VACoursesFilterActivity.this).setResponseClass(responseModel)
                    .setEndpoint(endPoint)
                    .setRequestCode(requestCode)
                    .setHeaders(headers)
                    .setHandler(this)
                    .execute();
        } else {
            showSnackbarMessage(getString(R.string.error_network_not_available));
        }

    }

    private void populateFilterGroups(Map<String, List<FilterResponseModel.Filter>> responseData) {
        for (Map.Entry<String, List<FilterResponseModel.Filter>> entry : responseData.entrySet()) {
            String filterName = entry.getKey();
            List<FilterResponseModel.Filter> filterOptions = entry.getValue();

            // A list passed in by the caller is reused so earlier picks stay selected; a new group
            // gets an empty list. Caller keys missing from the response stay in filterMap and are
            // returned unchanged.
            List<FilterResponseModel.Filter> tempList = filterMap.get(filterName);
            if(tempList == null){ // Ensure list is not null
                filterMap.put(filterName, new ArrayList<>());
            }

            addFilterGroup(filterName, filterOptions, filterMap.get(filterName));
        }
    }

    private void addFilterGroup(String filterName, List<FilterResponseModel.Filter> filterOptions, List<FilterResponseModel.Filter> selectedArrayList) {
        View filterView = LayoutInflater.from(VACoursesFilterActivity.this).inflate(R.layout.item_filter_group, filterContainer, false);
        filterContainer.addView(filterView);

        TextView filterLabel = filterView.findViewById(R.id.tvFilterLabel);
        String formattedFilterName = filterName.replaceAll("_", " "); // Replace underscores with spaces

        // Capitalises only the first letter, e.g. "course_level" becomes "course level" and then
        // "Course level".
        formattedFilterName = formattedFilterName.substring(0, 1).toUpperCase() + formattedFilterName.substring(1);
        // Html.fromHtml renders any markup in the group name instead of showing it as raw text.
        filterLabel.setText(Html.fromHtml(formattedFilterName));

        RecyclerView rvFilter = filterView.findViewById(R.id.rvFilter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false); // Set RecyclerView orientation
        rvFilter.setLayoutManager(layoutManager);

        // The adapter receives the live list from filterMap, so what it holds is what Clear All
        // empties and what Apply returns.
        FilterAdapter filterAdapter = new FilterAdapter(filterOptions, selectedArrayList, filterName); // Pass the filter options, selected filters and filter name to the adapter
        rvFilter.setAdapter(filterAdapter);

        // Disable nested scrolling
        rvFilter.setNestedScrollingEnabled(false);
    }
}
