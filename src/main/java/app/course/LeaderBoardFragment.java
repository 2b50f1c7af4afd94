/*
 * Shows a paged leaderboard. When the view is created, it sends two leaderBoard requests through
 * NetworkEngine: code 121 asks for the signed-in user's own summary and code 120 asks for the
 * first page of the ranked list. Both replies come back to onResult, which tells them apart by
 * request code. The summary row fills the header with avatar, name, points, progress toward the
 * next unlock and first badge. List pages go to LeaderBoardAdapter, replacing its rows on page 1
 * and appending them after that. The fields page, lastPoint, lastRank and isLastPage carry the
 * paging state between fetchData, loadPage and onResult.
 */
package app.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.EndlessScrollListener;
import app.ui.BaseFragment;
import app.ui.adapter.LeaderBoardAdapter;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.LeaderBoardResponseModel;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.HashMap;
import java.util.List;

public class LeaderBoardFragment extends BaseFragment {
    private TextView noResultText, usernameText, pointsText, unlockPointsText;
    private TextView noInternetText;
    private ImageView profileImage, unlockIcon, rankImage;
    private LinearLayout unlockLayout;

    /**
     * page is the 1-based page the next list request asks for. lastPoint and lastRank hold the
     * cursor values from the previous list reply and are 0 before any reply arrives.
     */
    private int page = 1, lastPoint, lastRank;
    private LeaderBoardAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private EndlessScrollListener scrollListener;
    /**
     * Set once a list reply returns fewer than 15 rows or no rows; nothing in this class clears it
     * again.
     */
    boolean isLastPage;
    /**
     * Screen density, cached so that showTopUser can turn the 80dp avatar size into pixels.
     */
    private float density;

    /**
     * Retitles the dashboard action bar each time the fragment resumes; the cast throws if the
     * host is not a DashboardActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_leader_board));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_board, container, false);
        density = getBaseActivity().getResources().getDisplayMetrics().density;
        // Views must exist before fetching, because fetchData writes to noInternetText when there
        // is no connection.
        initViews(view);
        // Both requests hit the same endpoint and differ only in the login_user flag and the
        // paging fields.
        fetchData(121);
        fetchData(120);
        return view;
    }

    private void fetchData(int type) {
        // When offline, only the no-internet text is shown; no request is sent and no loading
        // indicator starts.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            noInternetText.setVisibility(View.VISIBLE);
            return;
        }
        getBaseActivity().showLoading();
        // For any type other than 120 or 121, the endpoint stays empty and the response class
        // stays null.
        String endPoint = "";
        Class leaderBoardResponseModelClass = null;
        HashMap<String, String> paramsMapp = new HashMap<>();
        switch (type) {
            case 120:
                endPoint = "leaderBoard";
                leaderBoardResponseModelClass = LeaderBoardResponseModel.class;
                // A list request sends the page number, a fixed page size of 15 and the previous
                // reply's last point and rank, all passed as header values through setHeaders.
                paramsMapp.put("login_user", "0");
                paramsMapp.put("page", "" + page);
                paramsMapp.put("limit", "15");
                paramsMapp.put("last_point", "" + lastPoint);
                paramsMapp.put("last_rank", "" + lastRank);
                break;
            case 121:
                endPoint = "leaderBoard";
                leaderBoardResponseModelClass = LeaderBoardResponseModel.class;
                // The summary request carries only login_user=1.
                paramsMapp.put("login_user", "1");
                break;
        }
        // The request code is what lets onResult tell the two replies apart; this fragment
        // receives the result.
        NetworkEngine.init(getBaseActivity())
                .setResponseClass(leaderBoardResponseModelClass)
                .setEndpoint(endPoint)
                .setRequestCode(type)
                .setHeaders(paramsMapp)
                .setHandler(this)
                .execute();
    }


    private void initViews(View view) {
        unlockLayout = (LinearLayout) view.findViewById(R.id.lnrUnlock);
        noResultText = (TextView) view.findViewById(R.id.no_result_tv);
        noInternetText = (TextView) view.findViewById(R.id.nointernetTV);

        profileImage = (ImageView) view.findViewById(R.id.imgUserProfile);
        unlockIcon = (ImageView) view.findViewById(R.id.imgUnloackIcon);
        rankImage = (ImageView) view.findViewById(R.id.imLeaderRank);
        usernameText = (TextView) view.findViewById(R.id.txvUsername);
        pointsText = (TextView) view.findViewById(R.id.txvPoints);
        unlockPointsText = (TextView) view.findViewById(R.id.txvUnlockPoints);
        progressBar = (ProgressBar) view.findViewById(R.id.leaderboardProgress);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LeaderBoardAdapter(getBaseActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Asks for the next page as the list nears its end, unless isLastPage is already set.
        scrollListener = new LoadMoreScrollListener(this, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Returns how far the first row is toward its next unlock, as points * 100 / next-unlock
     * points. For example, 150 points of 200 gives 75.0, which the caller rounds to 75. The result
     * stays 0 when there is no next unlock. The list must hold at least one element.
     */
    private float computeProgress(List<LeaderBoardResponseModel.LeaderBoardListData> resultData) {
        float progressPer = 0f;
        if (resultData.get(0).getNext_unlock() != null)
            progressPer = resultData.get(0).getPoints() * 100.0F / resultData.get(0).getNext_unlock().getPoints();
        return progressPer;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the title when the fragment is shown again after being hidden, since a
        // hide/show switch does not call onResume.
        if (!hidden) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.title_leader_board));
        }
    }

    /**
     * Stores the page before fetching, so the request parameters and showList's choice between
     * replacing and appending both see the same page number.
     */
    void loadPage(int page) {
        this.page = page;
        fetchData(120);
    }

    @Override
    public void onResult(Object result, boolean status, int requestCode) {
        // The loading indicator is hidden for every reply, whichever request it answers.
        getBaseActivity().hideLoading();
        switch (requestCode) {
            case 120:
                try {
                    LeaderBoardResponseModel response = (LeaderBoardResponseModel) result;
                    if (response.getStatus() == 1) {
                        // The cursor values are saved before the rows are checked, so they go out
                        // with the next request even when this page came back empty.
                        lastRank = response.getLast_rank();
                        lastPoint = response.getLast_point();
                        if (response.getResultData() != null && response.getResultData().size() > 0) {
                            // A short page ends paging: 9 rows on page 3 sets isLastPage, while
                            // exactly 15 rows leaves more pages possible.
                            if (response.getResultData().size() < Integer.parseInt("15"))
                                isLastPage = true;
                            showList(response.getResultData());
                        } else {
                            // An empty reply on the first page swaps the list for the no-result
                            // text; on later pages the rows already shown stay.
                            if (page == 1) {
                                recyclerView.setVisibility(View.GONE);
                                noResultText.setVisibility(View.VISIBLE);
                            }
                            isLastPage = true;
                        }
                    } else
                        showSnackbar(response.getMessage());
                } catch (Exception ex) {
                    // A failed cast or a missing field in the reply lands here and shows a generic
                    // error snackbar.
                    ex.printStackTrace();
                    ex.getMessage();
                    showSnackbar(getString(R.string.api_response_error));
                }
                break;
            case 121:
                try {
                    LeaderBoardResponseModel response = (LeaderBoardResponseModel) result;
                    if (response.getStatus() == 1) {
                        // A summary reply with no rows leaves the header as it was.
                        if (response.getResultData() != null && response.getResultData().size() > 0)
                            showTopUser(response.getResultData());
                    } else
                        showSnackbar(response.getMessage());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ex.getMessage();
                    showSnackbar(getString(R.string.api_response_error));
                }
        }
    }

    private void showList(List<LeaderBoardResponseModel.LeaderBoardListData> respomse) {
        recyclerView.setVisibility(View.VISIBLE);
        noResultText.setVisibility(View.GONE);
        // Page 1 replaces the adapter's rows so that a fresh load starts clean; later pages are
        // appended after the existing rows.
        if (page == 1)
            adapter.setLeaders(respomse);
        else
            adapter.appendLeaders(respomse);

    }

    /**
     * Fills the header from the first row only; any further rows in the summary reply are ignored.
     */
    private void showTopUser(List<LeaderBoardResponseModel.LeaderBoardListData> resultData) {
        //.. set point in progress bar
        progressBar.setProgress(Math.round(computeProgress(resultData)));
        progressBar.setProgressDrawable(ContextCompat.getDrawable(getBaseActivity(), R.drawable.progress_drawable_leader_board_yellow));

        // The avatar loads only when a picture URL is present. Picasso centre-crops it to an 80dp
        // square, which is 160px at density 2.0, and shows the placeholder while loading or on
        // error.
        if (!TextUtils.isEmpty(resultData.get(0).getProfile_picture())) {
            RequestCreator creator = Picasso.with(getBaseActivity()).load(resultData.get(0).getProfile_picture());
            creator.centerCrop();
            creator.resize((int) (80 * density), (int) (80 * density));
            creator.placeholder(R.drawable.landingscreen_profile_placeholder);
            creator.error(R.drawable.landingscreen_profile_placeholder);
            creator.into(profileImage);
        }
        usernameText.setText(resultData.get(0).getName());
        pointsText.setText(resultData.get(0).getPoints() + " PTS");

        // The unlock panel is shown only when a next unlock exists; this method only ever makes it
        // visible.
        if (resultData.get(0).getNext_unlock() != null) {
            unlockLayout.setVisibility(View.VISIBLE);
            unlockPointsText.setText(resultData.get(0).getNext_unlock().getPoints() + " PTS");
            if (!TextUtils.isEmpty(resultData.get(0).getNext_unlock().getImage_path())) {
                RequestCreator creator = Picasso.with(getBaseActivity()).load(resultData.get(0).getNext_unlock().getImage_path());
                creator.placeholder(R.drawable.ic_leaderboard_badge);
                creator.error(R.drawable.ic_leaderboard_badge);
                creator.into(unlockIcon);
            }
        }
        // getBadges must not be null, and only the first badge's image is used for the rank icon.
        if (resultData.get(0).getBadges().size() > 0) {
            rankImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(resultData.get(0).getBadges().get(0).getImage_path())) {
                RequestCreator creator = Picasso.with(getBaseActivity()).load(resultData.get(0).getBadges().get(0).getImage_path());
                creator.placeholder(R.drawable.landingscreen_profile_placeholder);
                creator.error(R.drawable.landingscreen_profile_placeholder);
                creator.into(rankImage);
            }
        }
    }
}
