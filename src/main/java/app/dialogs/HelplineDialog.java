/*
 * Shows a helpline number passed in as an argument, with a close button as the only way out.
 * Cancelling by back press and by touching outside is switched off. Closing therefore depends on
 * CloseClickListener, which dismisses only after a close listener from setCloseListener has run.
 */
package app.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selvitra.R;

public class HelplineDialog extends DialogFragment {

    /**
     * Package-visible so CloseClickListener can read it; null means the close button does nothing.
     */
    View.OnClickListener closeListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set once the activity exists because it changes the dialog window's attributes; the
        // style supplies the enter and exit animations.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is STYLE_NO_TITLE, so no title bar sits above the layout.
        setStyle(1, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cliq, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView contactNoText = (TextView) view.findViewById(R.id.txvHelpLineno);
        // The bundle from getArguments() must carry "helpline_no" for a number to appear.
        String helplineNo = getArguments().getString("helpline_no");
        contactNoText.setText(helplineNo);
        Button closeButton = (Button) view.findViewById(R.id.closeBT);
        closeButton.setOnClickListener(new CloseClickListener(this));
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

}
