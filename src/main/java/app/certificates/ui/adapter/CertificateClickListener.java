/*
 * Handles a tap on one certificate row by opening ViewCertificateActivity, with the row's batch
 * name and certificate path as extras.
 */
package app.certificates.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selvitra.certificates.model.CertificateResponseModel;
import com.selvitra.certificates.ui.activity.ViewCertificateActivity;

class CertificateClickListener implements View.OnClickListener {
    final CertificateAdapter adapter;
    final CertificateResponseModel.BatchModel model;

    CertificateClickListener(CertificateAdapter adapter, CertificateResponseModel.BatchModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // A row without a certificate path does nothing when tapped.
        if (!TextUtils.isEmpty(model.getCertificate_path())) {
            Intent intent = new Intent(adapter.context, ViewCertificateActivity.class);
            intent.putExtra("certificate_name", model.getBatch_name());
            intent.putExtra("certificate_path", model.getCertificate_path());
            // The is_cert_download extra is sent only when the adapter's resource flag is set;
            // otherwise the extra is absent.
            if (adapter.certDownloadKeyRequired)
                intent.putExtra("is_cert_download", model.getIs_cert_download());
            adapter.context.startActivity(intent);
        }
    }
}
