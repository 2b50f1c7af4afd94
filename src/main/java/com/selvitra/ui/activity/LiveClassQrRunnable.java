package com.selvitra.ui.activity;

/**
 * Passes the scan result's getContents() value to onQrCodeScanned, on whichever thread runs it.
 */
class LiveClassQrRunnable implements Runnable {
    final LiveClassDetailPageActivity activity;
    final com.google.zxing.integration.android.IntentResult result;

    LiveClassQrRunnable(LiveClassDetailPageActivity liveclassdetailpageactivity, com.google.zxing.integration.android.IntentResult scanResult)
    {
        super();
        activity = liveclassdetailpageactivity;
        result = scanResult;
    }

    public void run()
    {
        activity.onQrCodeScanned(result.getContents());
    }
}
