/*
 * Loads the certificate and ranking list from the server and shows it in a vertical RecyclerView,
 * or shows a no-results message when the list is empty. onCreateView binds the views and adapter,
 * then calls requestRankings(82). That request goes through NetworkEngine with this fragment as
 * handler, so the response comes back in onResult with the same code. onResult hides the loader
 * and then either fills the adapter or shows a snackbar.
 */
package app.course;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseFragment;
import app.ui.adapter.CertificateAdapter;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.model.CertificateNRankingReponseModel;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class CertificateTypeListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private CertificateAdapter adapter;
    private TextView noResultText,noInternetText;

    // request code 82 = certificate and ranking list
    private void requestRankings(final int requestType) {

        // When offline, only the no-internet text is shown and no loader is started, so there is
        // nothing for onResult to hide.
        if(!NetworkUtils.isNetworkConnected(getBaseActivity()))
        {
            noInternetText.setVisibility(View.VISIBLE);
            return;
        }

        showLoading();

        String endPoint = "";
        Class responseType = null;
        // Sent empty; this request carries no extra headers.
        HashMap<String, String> headers = new HashMap<>();

        switch (requestType) {

            case 82:
                responseType = CertificateNRankingReponseModel.class;
                endPoint = "userCertificateRankingList";
                break;

        }

        // The tag is also passed to setRequestCode. onResult handles 82 and hands other codes to the
        // base class.
        NetworkEngine.init((Context) getBaseActivity())
                .setResponseClass(responseType)
                .setEndpoint(endPoint)
                .setRequestCode(requestType)
                .setHeaders(headers)
                .setHandler(this)
                .execute();

    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_certificate_typelist));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_certificate_type_list, null);
        noResultText = rootView.findViewById(R.id.no_result_tv);
        noInternetText = rootView.findViewById(R.id.nointernetTV);
        recyclerView = rootView.findViewById(R.id.card_recycler_view);


        adapter = new CertificateAdapter(getBaseActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Called only after noInternetText and the adapter are assigned, because requestRankings
        // may show that text and onResult writes into the adapter.
        requestRankings(82);
        return rootView;
    }

    @Override
    public void onResult(Object result, boolean success, int requestCode) {
        // The loader is hidden before any branch runs, so every outcome undoes the showLoading in
        // requestRankings.
        hideLoading();
        if (!success) {
            // On failure the result object is the error message, cast to String for the snackbar.
            showSnackbar("" + (String) result);
        } else {
            switch (requestCode)
            {
                case 82:

                    // This cast sits outside the try block, so only exceptions thrown while
                    // reading the model's fields reach the generic error snackbar below.
                    CertificateNRankingReponseModel certificateNRankingReponseModel = (CertificateNRankingReponseModel) result;
                    try {
                        if (certificateNRankingReponseModel.getStatus() == 1) {
                            // Status 1 with three entries shows the list. Status 1 with a null or
                            // empty list clears the adapter and shows the no-result text. Any
                            // other status shows the server's message and leaves the views as they
                            // were.
                            if (certificateNRankingReponseModel.getResultData() != null && certificateNRankingReponseModel.getResultData().size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                noResultText.setVisibility(View.GONE);
                                adapter.setCertificates(certificateNRankingReponseModel.getResultData());
                            } else {
                                adapter.setCertificates((ArrayList) null);
                                recyclerView.setVisibility(View.GONE);
                                noResultText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showSnackbar("" + certificateNRankingReponseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbar(getString(R.string.api_response_error));
                    }
                    break;
                default:
                    super.onResult(result, success, requestCode);
                    break;
            }

        }
    }

    /**
     * The list title is set both on resume and when this fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_certificate_typelist));
        }
    }
}
