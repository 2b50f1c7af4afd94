/*
 * Shows saved offline ContentRecord entries as library rows. Each row shows a file name cut from
 * the content path, a saved time relative to now, a page or duration summary, the size, the title
 * and the creator. onBindViewHolder attaches a tap listener and a long-press listener to each row.
 * A tap reports the record through the callback's onSuccess. A long press confirms removal and
 * reports it through onFailure.
 */
package app.library.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.database.entity.ContentRecord;
import com.selvitra.utils.TimeUtils;

import app.network.callback.ResultCallback;

import java.util.List;

public class LibraryContentAdapter extends RecyclerView.Adapter<LibraryContentAdapter.LibraryContentViewHolder> {

    private List<ContentRecord> items;
    /**
     * Package-private so ContentLongClickListener can use it to show its dialog.
     */
    final Context context;
    /**
     * May be null. Both click listeners check it before calling it.
     */
    final ResultCallback<ContentRecord> listener;
    private final LayoutInflater inflater;
    /**
     * Loaded once and set on every row, so all rows share the same two Drawable instances.
     */
    private final Drawable refNoteIcon, videoIcon;

    public LibraryContentAdapter(Context context, ResultCallback<ContentRecord> listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        refNoteIcon = ContextCompat.getDrawable(context, R.drawable.ic_library_ref_note);
        videoIcon = ContextCompat.getDrawable(context, R.drawable.ic_library_video);
    }

    /**
     * Stores the list by reference and does not notify observers, so the caller decides when rows
     * are redrawn.
     */
    public void setItems(List<ContentRecord> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(LibraryContentViewHolder libraryContentViewHolder, int i) {
        ContentRecord content = items.get(i);
        // The type id is a String. Only "1" counts as a PDF, and every other id gets the video
        // icon and duration drawable.
        boolean isPdf = content.getContentTypeId().equals("1");

        libraryContentViewHolder.typeIcon.setImageDrawable(isPdf ? refNoteIcon : videoIcon);
        // Keeps the text after the last slash. For example, "docs/a/notes.pdf" gives "notes.pdf".
        // A path with no slash gives lastIndexOf -1, so the start index is 0 and the whole path is
        // kept.
        String name = content.getContentPath().substring(content.getContentPath().lastIndexOf('/') + 1, content.getContentPath().length());
        libraryContentViewHolder.nameText.setText(name);
        // Measured against the clock at bind time, so the text only updates when the row is bound
        // again.
        libraryContentViewHolder.savedTimeText.setText(TimeUtils.getRelativeTime(content.getTimestamp(), System.currentTimeMillis()));
        libraryContentViewHolder.durationText.setCompoundDrawablesWithIntrinsicBounds(isPdf ? R.drawable.ic_pdf_file : R.drawable.ic_duration, 0, 0, 0);
        libraryContentViewHolder.durationText.setText(content.getPageSummary());
        libraryContentViewHolder.fileSizeText.setText(content.getFileSize());
        libraryContentViewHolder.titleText.setText(content.getTitle());
        libraryContentViewHolder.facultyText.setText("by " + content.getCreatedBy());
        libraryContentViewHolder.rootLayout.setOnClickListener(new ContentClickListener(this, content));
        libraryContentViewHolder.rootLayout.setOnLongClickListener(new ContentLongClickListener(this, content));
    }

    @Override
    public LibraryContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.recycler_item_library_content, viewGroup, false);
        return new LibraryContentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class LibraryContentViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private ImageView typeIcon;
        private TextView nameText, savedTimeText, durationText, fileSizeText, titleText, facultyText;

        public LibraryContentViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rltRoot);
            typeIcon = itemView.findViewById(R.id.imgContentType);
            nameText = itemView.findViewById(R.id.txvContentName);
            savedTimeText = itemView.findViewById(R.id.txvSavedTime);
            durationText = itemView.findViewById(R.id.txvDuration);
            fileSizeText = itemView.findViewById(R.id.txvFileSize);
            titleText = itemView.findViewById(R.id.txvTitle);
            facultyText = itemView.findViewById(R.id.txvFacultyName);
        }
    }
}
