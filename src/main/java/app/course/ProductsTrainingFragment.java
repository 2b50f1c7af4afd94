/*
 * Shows the user's ongoing courses in a shimmering list, lets the user like a course batch, and
 * opens the course detail screen for a chosen course. Requests go through NetworkEngine with this
 * fragment as handler. The reply comes back to onResult keyed by request code: 1 for the course
 * list, 73 for a like. The loading flag and loaderType are shared between the request and reply
 * paths. The tapped row and batch id are saved before a like request so that the reply can update
 * that row.
 */
package app.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.BaseFragment;
import app.util.NetworkUtils;
import app.callback.ItemSelectListener;
import app.callback.ValueCallback;
import app.session.SessionManager;
import app.ui.adapter.CourseListAdapter;

import com.base.network.NetworkEngine;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;
import com.selvitra.beldadex.models.ContentLikeResponseModel;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.ui.activity.CourseDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductsTrainingFragment extends BaseFragment implements ValueCallback<CourseListResponseModel.CourseListResultdata>, ItemSelectListener {

    ShimmerRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    CourseListAdapter adapter;
    /**
     * Starts as CENTER and becomes REFRESH on the first pull. Nothing in this class sets it back,
     * so from then on every request, likes included, also starts and stops the refresh spinner.
     */
    LOADER loaderType = LOADER.CENTER;
    /**
     * True while a request is in flight, and pull to refresh is ignored while it is set. Only a
     * code 1 or code 73 response clears it.
     */
    boolean loading;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int itemPosition;
    private String batchId;
    private TextView noResultText;
    private TextView noInternetText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products_trainings, null);

        recyclerView = (ShimmerRecyclerView) view.findViewById(R.id.trainigItemRV);
        noResultText = view.findViewById(R.id.no_result_tv);
        noInternetText = view.findViewById(R.id.nointernetTV);
        adapter = new CourseListAdapter(getContext(), this, Boolean.FALSE);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(adapter);
        // The shimmer placeholder stays until a non-empty course list arrives or the device is
        // found offline.
        recyclerView.showShimmerAdapter();
        adapter.setListener(ProductsTrainingFragment.this);
        // The first load starts before the swipe layout is looked up, which works while loaderType
        // is CENTER because fetchData touches the refresh layout only for REFRESH.
        fetchData(1);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2,
                R.color.refresh_progress_3);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!loading) {
                    loaderType = LOADER.REFRESH;
                    fetchData(1);

                }
            }
        });
        return view;
    }

    // request code 1 loads the course list, 73 likes the selected batch
    void fetchData(int requestCode) {
        // When offline the list is not requested. The no-internet text is shown, the placeholder
        // and any refresh spinner are removed, and loading is left unchanged.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            noInternetText.setVisibility(View.VISIBLE);
            recyclerView.hideShimmerAdapter();
            if (loaderType == LOADER.REFRESH)
                swipeRefreshLayout.setRefreshing(false);
        } else {
            if (loaderType == LOADER.REFRESH)
                swipeRefreshLayout.setRefreshing(true);
            Class c = null;
            String endpoint = "";
            HashMap<String, String> headers = new HashMap<>();
            // Each known code picks the response class the engine parses into and the endpoint
            // name. Only the like request sends a header, which is the batch_id saved by
            // onItemSelected.
            switch (requestCode) {
                case 73:
                    c = ContentLikeResponseModel.class;
                    headers.put("batch_id", batchId);
                    loading = true;
                    endpoint = "likeBatch";
                    break;

                case 1:
                    c = CourseListResponseModel.class;
                    loading = true;
                    endpoint = "courseList";


            }
            // The reply arrives later in onResult with the same request code.
            NetworkEngine.init(getContext())
                    .setResponseClass(c)
                    .setEndpoint(endpoint)
                    .setRequestCode(requestCode)
                    .setHeaders(headers)
                    .setHandler(this)
                    .execute();
        }
    }

    @Override
    public void onResult(Object result, boolean shouldOpenLogin, int requestCode) {
        // The spinner and the loading flag are cleared before the reply is checked, so a failed
        // request still allows another pull.
        if (loaderType == LOADER.REFRESH)
            swipeRefreshLayout.setRefreshing(false);
        if (requestCode == 1 || requestCode == 73) {
            loading = false;
        }
        // When shouldOpenLogin is false, the result is taken to be a message string and shown as
        // is.
        if (!shouldOpenLogin) {
            showSnackbar("" + (String) result);
        } else {
            switch (requestCode) {
                case 1:
                    CourseListResponseModel responseModel = (CourseListResponseModel) result;
                    try {
                        if (responseModel.getStatus() == 1) {
                            CourseListResponseModel.CourseResultData courseTrainingResultData = responseModel.getResultData();
                            // With no result data nothing on screen changes, so the shimmer
                            // placeholder stays.
                            if (courseTrainingResultData != null) {
                                ArrayList<CourseListResponseModel.CourseListResultdata> trainingList = courseTrainingResultData.getOngoingCourse();
                                if (trainingList != null && trainingList.size() > 0) {
                                    // The first course in the list becomes the session's current
                                    // course only when none is set yet, and the ongoing list is
                                    // stored in the session only in that case too.
                                    if (SessionManager.getInstance().getCurrentCourse() == null) {
                                        SessionManager.getInstance().setCurrentCourse(trainingList.get(0), true);
                                        SessionManager.getInstance().setCourseSelected(true);
                                        SessionManager.getInstance().setOngoingCourses(trainingList);
                                    }
                                    recyclerView.setVisibility(View.VISIBLE);
                                    noInternetText.setVisibility(View.GONE);
                                    noResultText.setVisibility(View.GONE);
                                    adapter.setCourses(trainingList);
                                    adapter.notifyDataSetChanged();
                                    recyclerView.hideShimmerAdapter();
                                } else {
                                    // An empty or missing list hides the list and shows the
                                    // no-result text.
                                    recyclerView.setVisibility(View.GONE);
                                    noResultText.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            showSnackbar("" + responseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar(getString(R.string.api_response_error));
                    }
                    break;
                case 73:

                    ContentLikeResponseModel responseModel1 = (ContentLikeResponseModel) result;
                    try {
                        if (responseModel1.getStatus() == 1) {
                            adapter.likeCourse(itemPosition);
                        } else {
                            showToast2("" + responseModel1.getMessage());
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
     * Opens the detail screen for a tapped course unless it has no sections to show. Example:
     * sections [0] or an empty list show the nothing-to-show message. Sections [0, 3] or [2] make
     * the course current in the session and start CourseDetailActivity with the section list and
     * course_area 1.
     */
    @Override
    public void deliver(CourseListResponseModel.CourseListResultdata course) {
        if (course.getAvailable_sections() != null && course.getAvailable_sections().size() > 0) {
            if (course.getAvailable_sections().size() == 1 && course.getAvailable_sections().get(0) == 0) {
                showSnackbar(getString(R.string.nothing_to_show));
            } else {
                SessionManager.getInstance().setCurrentCourse(course, true);
                SessionManager.getInstance().setCourseSelected(true);
                Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                intent.putIntegerArrayListExtra("", course.getAvailable_sections());
                intent.putExtra("course_area", 1);
                startActivity(intent);
            }
        } else {
            showSnackbar(getString(R.string.nothing_to_show));
        }
    }

    /**
     * Saves the tapped row and batch id before the like request, because fetchData reads batchId
     * for its header and onResult reads itemPosition for the reply. A second tap before the first
     * reply overwrites both.
     */
    @Override
    public void onItemSelected(int position, String batchid) {
        itemPosition = position;
        batchId = batchid;
        fetchData(73);
    }
}
