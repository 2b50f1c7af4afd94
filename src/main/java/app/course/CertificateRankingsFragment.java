/*
 * Shows a menu of three cards that each push another screen onto the hosting activity: the
 * certificate type list, the ranking list, or the certificates screen. onCreateView inflates the
 * layout and sends all three card clicks to this fragment's onClick, which switches on the clicked
 * view's id. onResume sets the action bar to the app title.
 */
package app.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.certificates.ui.fragment.CertificatesFragment;
import app.ui.BaseFragment;
import app.util.NetworkUtils;

import com.selvitra.R;
import com.selvitra.ui.activity.DashboardActivity;

public class CertificateRankingsFragment extends BaseFragment implements View.OnClickListener {


    private View rootView;

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.app_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the root element are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_certificate_rankings, null);

        rootView.findViewById(R.id.card_viewCertificate).setOnClickListener(this);
        rootView.findViewById(R.id.card_viewRanking).setOnClickListener(this);
        rootView.findViewById(R.id.card_viewTrnAssCertificate).setOnClickListener(this);

        // The connection is checked once, when the view is created. When offline, the cards are
        // hidden behind the no-internet message, though their click listeners are already
        // registered.
        if(!NetworkUtils.isNetworkConnected(getBaseActivity()))
        {
            rootView.findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.main_view).setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.card_viewCertificate:
                getBaseActivity().showFragment(new CertificateTypeListFragment(), null, true);
                break;

            case R.id.card_viewRanking:
                getBaseActivity().showFragment(new RankingListFragment(), null, true);
                break;

            case R.id.card_viewTrnAssCertificate:
                getBaseActivity().showFragment(new CertificatesFragment(), null, true);
                break;
        }
    }

    /**
     * The app title is set both on resume and when this fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((DashboardActivity) getBaseActivity()).setActionBarTitle(getString(R.string.app_title));
        }
    }

}
