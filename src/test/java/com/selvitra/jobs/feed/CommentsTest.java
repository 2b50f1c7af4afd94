package com.selvitra.jobs.feed;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.ListView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import app.course.AnnouncementFragment;
import app.dialogs.CommentBottomSheet;
import feeds.filter.FeedsFilterSheet;
import com.selvitra.ui.activity.AnnouncementCommentActivity;
import com.selvitra.ui.activity.CommentRepliesActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentsTest extends FeedScreens {

    static int commentCount(View card) {
        for (String t : texts(card)) {
            if (t.endsWith(" comments") || t.endsWith(" comment")) return Integer.parseInt(t.replaceAll(" .*", ""));
        }
        return 0;
    }

    /** The template popup that the comment screen shows above the keyboard. */
    static PopupWindow popup(Activity comments) {
        try {
            java.lang.reflect.Field f = AnnouncementCommentActivity.class.getDeclaredField("templatePopup");
            f.setAccessible(true);
            return (PopupWindow) f.get(comments);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A card's comments: listed, liked, replied to and added; the new count goes back to the card. */
    @Test
    public void commentsOnAPostReachTheServerAndTheCard() {
        FragmentActivity dashboard = openFeed();
        RecyclerView feed = feedList(dashboard);
        int news = indexOf(feed, "New product launch");
        int before = commentCount(row(feed, news));
        click(row(feed, news).findViewById(R.id.txvComment));
        Intent opened = shadowOf(dashboard).peekNextStartedActivityForResult().intent;
        Activity comments = followStartedActivity(dashboard);
        RecyclerView list = comments.findViewById(R.id.recyclerView);
        await("the comments", () -> list.getAdapter().getItemCount() > 0);
        assertTrue(texts(row(list, 0)).contains("Great news!"));

        // Like the first comment.
        click(row(list, 0).findViewById(R.id.txvLike));
        await("the comment's like", () -> texts(row(list, 0)).contains("Liked"));

        // Its replies, and a new reply. The app keeps the reply link hidden; its handler opens the thread.
        ((AnnouncementCommentActivity) comments).callApiForCode(0);
        Activity replies = followStartedActivity(comments);
        assertTrue(replies instanceof CommentRepliesActivity);
        RecyclerView replyList = replies.findViewById(R.id.recyclerView);
        assertTrue(texts(row(replyList, 0)).contains("Thanks Asha."));
        type(replies, R.id.edtMessage, "You're welcome");
        tap(replies, R.id.imgTemplateSend);
        await("the reply", () -> replyList.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(replyList, 1)).contains("You're welcome"));

        // A new comment shows at once and in the next list request.
        type(comments, R.id.edtMessage, "Looking forward to it");
        tap(comments, R.id.imgTemplateSend);
        await("the new comment", () -> list.getAdapter().getItemCount() > 0 && texts(row(list, list.getAdapter().getItemCount() - 1)).contains("Looking forward to it"));
        // The screen adds the comment when the server's reply comes; the list counts it from then.
        int count = list.getAdapter().getItemCount();
        Activity again = launch(AnnouncementCommentActivity.class, opened);
        RecyclerView againList = again.findViewById(R.id.recyclerView);
        await("the comments again", () -> againList.getAdapter().getItemCount() == count);
        List<String> all = rowTexts(againList);
        assertTrue(all.toString(), all.contains("Looking forward to it"));

        // Back on the feed, the card counts the new comment.
        comments.onBackPressed();
        shadowOf(dashboard).receiveResult(opened, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
        await("the card's count", () -> commentCount(row(feed, news)) == before + 1);
    }

    /** A birthday card offers the comment templates for its type; a tapped template fills the box. */
    @Test
    public void birthdayCommentsOfferTemplates() {
        FragmentActivity dashboard = openFeed();
        RecyclerView feed = feedList(dashboard);
        click(row(feed, indexOf(feed, "Happy birthday Asha")).findViewById(R.id.txvComment));
        Activity comments = followStartedActivity(dashboard);
        tap(comments, R.id.imgTemplateSend);
        PopupWindow popup = popup(comments);
        assertTrue(popup.isShowing());
        RecyclerView templates = popup.getContentView().findViewById(R.id.rvCommentTemplate);
        await("the templates", () -> templates.getAdapter().getItemCount() == 2);
        assertEquals("[Happy birthday!]", texts(row(templates, 0)).toString());
        click(row(templates, 0).findViewById(R.id.txvComment));
        assertEquals("Happy birthday!", ((EditText) comments.findViewById(R.id.edtMessage)).getText().toString());
    }

    /** On a content screen opened from the feed, the comment sheet lists the item's comments and posts a new one. */
    @Test
    @SuppressWarnings("unchecked")
    public void commentSheetOnNotesPostsAComment() {
        FragmentActivity dashboard = openFeed();
        AnnouncementFragment feed = fragment(dashboard, AnnouncementFragment.class);
        click(feed.getView().findViewById(R.id.imgFilter));
        ListView types = fragment(feed, FeedsFilterSheet.class).getDialog().findViewById(R.id.listView);
        int newsletters = 0;
        while (!"Newsletters".equals(types.getAdapter().getItem(newsletters))) newsletters++;
        types.performItemClick(types.getChildAt(newsletters), newsletters, newsletters);
        RecyclerView list = feedList(dashboard);
        await("the notes", () -> rowTexts(list).contains("Product catalogue overview"));
        click(row(list, indexOf(list, "Product catalogue overview")));
        FragmentActivity pager = (FragmentActivity) followStartedActivity(dashboard);
        View footer = pager.findViewById(R.id.footer_view);
        await("the notes' pages", footer::isShown);
        footer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await("the sheet", () -> pager.getSupportFragmentManager().findFragmentByTag(CommentBottomSheet.class.getSimpleName()) != null);
        Dialog sheet = ((CommentBottomSheet) pager.getSupportFragmentManager().findFragmentByTag(CommentBottomSheet.class.getSimpleName())).getDialog();
        RecyclerView comments = sheet.findViewById(R.id.recyclerView);
        await("the comments' reply", () -> sheet.findViewById(R.id.txvEmptyView).isShown() || comments.getAdapter().getItemCount() > 0);
        int count = comments.getAdapter().getItemCount();

        ((EditText) sheet.findViewById(R.id.edtMessage)).setText("Useful overview");
        click(sheet.findViewById(R.id.imgTemplateSend));
        await("the new comment", () -> comments.getAdapter().getItemCount() == count + 1);
        // The sheet's list is not laid out under the test's window; its adapter draws the row.
        RecyclerView.ViewHolder added = comments.getAdapter().createViewHolder(comments, 0);
        comments.getAdapter().bindViewHolder(added, count);
        assertTrue(texts(added.itemView).contains("Useful overview"));
    }
}
