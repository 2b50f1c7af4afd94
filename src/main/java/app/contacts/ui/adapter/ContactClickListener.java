/*
 * Forwards a tap on a contact row to the adapter's fragment through onContactClick, but only when
 * that fragment is a ContactsFragment; with any other fragment, the tap does nothing.
 */
package app.contacts.ui.adapter;

import android.view.View;

import app.contacts.ui.fragment.ContactsFragment;

import com.selvitra.contact.model.ContactListResponseModel;

class ContactClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final ContactListResponseModel.ContactResultData contact;

    ContactClickListener(ContactAdapter adapter, ContactListResponseModel.ContactResultData contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        if (adapter.fragment instanceof ContactsFragment) {
            ((ContactsFragment) adapter.fragment).onContactClick(contact);
        }
    }
}
