/*
 * Holds the adapter and one contact; on click, the contact's mobile number goes into a tel: URI,
 * which is started through the adapter's activity.
 */
package app.contacts.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selvitra.contact.model.ContactListResponseModel;

/**
 * Opens the dialler with the contact's mobile number; the user places the call.
 */
class CallClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final ContactListResponseModel.ContactResultData contact;

    CallClickListener(ContactAdapter adapter, ContactListResponseModel.ContactResultData contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        // ACTION_DIAL only fills in the dialler, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.getMobile_no()));
        try {
            adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no dialler installed, the number is shown in a toast instead.
            Toast.makeText(adapter.activity, contact.getMobile_no(), Toast.LENGTH_LONG).show();
        }
    }
}
