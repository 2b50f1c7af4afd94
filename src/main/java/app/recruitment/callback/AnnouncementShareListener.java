/*
 * Callback that receives share requests: an image URL, a content URL, share text and a page id.
 */
package app.recruitment.callback;

public interface AnnouncementShareListener {

    public void share(String imageUrl, String contentUrl,String shareText, String pageId);
}
