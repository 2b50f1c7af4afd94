/*
 * Shows the user's certificate rankings in a list loaded once when the view is created. The
 * request uses code 82 with no headers and replies to onResult. onResult hides the loading
 * indicator and either hands the rankings to the adapter or clears it and shows the no-result
 * text.
 */
package app.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseFragment;
import app.util.NetworkUtils;
import app.ui.adapter.CertificateRankingAdapter;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.model.CertificateNRankingReponseModel;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class RankingListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private CertificateRankingAdapter adapter;
    private TextView noResultText;
    private TextView noInternetText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking_list, null);
        noResultText = (TextView) view.findViewById(R.id.no_result_tv);
        noInternetText = (TextView) view.findViewById(R.id.nointernetTV);
        recyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        adapter = new CertificateRankingAdapter(getBaseActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Loading starts here, so every recreation of the view requests the rankings again.
        fetchRankings(82);
        return view;
    }

    // request code 82 loads the certificate rankings of the user
    private void fetchRankings(int requestCode) {
        // Offline, only the no-internet text is shown; no loading indicator starts and the list is
        // left as it was.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            noInternetText.setVisibility(View.VISIBLE);
        } else {
            showLoading();
            Class c = null;
            String endpoint = "";
            HashMap<String, String> headers = new HashMap<>();

            switch (requestCode) {
                case 82:
                    c = CertificateNRankingReponseModel.class;
                    endpoint = "userCertificateRankingList";

                    break;

            }

            // NetworkEngine parses the reply into CertificateNRankingReponseModel and passes it
            // back to onResult with code 82.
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
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_ranking_typelist));
    }

    @Override
    public void onResult(Object result, boolean shouldOpenLogin, int requestCode) {
        // Hidden first so that the indicator ends on every reply, errors included.
        hideLoading();
        // A false shouldOpenLogin means the result is a message string shown as is.
        if (!shouldOpenLogin) {
            showSnackbar("" + (String) result);
        } else {
            switch (requestCode) {
                case 82:
                    CertificateNRankingReponseModel responseModel = (CertificateNRankingReponseModel) result;
                    try {
                        if (responseModel.getStatus() == 1) {
                            // A non-empty list is handed to the adapter, while the no-internet
                            // text is left as it was.
                            if (responseModel.getResultData() != null && responseModel.getResultData().size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                noResultText.setVisibility(View.GONE);
                                adapter.setCertificates(responseModel.getResultData());
                            } else {
                                // The cast picks the ArrayList overload of setCertificates for the
                                // null argument.
                                adapter.setCertificates((ArrayList) null);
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
     * The title is set when the page becomes hidden, as well as on resume. Becoming visible
     * changes nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_ranking_typelist));
        }
    }
}
