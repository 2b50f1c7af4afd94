package app.dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.c;

import com.selvitra.R;

/**
 * Shows the helpline number passed under "helpline_no". It can be closed only through its close
 * button.
 */
public class HelplineDialog extends c {

    View.OnClickListener closeListener;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        ia().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        c(1, 0);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_cliq, container, false);
        ia().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView contactNoText = (TextView) view.findViewById(R.id.txvHelpLineno);
        // The bundle from k() must carry "helpline_no" for a number to appear.
        String helplineNo = k().getString("helpline_no");
        contactNoText.setText(helplineNo);
        Button closeButton = (Button) view.findViewById(R.id.closeBT);
        // This button ends the dialog only if setCloseListener was called first.
        closeButton.setOnClickListener(new CloseClickListener(this));
        k(false);
        // Touching outside does not cancel the dialog, so the close button is the only way out
        // here.
        ia().setCanceledOnTouchOutside(false);
        return view;
    }

    /**
     * Must be set before the close button is tapped; otherwise that tap does nothing.
     */
    public void setCloseListener(View.OnClickListener listener) {
        closeListener = listener;
    }

}
