/*
 * A thank-you dialog takes its message, button label and optional ticket id from the arguments
 * bundle. A tap on the close button goes through ButtonClickListener to whatever listener
 * setClickListener stored, and the dialog does not dismiss itself.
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

import app.util.StringUtils;

import com.selvitra.R;

public class SurveyThankDialog extends DialogFragment
{
    View.OnClickListener clickListener;
    private TextView ticketIdView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(1, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_survey_thank_submition, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView descriptionView;

        ticketIdView = (TextView) view.findViewById(R.id.txvTicketId);

        // An arguments bundle is required; a missing key leaves that text null.
        Bundle bundle = getArguments();
        String msgText = bundle.getString("message_text");
        String btnText = bundle.getString("action_text");
        String ticketId = bundle.getString("ticket_id");

        descriptionView = (TextView) view.findViewById(R.id.txvTextMessage);

        descriptionView.setText(msgText);
        // The ticket row is hidden for a null or empty ticket id, but its text is still set; for
        // example, "A7" shows "Ticket ID -A7".
        ticketIdView.setVisibility(StringUtils.isEmpty(ticketId) ? View.GONE : View.VISIBLE);
        ticketIdView.setText("Ticket ID -" + ticketId);

        Button closeBT = (Button) view.findViewById(R.id.closeBT);
        closeBT.setText(btnText);

        closeBT.setOnClickListener(new ButtonClickListener(this));

        // Neither back nor an outside touch closes this dialog, so the caller's listener decides
        // when it goes away.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    /**
     * Set this before the user taps; the button reads the field at tap time, and with none set the
     * tap does nothing.
     */
    public void setClickListener(View.OnClickListener listener)
    {
        clickListener = listener;
    }
}
