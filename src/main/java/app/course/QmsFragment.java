/*
 * Lists the top-level activity types fetched from the server and routes a tap on one of them. The
 * list is loaded once when the view is created, and the reply reaches onResult with request code
 * 65 and fills the adapter. A boolean resource read at view creation decides whether a tap opens a
 * sub-type list or goes straight to an announcement or dashboard screen.
 */
package app.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseFragment;
import app.util.NetworkUtils;
import app.courses.listeners.ItemViewListener;
import app.ui.adapter.ActivityTypeListAdapter;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.model.ActivityTypeListResponseModel;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class QmsFragment extends BaseFragment implements ItemViewListener {

    private RecyclerView recyclerView;
    private ActivityTypeListAdapter adapter;
    private TextView noResultText;
    private TextView noInternetText;
    /**
     * Read from a boolean resource in onCreateView. When false, taps open QmsSubtypeFragment; when
     * true, only filter items open a screen.
     */
    private boolean singleLevelRequired;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qms, null);
        noResultText = view.findViewById(R.id.no_result_tv);
        noInternetText = view.findViewById(R.id.nointernetTV);
        recyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ActivityTypeListAdapter(getBaseActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        singleLevelRequired = getResources().getBoolean(R.bool.isQMSSingleLevelRequired);

        fetchActivityTypes(65);
        return view;
    }

    // request code 65 loads the top level activity types
    private void fetchActivityTypes(int requestCode) {
        // Offline, only the no-internet text is shown and no loading indicator starts, so nothing
        // needs hiding later.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            noInternetText.setVisibility(View.VISIBLE);
        } else {
            showLoading();
            Class c = null;
            String endpoint = "";
            HashMap<String, String> headers = new HashMap<>();

            switch (requestCode) {
                case 65:
                    c = ActivityTypeListResponseModel.class;
                    // Top-level types are requested with category_type "2" and parent_id "0".
                    // QmsSubtypeFragment asks for the children of a chosen id from the same
                    // endpoint.
                    headers.put("category_type", String.valueOf(2));
                    headers.put("parent_id", "0");
                    endpoint = "activityType";

                    break;

            }

            // The reply comes back to onResult, which hides the loading indicator started above.
            NetworkEngine.init(getBaseActivity())
                    .setResponseClass(c)
                    .setEndpoint(endpoint)
                    .setRequestCode(requestCode)
                    .setHeaders(headers)
                    .setHandler(this)
                    .execute();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_qms));
    }

    /**
     * The title is set again when the page becomes hidden, as well as on resume. Becoming visible
     * does nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_qms));
        }
    }

    @Override
    public void onResult(Object result, boolean shouldOpenLogin, int requestCode) {
        // The loading indicator is hidden first so that it ends on every reply, errors included.
        hideLoading();
        // A false shouldOpenLogin means the result is a message string to show as is.
        if (!shouldOpenLogin) {
            showSnackbar("" + (String) result);
        } else {
            switch (requestCode) {
                case 65:
                    ActivityTypeListResponseModel responseModel = (ActivityTypeListResponseModel) result;
                    try {
                        if (responseModel.getStatus() == 1) {
                            ArrayList<ActivityTypeListResponseModel.ActivityTypeResultData> activityTypes = responseModel.getResultData();
                            // A non-empty list fills the adapter and hides both empty-state texts.
                            // An empty or missing list shows the no-result text instead.
                            if (activityTypes != null && activityTypes.size() > 0) {
                                adapter.setItems(activityTypes);
                                adapter.notifyDataSetChanged();
                                recyclerView.setVisibility(View.VISIBLE);
                                noInternetText.setVisibility(View.GONE);
                                noResultText.setVisibility(View.GONE);
                            } else {
                                noResultText.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            showSnackbar("" + responseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar(getString(R.string.api_response_error));
                    }
                    break;

                default:
                    super.onResult(result, shouldOpenLogin, requestCode);
            }
        }
    }

    /**
     * Routes a tap on a row's item_container; taps on other views are ignored. In two-level mode,
     * the row's id becomes parent_id for QmsSubtypeFragment and its activity type becomes that
     * screen's title. In single-level mode, only rows whose is_filter is "1" do anything: category
     * type "2" opens AnnouncementFragment, and any other opens DashboardFragment on tab 0 with the
     * type and category as filters.
     */
    @Override
    public void onItemAction(View view, int position) {
        if (view.getId() == R.id.item_container) {
            String category_type = adapter.getItem(position).getCategory_type();
            String activity_type = adapter.getItem(position).getActivity_type();
            String is_filter = adapter.getItem(position).getIs_filter();
            if (!singleLevelRequired) {
                Bundle b = new Bundle();
                b.putInt("parent_id", adapter.getItem(position).getId());
                b.putString("announcement_filter_type", activity_type);
                QmsSubtypeFragment qmsSubtypeFragment = new QmsSubtypeFragment();
                getBaseActivity().showFragment(qmsSubtypeFragment, b, true);
            } else if (is_filter.equalsIgnoreCase("1")) {
                if (category_type.equalsIgnoreCase(String.valueOf(2))) {
                    getBaseActivity().showFragment(AnnouncementFragment.newInstance(2, activity_type, category_type), null, true);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("selected_tab_position", 0);
                    bundle.putString("announcement_filter_type", activity_type);
                    bundle.putString("category_type", category_type);
                    getBaseActivity().showFragment(new DashboardFragment(), bundle, true);
                }
            }
        }
    }
}
