/*
 * Shows the stored referral code and lets the user share it through a plain-text send intent built
 * by ReferShareClickListener. It makes no network requests, so its init and result hooks do
 * nothing.
 */
package app.dashboard.courses;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.DeferredInitFragment;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;

public class ReferEarnFragment extends DeferredInitFragment {

    @Override
    public void onInit() {

    }

    @Override
    public void onResult(Object result, boolean success, int requestCode) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer_earn, null);
        TextView txvCode = view.findViewById(R.id.txvCode);
        // When the stored code is null or empty, the code view keeps its layout text, but the
        // listener still receives that value.
        String code = PreferenceStore.getInstance(this.getBaseActivity()).getString("referral_code");
        if (!TextUtils.isEmpty(code)) {
            txvCode.setText(code);
        }
        view.findViewById(R.id.txvSend).setOnClickListener(new ReferShareClickListener(this, code));
        return view;
    }
}
