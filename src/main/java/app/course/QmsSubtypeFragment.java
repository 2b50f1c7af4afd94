/*
 * Lists the activity types under one parent chosen on the previous screen, records which of them
 * act as filters, and routes a tap on one of them. onCreateView reads the parent id and title from
 * the arguments before building the list, because the request sent from initViews uses the parent
 * id. A successful reply fills the adapter and saves the filter names to preferences as a JSON
 * list. A tap on a filter row opens an announcement or dashboard screen.
 */
package app.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;
import app.courses.listeners.ItemViewListener;
import app.ui.adapter.ActivityTypeListAdapter;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.google.gson.Gson;
import com.selvitra.R;
import com.selvitra.model.ActivityTypeListResponseModel;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QmsSubtypeFragment extends DeferredInitFragment implements ItemViewListener {

    private RecyclerView recyclerView;
    private ActivityTypeListAdapter adapter;
    /**
     * Title for the action bar, taken from announcement_filter_type in the arguments. It is null
     * when there are no arguments.
     */
    private String filterType;
    /**
     * Parent whose children are listed. It is -1 when arguments exist without parent_id, and 0
     * when there are no arguments at all.
     */
    private int parentId;
    private TextView noResultText;
    private TextView noInternetText;

    /**
     * Nothing is deferred here; the list is loaded as soon as the view is created.
     */
    @Override
    public void onInit() {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qms_subtype, null);
        readArguments(getArguments());
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        noResultText = view.findViewById(R.id.no_result_tv);
        noInternetText = view.findViewById(R.id.nointernetTV);
        recyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ActivityTypeListAdapter(getBaseActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        fetchActivityTypes(65);
    }

    // request code 65 loads the activity types below the parent id
    private void fetchActivityTypes(int requestCode) {
        // Offline, only the no-internet text is shown and no loading indicator is started.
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
                    // The header value is the id with a space in front, such as " 12" for parent
                    // 12. No category_type is sent at this level.
                    headers.put("parent_id", " " + parentId);
                    endpoint = "activityType";

                    break;

            }

            NetworkEngine.init(getBaseActivity())
                    .setResponseClass(c)
                    .setEndpoint(endpoint)
                    .setRequestCode(requestCode)
                    .setHeaders(headers)
                    .setHandler(this)
                    .execute();
        }

    }

    private void readArguments(Bundle b) {
        if (b != null) {
            parentId = b.getInt("parent_id", -1);
            filterType = b.getString("announcement_filter_type");
        }
    }

    /**
     * The action bar shows the type name taken from the arguments.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(filterType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(filterType);
        }
    }

    @Override
    public void onResult(Object result, boolean shouldOpenLogin, int requestCode) {
        // The indicator started in fetchActivityTypes is hidden on every reply, errors included.
        hideLoading();
        if (!shouldOpenLogin) {
            // With shouldOpenLogin false, the result is a message string to show.
            showSnackbar("" + (String) result);
        } else {
            switch (requestCode) {
                case 65:
                    ActivityTypeListResponseModel responseModel = (ActivityTypeListResponseModel) result;
                    try {
                        if (responseModel.getStatus() == 1) {
                            ArrayList<ActivityTypeListResponseModel.ActivityTypeResultData> activityTypes = responseModel.getResultData();
                            if (activityTypes != null && activityTypes.size() > 0) {
                                adapter.setItems(activityTypes);
                                adapter.notifyDataSetChanged();
                                // Filters are saved only for a successful non-empty reply, so an
                                // empty reply keeps the last saved filters.
                                saveFilters(activityTypes);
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
     * Collects the activity_type of each item whose is_filter is "1", ignoring case, and stores
     * them as a JSON array under activity_filters, replacing what was there. Example: items A with
     * "1", B with "0" and C with "1" give ["A","C"]. Items with a null or empty is_filter are
     * skipped.
     */
    private void saveFilters(ArrayList<ActivityTypeListResponseModel.ActivityTypeResultData> activityTypes) {
        List<String> filtersList = new ArrayList<>();
        for (ActivityTypeListResponseModel.ActivityTypeResultData activityType : activityTypes) {
            if (!TextUtils.isEmpty(activityType.getIs_filter()) && activityType.getIs_filter().equalsIgnoreCase("1"))
                filtersList.add(activityType.getActivity_type());
        }
        PreferenceStore mPreferenceStore = PreferenceStore.getInstance(getBaseActivity());
        mPreferenceStore.putString("activity_filters", new Gson().toJson(filtersList));
    }

    /**
     * Only rows whose is_filter is "1" open a screen, as in QmsFragment's single-level mode.
     * Category type "2" opens AnnouncementFragment, and any other opens DashboardFragment on tab 0
     * with the type and category as filter arguments. There is no deeper level from here.
     */
    @Override
    public void onItemAction(View view, int position) {
        if (view.getId() == R.id.item_container) {
            String category_type = adapter.getItem(position).getCategory_type();
            String activity_type = adapter.getItem(position).getActivity_type();
            if (adapter.getItem(position).getIs_filter().equalsIgnoreCase("1")) {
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
