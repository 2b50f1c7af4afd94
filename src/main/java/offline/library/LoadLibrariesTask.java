/*
 * Builds the offline library list on a worker thread and hands the ordered result to the owning
 * fragment's showList on the main thread. It reads every stored content record and folds the
 * records into one LibraryItem per category. Type-2 records form one category per owner, and every
 * other type forms one category per type. Categories "0" and "1" come first, followed by the rest
 * in hash-map iteration order. When nothing is stored the task returns null, which the fragment
 * shows as its empty state.
 */
package offline.library;

import android.os.AsyncTask;

import app.library.model.LibraryItem;

import com.selvitra.R;
import com.selvitra.database.entity.ContentRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

class LoadLibrariesTask extends AsyncTask<Void, Void, ArrayList<LibraryItem>> {

    final OfflineLibraryFragment owner;
    private final String announcementName;

    LoadLibrariesTask(OfflineLibraryFragment fragment) {
        this.owner = fragment;
        // Read once when the task is created, so doInBackground can name type-0 categories without
        // going back to the fragment's resources.
        this.announcementName = fragment.getString(R.string.offline_announcemnt);
    }

    @Override
    protected ArrayList<LibraryItem> doInBackground(Void... voids) {
        HashMap<String, LibraryItem> map = new HashMap<>();

        List<ContentRecord> content = owner.database.contentDao().getAllContent();
        for (ContentRecord c : content) {
            // Content of type 2 is grouped per owner, everything else per type
            String categoryId = c.getContentType() == 2 ?  c.getContentType() + "_" + c.getOwnerId() : c.getContentType() + "";
            LibraryItem item = map.get(categoryId);
            if(item == null) {
                item = new LibraryItem();
            }
            // Each record replaces the stored content, so an item ends up holding the last record
            // of its category; the fragment's click handler later reads the type and owner id from
            // it.
            item.setContent(c);
            if(c.getContentType() == 1) {
                item.setName("Resources");
            } else if(c.getContentType() == 0) {
                item.setName(announcementName);
            } else {
                item.setName(c.getOwnerName());
            }

            // Content type id "1" counts as a note, and "2", "3" or "16" count as a video; records
            // with any other id are grouped but not counted.
            if(c.getContentTypeId().equals("1")) {
                item.incrementNoteCount();
            } else if(c.getContentTypeId().equals("2") || c.getContentTypeId().equals("3") || c.getContentTypeId().equals("16")) {
                item.incrementVideoCount();
            }
            map.put(categoryId, item);
        }

        ArrayList<LibraryItem> orderedItems = null;
        if(!map.isEmpty()) {
            orderedItems = new ArrayList<>();
            // Types 0 and 1 are listed first
            if(map.containsKey("0")) {
                orderedItems.add(map.get("0"));
            }
            if(map.containsKey("1")) {
                orderedItems.add(map.get("1"));
            }
            // Entries "0" and "1" were already copied above, so the loop skips them and appends
            // every other category.
            Iterator<HashMap.Entry<String, LibraryItem>> iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                HashMap.Entry<String, LibraryItem> entry = iter.next();
                if(!entry.getKey().equals("0") && !entry.getKey().equals("1")){
                    orderedItems.add(entry.getValue());
                }
                // Removing each entry while iterating leaves the map empty; every value has
                // already been copied into orderedItems or was taken before the loop.
                iter.remove();
            }
        }
        // Stays null when the database returned no content.
        return orderedItems;
    }

    @Override
    protected void onPostExecute(ArrayList<LibraryItem> items) {
        super.onPostExecute(items);
        owner.showList(items);
    }
}
