package app.common.io.download;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * One file download through the system DownloadManager. The host starts it under a key and, when
 * its ACTION_DOWNLOAD_COMPLETE receiver fires, hands the same key back; a finished file is then
 * opened in a viewer.
 */
public class DownloadTask {

    private static final String TAG = "DownloadTask";

    /**
     * Started tasks, keyed by DownloadManager.ACTION_DOWNLOAD_COMPLETE + download id, so a
     * completion broadcast can find its task.
     */
    public static final Map<String, DownloadTask> HashDownloadMap = new HashMap<>();

    public DownloadManager downloadManager;

    private final String url;
    private final String title;
    private final String description;
    private String key;
    private long downloadId = -1;

    public DownloadTask(String url, String title, String description) {
        this.url = url;
        this.title = title;
        this.description = description;
    }

    /**
     * Enqueues the download; the file goes to the app's external Downloads folder under the last
     * segment of the URL, and the notification shows the title and description.
     */
    public void start(Context context, String key) {
        this.key = key;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(title);
        request.setDescription(description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        downloadId = downloadManager.enqueue(request);
        HashDownloadMap.put(DownloadManager.ACTION_DOWNLOAD_COMPLETE + downloadId, this);
    }

    public void startDownload(Context context, String key) {
        start(context, key);
    }

    public void enqueue(Context context, String key) {
        start(context, key);
    }

    /**
     * Called from the host's completion receiver. When the download started under this key has
     * finished, the file is opened; a download still running or started under another key is left
     * alone.
     */
    public void onDownloadComplete(Context context, String key) {
        if (downloadManager == null || downloadId == -1 || !String.valueOf(this.key).equals(key)) {
            return;
        }
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        try {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                return;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        HashDownloadMap.remove(DownloadManager.ACTION_DOWNLOAD_COMPLETE + downloadId);
        Uri fileUri = downloadManager.getUriForDownloadedFile(downloadId);
        String mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadId);
        downloadId = -1;
        if (fileUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No app to open " + fileUri);
        }
    }

    public void handle(Context context, String key) {
        onDownloadComplete(context, key);
    }

    public void download(Context context, String key) {
        onDownloadComplete(context, key);
    }
}
