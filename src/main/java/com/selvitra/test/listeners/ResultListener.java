/*
 * Callback for reporting that a list item at a position was updated or removed.
 */
package com.selvitra.test.listeners;

import com.base.model.BaseModel;

public interface ResultListener {
    void onItemUpdated(int position, BaseModel adapterModel);

    void onItemRemoved(int position);
}
