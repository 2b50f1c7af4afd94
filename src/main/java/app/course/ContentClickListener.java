/*
 * Forwards a tap on one content row to the owning fragment's openContentDetail, passing the
 * content item captured when this listener was built.
 */
package app.course;

import android.view.View;

import com.selvitra.model.ContentResultData;

class ContentClickListener implements View.OnClickListener {
    final ModuleContentFragment owner;
    final ContentResultData data;

    ContentClickListener(ModuleContentFragment owner, ContentResultData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        owner.openContentDetail(data);
    }
}
