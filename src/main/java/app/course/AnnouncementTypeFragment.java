/*
 * Shows a vertical list of activity types fetched from the "activityType" endpoint and lets the
 * user open a feed for one of them. onCreateView styles a header card from the optional
 * "static_landing_enum" argument and derives filterEnabled from it. It then builds the adapter
 * with that flag and starts request 65. The engine answers through onResult, which fills the
 * adapter and saves the filterable type names to preferences. A tapped type comes back through
 * deliverActivityType, which picks the next fragment by the item's category_type.
 */
package app.course;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.google.gson.Gson;
import com.selvitra.R;
import com.selvitra.model.ActivityTypeListResponseModel;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.StaticLandingScreenActivity;

import app.callback.ActivityTypeCallback;
import app.ui.BaseFragment;
import app.ui.adapter.ActivityTypeAdapter2;
import app.util.NetworkUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnnouncementTypeFragment extends BaseFragment implements ActivityTypeCallback {

    private ActivityTypeAdapter2 typeAdapter;
    private TextView noResultView, noInternetView;
    private RecyclerView recyclerView;
    /**
     * True only when the landing argument is ANNOUNCEMENT; stays false without arguments or enum.
     * Both the adapter and the category_type header read it.
     */
    private boolean filterEnabled;

    /**
     * Starts one request and returns at once; the reply comes later through onResult because this
     * fragment is the handler. Without a connection it only shows the no-internet text, with no
     * loader.
     */
    private void requestActivityTypes(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            noInternetView.setVisibility(View.VISIBLE);
            return;
        }

        showLoading();
        HashMap<String, String> headers = new HashMap<>();
        Class<?> reponseClass = null;
        String endPoint = "";
        // Only code 65 is mapped here. Its category_type header is 1 when filterEnabled is true
        // and 2 otherwise.
        switch (requestCode) {
            case 65:
                endPoint = "activityType";
                reponseClass = ActivityTypeListResponseModel.class;
                headers.put("category_type", String.valueOf(filterEnabled ? 1 : 2));
                break;
        }

        NetworkEngine
                .init(getBaseActivity())
                .setResponseClass(reponseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    /**
     * Each resume puts the title back to app_title; the cast throws ClassCastException unless the
     * host is a DashboardActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.app_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcement_activity_type, null);

        noResultView = view.findViewById(R.id.no_result_tv);
        noInternetView = view.findViewById(R.id.nointernetTV);

        recyclerView = view.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        RelativeLayout rltCard = view.findViewById(R.id.rltRootCard);
        ImageView imgCardIcon = view.findViewById(R.id.imgCardIcon);
        TextView txvCardName = view.findViewById(R.id.txvCardName);

        StaticLandingScreenActivity.StaticLandingEnum staticLandingEnum = null;
        // getSerializable returns null for a missing key, which leaves the card at its layout
        // defaults and filterEnabled false.
        if (getArguments() != null)
            staticLandingEnum = (StaticLandingScreenActivity.StaticLandingEnum) getArguments().getSerializable("static_landing_enum");

        if (staticLandingEnum != null) {
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, failing view creation.
            rltCard.setBackgroundColor(Color.parseColor(staticLandingEnum.getColorCode()));
            imgCardIcon.setImageResource(staticLandingEnum.getIcon());
            txvCardName.setText(staticLandingEnum.getMenuName());
            filterEnabled = staticLandingEnum == StaticLandingScreenActivity.StaticLandingEnum.ANNOUNCEMENT;
        }

        // The adapter and the request both read filterEnabled, so it must be settled above first;
        // built any earlier, they would always see false.
        typeAdapter = new ActivityTypeAdapter2(getBaseActivity(), this, filterEnabled);
        recyclerView.setAdapter(typeAdapter);
        requestActivityTypes(65);
        return view;
    }

    /**
     * Hiding the fragment restores app_title; becoming visible changes nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser)
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.app_title));
    }

    /**
     * Success replies for codes other than 65 go to the base class handler. On failure the model
     * is cast to String, so the engine must pass a message there or a ClassCastException follows.
     */
    @Override
    public void onResult(Object model, boolean success, int requestCode) {
        hideLoading();
        if (success) {
            switch (requestCode) {
                case 65:
                    ActivityTypeListResponseModel response = (ActivityTypeListResponseModel) model;
                    try {
                        // Only status 1 counts as success; otherwise the server message is shown.
                        // The catch turns a null response or missing field into the generic
                        // api_response_error snackbar.
                        if (response.getStatus() == 1) {
                            ArrayList<ActivityTypeListResponseModel.ActivityTypeResultData> responseData = response.getResultData();
                            // A non-empty list replaces the adapter contents and also overwrites
                            // the saved filter list; null or empty shows the no-result text and
                            // hides the list.
                            if (responseData != null && responseData.size() > 0) {
                                typeAdapter.setActivityTypes(responseData);
                                typeAdapter.notifyDataSetChanged();
                                saveFilters(responseData);
                                recyclerView.setVisibility(View.VISIBLE);
                                noInternetView.setVisibility(View.GONE);
                                noResultView.setVisibility(View.GONE);
                            } else {
                                noResultView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            // Concatenating with "" makes a null message show as the text "null".
                            showSnackbar("" + response.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar(getString(R.string.api_response_error));
                    }
                    break;
                default:
                    super.onResult(model, success, requestCode);
                    break;
            }
        } else {
            String response = (String) model;
            showSnackbar("" + response);
        }
    }

    /**
     * Save types that can be used as filters
     */
    private void saveFilters(ArrayList<ActivityTypeListResponseModel.ActivityTypeResultData> responseData) {
        List<String> filters = new ArrayList<>();
        for (ActivityTypeListResponseModel.ActivityTypeResultData data : responseData) {
            // Only is_filter equal to "1", ignoring case, qualifies; TextUtils.isEmpty screens out
            // null and "". Items (A,"1"), (B,"0"), (C,null) store ["A"]. With no match an empty
            // JSON array is still written under "activity_filters", replacing the old value.
            if (!TextUtils.isEmpty(data.getIs_filter()) && data.getIs_filter().equalsIgnoreCase("1"))
                filters.add(data.getActivity_type());
        }
        Gson gson = new Gson();
        PreferenceStore.getInstance(getBaseActivity()).put("activity_filters",
                gson.toJson(filters));
    }

    /**
     * Taps navigate only when is_filter is "1" in any case and category_type is non-empty; others
     * do nothing. Category "2" opens AnnouncementFragment with 2, the type name and the category.
     * Any other value opens DashboardFragment at tab 0, with the type as announcement_filter_type.
     */
    @Override
    public void deliverActivityType(ActivityTypeListResponseModel.ActivityTypeResultData activityTypes) {
        if (!StringUtils.isEmpty(activityTypes.getCategory_type()) && activityTypes.getCategory_type() != null &&
                !TextUtils.isEmpty(activityTypes.getIs_filter()) && activityTypes.getIs_filter().equalsIgnoreCase("1")) {
            if (activityTypes.getCategory_type().equalsIgnoreCase(String.valueOf(2)))
                getBaseActivity().showFragment(AnnouncementFragment.newInstance(2,
                        activityTypes.getActivity_type(), activityTypes.getCategory_type()), null, true);
            else {
                Bundle bundle = new Bundle();
                bundle.putInt("selected_tab_position", 0);
                bundle.putString("announcement_filter_type", activityTypes.getActivity_type());
                bundle.putString("category_type", StringUtils.isEmpty(activityTypes.getCategory_type())?" ":activityTypes.getCategory_type());
                getBaseActivity().showFragment(new DashboardFragment(), bundle, true);
            }
        }
    }
}
