/*
 * Hands the tapped row's LibraryItem to the adapter's onSuccess callback, and ignores the tap when
 * the adapter has no callback.
 */
package app.library.adapter;

import android.view.View;

import app.library.model.LibraryItem;

class LibraryDisplayClickListener implements View.OnClickListener {

    final LibraryDisplayAdapter adapter;
    final LibraryItem item;

    LibraryDisplayClickListener(LibraryDisplayAdapter adapter, LibraryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSuccess(item);
        }
    }
}
