/*
 * Base fragment that holds its host BaseActivity from onAttach to onDetach and forwards snackbar
 * and loader calls to it. Those calls do nothing while it is detached. It also provides empty
 * onResult and onClick, which subclasses can override.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.network.callback.ResultListener;

public class BaseFragment extends Fragment implements View.OnClickListener, ResultListener {

    public BaseActivity activity;
    private float screenDensity;
    private final String logTag = getClass().getSimpleName();

    @Override
    public void onClick(View v) {}

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity is not a BaseActivity.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so activity is already set here.
        screenDensity = activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onResult(Object response, boolean isSuccess, int requestCode) {

    }

    public void showSnackbar(String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showSnackbarMessage(message);
        }
    }


    public void showToast2(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    public BaseActivity getBaseActivity() {
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity);
        } else
            return null;
    }

    public void hideLoading() {
        if (getBaseActivity() != null)
            getBaseActivity().hideLoading();
    }

    public void showLoading() {
        if (getBaseActivity() != null)
            getBaseActivity().showLoading();
    }
}
