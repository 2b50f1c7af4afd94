/*
 * Declares callbacks for actions on a content item, each passing the item, a URL, or a section id
 * with its name.
 */
package feeds.filter.callback;

import com.selvitra.model.ContentResultData;

public interface ContentActionListener {
    void onContentSelected(ContentResultData content);

    void onTextSelected(String url);

    void onSectionChanged(int playListId, String name);

    void onContentShared(ContentResultData content);

    void onTagSelected(String url);

    void onContentDismissed(ContentResultData content);
}
