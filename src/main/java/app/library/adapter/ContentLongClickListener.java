/*
 * On a long press, shows a yes/no dialog asking whether to remove the content from the offline
 * library, and passes a ContentActionClickListener that carries this row's record to the dialog.
 */
package app.library.adapter;

import android.view.View;

import com.selvitra.database.entity.ContentRecord;
import com.selvitra.test.dialogs.QuizDialogs;

class ContentLongClickListener implements View.OnLongClickListener {

    final LibraryContentAdapter adapter;
    final ContentRecord content;

    ContentLongClickListener(LibraryContentAdapter adapter, ContentRecord content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public boolean onLongClick(View v) {
        QuizDialogs.showYesNoDialog(adapter.context,
                "Remove Content",
                "Are you sure you want to remove this content from Offline Library?",
                new ContentActionClickListener(this));
        // Returning true consumes the long press, so the row's plain click listener does not fire
        // as well.
        return true;
    }
}
