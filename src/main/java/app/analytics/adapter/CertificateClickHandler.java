/*
 * Click listener for one certificate score row: it holds the owning adapter and the row's bound
 * item, and on tap passes that item's id to the adapter's IdSelectListener.
 */
package app.analytics.adapter;

import android.view.View;

import com.selvitra.analytics.model.EngagementNDCertificateScoreListResponseModel;

final class CertificateClickHandler implements View.OnClickListener {
    final CertificateScoreAdapter adapter;
    final EngagementNDCertificateScoreListResponseModel.EngagementNDCertificateScoreListResultData item;

    CertificateClickHandler(CertificateScoreAdapter adapter, EngagementNDCertificateScoreListResponseModel.EngagementNDCertificateScoreListResultData item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter at click time and may be null, in which case a tap
        // does nothing.
        if (adapter.listener != null) {
            adapter.listener.onIdSelected(item.getId());
        }
    }
}
