/*
 * Lists the testimonials of one batch and lets the user add or delete them through NetworkEngine,
 * with request codes 19 (list), 20 (add) and 21 (delete). Every reply arrives in onResult,
 * switched on the same code. onCreateView picks the batch id, attaches the adapter and loads the
 * list. The add dialog is built on demand in startPresenter, and intents given to forwardIntent
 * reach its handleFileResult. A delete removes the row locally at once, while a successful add
 * reloads the fragment through the activity.
 */
package app.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.model.TestimonialResponseModel;
import com.selvitra.model.TestimonialResponseModel.TestimonialResultData;
import com.selvitra.ui.activity.TestimonialDetailActivity;

import app.dialogs.AddTestimonialDialog;
import app.session.SessionManager;
import app.ui.DeferredInitFragment;
import app.ui.adapter.TestimonialAdapter;
import app.util.NetworkUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TestimonialFragment extends DeferredInitFragment {

    /**
     * Created on the first startPresenter call and reused afterwards; null until then.
     */
    private AddTestimonialDialog presenter;
    private TestimonialAdapter testimonialAdapter;
    private TextView noResultView,noInternetView;
    private RecyclerView recyclerView;
    private boolean fromLanding;
    /**
     * Parameters for the next engine call; requestApi sends them with execute(extraParams), then
     * sets the field back to null.
     */
    private HashMap<String, String> extraParams;
    private PreferenceStore persistence;
    /**
     * Stays null when neither the stored announcement batch id nor a session batch exists, and
     * that null is then put into the batch_id header.
     */
    private String batchId;
    /**
     * The list from the last request 19 reply; the code 21 reply re-sets the adapter from it.
     */
    private ArrayList<TestimonialResultData> testimonials;
    private int selectedPosition = -1;

    @Override
    public void onInit() {
    }

    /**
     * Intents reach the dialog only after startPresenter has created it; an earlier one is
     * dropped.
     */
    public void forwardIntent(Intent intent) {
        if (presenter != null) {
            presenter.handleFileResult(intent);
        }
    }

    @Override
    public void onPostInit() {
        // initialize api requests, heavy tasks etc.
        requestApi(19, "", "");
    }

    /**
     * The dialog and its HostCallbackAdapter listener are built once; later calls show the same
     * instance with its existing listener.
     */
    public void startPresenter() {
        if(presenter == null){
            presenter = new AddTestimonialDialog();
            presenter.setListener(new HostCallbackAdapter(this));
        }
        presenter.show(getFragmentManager(), presenter.getTag());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initialize ui elements, set adapter, onClick etc.
        View view = inflater.inflate(R.layout.fragment_testimonial, null);

        persistence = PreferenceStore.getInstance(getBaseActivity());
        if (getArguments() != null)
            fromLanding = getArguments().getBoolean("is_from_landing", false);

        // The stored announcement_batch_id wins only when is_from_landing is true and the stored
        // value is non-empty. Otherwise the session batch's id is used if a batch exists. With
        // neither, lnrlayout keeps its layout visibility.
        if (fromLanding && !StringUtils.isEmpty(persistence.getString("announcement_batch_id"))) {
            view.findViewById(R.id.lnrlayout).setVisibility(View.VISIBLE);
            batchId = persistence.getString("announcement_batch_id");
        } else if (SessionManager.getInstance().getBatch() != null) {
            view.findViewById(R.id.lnrlayout).setVisibility(View.VISIBLE);
            batchId = SessionManager.getInstance().getBatch().getId();
        }

        noResultView = (TextView) view.findViewById(R.id.no_result_tv);
        noInternetView = (TextView) view.findViewById(R.id.nointernetTV);
        recyclerView  = (RecyclerView) view.findViewById(R.id.recyclerView);
        view.findViewById(R.id.fabAddTestimonail).setOnClickListener(new RetryClickListener(this));

        testimonialAdapter = new TestimonialAdapter(getBaseActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(testimonialAdapter);
        // The list request follows adapter setup, so its reply always finds an adapter to fill.
        requestApi(19, "", "");
        return view;
    }

    /**
     * Without network this only shows the no-internet view: no loader, no request. description is
     * the text for code 20 and the testimonial's id for code 21; action is read only for code 20.
     */
    void requestApi(int requestCode, String description, String action) {

        if (NetworkUtils.isNetworkConnected(getContext())) {
            showLoading();
            HashMap<String, String> headers = new HashMap<>();
            Class<?> responseClass = null;
            String endPoint = "";
            switch (requestCode) {
                case 20:
                    showLoading();
                    endPoint = "testimonialAdd";
                    responseClass = BaseResponseModel.class;
                    headers.put("description", description);
                    headers.put("batch_id", batchId);
                    // An add always sends a map: action "" with no map left over sends {}, while
                    // action "x" replaces any map with just {"file": "x"}, dropping earlier
                    // entries.
                    if (extraParams == null) extraParams = new HashMap<>();
                    if (!TextUtils.isEmpty(action)) {
                        extraParams = new HashMap<>();
                        extraParams.put("file", action);
                    }
                    break;
                case 19:
                    endPoint = "testimonials";
                    responseClass = TestimonialResponseModel.class;
                    headers.put("batch_id",batchId);
                    break;
                case 21:
                    endPoint = "testimonialDelete";
                    responseClass = BaseResponseModel.class;
                    headers.put("batch_id",batchId);
                    headers.put("testimonial_id", description);
                    break;
            }

            NetworkEngine engine = NetworkEngine
                    .init(getContext())
                    .setResponseClass(responseClass)
                    .setEndpoint(endPoint)
                    .setRequestCode(requestCode)
                    .setHeaders(headers)
                    .setHandler(this);
            // Only an add request creates extraParams; it is cleared after sending, so later
            // requests from this fragment go through execute() unless they set it again.
            if (extraParams == null) {
                engine.execute();
            } else {
                engine.execute(extraParams);
                extraParams = null;
            }

        } else {
            noInternetView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The loader is hidden before branching. On failure the response is cast to String and shown
     * in a snackbar anchored on noResultView.
     */
    @Override
    public void onResult(Object response, boolean success, int requestCode) {
        getBaseActivity().hideLoading();
        if (success) {
            switch (requestCode) {
                case 20:
                    BaseResponseModel model = (BaseResponseModel) response;

                    try {
                        // Status 1 shows the server message. After 500 ms on the main thread,
                        // refreshFragment runs, so the message is posted before the reload.
                        if (model.getStatus() == 1) {
                            showSnackbar("" + model.getMessage());
                            new Handler(Looper.getMainLooper()).postDelayed(() -> getBaseActivity().refreshFragment(), 500);
                        } else {
                            showSnackbar("" + model.getMessage());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        showSnackbar(getString(R.string.api_response_error));
                    }

                    break;
                case 19:
                    TestimonialResponseModel listResponse = (TestimonialResponseModel) response;

                    try {
                        // The result is stored in testimonials even when null. A non-empty list
                        // replaces the adapter items and shows the list; null or empty shows "No
                        // Testimonials" instead.
                        if (listResponse.getStatus() == 1) {
                            testimonials =  listResponse.getResultData();
                            if(testimonials!=null && testimonials.size()>0)
                            {
                                noInternetView.setVisibility(View.GONE);
                                noResultView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                testimonialAdapter.setItems(testimonials);
                                testimonialAdapter.notifyDataSetChanged();
                            }else
                            {
                                noResultView.setVisibility(View.VISIBLE);
                                noResultView.setText("No Testimonials");
                                recyclerView.setVisibility(View.GONE);
                            }
                        } else {
                            getBaseActivity().showSnackbar(noResultView,""+listResponse.getMessage());

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        getBaseActivity().showSnackbar(noResultView,getString(R.string.api_response_error));
                    }

                    break;
                case 21:
                    BaseResponseModel deleteResponse = (BaseResponseModel) response;

                    try {
                        if (deleteResponse.getStatus() == 1) {
                            // With a recorded position and more than one entry in the last loaded
                            // list, the adapter gets that list again and redraws. With zero or one
                            // entry it stays as removeItem left it, and the message shows in every
                            // status-1 case.
                            if(selectedPosition!=-1)
                            {
                                if(testimonials!=null && testimonials.size()>1)
                                {
                                    testimonialAdapter.setItems(testimonials);
                                    testimonialAdapter.notifyDataSetChanged();
                                }
                            }
                            showSnackbar("" + deleteResponse.getMessage());
                        } else {
                            showSnackbar("" + deleteResponse.getMessage());

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        showSnackbar(getString(R.string.api_response_error));
                    }
                    break;
            }
        } else {
            String msg = (String) response;
            getBaseActivity().showSnackbar(noResultView,""+msg);
        }
    }

    /**
     * TestimonialResultData must be Serializable or Parcelable for this putExtra overload to
     * compile; the detail screen gets it under "testimonial_data".
     */
    public void openDetail(TestimonialResultData data)
    {
        Intent intent = new Intent(getBaseActivity(), TestimonialDetailActivity.class);
        intent.putExtra("testimonial_data",data);
        startActivity(intent);
    }

    /**
     * selectedPosition only gates the adapter re-set in the code 21 reply.
     */
    public void deleteTestimonial(TestimonialResultData data,int position)
    {
        // The row leaves the adapter as soon as the request is issued, before onResult reports the
        // outcome. The batch id and the testimonial's id are sent.
        selectedPosition = position;
        requestApi(21, data.getId(), "");
        testimonialAdapter.removeItem(position);
    }
}
