/*
 * Handles a tap on one VOC card. It reads the entry at the stored position from the adapter's
 * current list and passes it to the adapter's callback, if one is set.
 */
package app.voc.adapter;

import android.view.View;

class VocItemClickListener implements View.OnClickListener{

    final VocAdapter vocAdapter;
    final int position;

    VocItemClickListener(VocAdapter vocAdapter, int position) {
        this.vocAdapter = vocAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(vocAdapter.listener != null) {
            vocAdapter.listener.onSuccess(vocAdapter.vocList.get(position));
        }
    }
}
