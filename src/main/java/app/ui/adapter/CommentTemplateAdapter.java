/*
 * Shows a list of canned comment texts. A tap on one passes its text through CommentClickListener
 * to the hosting activity's prefillComment. The context field is package-visible so that listener
 * can reach the activity, and setComments only stores the list reference.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;

import java.util.ArrayList;
import java.util.List;

public class CommentTemplateAdapter extends RecyclerView.Adapter<CommentTemplateAdapter.CommentViewHolder> {
    private List<String> comments;
    private LayoutInflater inflater;
    Context context;

    public CommentTemplateAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setComments(ArrayList<String> comments) {
        this.comments = comments;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder commentViewHolder, int i) {
        // The listener captures the text itself rather than the position, so a tap delivers
        // exactly the string this row was bound with.
        final String commentText = comments.get(i);
        commentViewHolder.commentText.setOnClickListener(new CommentClickListener(this, commentText));
        // The + "" concatenation turns a null entry into the text null rather than passing null to
        // setText.
        commentViewHolder.commentText.setText(commentText + "");
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.recyler_item_commenttemplate, viewGroup, false);
        return new CommentViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A list never set counts as zero rows.
        return comments == null ? 0 : comments.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView commentText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            commentText = itemView.findViewById(R.id.txvComment);
        }
    }
}
