/*
 * Uploads access logs that were stored while offline, one row at a time in list order.
 * onHandleIntent loads the unsynced rows into pendingLogs, resets currentIndex and sends the first
 * row. Each response with status 1 starts an OfflineLogSyncTask that marks that row synced, moves
 * currentIndex forward and sends the next row, so onResult drives the chain. After the last row a
 * "completeion_update" broadcast goes out with no extras. A failed response or one with another
 * status stops the chain, and the remaining rows stay unsynced.
 */
package com.selvitra.datasync;

import android.app.IntentService;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.callback.ResultListener;
import app.util.ErrorLogger;
import app.util.NetworkUtils;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.selvitra.database.TEDatabase;
import com.selvitra.database.entity.DownloadItem;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class OfflineAccessLogSync extends IntentService implements ResultListener {


    private static final String TAG = OfflineAccessLogSync.class.getSimpleName();


    /**
     * Position in pendingLogs of the row whose request is in flight. sendRequest reads it to build
     * headers, and onResult reads it to mark the row and advance.
     */
    private int currentIndex = 0;

    /**
     * Left package-private so OfflineLogSyncTask can reach the DAO through this service.
     */
    TEDatabase database;

    private List<DownloadItem> pendingLogs;

    public OfflineAccessLogSync() {
        super(TAG);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Opened in onCreate, so it is set before any onHandleIntent call uses it.
        database = TEDatabase.getInstance(this);
    }


    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            if (NetworkUtils.isNetworkConnected(this)) {

                // Every row returned by getUnsynced is treated as pending. A null or empty result sends
                // nothing.
                pendingLogs = database.accessLogDao().getUnsynced();
                // Reset for each new batch, because the index from an earlier run would point into
                // the old list.
                currentIndex = 0;

                if (pendingLogs != null && pendingLogs.size() > 0) {

                    sendRequest(33);
                }
            }


        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    private void sendRequest(int requestTag) {

        // If the network drops in the middle of the chain, this returns with no request, no
        // callback follows, and the rest of the batch waits for the next run.
        if (!NetworkUtils.isNetworkConnected(this)) {
            return;
        }

        HashMap<String, String> headers = new HashMap<>();
        Class responseClass = null;
        String endPoint = "";

        switch (requestTag) {

            case 33://Note: request for user all access log
                endPoint = "contentAccessLog";
                responseClass = BaseResponseModel.class;
                headers.put("is_offline", Boolean.TRUE.toString());
                // DownloadItem fields are reused for log data: path carries the content id, name
                // carries the duration text, progress picks the name format, and version
                // identifies the row for markSynced.
                headers.put("content_id", pendingLogs.get(currentIndex).getPath());

                // Progress 1 sends name unchanged as access_duration. Any other value expects two
                // parts joined by '|', so "120|300" gives video_duration "120" and totalTime
                // "300".
                if (pendingLogs.get(currentIndex).getProgress() == 1) {
                    headers.put("access_duration", pendingLogs.get(currentIndex).getName());
                }else{
                    // Pattern.quote is needed because a bare "|" regex matches the empty string
                    // and would split between every character.
                    String split[] =  pendingLogs.get(currentIndex).getName().split(Pattern.quote("|"));
                    headers.put("video_duration", split[0]);
                    headers.put("totalTime", split[1]);
                }

                break;


        }

        NetworkEngine.init(this)
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestTag)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onResult(Object response, boolean isSuccess, int requestType) {

        if (!isSuccess) {
            return;
        }

        switch (requestType) {


            case 33:

                BaseResponseModel responseModel = (BaseResponseModel) response;

                try {

                    BaseResponseModel baseResponseModel = (BaseResponseModel) response;


                    if (baseResponseModel.getStatus() == 1) {

                        // Mark current as synced
                        OfflineLogSyncTask task = new OfflineLogSyncTask(this);

                        // Marks the row on a background thread. Only the version is passed, so the
                        // task marks that row alone.
                        task.execute(pendingLogs.get(currentIndex).getVersion());

                        // Send next request
                        currentIndex++;

                        // If any more entries then send next request
                        if (currentIndex < pendingLogs.size()) {
                            sendRequest(33);
                        } else {
                            // else, update UI
                            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("completeion_update"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;


        }

    }


}
