/*
 * Lists the user's certificates inside DashboardActivity. onCreateView wires a shimmer list to a
 * CertificateAdapter and starts a request. loadCertificates either shows the no-internet text or
 * sends the request through NetworkEngine with this fragment as handler. onResult then turns the
 * reply into list rows, an empty-state text or a snackbar, and the shimmer placeholder stays on
 * from creation until one of those paths hides it.
 */
package app.certificates.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.BaseFragment;
import app.util.NetworkUtils;
import app.certificates.ui.adapter.CertificateAdapter;

import com.base.network.NetworkEngine;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.selvitra.R;
import com.selvitra.certificates.model.CertificateResponseModel;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.HashMap;

public class CertificatesFragment extends BaseFragment {

    private CertificateAdapter adapter;
    private ShimmerRecyclerView recyclerView;
    private TextView noInternetText, noResultText;

    @Override
    public void onResume() {
        // The title is set on each resume. The cast below needs a DashboardActivity host and
        // throws ClassCastException with any other host.
        super.onResume();

        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_certificate));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certificate, null);

        recyclerView = (ShimmerRecyclerView) view.findViewById(R.id.recyclerView);
        noInternetText = (TextView) view.findViewById(R.id.nointernetTV);
        noResultText = (TextView) view.findViewById(R.id.no_result_tv);
        noResultText.setText(R.string.no_certificate_result_found_msg);
        // The drawable ids are left, top, right and bottom, and 0 means none, so the icon sits
        // above the message only.
        noResultText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_certificates_available, 0, 0);

        // The adapter gets the activity, not the fragment, as its context, and
        // CertificateClickListener starts ViewCertificateActivity from it.
        adapter = new CertificateAdapter(getBaseActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Placeholder rows stay until one of the hideShimmerAdapter calls below runs.
        recyclerView.showShimmerAdapter();

        // 64 is the request code of the certificate list
        loadCertificates(64);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show transactions do not call onResume, so the title is restored here when the
        // fragment becomes visible again.
        if (!hidden) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_certificate));
        }
    }

    private void loadCertificates(int requestType) {
        // With no connection, no request is sent and onResult is not called for this load.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            noInternetText.setVisibility(View.VISIBLE);
            recyclerView.hideShimmerAdapter();
            return;
        }
        HashMap<String, String> params = new HashMap<>();

        String endPoint = "";
        Class classTo = null;

        // Maps the request code to an endpoint and a response type. Any code other than 64 leaves
        // the endpoint empty and the class null.
        switch (requestType) {
            case 64:
                endPoint = "myCertificates";
                classTo = CertificateResponseModel.class;
                break;
        }

        // The headers are the empty map built above. setHandler(this) routes the reply to onResult
        // with the same request code.
        NetworkEngine.init(getActivity()).setResponseClass(classTo).setEndpoint(endPoint).setRequestCode(requestType)
                .setHeaders(params).setHandler(this).execute();

    }

    @Override
    public void onResult(Object request, boolean isSuccessful, int requestType) {
        // On failure the payload is cast to a String and shown as the message.
        if (!isSuccessful) {
            recyclerView.hideShimmerAdapter();
            getBaseActivity().showSnackbarMessage("" + (String) request);
            return;
        }

        switch (requestType) {
            case 64:
                CertificateResponseModel response = (CertificateResponseModel) request;
                // Any exception while reading the response, such as a null response, ends in the
                // generic API error snackbar.
                try {
                    if (response.getStatus() == 1) {
                        // For example, status 1 with a batch of three shows three rows. Status 1
                        // with a null result or an empty batch hides the list and shows the
                        // no-result text.
                        if (response.getResultData() != null && response.getResultData().getBatch() != null && response.getResultData().getBatch().size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            noInternetText.setVisibility(View.GONE);
                            adapter.setItems(response.getResultData().getBatch());
                            adapter.notifyDataSetChanged();
                            recyclerView.hideShimmerAdapter();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noResultText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerView.hideShimmerAdapter();
                        getBaseActivity().showSnackbarMessage("" + response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;
        }
    }
}
