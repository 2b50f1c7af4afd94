/*
 * Runs save requests and download completions on one background HandlerThread, so the pending-id
 * map and set are only touched from that thread. onStartCommand queues save, which enqueues the
 * content file and any note pages with DownloadManager and records their ids. The completion
 * receiver queues onDownloadFinished, which reads the final status, writes it to the database and
 * drops the id. When nothing is left pending, the service stops itself with the start id of the
 * last request it handled.
 */
package com.selvitra.offline_library.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selvitra.contentviewer.models.NotesModel;
import com.selvitra.database.TEDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Downloads a content item saved to the offline library, and for notes (content_type_id 1) its
 * page images, into com.selvitra/.notes or com.selvitra/.videos on external storage, the folders
 * the offline library reads. The rows already inserted in TEDatabase get the download ids and,
 * when each download ends, its DownloadManager status. When the content file is saved,
 * "content_saved_to_offline" is broadcast locally with its content_id.
 */
public class SaveToOfflineService extends Service {

    // download id of a content file -> its content id
    private final Map<Long, String> contentDownloads = new HashMap<>();
    /**
     * Download ids of note page images, kept apart from contentDownloads so that a finished page
     * updates the notes table rather than the content table.
     */
    private final Set<Long> noteDownloads = new HashSet<>();
    // start id of the last save request handled on the worker thread
    private int lastStartId;

    private TEDatabase database;
    private DownloadManager downloadManager;
    private HandlerThread worker;
    // Database work runs on the worker thread, in arrival order.
    private Handler handler;

    /**
     * Runs on the main thread; the id is handed to the worker so the map and set are read only on
     * the thread that fills them.
     */
    private final BroadcastReceiver completionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDownloadFinished(downloadId);
                }
            });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        database = TEDatabase.getInstance(this);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        worker = new HandlerThread(SaveToOfflineService.class.getSimpleName());
        worker.start();
        handler = new Handler(worker.getLooper());
        // Completions for ids this service did not enqueue are dropped in onDownloadFinished.
        registerReceiver(completionReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Recorded on the worker so that stopSelf(lastStartId) names the newest
                    // request handled; if a later start has arrived, stopSelf with an older id
                    // leaves the service running.
                    lastStartId = startId;
                    save(intent);
                }
            });
        }
        // A null intent is skipped, and START_NOT_STICKY keeps the system from restarting the
        // service after killing it.
        return START_NOT_STICKY;
    }

    private void save(Intent intent) {
        String contentId = intent.getStringExtra("content_id");
        // A missing type defaults to 2, which saves into .videos; only 1 goes to .notes.
        int contentTypeId = intent.getIntExtra("content_type_id", 2);
        File directory = new File(Environment.getExternalStorageDirectory() + File.separator + "com.selvitra"
                + File.separator + (contentTypeId == 1 ? ".notes" : ".videos"));
        directory.mkdirs();

        long downloadId = enqueue(intent.getStringExtra("CONTENT_PATH"), directory);
        // Completions run on this same thread only after save returns, so this entry is in place
        // before any completion for the id is handled.
        contentDownloads.put(downloadId, contentId);
        database.contentDao().setDownloadId(contentId, downloadId);

        // Note pages are given relative to the note's base path.
        @SuppressWarnings("unchecked")
        ArrayList<NotesModel> notes = (ArrayList<NotesModel>) intent.getSerializableExtra("notes_data");
        if (notes != null) {
            String basePath = intent.getStringExtra("base_path");
            for (NotesModel note : notes) {
                // basePath and the page path are joined as plain strings, so a base ending in '/'
                // needs a page path without a leading one.
                long noteDownloadId = enqueue(basePath + note.getContentPath(), directory);
                noteDownloads.add(noteDownloadId);
                database.notesDao().updateDownloadId(note.getId(), noteDownloadId);
            }
        }
    }

    // The file keeps the last segment of its URL as its name.
    private long enqueue(String url, File directory) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Keeps the text after the last '/': for ".../pages/p1.jpg" the file is p1.jpg. A URL with
        // no '/' keeps its whole text, since lastIndexOf gives -1. Two URLs with the same last
        // segment get the same file name.
        request.setDestinationUri(Uri.fromFile(new File(directory, url.substring(url.lastIndexOf('/') + 1))));
        // Hidden downloads need the DOWNLOAD_WITHOUT_NOTIFICATION permission.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        return downloadManager.enqueue(request);
    }

    private void onDownloadFinished(long downloadId) {
        boolean isContent = contentDownloads.containsKey(downloadId);
        if (!isContent && !noteDownloads.contains(downloadId)) {
            return;
        }
        // Starts as failed, so a missing cursor or an empty result is recorded as failed.
        int statusCode = DownloadManager.STATUS_FAILED;
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                statusCode = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            cursor.close();
        }
        // Any status other than successful, such as paused or pending, is stored as "failed" with
        // its raw code beside it.
        String status = statusCode == DownloadManager.STATUS_SUCCESSFUL ? "successful" : "failed";

        if (isContent) {
            // remove returns the content id that the broadcast below needs.
            String contentId = contentDownloads.remove(downloadId);
            database.contentDao().updateDownloadStatus(downloadId, statusCode, status);
            if (statusCode == DownloadManager.STATUS_SUCCESSFUL) {
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(new Intent("content_saved_to_offline").putExtra("content_id", contentId));
            }
        } else {
            noteDownloads.remove(downloadId);
            database.notesDao().updateStatus(downloadId, statusCode, status);
        }
        // A content file that finishes before its note pages keeps the service running until the
        // last page ends.
        if (contentDownloads.isEmpty() && noteDownloads.isEmpty()) {
            stopSelf(lastStartId);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(completionReceiver);
        // quit drops any runnables still queued, so completions not yet handled are discarded.
        worker.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
