/*
 * Lets the user choose course filters and returns them to the caller. onCreate reads any previous
 * choices into selectedFilters and then fetches the filter groups. onResult adds one inflated
 * group per heading, each with a FilterAdapter. The adapter for a group gets the same list object
 * that selectedFilters holds for that heading, so choices made in the adapters land directly in
 * the map. Clear All empties those lists in place, and Apply returns a copy of the map with
 * RESULT_OK.
 */
package com.selvitra.preboarding.ui.activity;

import android.app.Activity;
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

import app.network.callback.ResultListener;
import app.ui.BaseActivity;
import api.urls.UrlBuilder;
import ui.adapters.FilterAdapter;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.preboarding.models.FilterResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FilterActivity extends BaseActivity implements ResultListener{

    /**
     * After readIntent this map is never null. Its lists are shared with the FilterAdapter of each
     * group.
     */
    Map<String, List<FilterResponseModel.Filter>> selectedFilters;
    private LinearLayout filterContainer;
    private int categoryId;
    private String categoryName;
    private ContentLoadingProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        setupToolbar(getString(R.string.filter), "");
        readIntent(getIntent());
        initViews();
        loadFilters(96);
    }

    private void initViews(){
        filterContainer = findViewById(R.id.containerFilters);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.btnClearAll).setOnClickListener(this);
        findViewById(R.id.btnApply).setOnClickListener(this);
    }



    /**
     * When the intent has no extras, categoryId keeps its default of 0, not 1. A missing
     * "selected_filters" extra gives an empty map.
     */
    private void readIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            selectedFilters = (Map<String, List<FilterResponseModel.Filter>>) intent.getSerializableExtra("selected_filters");
            categoryId = getIntent().getIntExtra("category_id", 1);
            categoryName = getIntent().getStringExtra("category_name");
        }
        if(selectedFilters == null){
            selectedFilters = new HashMap<>();
        }
    }

    /**
     * The lists are cleared and not removed, so each adapter, which holds the same list object,
     * sees the empty selection. After that every group's list is redrawn. The headings stay in the
     * map with empty lists.
     */
    private void clearAllFilters(){
        for(List<FilterResponseModel.Filter> filters : selectedFilters.values()){
            filters.clear();
        }
        for(int i=0;i<filterContainer.getChildCount();i++){
            RecyclerView recyclerView = filterContainer.getChildAt(i).findViewById(R.id.rvFilter);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    private void applyFilters(){
        Intent resultIntent = new Intent();
        // Returns a copy of the map, but the lists inside it are the same objects the adapters
        // used.
        resultIntent.putExtra("selected_filters",(Serializable) new HashMap<>(selectedFilters));
        setResult(Activity.RESULT_OK,resultIntent);
        finish();
    }


    /**
     * Only code 96 is mapped to the filter endpoint and response class. The reply arrives in
     * onResult.
     */
    private void loadFilters(int requestCode) {

        Class responseClass = null;
        String endPoint = "";
        switch (requestCode) {
            case 96:
                endPoint = UrlBuilder.getUrl(requestCode,categoryId);
                responseClass = FilterResponseModel.class;
                break;
        }
        progressBar.show();
        NetworkEngine.init(getApplicationContext())
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode)
                .setHandler(this)
                .send(UrlBuilder.getBaseUrl(categoryId), true);
    }


    @Override
    public void onResult(Object data, boolean firstResponse, int requestCode) {
        progressBar.hide();
        switch (requestCode) {

            case 96:
                try{
                    FilterResponseModel filterResponseModel = (FilterResponseModel) data;
                    // Groups are added only when status is 1 and resultData is present. Any
                    // exception shows the generic error snackbar.
                    if(filterResponseModel.getStatus() == 1){

                        Map<String, List<FilterResponseModel.Filter>> filters = filterResponseModel.getResultData();

                        if(filters!=null){
                            addFilterGroups(filters);
                        }

                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnClearAll){
            clearAllFilters();
        }else if(v.getId() == R.id.btnApply){
            applyFilters();
        }
    }


    private void addFilterGroups(Map<String, List<FilterResponseModel.Filter>> filters) {

        // Makes sure every heading has a list in selectedFilters before its group is built.
        // Choices carried in from the caller keep their existing list, and new headings get an
        // empty one. Groups appear in the map's iteration order.
        Iterator<Map.Entry<String, List<FilterResponseModel.Filter>>> entries = filters.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, List<FilterResponseModel.Filter>> entry = entries.next();
            String key = entry.getKey();
            List<FilterResponseModel.Filter> values = selectedFilters.get(key);
            if (values == null) {
                selectedFilters.put(key, new ArrayList<FilterResponseModel.Filter>());
            }

            addFilterGroup(key,entry.getValue(),selectedFilters.get(key));
        }

    }

    private void addFilterGroup(String header, List<FilterResponseModel.Filter> filters,List<FilterResponseModel.Filter> selectedFilters) {

        // The view is inflated without attaching it and then added by hand. clearAllFilters later
        // finds each group's RecyclerView through the container's children.
        View view = LayoutInflater.from(this).inflate(R.layout.item_filter_group, filterContainer, false);
        filterContainer.addView(view);

        TextView label = view.findViewById(R.id.tvFilterLabel);
        label.setText(Html.fromHtml(header));
        RecyclerView recyclerView = view.findViewById(R.id.rvFilter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        FilterAdapter adapter = new FilterAdapter(filters,selectedFilters,header);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so that each group's list does not scroll on its own
        // inside the container.
        recyclerView.setNestedScrollingEnabled(false);

    }
}
