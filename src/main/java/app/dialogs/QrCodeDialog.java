/*
 * Dialog fragment that shows the QR code layout on a transparent, untitled window with a custom
 * animation. Its close button dismisses it through DismissClickListener.
 */
package app.dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.selvitra.R;

public class QrCodeDialog extends DialogFragment {

    View.OnClickListener closeListener;

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // Set here, once the dialog and its window exist, so the DialogAnimation style is used for
        // the window.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; theme 0 keeps the theme that style selects.
        setStyle(1, 0);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View v = layoutInflater.inflate(R.layout.dialog_qr_code, viewGroup, false);
        // Alpha 0 makes the window background fully transparent, so only the inflated layout is
        // drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        ((Button) v.findViewById(R.id.closeBT)).setOnClickListener(new DismissClickListener(this));

        return v;
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

}
