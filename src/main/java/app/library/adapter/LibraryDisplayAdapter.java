/*
 * Shows LibraryItem groups as rows with a name, a parent label and counts of videos and notes.
 * setItems stores the list without notifying observers. onBindViewHolder hides each count label
 * when its count is zero and adds a plural "s" above one. Tapping a row hands its LibraryItem to
 * the callback's onSuccess through a LibraryDisplayClickListener, unless the callback is null.
 */
package app.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;

import java.util.ArrayList;

import app.library.model.LibraryItem;
import app.network.callback.ResultCallback;

public class LibraryDisplayAdapter extends RecyclerView.Adapter<LibraryDisplayAdapter.LibraryDisplayViewHolder> {

    /**
     * Raw callback type; LibraryDisplayClickListener passes it LibraryItem objects.
     */
    final ResultCallback listener;
    private ArrayList<LibraryItem> items;
    private final Context context;
    private final LayoutInflater inflater;

    public LibraryDisplayAdapter(Context context, ResultCallback listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
    }

    public void setItems(ArrayList<LibraryItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(LibraryDisplayViewHolder libraryDisplayViewHolder, int i) {
        LibraryItem libraryItem = items.get(i);
        libraryDisplayViewHolder.nameText.setText(libraryItem.getName());
        // The parent label shows only when the item's representative content has content type 2.
        libraryDisplayViewHolder.parentText.setVisibility(libraryItem.getContent().getContentType() == 2 ? View.VISIBLE : View.GONE);
        libraryDisplayViewHolder.videoText.setVisibility(libraryItem.getVideoCount() > 0 ? View.VISIBLE : View.GONE);
        libraryDisplayViewHolder.notesText.setVisibility(libraryItem.getNoteCount() > 0 ? View.VISIBLE : View.GONE);
        // Pluralizes by count. For example 1 gives "1 Video" and 3 gives "3 Videos". A count of 0
        // is never seen because the label is hidden above.
        libraryDisplayViewHolder.videoText.setText(new StringBuilder()
                .append(libraryItem.getVideoCount())
                .append(" Video")
                .append(libraryItem.getVideoCount() > 1 ? "s" : "").toString());

        libraryDisplayViewHolder.notesText.setText(new StringBuilder()
                .append(libraryItem.getNoteCount())
                .append(" Note")
                .append(libraryItem.getNoteCount() > 1 ? "s" : "").toString());

        libraryDisplayViewHolder.rootLayout.setOnClickListener(new LibraryDisplayClickListener(this, libraryItem));
    }

    @Override
    public LibraryDisplayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.recycler_item_library_display, viewGroup, false);
        return new LibraryDisplayViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Treats a list that was never set as zero rows.
        return items == null ? 0 : items.size();
    }

    public class LibraryDisplayViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private TextView nameText, parentText, videoText, notesText;

        public LibraryDisplayViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rltRoot);
            nameText = itemView.findViewById(R.id.txvDisplayName);
            parentText = itemView.findViewById(R.id.txvContentParent);
            videoText = itemView.findViewById(R.id.txvVideo);
            notesText = itemView.findViewById(R.id.txvNotes);
        }
    }
}
