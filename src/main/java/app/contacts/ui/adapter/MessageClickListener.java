/*
 * Holds the adapter and one contact; on click, the contact's email goes into a mailto: URI, which
 * is started as ACTION_SENDTO through the adapter's activity.
 */
package app.contacts.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selvitra.contact.model.ContactListResponseModel;

/**
 * Opens a new mail to the contact; the button is shown only for contacts with an email.
 */
class MessageClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final ContactListResponseModel.ContactResultData contact;

    MessageClickListener(ContactAdapter adapter, ContactListResponseModel.ContactResultData contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        // ACTION_SENDTO with a mailto: URI is offered only to apps that handle mail, so general
        // sharing apps are not listed.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contact.getEmail()));
        try {
            adapter.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no mail app installed, the address is shown in a toast.
            Toast.makeText(adapter.activity, contact.getEmail(), Toast.LENGTH_LONG).show();
        }
    }
}
