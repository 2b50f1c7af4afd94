/*
 * Fetches the suggested course list for the logged-in user and shows it in a RecyclerView, or an
 * empty view when there is none. onCreate gets the preference store, and onCreateView builds the
 * list and its adapter. onInit then sends request 11 with the stored user id and token. Results
 * arrive in onResult, which hides the loading indicator shown before the call and then either
 * fills the adapter or reports the error in a snackbar anchored at the empty view.
 */
package app.dashboard.courses;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lms.rows.SuggestedCourseAdapter;
import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.lms.model.SuggestedCourseResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fragment listing the suggested featured courses.
 */
public class FeaturedCoursesFragment extends DeferredInitFragment {

    /**
     * Assigned in onCreate(Bundle). loadCourses reads it and fails with a NullPointerException if that
     * assignment has not run.
     */
    private PreferenceStore prefs;
    private RecyclerView courseRecycler;
    private SuggestedCourseAdapter adapter;
    private TextView emptyView;

    /**
     * The argument is both the request code and the value passed to setRequestCode. Only 11 selects an
     * endpoint and response class, and onResult acts only on 11.
     */
    private void loadCourses(int requestCode) {
        Context context = getActivity();

        // Without a connection it shows a snackbar and returns before showLoading, so no request
        // is made and no loader is left showing.
        if (!NetworkUtils.isNetworkConnected(context)) {
            getBaseActivity()
                    .showSnackbar(
                            emptyView,
                            getString(R.string.error_network_not_available)
                    );
            return;
        }

        getBaseActivity().showLoading();

        HashMap<String, String> headers;
        HashMap<String, String> params;
        String requestUrl = "";
        Class<?> responseClass = null;

        // Headers stay empty; the user is identified only by the user_id and token parameters.
        headers = new HashMap<>();

        switch (requestCode) {
            case 11:
                responseClass = SuggestedCourseResponseModel.class;
                requestUrl = "suggestedCourseList";
                break;
            default:
                break;
        }

        params = new HashMap<>();
        params.put("user_id",
                prefs.getString("user_id"));
        params.put("token",
                prefs.getString("token"));

        // The fragment itself is passed as the handler; onResult below is where it processes
        // results.
        NetworkEngine
                .init(getActivity())
                .setResponseClass(responseClass)
                .setEndpoint(requestUrl)
                .setRequestCode(requestCode)
                .setParams(params)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_featured_course, null);
        emptyView = (TextView) view.findViewById(R.id.txvEmptyView);
        courseRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);

        adapter = new SuggestedCourseAdapter(getBaseActivity(), this);

        // setHasFixedSize lets RecyclerView skip measuring itself again when the adapter content
        // changes, since its size comes from the layout and not from the items.
        courseRecycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        courseRecycler.setItemAnimator(new DefaultItemAnimator());
        courseRecycler.setHasFixedSize(true);
        courseRecycler.setAdapter(adapter);

        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        prefs = PreferenceStore.getInstance(getBaseActivity());
    }

    @Override
    public void onInit() {
        loadCourses(11);
    }

    @Override
    public void onResult(Object data, boolean status, int requestCode) {
        // hideLoading comes first, so the indicator from loadCourses is cleared on every path,
        // failures included.
        getBaseActivity().hideLoading();

        // On failure the data must be a String message; if it is null, the snackbar shows the text
        // null.
        if (!status) {
            getBaseActivity()
                    .showSnackbar(emptyView,
                            "" + (String) data
                    );
            return;
        }

        if (requestCode == 11) {
            SuggestedCourseResponseModel top = (SuggestedCourseResponseModel) data;

            // Only status 1 reads the list; any other status shows the response's message instead.
            try {
                if (top.getStatus() == 1) {
                    ArrayList<SuggestedCourseResponseModel.SuggestedCourseResultdata> course = top.getResultData();
                    // A null or empty list shows the empty view and hides the list; otherwise the
                    // adapter gets the list and redraws.
                    if (course != null && course.size() > 0) {
                        adapter.setCourses(course);
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        courseRecycler.setVisibility(View.GONE);
                    }
                } else {
                    getBaseActivity()
                            .showSnackbarMessage(top.getMessage() + "");
                }
            } catch (Exception e) {
                // Any exception while reading the response, such as a null response object, lands
                // here and shows the generic API error.
                e.printStackTrace();
                getBaseActivity()
                        .showSnackbar(emptyView,
                                getString(R.string.api_response_error)
                        );
            }
        }
    }
}
